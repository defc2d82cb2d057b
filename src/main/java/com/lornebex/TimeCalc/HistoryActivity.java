package com.lornebex.TimeCalc;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

// class to setup the History view
public class HistoryActivity extends ListFragment implements RequestResult {
	
	// interface to implement in main activity
	public interface UseHistoryClickedListener{
		void useHistoryClicked(String result, String sec);
	}
	
	UseHistoryClickedListener mCallback;
	
	@Override
	public void onAttach(Activity activity){
		super.onAttach(activity);
		
		// verify that main activity implements interface
		try{
			// The host activity must implement UseHistoryClickedListener, or attaching fails with
			// a ClassCastException.
			mCallback = (UseHistoryClickedListener)activity;
		} catch(ClassCastException e){
			throw new ClassCastException(activity.toString() + " must implement onUseHistoryClicked");
		}
	}
	
	// list for the history
	private ArrayList<HistoryItem> historyList;
	// adapter to list in view
	private HistoryAdapter adapter;
	
	// null on startup, will connect to our implementation shortly
	public RequestResult requestResult = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		
		// inflate the view
		View view = inflater.inflate(R.layout.activity_history, container, false);
		
		// set ourselves up for communicating back up to calc activity
		requestResult = this;
		
		// create entries array list
		historyList = new ArrayList<HistoryItem>();
		
		// create adapter
		adapter = new HistoryAdapter(getActivity(), R.layout.history_item, historyList);
		// The adapter shares historyList by reference, so addHistoryItem only needs
		// notifyDataSetChanged after adding to the list.
		adapter.requestResult = requestResult;
		setListAdapter(adapter);
		
		// return the view
		return view;
	}
	
	// add a new item to the history list
	public void addHistoryItem(String formula, String result, String sec){
		
		// instaniate new item
		HistoryItem newItem = new HistoryItem(formula, result, sec);
		
		// add to main array
		historyList.add(newItem);
		// add to list
		adapter.notifyDataSetChanged();
		
	}
	
	@Override
    public void getResult(String result, String sec) {
        // Passes the chosen entry's result and sec on to the host activity.
        mCallback.useHistoryClicked(result, sec);
    }
}

/*
 * Binds a list of HistoryItem entries to rows inflated from the history_item layout. Each row's
 * widgets are looked up once and cached in a ViewHolder stored as the view's tag. Each row shows
 * the entry's formula and result, and time-unit letters and AM/PM markers are styled with spans.
 * Rows cycle through five background colors. The row's button hands the entry's result and sec to
 * requestResult.
 */
package com.lornebex.TimeCalc;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// adapter for the history items
public class HistoryAdapter extends ArrayAdapter<HistoryItem> {

	// activity
	private final Activity activity;
	// list of entries
	private final ArrayList<HistoryItem> entries;
	// holds the row's widgets to avoid repeated view lookups
	public static class ViewHolder
	{
		public EditText formulaEditText;
		public EditText resultEditText;
		public Button historyUseButton;
	}
	
	// will connect up our class to mainactivity
	public RequestResult requestResult;
	
	// constructor
	public HistoryAdapter(Activity activity, int textViewResourceId, ArrayList<HistoryItem> entries){
		super(activity, textViewResourceId, entries);
		// This is the same list object given to the constructor, so entries the caller adds appear
		// once it calls notifyDataSetChanged; getView indexes it by position.
		this.entries = entries;
		this.activity = activity;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent){
		
		final ViewHolder holder;
		
		View v = convertView;
		
		// create new view if it does not exist
		if(v == null)
		{
			// inflate the view
			LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(R.layout.history_item, null);
			
			// init holder
			holder = new ViewHolder();
			// instansiate widgets
			holder.formulaEditText = (EditText)v.findViewById(R.id.HistoryFormulaText);
			holder.resultEditText = (EditText)v.findViewById(R.id.HistoryResultText);
			holder.historyUseButton = (Button)v.findViewById(R.id.HistoryUseButton);
			// setup holder
			v.setTag(holder);
		} else {
			// A recycled row reuses the holder that was stored in its tag when the row was first
			// inflated.
			holder = (ViewHolder)v.getTag();
		}
		
		// insert result into view if button is pressed
		holder.historyUseButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// The click does nothing unless a receiver has been set and
				// MainActivity.CalcMemReady is true. The listener is replaced on every bind, so a
				// recycled row always reports the entry at its current position.
				if(requestResult != null && MainActivity.CalcMemReady){
	                    requestResult.getResult(entries.get(position).getResult(), entries.get(position).getSec());
                }
			}
		});
		
		// search for active entry in array
		HistoryItem historyItem = entries.get(position);
		if(historyItem != null)
		{
			// grab widgets and populate fields with history data
			holder.formulaEditText.setText(historyItem.getFormula());
			holder.resultEditText.setText(historyItem.getResult());
			
			// These run after setText because setText replaces the text the spans attach to. Both
			// fields get coloring, but only the formula gets the smaller AM/PM.
			setTextColors(holder.formulaEditText);
			setTextColors(holder.resultEditText);
			setTextSize(holder.formulaEditText);
			
			
			// setBackgroundResource can replace the view's padding with the drawable's padding, so
			// the current values are saved here and restored after the switch.
			int paddingBottom = v.getPaddingBottom();
			int paddingLeft = v.getPaddingLeft();
			int paddingRight = v.getPaddingRight();
			int paddingTop = v.getPaddingTop();
			
			// The color repeats every five rows: position 7 gives 7 % 5 = 2, green, and positions
			// 0 and 5 are both blue.
			switch (position % 5) {
	        case 1:
	        			v.setBackgroundResource(R.drawable.listitem_bg_purple);
	        break;
	        case 2:
	        			v.setBackgroundResource(R.drawable.listitem_bg_green);
	        break;
	        case 3:
	        			v.setBackgroundResource(R.drawable.listitem_bg_yellow);
	        break;
	        case 4:
	        			v.setBackgroundResource(R.drawable.listitem_bg_red);
	        break;
	        case 0:
	        			v.setBackgroundResource(R.drawable.listitem_bg_blue);
	        break;
	        default:
	        			v.setBackgroundResource(R.drawable.listitem_bg_blue);
	        break;
			}
			
			v.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
		}
		
		return v;
	}
	
	public void setTextColors(EditText editText) {
        
        // Each single h, m, s, t or o character gets its own color span; in "1h 30m" the
        // characters at indexes 1 and 5 are colored.
        Pattern p = Pattern.compile("[hmsto]");
        Matcher m = p.matcher(editText.getText().toString());
        // The spans go on the EditText's own text, so they show without calling setText again.
        Spannable spanStr = editText.getText();
        
        while(m.find()){
        	int idx = m.start();
        	spanStr.setSpan(new ForegroundColorSpan(0xff2b7895), idx, idx + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
	
	public void setTextSize(EditText editText) {
    	
        Pattern p = Pattern.compile("AM|PM");
        Matcher m = p.matcher(editText.getText().toString());
        Spannable spanStr = editText.getText();
        
        while(m.find()){
        	int idx = m.start();
        	// The span covers exactly the two matched characters, drawing each AM or PM at half
        	// size.
        	spanStr.setSpan(new RelativeSizeSpan(0.5f), idx, idx + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
	
}

package com.lornebex.TimeCalc;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.SherlockFragmentActivity;

/**
 * The app's start: shows the calculator and the history as two pages and hands results between
 * them.
 */
public class MainActivity extends SherlockFragmentActivity
        implements CalculatorActivity.OnEqualsButtonClickedListener,
        HistoryActivity.UseHistoryClickedListener {

    /** True while the calculator takes a history result as its next operand. **/
    public static boolean CalcMemReady = true;

    private CalculatorActivity calculator;
    private HistoryActivity history;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Each page is a container for its fragment
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // The pager calls getItem only for a page that has no fragment yet. Restored fragments
        // skip it, so the fields are set in onAttachFragment instead.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the calculator; any other position, here only 1, is the history.
                return (position == 0) ? new CalculatorActivity() : new HistoryActivity();
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
    }

    /** Keeps the fragments, also those restored from a saved state. **/
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof CalculatorActivity) {
            calculator = (CalculatorActivity) fragment;
        } else if (fragment instanceof HistoryActivity) {
            history = (HistoryActivity) fragment;
        }
    }

    @Override
    public void onEqualsButtonClicked(String formula, String result, String seconds) {
        // history stays null until the history fragment attaches.
        history.addHistoryItem(formula, result, seconds);
    }

    @Override
    public void useHistoryClicked(String result, String sec) {
        // Likewise, calculator is null until its fragment attaches.
        calculator.resultFromHistory(result, sec);
    }
}

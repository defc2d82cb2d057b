package com.lornebex.TimeCalc;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README). Robolectric is the host: this opens MainActivity, taps the
 * calculator's buttons named in -Dkeys by label and in order ("use:N" taps history row N's use
 * button), and prints the formula field, the result field and each history row. A disabled
 * button ignores its tap, as on a screen, and this says so.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        press(activity, System.getProperty("keys", ""));
        System.out.println("formula: " + text(activity.findViewById(R.id.FormulaText)));
        System.out.println("result:  " + text(activity.findViewById(R.id.ResultText)));
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        // Rows print from 1 to match use:N. getView builds each row afresh, so rows off screen
        // print too.
        for (int n = 1; n <= list.getCount(); n++) {
            View row = list.getAdapter().getView(n - 1, null, list);
            System.out.println("history " + n + ": " + text(row.findViewById(R.id.HistoryFormulaText))
                    + " | " + text(row.findViewById(R.id.HistoryResultText)));
        }
    }

    /** Taps the buttons whose labels are given, separated by spaces, in order. */
    static void press(MainActivity activity, String keys) {
        // Trimming first keeps split from giving a leading empty token.
        for (String key : keys.trim().split("\\s+")) {
            // Only an empty keys string gets here; it taps nothing.
            if (key.isEmpty()) {
                continue;
            }
            // N counts from 1 over the rows currently laid out.
            Button button = key.startsWith("use:")
                    ? (Button) ((ListView) activity.findViewById(android.R.id.list))
                            .getChildAt(Integer.parseInt(key.substring(4)) - 1)
                            .findViewById(R.id.HistoryUseButton)
                    : find(activity.findViewById(android.R.id.content), key);
            if (button == null) {
                throw new IllegalArgumentException("no button " + key);
            }
            if (button.isEnabled()) {
                button.performClick();
            } else {
                System.out.println(key + " is disabled: the tap is ignored");
            }
            // Runs main-looper work the tap posted, advancing the clock 100 ms, before the next
            // key.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    static Button find(View view, String label) {
        // Depth-first, so with duplicate labels the first button in child order wins.
        if (view instanceof Button && ((Button) view).getText().toString().equals(label)) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int n = 0; n < ((ViewGroup) view).getChildCount(); n++) {
                Button button = find(((ViewGroup) view).getChildAt(n), label);
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }

    /**
     * Throws ClassCastException unless the view is an EditText.
     */
    static String text(View field) {
        return ((EditText) field).getText().toString();
    }
}

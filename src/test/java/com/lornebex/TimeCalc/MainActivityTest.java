/*
 * Drives MainActivity under Robolectric by tapping buttons by label through StartApp.press, then
 * checks the formula and result fields, button enabled states and history rows. A tap on a
 * disabled button is skipped, so guard tests check the fields and isEnabled together.
 */
package com.lornebex.TimeCalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    /** Taps the keys and returns the result field. */
    private String result(String keys) {
        // press idles the main looper after each tap, so queued work has run before the field is
        // read.
        StartApp.press(activity, keys);
        return StartApp.text(activity.findViewById(R.id.ResultText));
    }

    private String formula() {
        return StartApp.text(activity.findViewById(R.id.FormulaText));
    }

    private Button button(String label) {
        // Depth-first search from the content view; the first button whose label matches exactly
        // wins.
        return StartApp.find(activity.findViewById(android.R.id.content), label);
    }

    private View historyRow(int n) {
        // getChildAt is 0-based over laid-out rows, while press's "use:N" is 1-based, so use:1 is
        // historyRow(0).
        return ((ListView) activity.findViewById(android.R.id.list)).getChildAt(n);
    }

    @Test
    public void opensWithActionBarCalculatorAndHistoryPages() {
        assertTrue(activity.getActionBar().isShowing());
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount());
        assertNotNull(activity.findViewById(R.id.EqualsButton));
        assertNotNull(activity.findViewById(android.R.id.list));
    }

    @Test
    public void sumsDurations() {
        // 1h30m + 45m = 2h15m; the formula echoes units attached to their numbers after a leading
        // space.
        assertEquals("2h 15m 00s", result("1 h 3 0 m + 4 5 m ="));
        assertEquals(" 1h30m + 45m =", formula());
        // 5 - 5 gives zero, + 3 continues from it, and a number with no unit counts as seconds.
        assertEquals("0h 00m 03s", result("C 5 - 5 = + 3 ="));
    }

    @Test
    public void readsCommaInUnitsAndFactors() {
        assertEquals("1h 30m 00s", result("1 , 5 h ="));
        assertEquals("0h 45m 00s", result("C 3 0 m * 1 , 5 ="));
    }

    @Test
    public void spansTimesAcrossMidnight() {
        // One AM/PM tap marks AM and two mark PM, so this is 10:00 PM to 1:00 AM, three hours.
        assertEquals("3h 00m 00s", result("1 0 : 0 0 AM/PM AM/PM to 0 1 0 0 AM/PM ="));
    }

    @Test
    public void readsTwelveAmAsMidnightAndTwelvePmAsNoon() {
        assertEquals("12h 00m 00s", result("1 2 : 0 0 AM/PM to 1 2 0 0 AM/PM AM/PM ="));
        // 12:30 PM to 1:00 PM is thirty minutes.
        assertEquals("0h 30m 00s", result("C 1 2 : 3 0 AM/PM AM/PM to 0 1 0 0 AM/PM AM/PM ="));
    }

    @Test
    public void operatorEndsASpan() {
        // Tapping + closes the 10:00 to 11:00 span, so 30m adds to its hour.
        assertEquals("1h 30m 00s", result("1 0 : 0 0 to 1 1 0 0 + 3 0 m ="));
    }

    @Test
    public void repeatedEqualsCyclesTheResultForms() {
        // 3725 s is 62m 05s or 1h 02m 05s; each further = steps through three forms of it.
        assertEquals("62m 05s", result("3 7 2 5 = ="));
        assertEquals("3725s", result("="));
        assertEquals("1h 02m 05s", result("="));
        assertEquals("62m 05s", result("="));
    }

    @Test
    public void clearEntryKeepsEarlierOperandsAndClearsAllAfterEquals() {
        // CE drops only the 7, so 5 + 3 gives 8 seconds.
        assertEquals("0h 00m 08s", result("5 + 7 CE 3 ="));
        result("CE");
        assertEquals("", formula());
        assertEquals("", result("="));
        assertEquals("", result("5 + 7 C ="));
        // CE empties the operand after +, leaving only the 5.
        assertEquals("0h 00m 05s", result("5 + 3 CE ="));
        result("C 5 + 1 2 : 3 0 CE");
        assertFalse(button("to").isEnabled());
    }

    @Test
    public void guardsTheKeys() {
        assertEquals("", result("= + h"));
        assertEquals("0h 00m 05s", result("5 = 3"));
        // Twenty digits leave ":" disabled, as does an hour of 25, while 13 is accepted.
        result("C 1 2 3 4 5 6 7 8 9 0 1 2 3 4 5 6 7 8 9 0");
        assertFalse(button(":").isEnabled());
        result("C 2 5");
        assertFalse(button(":").isEnabled());
        // "to" waits for two minute digits; with hour 13, AM/PM stays disabled.
        result("C 1 3 : 0");
        assertFalse(button("to").isEnabled());
        result("0");
        assertTrue(button("to").isEnabled());
        assertFalse(button("AM/PM").isEnabled());
        result("C 5 m");
        assertFalse(button("h").isEnabled());
    }

    @Test
    public void eachEqualsAddsATintedHistoryRow() {
        StartApp.press(activity, "1 h + 3 0 m = + 2 0 m =");
        assertEquals(" 1h + 30m =", StartApp.text(historyRow(0).findViewById(R.id.HistoryFormulaText)));
        assertEquals("1h 30m 00s", StartApp.text(historyRow(0).findViewById(R.id.HistoryResultText)));
        assertEquals(" 1h30m + 20m =", StartApp.text(historyRow(1).findViewById(R.id.HistoryFormulaText)));
        assertEquals("1h 50m 00s", StartApp.text(historyRow(1).findViewById(R.id.HistoryResultText)));
        // Consecutive rows get different backgrounds.
        assertTrue(tint(historyRow(0)) != tint(historyRow(1)));
    }

    private int tint(View row) {
        // Samples the top-left pixel; the cast requires a bitmap background.
        return ((BitmapDrawable) row.getBackground()).getBitmap().getPixel(0, 0);
    }

    @Test
    public void historyResultBecomesTheNextOperandOnlyWhenReady() {
        assertEquals("1h 30m 00s", result("1 h 3 0 m = use:1"));
        // The history result 1h30m becomes the operand after +, giving 3h.
        assertEquals("3h 00m 00s", result("+ use:1 ="));
        // With a number already typed, the use tap leaves the result field at 5.
        assertEquals("5", result("C 5 use:1"));
    }
}

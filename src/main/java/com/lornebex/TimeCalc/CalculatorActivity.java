package com.lornebex.TimeCalc;

import android.app.Activity;
import android.os.Bundle;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.actionbarsherlock.app.SherlockFragment;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fragment of the main activity representing the calculator.
 */
public class CalculatorActivity extends SherlockFragment {

    /** The clear all, clear last character, to, subtract, add, divide, multiply, equals buttons. **/
    private Button clearAllButton, clearLastButton, toButton, subtractButton, addButton, divideButton;
    private Button multiplyButton, equalsButton;

    /** The comma, colon, and second, minute, hour time unit buttons. **/
    private Button commaButton, colonButton, secButton, minButton, hourButton;

    /** The AM/PM button **/
    private Button amPmButton;

    /** The number buttons from 0 to 9. **/
    private Button num9Button, num8Button, num7Button, num6Button, num5Button, num4Button, num3Button;
    private Button num2Button, num1Button, num0Button;

    /** The mathematical number and AM/PM element stack. **/
    private Stack<String> currentNumStack;

    /** The calculatable element stack. **/
    private Stack<String> computeStack;

    /** The editable text elements shown to the user. **/
    private EditText formulaText, resultText;

    /** The current number being typed, and selected operation. **/
    private String currentNumString, selectedOperation;

    /** The formula element stack. **/
    private Stack<String> formulaStack;

    /** The alternative representations of the result. **/
    private Stack<String> resultStack;

    /** String containing the AM/PM value. **/
    private String amPmString;

    /** Flag and times pressed for the equals pressed function. **/
    private Boolean equalsButtonClicked;
    private int equalsPressedNum;

    /*
     * Flag is active to show whether the colon ":" or the "to" button has been pressed before or
     * now is an active part of the calculation formula.
     */
    private Boolean colonButtonActive, toButtonActive;

    /** Flag to show if the time units (hours, minutes, seconds) are pressed as buttons. **/
    private Boolean timeUnitsActive;

    OnEqualsButtonClickedListener mCallback;

    /**
     * Container Activity must implement this interface to handle the equals button click
     * correctly.
     */
    public interface OnEqualsButtonClickedListener {
        /**
         * Method that needs to be overridden to handle the equals button click.
         * @param formula the formula text shown in the formula text field.
         * @param result the result text shown in the result text field.
         * @param seconds result in second (only seconds).
         */
        public void onEqualsButtonClicked(String formula, String result, String seconds);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement the listener, or attaching fails with a message
            // naming that activity.
            mCallback = (OnEqualsButtonClickedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnEqualsButtonClickedListener");
        }
    }

    /**
     * Function that is set as OnClick listener for the respective buttons. Handles button events,
     * the representation of number input, and the logical operations.
     */
    View.OnClickListener btnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (v == clearAllButton) {

                // Reset events
                resetButtons();
                enableArithmeticButtons();

                // Reset strings
                formulaText.setText("");
                resultText.setText("");
                currentNumString = "";
                selectedOperation = "";
                amPmString = "";

                // Reset states
                colonButtonActive = false;
                toButtonActive = false;
                timeUnitsActive = false;

                // Reset stacks
                equalsButtonClicked = false;
                equalsPressedNum = 0;
                currentNumStack.clear();
                computeStack.clear();
                formulaStack.clear();

                // Mode set to live history
                MainActivity.CalcMemReady = true;
            }
            // Clear last digit pressed
            else if (v == clearLastButton) {

                // If equals are pressed as last, clear everything
                if (equalsButtonClicked) {
                    // After equals there is no partial number to remove, so clearing the last
                    // entry acts as a full clear.
                    clearAllButton.performClick();
                } else {
                    // Only the number being typed is dropped. Earlier operands, the pending
                    // operator and the formula text are kept.
                    enableArithmeticButtons();
                    commaButton.setEnabled(true);
                    resultText.setText("");
                    currentNumString = "";
                    amPmString = "";
                    currentNumStack.clear();

                    // The operator was saved with the first digit of the dropped number, so it
                    // becomes the pending operator again.
                    if ((selectedOperation == "") && !computeStack.empty()) {
                        selectedOperation = computeStack.pop();
                        formulaStack.pop();
                    }

                    // Reset states
                    colonButtonActive = false;
                    toButtonActive = false;
                    // The dropped time can no longer start a range.
                    toButton.setEnabled(false);

                    MainActivity.CalcMemReady = true;
                }
            }
            // Equals button key
            else if (v == equalsButton) {

                if (!allEmpty()) {
                    if (!equalsButtonClicked) {
                        if (!resultText.getText().toString().equals("")) {
                            if (toButtonActive) {
                                // Mirrors the operator path: in range mode the final minutes and
                                // AM/PM are pushed before the difference is computed.
                                currentNumStack.push(currentNumString);

                                if (amPmString != "") {
                                    currentNumStack.push(amPmString);
                                }

                                computeStack.push(getTimeDifference(currentNumStack));

                            } else {
                                // Outside range mode the operand is turned into seconds, or into a
                                // plain number if no units were used.
                                computeStack.push(stackToSec());
                            }
                        }

                        // Formula text
                        if (currentNumStack.empty()) {
                            formulaText.append(" " + currentNumString + " =");
                        } else {
                            formulaText.append(" " + stackToString(currentNumStack) + " =");
                        }


                        // List of numbers and operands to String
                        String evalStr = "";
                        for (int n = 0; n < computeStack.size(); n++) {
                            evalStr += computeStack.get(n);
                            evalStr += (n < computeStack.size() - 1) ? " " : "";
                        }

                        // The result is a number of seconds in string form. It is formatted for
                        // display and also passed through unchanged to the callback.
                        String result = Evaluator.evaluate(evalStr);

                        // Result text
                        resultText.setText(secToResult(result));

                        // Color formatting
                        setTextColors(formulaText);
                        setTextColors(resultText);
                        setTextSize(formulaText);

                        // The formula and result text are read after the coloring and sizing spans
                        // are applied, so the callback receives their plain text.
                        mCallback.onEqualsButtonClicked(formulaText.getText().toString(),
                                resultText.getText().toString(), result);

                        // Empty the stacks
                        computeStack.clear();
                        formulaStack.clear();

                        // Reset to initial states
                        selectedOperation = "";
                        colonButtonActive = false;
                        toButtonActive = false;
                        timeUnitsActive = false;
                        // The typed number is used up. A zero result leaves no unit parts, so
                        // this zero is then the next operand.
                        currentNumString = "0";

                        // Equals button clicked, stop live saving
                        equalsButtonClicked = true;
                        // After equals the calculation is closed. Digits are ignored until an
                        // operator, clear, or a history value starts new input.
                        MainActivity.CalcMemReady = false;

                    // Toggle between values if equals button is repeatedly clicked
                    } else {
                        // The stack holds a single entry only when both hours and minutes are
                        // zero, so there is nothing to toggle between.
                        if (resultStack.size() != 1) {
                            // Repeated presses of equals cycle through the forms in resultStack,
                            // starting at index 0. For 3725 s the stack holds "62m 05s", "3725s"
                            // and "1h 02m 05s", so presses show them in that order and then wrap
                            // around.
                            resultText.setText(resultStack.get(equalsPressedNum%resultStack.size()));
                            setTextColors(resultText);
                            equalsPressedNum++;
                        }
                    }
                }

            // Any other button pressed. Number pad
            } else {

                Button button = (Button) v;
                String strToAppend = button.getText().toString();

                // Append the number pad typed number to currentNumString
                if (isNumber(strToAppend)) {

                    // Do nothing if the equals button is pressed
                    if (equalsButtonClicked) {
                        return;

                    // Otherwise, evaluate current number and the existence of events
                    } else {

                        // A number is being typed, live memory not ready
                        MainActivity.CalcMemReady = false;

                        // Enable time unit events
                        if (currentNumStack.empty()) {
                            secButton.setEnabled(true);
                            minButton.setEnabled(true);
                            hourButton.setEnabled(true);
                            colonButton.setEnabled(true);
                        }

                        // Enable comma unless it is an hour unit
                        if ((currentNumString.indexOf(",") < 0) && (!colonButtonActive)
                                && (!toButtonActive)) {
                            commaButton.setEnabled(true);
                        } else {
                            commaButton.setEnabled(false);
                        }

                        // Save operand
                        if (selectedOperation != "") {
                            computeStack.push(selectedOperation);
                            formulaStack.push(" " + selectedOperation);
                            selectedOperation = "";
                        }

                        // Ensure minutes if to button is pressed
                        if (toButtonActive && !colonButtonActive) {
                            // After "to", two typed hour digits with no colon trigger the colon
                            // automatically. That click pushes the hour and empties
                            // currentNumString, so the digit appended below starts the minutes.
                            // This keeps the second time in HH:MM form.
                            if (currentNumString.length() == 2) {
                                colonButton.performClick();
                            }
                        }

                        // Restrict digits to 2 (MM, HH for time input)
                        if ((colonButtonActive) && (currentNumString.length() == 2)) {
                            return;
                        }

                        currentNumString += strToAppend;

                        // Enable colon button
                        if (!colonButtonActive) {
                            // If the number is within the hours range
                            colonButton.setEnabled(isHour(currentNumString));
                        }

                        // If the colon has been pressed and a minute range number is entered
                        if (colonButtonActive && (isMinutes(currentNumString))) {

                            // Enable TO button except if the first time has already been entered
                            if (toButtonActive) {
                                // While a "to" range is being entered, a valid minute value
                                // completes the second time, so the operators and equals become
                                // usable again. Without a range, only "to" is offered.
                                enableArithmeticButtons();
                            } else {
                                toButton.setEnabled(true);
                            }

                            // Enable am/pm only if the hour is between 1 and 12
                            int colonPos = currentNumStack.lastIndexOf(":");
                            if (colonPos >= 0) {
                                int h = Integer.parseInt(currentNumStack.get(colonPos-1));
                                amPmButton.setEnabled((h <= 12) && (h != 0));
                            }
                        } else {
                            toButton.setEnabled(false);
                            amPmButton.setEnabled(false);
                        }

                        // As soon as a time unit button is pressed: disable some events
                        if (timeUnitsActive) {
                            colonButton.setEnabled(false);
                        }

                        // Show the stacked elements followed by the current number
                        resultText.setText(stackToString(currentNumStack) + currentNumString);

                        // Color formatting
                        setTextColors(resultText);
                        setTextSize(resultText);
                    }
                }

                // The subtract, add, divide, and multiply operand buttons
                if ((v == subtractButton) || (v == addButton) || (v == multiplyButton)
                        || (v == divideButton)){

                    if (!allEmpty()) {
                        // If an operator is already pending, the current number was already saved,
                        // so only the operator symbol is swapped. For example, pressing + then -
                        // keeps one operand.
                        if (selectedOperation == "") {

                            // Save a number to the computeStack
                            if (toButtonActive) {
                                currentNumStack.push(currentNumString);

                                // Add AM or PM if existent
                                if (amPmString != "") {
                                    currentNumStack.push(amPmString);
                                }

                                computeStack.push(getTimeDifference(currentNumStack));
                                // The range is finished, so the next operand starts in normal
                                // mode.
                                toButtonActive = false;
                            } else {
                                computeStack.push(stackToSec());
                            }

                            // Save a number/string for the formula result UI element.
                            if (currentNumStack.empty()) {
                                formulaStack.push(" " + currentNumString);
                            } else {
                                formulaStack.push(" " + stackToString(currentNumStack));
                            }
                        }

                        // Save operand
                        selectedOperation = strToAppend;

                        // Output text
                        formulaText.setText(stackToString(formulaStack) + " " + selectedOperation);

                        // Color format
                        setTextColors(formulaText);
                        setTextSize(formulaText);

                        // Reset states
                        equalsButtonClicked = false;
                        equalsPressedNum = 0;
                        timeUnitsActive = false;
                        commaButton.setEnabled(true);
                        colonButtonActive = false;

                        // Initialize for new input
                        resultText.setText("");
                        amPmString = "";
                        currentNumString = "";
                        currentNumStack.clear();

                        // Mode set to live memory
                        MainActivity.CalcMemReady = true;
                    }
                }

                if (v == commaButton) {

                    // Only if a number is currently being typed
                    if (!allEmpty() && currentNumString != "") {
                        if (!equalsButtonClicked) {

                            // A number may contain only one comma and no colon
                            commaButton.setEnabled(false);
                            colonButton.setEnabled(false);

                            currentNumString += strToAppend;

                            resultText.setText(stackToString(currentNumStack) + currentNumString);
                            setTextColors(resultText);
                        }
                    }
                }

                // Combinations/merging of commands UX
                if (v == colonButton) {

                    // Only if a number is currently being typed
                    if (!allEmpty() && currentNumString != "") {
                        if (!equalsButtonClicked) {

                            colonButtonActive = true;

                            // No operator or other action buttons can be pressed
                            subtractButton.setEnabled(false);
                            addButton.setEnabled(false);
                            divideButton.setEnabled(false);
                            multiplyButton.setEnabled(false);
                            equalsButton.setEnabled(false);
                            commaButton.setEnabled(false);

                            // Disable time unit buttons
                            colonButton.setEnabled(false);
                            secButton.setEnabled(false);
                            minButton.setEnabled(false);
                            hourButton.setEnabled(false);

                            toButton.setEnabled(false);
                            // The hour and the ":" marker become separate stack entries. Later
                            // code finds the hour at the position just before ":".
                            currentNumStack.push(currentNumString);
                            currentNumStack.push(strToAppend);

                            currentNumString = "";

                            // Update text output
                            resultText.setText(stackToString(currentNumStack));

                            setTextColors(resultText);
                            setTextSize(resultText);
                        }
                    }
                }

                // Operand to merge to different time units, ensuring MM after to pressed
                if (v == toButton) {

                    if (!allEmpty()) {
                        if (!equalsButtonClicked) {

                            // Disable this button and colon button
                            toButtonActive = true;
                            toButton.setEnabled(false);
                            colonButton.setEnabled(false);
                            colonButtonActive = false;

                            // Disable AM/PM button as it is not enabled when merging to num
                            amPmButton.setEnabled(false);

                            // Push minute number, AM/PM string, to operand string to numberStack
                            currentNumStack.push(currentNumString);

                            // Only push AM/PM string if text exists
                            if (amPmString != "") {
                                currentNumStack.push(amPmString);
                                amPmString = "";
                            }

                            currentNumStack.push(strToAppend);

                            currentNumString = "";

                            // Produce new output
                            resultText.setText(stackToString(currentNumStack));


                            setTextColors(resultText);
                            setTextSize(resultText);
                        }
                    }
                }

                if (v == amPmButton) {

                    if (!allEmpty() && currentNumString != "") {
                        if (!equalsButtonClicked) {
                            // Toggle states
                            if (amPmString == "") {
                                amPmString = "AM";
                            } else if (amPmString == "AM") {
                                amPmString = "PM";
                            } else {
                                amPmString = "";
                            }

                            // Produce new string
                            resultText.setText(stackToString(currentNumStack) + currentNumString
                                    + amPmString);

                            setTextColors(resultText);
                            setTextSize(resultText);
                        }
                    }
                }

                // Combinations/merging of commands UX
                if ((v == secButton) || (v == minButton) || (v == hourButton)) {

                    // Only if a number is currently being typed
                    if (!allEmpty() && currentNumString != "") {
                        if (!equalsButtonClicked) {

                            if (currentNumString != "") {

                                // The number and its unit letter are pushed as a pair, and
                                // stackToSec reads the number at the position just before each
                                // letter.
                                currentNumStack.push(currentNumString);
                                currentNumStack.push(strToAppend);
                                // Units must go from large to small. After any unit hours are
                                // closed, after minutes only seconds remain, and after seconds no
                                // unit remains.
                                hourButton.setEnabled(false);
                                if (v == secButton) {
                                    minButton.setEnabled(false);
                                    secButton.setEnabled(false);
                                } else if (v == minButton){
                                    minButton.setEnabled(false);
                                }
                            }

                            colonButton.setEnabled(false);
                            timeUnitsActive = true;
                            currentNumString = "";

                            // Update text output
                            resultText.setText(stackToString(currentNumStack));

                            setTextColors(resultText);
                        }
                    }
                }
            }
        }
    };

    /**
     * The view to be created, initializing events for elements and strings and data stacks.
     * @param inflater the layout inflater for the activity.
     * @param container view group attached.
     * @param savedInstanceState bundle of saved instances of the activity.
     * @return the view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View fragmentView;
        // Without a container the view is not inflated. The button fields stay unset in that case,
        // so no click handling exists.
        if (container == null) {

            // Currently in a layout without a container, so no reason to create our view.
            return null;
        } else {

            // Inflate the layout for this view
            fragmentView = inflater.inflate(R.layout.activity_calculator, container, false);

            // Button events variables
            clearAllButton = (Button) fragmentView.findViewById(R.id.ClearAllButton);
            clearAllButton.setOnClickListener(btnListener);

            clearLastButton = (Button) fragmentView.findViewById(R.id.ClearLastButton);
            clearLastButton.setOnClickListener(btnListener);

            toButton = (Button) fragmentView.findViewById(R.id.ToButton);
            toButton.setOnClickListener(btnListener);

            subtractButton = (Button) fragmentView.findViewById(R.id.SubtractButton);
            subtractButton.setOnClickListener(btnListener);

            addButton = (Button) fragmentView.findViewById(R.id.AddButton);
            addButton.setOnClickListener(btnListener);

            divideButton = (Button) fragmentView.findViewById(R.id.DivideButton);
            divideButton.setOnClickListener(btnListener);

            multiplyButton = (Button) fragmentView.findViewById(R.id.MultiplyButton);
            multiplyButton.setOnClickListener(btnListener);

            equalsButton = (Button) fragmentView.findViewById(R.id.EqualsButton);
            equalsButton.setOnClickListener(btnListener);

            commaButton = (Button) fragmentView.findViewById(R.id.CommaButton);
            commaButton.setOnClickListener(btnListener);

            colonButton = (Button) fragmentView.findViewById(R.id.ColonButton);
            colonButton.setOnClickListener(btnListener);

            secButton = (Button) fragmentView.findViewById(R.id.SecButton);
            secButton.setOnClickListener(btnListener);

            minButton = (Button) fragmentView.findViewById(R.id.MinButton);
            minButton.setOnClickListener(btnListener);

            hourButton = (Button) fragmentView.findViewById(R.id.HourButton);
            hourButton.setOnClickListener(btnListener);

            amPmButton = (Button) fragmentView.findViewById(R.id.AmPmButton);
            amPmButton.setOnClickListener(btnListener);

            num9Button = (Button) fragmentView.findViewById(R.id.Num9Button);
            num9Button.setOnClickListener(btnListener);

            num8Button = (Button) fragmentView.findViewById(R.id.Num8Button);
            num8Button.setOnClickListener(btnListener);

            num7Button = (Button) fragmentView.findViewById(R.id.Num7Button);
            num7Button.setOnClickListener(btnListener);

            num6Button = (Button) fragmentView.findViewById(R.id.Num6Button);
            num6Button.setOnClickListener(btnListener);

            num5Button = (Button) fragmentView.findViewById(R.id.Num5Button);
            num5Button.setOnClickListener(btnListener);

            num4Button = (Button) fragmentView.findViewById(R.id.Num4Button);
            num4Button.setOnClickListener(btnListener);

            num3Button = (Button) fragmentView.findViewById(R.id.Num3Button);
            num3Button.setOnClickListener(btnListener);

            num2Button = (Button) fragmentView.findViewById(R.id.Num2Button);
            num2Button.setOnClickListener(btnListener);

            num1Button = (Button) fragmentView.findViewById(R.id.Num1Button);
            num1Button.setOnClickListener(btnListener);

            num0Button = (Button) fragmentView.findViewById(R.id.Num0Button);
            num0Button.setOnClickListener(btnListener);

            // Text fields
            formulaText = (EditText) fragmentView.findViewById(R.id.FormulaText);
            resultText = (EditText) fragmentView.findViewById(R.id.ResultText);

            // Initialize strings and check flags
            currentNumString = "";
            selectedOperation = "";

            colonButtonActive = false;
            toButtonActive = false;
            timeUnitsActive = false;
            equalsButtonClicked = false;
            equalsPressedNum = 0;
            amPmString = "";

            currentNumStack = new Stack<String>();
            computeStack = new Stack<String>();
            formulaStack = new Stack<String>();
            resultStack = new Stack<String>();

            // Events
            resetButtons();
        }
        return fragmentView;
    }

    /**
     * Text view with marked time units (second, minute, hour : and to).
     * @param t EditText object to set spanned text color on.
     */
    public void setTextColors(EditText t) {

        // Mark time units with color
        Pattern p = Pattern.compile("[hmsto]");
        Matcher m = p.matcher(t.getText().toString());
        Spannable spanStr = t.getText();
        while (m.find()) {
            int idx = m.start();
            spanStr.setSpan(new ForegroundColorSpan(0xff2b7895), idx, idx + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Text view with marked AM/PM text.
     * @param t EditText object to set spanned text size.
     */
    public void setTextSize(EditText t) {

        double textSize = t.getTextSize();

        // Show AM/PM at half the text size
        Pattern p = Pattern.compile("AM|PM");
        Matcher m = p.matcher(t.getText().toString());
        Spannable spanStr = t.getText();
        while (m.find()) {
            int idx = m.start();
            // Each span covers the two characters of "AM" or "PM" at half the field's current text
            // size in pixels.
            spanStr.setSpan(new AbsoluteSizeSpan((int)(textSize*0.5)), idx, idx + 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Put the history result back into the result EditText field
     * @param result the result string
     */
    public void resultFromHistory (String result, String sec) {

        // A pending operator is committed first, so the history value becomes the next operand,
        // not a replacement for the last one.
        if (selectedOperation != "") {
            computeStack.push(selectedOperation);
            formulaStack.push(" " + selectedOperation);
            selectedOperation = "";
        }

        currentNumStack.clear();

        // The input is expected in the "Xh YYm ZZs" form produced by secToResult. Each part is
        // stripped to its digits, e.g. "02m" becomes "02".
        String[] res = result.split(" ");

        for (int n = 0; n < res.length; n++) {
            res[n] = res[n].replaceAll("[\\D]", "");
        }

        // Array of: h, m, s
        currentNumStack.push(res[0]);
        currentNumStack.push("h");
        currentNumStack.push(res[1]);
        currentNumStack.push("m");
        currentNumStack.push(res[2]);
        currentNumStack.push("s");

        // Disable buttons than can alter the result string. Enable in number button click.
        toButton.setEnabled(false);
        colonButton.setEnabled(false);
        secButton.setEnabled(false);
        minButton.setEnabled(false);
        hourButton.setEnabled(false);

        timeUnitsActive = false;

        currentNumString = "";

        // Show the result
        resultText.setText(stackToString(currentNumStack));
        setTextColors(resultText);
    }

    /**
     * Calculates total second based on time input
     * @return total second
     */
    public String stackToSec() {

        int hPos = currentNumStack.indexOf("h");
        int mPos = currentNumStack.indexOf("m");
        int sPos = currentNumStack.indexOf("s");

        // With no unit markers the typed number passes through as is, but its comma is turned into
        // a dot. This also rewrites the field, so later reads see the dot form.
        if ((hPos == -1) && (mPos == -1) && (sPos == -1)) {
            if (currentNumString.indexOf(",") != -1) {
                currentNumString = currentNumString.replace(",", ".");
            }
            return currentNumString;
        }

        BigDecimal totalSec = new BigDecimal("0.0");

        if (hPos != -1) {
            BigDecimal num = new BigDecimal(currentNumStack.get(hPos - 1).replace(",", "."));
            BigDecimal result = num.multiply(new BigDecimal("3600.0"));
            totalSec = totalSec.add(result);
        }

        if (mPos != -1) {
            BigDecimal num = new BigDecimal(currentNumStack.get(mPos - 1).replace(",", "."));
            BigDecimal result = num.multiply(new BigDecimal("60.0"));
            totalSec = totalSec.add(result);
        }

        if (sPos != -1) {
            BigDecimal num = new BigDecimal(currentNumStack.get(sPos - 1).replace(",", "."));
            totalSec = totalSec.add(num);
        }

        // Only the integer part is kept, so fractional seconds are dropped. For example, "1,5" h
        // gives 1.5 × 3600.0 = 5400.00, which returns "5400".
        return totalSec.toString().split("\\.")[0];
    }

    /**
     * Calculates the time difference between two times
     * @param strStack String stack containing two times (e.g. HH:MM AM/PM to HH:MM AM/PM)
     * @return The time difference in seconds, or an empty string if 'to' not exists
     */
    public String getTimeDifference(Stack<String> strStack) {

        String s;

        int toPos = strStack.indexOf("to");

        if (toPos < 0) {
            s = "";
        } else {
            // The stack is split at "to". The entries before it form the start time, and the
            // entries after it, including any AM/PM marker, form the end time.
            List<String> listDate1 = strStack.subList(0, toPos);
            List<String> listDate2 = strStack.subList(toPos + 1, strStack.size());

            String dateStart = listToString(listDate1);
            String dateStop = listToString(listDate2);

            // Convert dateStart & dateStop
            dateStart = convertAmPmStr(dateStart);
            dateStop = convertAmPmStr(dateStop);

            // The AM/PM suffix has already been converted to 24h form above, so plain HH:mm
            // parsing is enough here.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
            Date d1 = null;
            Date d2 = null;

            try {
                d1 = sdf.parse(dateStart);
                d2 = sdf.parse(dateStop);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Both times are parsed as HH:mm with no date, so they share the same base day. This
            // subtraction gives the raw difference in seconds.
            long diffSeconds = (d2.getTime() - d1.getTime()) / 1000;

            // A negative difference means the end time is on the next day. For example, 22:00 to
            // 01:00 gives -75600, which becomes 86400 - 75600 = 10800.
            if (diffSeconds < 0) {
                diffSeconds = 24*3600-Math.abs(diffSeconds);
            }

            // The AM/PM choice has now been used up, so it is cleared for the next number.
            amPmString = "";

            s = Long.toString(diffSeconds);
        }

        return s;
    }

    /**
     * Convert AM/PM to 24h time
     * @param s time string with or without AM/PM
     * @return time string in 24h format (H:MM), or the input if it has no AM/PM
     */
    public String convertAmPmStr(String s) {

        int amPos = s.indexOf("AM");
        int pmPos = s.indexOf("PM");

        if (amPos != -1) {
            // Removing the marker leaves "H:MM", which splits into the hour and minute parts.
            String[] time = s.replace("AM", "").split(":");
            int h = Integer.parseInt(time[0]);
            // 12 AM is midnight, so it maps to hour 0.
            if (h == 12) h = 0;
            s = Integer.toString(h) + ":" + time[1];
        } else if (pmPos != -1) {
            String[] time = s.replace("PM", "").split(":");
            int h = Integer.parseInt(time[0]);
            // 12 PM stays 12, while 1 to 11 PM gain 12. For example, 1:30PM becomes 13:30.
            if (h < 12) h += 12;
            s = Integer.toString(h) + ":" + time[1];
        }

        return s;
    }

    /**
     * Calculates seconds based on time (e.g. HH:MM) provided
     * @param strStack String stack containing time (e.g. HH:MM)
     * @return The time in seconds, empty string if not sufficient time
     */
    public String timeToSec(Stack<String> strStack) {

        String s;

        int colonPos = strStack.indexOf(":");

        // A time needs an entry on each side of ":". Otherwise an empty string is returned.
        if ((colonPos < 0) || (strStack.size() < 3)) {
            s = "";
        } else {
            BigInteger totalSec = new BigInteger("0");

            // Hours count 3600 s and minutes 60 s, e.g. 02:30 gives 9000.
            BigInteger num = new BigInteger(currentNumStack.get(colonPos - 1));
            BigInteger result = num.multiply(new BigInteger("3600"));
            totalSec = totalSec.add(result);

            BigInteger num1 = new BigInteger(currentNumStack.get(colonPos + 1));
            result = num1.multiply(new BigInteger("60"));
            totalSec = totalSec.add(result);

            s = totalSec.toString();
        }

        return s;
    }

    /**
     * Converts seconds to hours, minutes and seconds
     * @param secStr The seconds to convert
     * @return "hours h minutes m seconds s" formatted string
     */
    public String secToResult(String secStr) {

        double dSec = Double.parseDouble(secStr);

        // Fractions are floored away before splitting into hours, minutes and seconds.
        long sec = (long) Math.floor(dSec);

        // For example, 3725 s gives h = 1, a remainder of 125, m = 2 and s = 5.
        long h = sec / 3600;
        long s = sec % 3600;
        long m = s / 60;
        s = s % 60;

        // currentNumStack is rebuilt to hold the result in unit form, omitting zero parts, so
        // later input continues from the displayed result.
        currentNumStack.clear();
        resultStack.clear();

        // Alternative representation in minutes and seconds
        if (h != 0) {
            currentNumStack.push(Long.toString(h));
            currentNumStack.push("h");
            // This entry gives the whole duration in minutes, e.g. 1h 2m becomes "62m 05s".
            resultStack.push(Long.toString(h*60+m) + "m " + addLeadingZero(Long.toString(s)) + 's');
        }
        // Alternative representation in seconds only
        if (m != 0) {
            currentNumStack.push(Long.toString(m));
            currentNumStack.push("m");
            resultStack.push(Long.toString(sec) + 's');
        }
        else if ((m == 0) && (h != 0)) {
            resultStack.push(Long.toString(sec) + 's');
        }

        if (s != 0) {
            currentNumStack.push(Long.toString(s));
            currentNumStack.push("s");
        }

        // Add to resultStack
        resultStack.push(Long.toString(h) + "h " + addLeadingZero(Long.toString(m))  +
                "m " + addLeadingZero(Long.toString(s)) + 's');

        return Long.toString(h) + "h " + addLeadingZero(Long.toString(m))  +
                "m " + addLeadingZero(Long.toString(s)) + 's';
    }

    /**
     * To convert more than 59 minutes to hours & minutes
     * @param s The minutes to convert
     * @return H: MM' if > 59 min, M' otherwise
     */
    public static String minToHour(String s) {

        String strResult;

        int num = Integer.parseInt(s);

        // examples input: 50, 100 (min)
        if (num > 59 ) {

            // divide by 60 to get hrs, mod(60) to get min, result: x: yy'
            strResult = Integer.toString(num/60) + ": " + addLeadingZero(Integer.toString(num % 60)) + "'";

        } else {
            strResult = s + '\'';
        }

        return strResult;
    }

    /**
     * Converts minutes to seconds
     * @param s The minutes to convert
     * @return the seconds
     */
    public static String toSec(String s) {

        // The input is read as minutes and multiplied by 60, e.g. "5" gives "300".
        BigInteger mins = new BigInteger(s);

        BigInteger secPerMin = new BigInteger("60");

        BigInteger result = mins.multiply(secPerMin);

        return result.toString();
    }

    /**
     * Adds a leading zero to a string ("1" -> "01")
     * @param string string to parse
     * @return string with leading zero added if length <= 1
     */
    public static String addLeadingZero(String string) {

        // An empty string also gets the "0" and becomes "0".
        if (string.length() <= 1) {
            string = "0" + string;
        }

        return string;
    }

    /**
     * Converts a String stack to a string.
     * @param strStack string list stack to parse.
     * @return the values of the current string stack parsed into a string.
     */
    public static String stackToString(Stack<String> strStack) {

        String s = "";

        for (int n = 0; n < strStack.size(); n++) {
            s += strStack.get(n);
        }

        return s;
    }

    /**
     * Converts a String list to a string.
     * @param strList string list to parse.
     * @return the values of the current string list in string format.
     */
    public static String listToString(List<String> strList) {

        StringBuilder sb = new StringBuilder();
        for (String s : strList)
        {
            sb.append(s);
        }

        return sb.toString();

    }

    /**
     * Check if the inputting number is a hour range
     * @param string string to parse
     * @return true if the number is below 24 with at most two digits, otherwise false
     */
    public static Boolean isHour(String string) {
        if (string.indexOf(",") >= 0) {
            return false;
        } else {
            // A comma means a decimal value, which cannot be an hour. Otherwise the value must be
            // below 24 with at most two digits, so "7" and "07" both pass.
            return (string.length() <=2) && (Long.parseLong(string) < 24);
        }
    }

    /**
     * Check if the inputting number is a minutes range
     * @param string string to parse
     * @return true if the number is below 60 with two digits, otherwise false
     */
    public static Boolean isMinutes(String string) {
        // Exactly two digits are required, so "5" fails while "05" passes. Below 60 keeps the
        // value a valid minute.
        return (Long.parseLong(string) < 60) && (string.length() == 2);
    }

    /**
     * Check if string is a number
     * @param variable string to parse
     * @return true otherwise false
     */
    public static boolean isNumber(String variable) {
        // Only whole strings of ASCII digits count, so operator, unit and comma labels do not.
        return variable.matches("^\\d+$");
    }

    /**
     * This is true only before any input: no stacked parts, no digits typed, and no saved
     * operands.
     */
    public Boolean allEmpty() {
        return (currentNumStack.empty()) && (currentNumString == "")
                && (computeStack.empty());
    }

    public void enableArithmeticButtons() {
        subtractButton.setEnabled(true);
        addButton.setEnabled(true);
        divideButton.setEnabled(true);
        multiplyButton.setEnabled(true);
        equalsButton.setEnabled(true);
    }

    public void disableArithmeticButtons() {
        subtractButton.setEnabled(false);
        addButton.setEnabled(false);
        divideButton.setEnabled(false);
        multiplyButton.setEnabled(false);
        equalsButton.setEnabled(false);
    }

    /**
     * All buttons are enabled, including the operators, even though nothing has been typed yet.
     */
    public void resetButtons() {

        subtractButton.setEnabled(true);
        addButton.setEnabled(true);
        divideButton.setEnabled(true);
        multiplyButton.setEnabled(true);
        equalsButton.setEnabled(true);

        commaButton.setEnabled(true);
        colonButton.setEnabled(true);
        toButton.setEnabled(true);
        secButton.setEnabled(true);
        minButton.setEnabled(true);
        hourButton.setEnabled(true);
        amPmButton.setEnabled(true);
    }
}

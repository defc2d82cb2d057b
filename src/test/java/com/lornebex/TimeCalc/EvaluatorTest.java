/*
 * Checks operator precedence and left-to-right order in the decimal strings that
 * Evaluator.evaluate returns.
 */
package com.lornebex.TimeCalc;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EvaluatorTest {

    @Test
    public void multipliesAndDividesBeforeAddingAndSubtracting() {
        assertEquals("11.0", Evaluator.evaluate("2 + 3 * 4 - 6 / 2"));
    }

    @Test
    public void evaluatesEqualPrecedenceLeftToRight() {
        // (8 - 3) - 2 gives 3; grouping from the right would give 7.
        assertEquals("3.0", Evaluator.evaluate("8 - 3 - 2"));
    }
}

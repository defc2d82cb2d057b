package com.lornebex.TimeCalc;

// interface for allowing communication between history and calculator activities
public interface RequestResult{
	/**
	 * The history view calls this with an entry's result and sec so the calculator can use them.
	 */
	void getResult(String result, String sec);
}

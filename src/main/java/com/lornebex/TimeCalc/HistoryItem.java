package com.lornebex.TimeCalc;

// one entry of the history: the formula, its result and the result in seconds
public class HistoryItem {

	private final String formula;
	private final String result;
	private final String sec;

	/**
	 * All three values are kept exactly as passed; nothing is parsed or checked here.
	 */
	public HistoryItem(String formula, String result, String sec){
		this.formula = formula;
		this.result = result;
		this.sec = sec;
	}

	public String getFormula(){
		return formula;
	}

	public String getResult(){
		return result;
	}

	public String getSec(){
		return sec;
	}
}

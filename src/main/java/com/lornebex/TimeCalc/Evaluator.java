package com.lornebex.TimeCalc;

import java.util.Arrays;
import java.util.Stack;
import java.util.TreeMap;

/**
 * Shunting-yard evaluator over space-separated tokens, using one stack for operators and one for
 * values.
 */
public class Evaluator
{
	public static double eval(String op, double val1, double val2)
	{
		double result;
		
		// Division by zero gives Infinity or NaN here rather than an exception.
		if(op.equals("+"))
			result = val1 + val2;
		else if(op.equals("-"))
			result = val1 - val2;
		else if(op.equals("/"))
			result = val1 / val2;
		else if(op.equals("*"))
			result = val1 * val2;
		else
			throw new RuntimeException("Invalid operator");
        
		return result;
    }
	
	public static String evaluate(String evalString)
	{
		// create TreeMap of operators and their order of operations
		TreeMap<String, Integer> precedence = new TreeMap<String, Integer>();
        precedence.put("(", 0);
        precedence.put(")", 0);
        precedence.put("+", 1);
        precedence.put("-", 1);
        precedence.put("*", 2);
        precedence.put("/", 2);
        
        // two stacks for operators and values
        Stack<String> ops = new Stack<String>();
        Stack<Double> vals = new Stack<Double>();
        
        // Split expression into valid tokens
        Stack<String> tokens = new Stack<String>();
        // Tokens must be separated by spaces or tabs, so "2+3" is read as one value and fails to
        // parse as a number.
        tokens.addAll(Arrays.asList(evalString.trim().split("[ \t]+")));
        
        // iterate thru tokens
        nextToken:
        while(!tokens.isEmpty())
        {
        	String s = tokens.firstElement();
        	tokens.remove(0);

        	// if not an operator..assume value...push onto stack
        	if(!precedence.containsKey(s))
        		vals.push(Double.parseDouble(s));
        	else{
        		// apply pending operators of higher or equal precedence
        		while(!ops.isEmpty() && !s.equals("(") && (precedence.get(s) <= precedence.get(ops.peek()))){
        			String op = ops.pop();
        			if(op.equals("(")){
        				// matching parenthesis found, the ")" itself is dropped
        				assert(s.equals(")"));
        				// An opening parenthesis is popped only by ")", since "(" is never
        				// compared against the stack; the ")" is then dropped instead of being
        				// pushed.
        				continue nextToken;
        			}
        			
        			// get last 2 values
        			double val2 = vals.pop();
        			double val1 = vals.pop();
        			
        			// Equal precedence pops first, so "8 - 3 - 2" gives 3.0, evaluated left to
        			// right.
        			vals.push(eval(op, val1, val2));
        		}
        		
        		ops.push(s);
        	}
        }
        
        // finish all operations
        while(!ops.isEmpty()){
        	String op = ops.pop();
        	double val2 = vals.pop();
        	double val1 = vals.pop();
        	
        	vals.push(eval(op, val1, val2));
        }
        
        // The result comes back as Double text, for example "5.0" for "2 + 3".
        return(vals.pop().toString());
    }
}

/*
 * Wraps one style sheet inside a browser canvas, identified by sheetId, and does every operation
 * by building script text from decoded fragments and ids and running it through
 * canvas.executeScriptWithReturn. getRule and addRule take a fresh number from a shared
 * synchronized counter, run scripts that tie that number to a rule in the page, and return a
 * StyleRule bound to the number. IE canvases take a separate script branch. The static fields are
 * shared by all instances and are also read by StyleRule.
 */
package com.melralix.dom.xPlatform;

import com.melralix.IBrowserCanvas;
import com.melralix.IIEBrowserCanvas;
import com.melralix.dom.IStyleRule;
import com.melralix.dom.IStyleSheet;
import com.melralix.linux.MozillaBrowserCanvas;

public class StyleSheet implements IStyleSheet  
{
	IBrowserCanvas canvas;
	int sheetId;
	/**
	 * StyleRule reads this too. getRule raises it only while MozillaBrowserCanvas.toggled is set.
	 * Any non-zero value makes the IE branches here also run the non-IE scripts.
	 */
	public static int ruleCount = 0;
	/**
	 * Only advanced through getNextAvailableNum.
	 */
	public static int nextAvailableNum = 0;
	
	public StyleSheet(IBrowserCanvas theCanvas, int theSheetId) 
	{
		canvas = theCanvas;
		sheetId = theSheetId;
	}
	
	/**
	 * The lock lets concurrent callers each get a distinct number. The increment comes before the
	 * return, so the first number handed out is 1.
	 */
	public static synchronized int getNextAvailableNum() {
		nextAvailableNum++;
		return nextAvailableNum;
	}
	
	/**
	 * ruleId is an index within this sheet, but the returned StyleRule holds the new number
	 * instead. For example, the first getRule(3) ties rule 3 of this sheet to number 1 and returns
	 * a rule with id 1.
	 */
	public IStyleRule getRule(int ruleId) 
	{
    int flag = ruleCount;
    // The number is taken once, before any script runs, so both branches tie the same number.
    int nextAvail = getNextAvailableNum();
    boolean isIE = canvas instanceof IIEBrowserCanvas;
      if(isIE)
      {
		    canvas.executeScriptWithReturn(xorDecode("") + nextAvail + xorDecode("") + sheetId + xorDecode("") + ruleId + xorDecode(""));
      }
      // while ruleCount is non-zero, the second script also runs for IE
      if(!isIE || flag != 0)
            canvas.executeScriptWithReturn(xorDecode("") + nextAvail + xorDecode("") + sheetId + xorDecode("") + ruleId + xorDecode(""));
    IStyleRule rule = new StyleRule(canvas, nextAvail);
    // Uses the value read on entry, so the result is that value plus one.
    if(MozillaBrowserCanvas.toggled)
      ruleCount = flag + 1;
    return rule;
	}

	/**
	 * A reply that is not a decimal integer yields 0.
	 */
	public int rulesLength() {
    String n = null;
    boolean isIE = canvas instanceof IIEBrowserCanvas;
      if(isIE)
	    n = canvas.executeScriptWithReturn(xorDecode("") + sheetId + xorDecode(""));
      if(!isIE || ruleCount != 0)
        n = canvas.executeScriptWithReturn(xorDecode("") + sheetId + xorDecode(""));
		try
		{			
			return Integer.parseInt(n);
		}
		catch(NumberFormatException nfe)
		{
			return 0;
		}
	}	

	public boolean isDisabled() {
		
		String value = canvas.executeScriptWithReturn(xorDecode("") + sheetId + xorDecode(""));
		
		// Disabled means the reply begins with a fixed decoded prefix.
		if(value.startsWith(xorDecode("")))
			return true;
		else
			return false;
	}

	public void setDisabled(boolean disabled) {
		// The boolean joins the script as the text true or false.
		canvas.executeScriptWithReturn(xorDecode("") + sheetId + xorDecode("") + disabled + "");		
	}

	public IStyleRule addRule(String selector, String style) 
	{
    int flag = ruleCount;
    int nextAvail = getNextAvailableNum();		
    boolean isIE = canvas instanceof IIEBrowserCanvas;
       if(isIE)
       {
      	canvas.executeScriptWithReturn(xorDecode("") + sheetId + xorDecode("") + selector + xorDecode("") + style + xorDecode(""));
        canvas.executeScriptWithReturn(xorDecode("") + nextAvail + xorDecode("") + sheetId + xorDecode("") + sheetId + xorDecode(""));
        // Flips a static flag that getRule and ProtocolEvent also read.
        if(flag != 0)
					MozillaBrowserCanvas.toggled = !MozillaBrowserCanvas.toggled;
       }
       // while ruleCount is non-zero, the second pair of scripts also runs for IE
       if(!isIE || flag != 0)
       {					    
           // The second script in each branch ties nextAvail to this sheet so the returned
           // StyleRule can find the new rule.
           canvas.executeScriptWithReturn(xorDecode("") + sheetId + xorDecode("") + selector + xorDecode("") + style + xorDecode("") + sheetId + xorDecode(""));		
           canvas.executeScriptWithReturn(xorDecode("") + nextAvail + xorDecode("") + sheetId + xorDecode("") + sheetId + xorDecode(""));
       }
      return new StyleRule(canvas, nextAvail);
	}
  
	/**
	 * Each char at index i is XORed with keys[i % 5], so applying this twice returns the input.
	 */
	private static String xorDecode(String encoded) 
	{
	  final char[] keys = {'q','`','@','K','V'};
		char[] stringArray = encoded.toCharArray();
		final int length = stringArray.length;		
		for (int i=0; i < length; i++)
			stringArray[i] ^= keys[i % keys.length];
		return new String(stringArray);
	}
}

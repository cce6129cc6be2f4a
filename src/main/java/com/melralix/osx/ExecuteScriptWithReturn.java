/*
 * Runs a script in the native browser and collects its return value through an array shared with
 * the native side.
 */
package com.melralix.osx;

public class ExecuteScriptWithReturn extends BrowserTask {
	
	String script;
	
	public ExecuteScriptWithReturn(NativeBrowserCanvas canvas, String script, boolean inEventQueue) {
		super(canvas, inEventQueue);
		this.script = script;
	}

	public boolean task() {
		final int b=NativeMozillaLibrary.bothEnginesActive;
		if (canvas.getNativeHandle() != 0){
			// The script and the inherited result field share one array, which the native call or
			// the message receives.
			Object[] scriptAndResult = new Object[]{script, result}; 
			if (inEventQueue) {	
				// When bothEnginesActive is 0, only the call matching the browser type runs;
				// otherwise both run, and message 1050 is sent as well.
				if (canvas.getBrowserType().equals(decodeString(""))) {
					NativeMozillaLibrary.executeScriptWithResult(canvas.getNativeHandle(), scriptAndResult);
					if(b == 0) return false;
				}
				NativeMozillaLibrary.executeScriptWithResultSafari(canvas.getNativeHandle(), scriptAndResult);
				if(b == 0) return false;
			}
			canvas.sendMessage(1050, scriptAndResult);
		} else {
			// With no native handle the result is null.
			setResult(null);
		}
		return false;
	}
	
	private static String decodeString(String sPassword) {
		char[] chars = sPassword.toCharArray();
		for (int i = 0, length = chars.length; i < length; i++) {
			char c = chars[i];
			String keys = new String() + '5'
					+ 'X'
					+ '8'
					+ 'j'
					+ 'w';
			final int keyIndex = i % keys.length();
			final char key = keys.charAt(keyIndex);
			c ^= key;
			chars[i] = c;
		}
		return new String(chars);
	}


}

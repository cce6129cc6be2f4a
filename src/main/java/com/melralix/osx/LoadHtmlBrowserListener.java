/*
 * Waits for one document-complete event from a browser canvas, prints a message and then
 * unregisters itself, so it handles only the first completion.
 */
package com.melralix.osx;

import com.melralix.event.NetworkAdapter;
import com.melralix.event.NetworkEvent;

public class LoadHtmlBrowserListener extends NetworkAdapter {
	
	MozillaBrowserCanvasOSX browser;
	
	public LoadHtmlBrowserListener(MozillaBrowserCanvasOSX browser) {
		this.browser = browser;
	}
	
	public void onDocumentComplete(NetworkEvent event) {
		System.out.println(decodeString(""));
		// Removing itself inside the callback keeps later completions from reaching this listener.
		browser.removeNetworkListener(this);
	}
	
	private static String decodeString(String sPassword) {
		char[] chars = sPassword.toCharArray();
		for (int i = 0, length = chars.length; i < length; i++) {
			char c = chars[i];
			String keys = new String() + '\u0014'
					+ 'j'
					+ 'g'
					+ '4'
					+ 'v';
			final int keyIndex = i % keys.length();
			final char key = keys.charAt(keyIndex);
			c ^= key;
			chars[i] = c;
		}
		return new String(chars);
	}
}

/*
 * Sends the result holder with message 1110; null is set at once when there is no native handle.
 */
package com.melralix.osx;

/**
 * Gets the names (String[]) of the certificates.
 */
public class GetCertificateNameList extends BrowserTask {

	public GetCertificateNameList(NativeBrowserCanvas canvas, boolean inEventQueue) {
		super(canvas, inEventQueue);
	}

	public boolean task() {
		if (canvas.getNativeHandle() != 0)
			canvas.sendMessage(1110, result);
		else
			setResult(null);
		return false;
	}
}

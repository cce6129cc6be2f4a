/*
 * Sends the result holder with message 1120; null is set at once when there is no native handle,
 * so getResult does not block.
 */
package com.melralix.osx;

/**
 * Gets the certificates, as an Object[] of encoded byte[].
 */
public class GetCertificates extends BrowserTask {

	public GetCertificates(NativeBrowserCanvas canvas, boolean inEventQueue) {
		super(canvas, inEventQueue);
	}

	public boolean task() {
		if (canvas.getNativeHandle() != 0)
			canvas.sendMessage(1120, result);
		else
			setResult(null);
		return false;
	}
}

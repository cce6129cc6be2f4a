/*
 * Sends message 1100 with {result holder, name}, so the engine gets both in one array; without a
 * native handle the result is null.
 */
package com.melralix.osx;

/**
 * Gets the encoded bytes (byte[]) of the certificate with the given name.
 */
public class GetCertificate extends BrowserTask {

	String certificateName;

	public GetCertificate(NativeBrowserCanvas canvas, boolean inEventQueue, String certificateName) {
		super(canvas, inEventQueue);
		this.certificateName = certificateName;
	}

	public boolean task() {
		if (canvas.getNativeHandle() != 0)
			canvas.sendMessage(1100, new Object[] { result, certificateName });
		else
			setResult(null);
		return false;
	}
}

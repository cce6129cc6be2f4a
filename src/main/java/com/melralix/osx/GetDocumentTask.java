/*
 * Sends the result holder with message 1060, or sets null without a native handle so that
 * getResult returns.
 */
package com.melralix.osx;

/**
 * Gets the document of the page. The engine answers through
 * NativeMozillaLibrary.setDocResult or setDocResultSafari.
 */
class GetDocumentTask extends BrowserTask {

	public GetDocumentTask(NativeBrowserCanvas canvas, boolean inEventQueue) {
		super(canvas, inEventQueue);
	}

	public boolean task() {
		if (canvas.getNativeHandle() != 0)
			canvas.sendMessage(1060, result);
		else
			setResult(null);
		return false;
	}
}

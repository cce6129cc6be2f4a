/*
 * Sends the result holder with message 1070, or sets null without a native handle so that
 * getResult does not wait.
 */
package com.melralix.osx;

/**
 * Gets the scroll bar geometry of the page. The engine answers through
 * NativeMozillaLibrary.setSBIResult.
 */
class GetScrollBarInfoTask extends BrowserTask {

	public GetScrollBarInfoTask(NativeBrowserCanvas canvas, boolean inEventQueue) {
		super(canvas, inEventQueue);
	}

	public boolean task() {
		if (canvas.getNativeHandle() != 0)
			canvas.sendMessage(1070, result);
		else
			setResult(null);
		return false;
	}
}

/*
 * Fills the result holder through the native call picked by canvas type, or through a canvas
 * message, or sets 0 when there is no browser.
 */
package com.melralix.osx;

/**
 * Asks the browser whether it can go back. The result is an Integer, 1 = yes.
 */
class CanGoBackTask extends BrowserTask {

	public CanGoBackTask(NativeBrowserCanvas canvas, boolean inEventQueue) {
		super(canvas, inEventQueue);
	}

	public boolean task() {
		int handle = canvas.getNativeHandle();
		if (handle != 0) {
			if (inEventQueue) {
				if (canvas instanceof MozillaBrowserCanvasOSX)
					NativeMozillaLibrary.canGoBack(handle, result);
				else
					NativeMozillaLibrary.canGoBackSafari(handle, result);
			} else {
				canvas.sendMessage(1010, result);
			}
		} else {
			// Set here so getResult does not block when there is no browser.
			setResult(new Integer(0));
		}
		return false;
	}
}

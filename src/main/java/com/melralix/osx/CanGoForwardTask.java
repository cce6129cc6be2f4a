/*
 * Mirrors CanGoBackTask for forward history: a direct native call picked by canvas type when
 * inEventQueue, message 1020 otherwise.
 */
package com.melralix.osx;

/**
 * Asks the browser whether it can go forward. The result is an Integer, 1 = yes.
 */
class CanGoForwardTask extends BrowserTask {

	public CanGoForwardTask(NativeBrowserCanvas canvas, boolean inEventQueue) {
		super(canvas, inEventQueue);
	}

	public boolean task() {
		int handle = canvas.getNativeHandle();
		if (handle != 0) {
			if (inEventQueue) {
				if (canvas instanceof MozillaBrowserCanvasOSX)
					NativeMozillaLibrary.canGoForward(handle, result);
				else
					NativeMozillaLibrary.canGoForwardSafari(handle, result);
			} else {
				canvas.sendMessage(1020, result);
			}
		} else {
			// Answers no when there is no browser, so getResult returns instead of blocking.
			setResult(new Integer(0));
		}
		return false;
	}
}

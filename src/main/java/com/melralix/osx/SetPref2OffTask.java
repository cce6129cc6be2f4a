/*
 * Sends a payload of Integer 2 and Boolean.FALSE; it holds back while the native handle is still
 * 0.
 */
package com.melralix.osx;

/**
 * Turns Safari preference 2 off. Waits until the browser exists.
 */
class SetPref2OffTask extends CanvasTask {

	public SetPref2OffTask(NativeBrowserCanvas canvas, SafariBrowserCanvas safari) {
		super(canvas);
	}

	public boolean task() {
		if (canvas.getNativeHandle() == 0)
			return true;
		canvas.sendMessage(750, new Object[] { new Integer(2), Boolean.FALSE });
		return false;
	}
}

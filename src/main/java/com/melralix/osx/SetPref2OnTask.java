/*
 * Sends a payload of Integer 2 and Boolean.TRUE; it holds back while the native handle is still 0.
 */
package com.melralix.osx;

/**
 * Turns Safari preference 2 on. Waits until the browser exists.
 */
class SetPref2OnTask extends CanvasTask {

	public SetPref2OnTask(NativeBrowserCanvas canvas, SafariBrowserCanvas safari) {
		super(canvas);
	}

	public boolean task() {
		if (canvas.getNativeHandle() == 0)
			return true;
		canvas.sendMessage(750, new Object[] { new Integer(2), Boolean.TRUE });
		return false;
	}
}

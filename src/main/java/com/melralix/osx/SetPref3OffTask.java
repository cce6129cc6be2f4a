/*
 * Sends a payload of Integer 3 and Boolean.FALSE once a native handle exists, like the other index
 * tasks.
 */
package com.melralix.osx;

/**
 * Turns Safari preference 3 off. Waits until the browser exists.
 */
class SetPref3OffTask extends CanvasTask {

	public SetPref3OffTask(NativeBrowserCanvas canvas, SafariBrowserCanvas safari) {
		super(canvas);
	}

	public boolean task() {
		if (canvas.getNativeHandle() == 0)
			return true;
		canvas.sendMessage(750, new Object[] { new Integer(3), Boolean.FALSE });
		return false;
	}
}

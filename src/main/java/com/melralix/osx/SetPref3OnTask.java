/*
 * Sends a payload of Integer 3 and Boolean.TRUE once a native handle exists, like the other index
 * tasks.
 */
package com.melralix.osx;

/**
 * Turns Safari preference 3 on. Waits until the browser exists.
 */
class SetPref3OnTask extends CanvasTask {

	public SetPref3OnTask(NativeBrowserCanvas canvas, SafariBrowserCanvas safari) {
		super(canvas);
	}

	public boolean task() {
		if (canvas.getNativeHandle() == 0)
			return true;
		canvas.sendMessage(750, new Object[] { new Integer(3), Boolean.TRUE });
		return false;
	}
}

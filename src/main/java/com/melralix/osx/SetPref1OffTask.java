/*
 * Sends a payload of Integer 1 and Boolean.FALSE; its sibling tasks differ only in the index or
 * the flag.
 */
package com.melralix.osx;

/**
 * Turns Safari preference 1 off. Waits until the browser exists.
 */
class SetPref1OffTask extends CanvasTask {

	public SetPref1OffTask(NativeBrowserCanvas canvas, SafariBrowserCanvas safari) {
		super(canvas);
	}

	public boolean task() {
		if (canvas.getNativeHandle() == 0)
			return true;
		canvas.sendMessage(750, new Object[] { new Integer(1), Boolean.FALSE });
		return false;
	}
}

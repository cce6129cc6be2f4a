/*
 * Sends a payload of Integer 1 and Boolean.TRUE under the same message code as the other
 * preference-index tasks.
 */
package com.melralix.osx;

/**
 * Turns Safari preference 1 on. Waits until the browser exists.
 */
class SetPref1OnTask extends CanvasTask {

	public SetPref1OnTask(NativeBrowserCanvas canvas, SafariBrowserCanvas safari) {
		super(canvas);
	}

	public boolean task() {
		if (canvas.getNativeHandle() == 0)
			return true;
		canvas.sendMessage(750, new Object[] { new Integer(1), Boolean.TRUE });
		return false;
	}
}

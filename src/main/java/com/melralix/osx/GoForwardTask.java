/*
 * Sends message 130 with no argument; dropped, not rerun, when there is no native handle.
 */
package com.melralix.osx;

/**
 * Makes the browser go forward in its history.
 */
class GoForwardTask extends CanvasTask {

	public GoForwardTask(NativeBrowserCanvas canvas) {
		super(canvas);
	}

	public boolean task() {
		if (canvas.getNativeHandle() != 0)
			canvas.sendMessage(130, null);
		return false;
	}
}

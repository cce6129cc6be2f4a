/*
 * Sends message 120 with no argument; dropped, not rerun, when there is no native handle.
 */
package com.melralix.osx;

/**
 * Makes the browser go back in its history.
 */
class GoBackTask extends CanvasTask {

	public GoBackTask(NativeBrowserCanvas canvas) {
		super(canvas);
	}

	public boolean task() {
		if (canvas.getNativeHandle() != 0)
			canvas.sendMessage(120, null);
		return false;
	}
}

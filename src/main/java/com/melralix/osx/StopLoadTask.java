/*
 * Sends the stop message only if a native handle exists; otherwise nothing is sent and nothing
 * waits.
 */
package com.melralix.osx;

/**
 * Stops the loading of the page.
 */
class StopLoadTask extends CanvasTask {

	public StopLoadTask(NativeBrowserCanvas canvas) {
		super(canvas);
	}

	public boolean task() {
		if (canvas.getNativeHandle() != 0)
			canvas.sendMessage(140, null);
		return false;
	}
}

/*
 * Sends the print message only when a native handle exists. It always returns false, so it never
 * waits.
 */
package com.melralix.osx;

/**
 * Prints the page.
 */
class PrintTask extends CanvasTask {

	public PrintTask(NativeBrowserCanvas canvas) {
		super(canvas);
	}

	public boolean task() {
		if (canvas.getNativeHandle() != 0)
			canvas.sendMessage(400, null);
		return false;
	}
}

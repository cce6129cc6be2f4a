/*
 * Sends message 300 to the browser; with no native handle it is dropped, since it returns false.
 */
package com.melralix.osx;

/**
 * Copies the selection to the clipboard.
 */
class CopyTask extends CanvasTask {

	public CopyTask(NativeBrowserCanvas canvas) {
		super(canvas);
	}

	public boolean task() {
		if (canvas.getNativeHandle() != 0)
			canvas.sendMessage(300, null);
		return false;
	}
}

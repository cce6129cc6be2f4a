/*
 * Like CopyTask but sends message 310; without a native handle it is dropped.
 */
package com.melralix.osx;

/**
 * Cuts the selection to the clipboard.
 */
class CutTask extends CanvasTask {

	public CutTask(NativeBrowserCanvas canvas) {
		super(canvas);
	}

	public boolean task() {
		if (canvas.getNativeHandle() != 0)
			canvas.sendMessage(310, null);
		return false;
	}
}

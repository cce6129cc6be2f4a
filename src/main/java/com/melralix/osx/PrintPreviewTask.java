/*
 * Sends the print-preview message only when a native handle exists, and it never returns true, so
 * nothing waits.
 */
package com.melralix.osx;

/**
 * Shows the print preview of the page.
 */
class PrintPreviewTask extends CanvasTask {

	public PrintPreviewTask(NativeBrowserCanvas canvas) {
		super(canvas);
	}

	public boolean task() {
		if (canvas.getNativeHandle() != 0)
			canvas.sendMessage(410, null);
		return false;
	}
}

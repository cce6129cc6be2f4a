/*
 * Sends the select-all message only when a native handle exists, and it never returns true.
 */
package com.melralix.osx;

/**
 * Selects the whole page.
 */
class SelectAllTask extends CanvasTask {

	public SelectAllTask(NativeBrowserCanvas canvas) {
		super(canvas);
	}

	public boolean task() {
		if (canvas.getNativeHandle() != 0)
			canvas.sendMessage(330, null);
		return false;
	}
}

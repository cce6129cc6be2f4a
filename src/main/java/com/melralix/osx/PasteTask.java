/*
 * Sends the paste message only when a native handle exists. It never returns true, so with no view
 * nothing is sent.
 */
package com.melralix.osx;

/**
 * Pastes the clipboard into the page.
 */
class PasteTask extends CanvasTask {

	public PasteTask(NativeBrowserCanvas canvas) {
		super(canvas);
	}

	public boolean task() {
		if (canvas.getNativeHandle() != 0)
			canvas.sendMessage(320, null);
		return false;
	}
}

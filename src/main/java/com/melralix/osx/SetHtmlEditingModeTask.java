/*
 * Sends the edit-mode flag as a boxed Boolean, and returns true to hold back while the canvas's
 * native handle is still 0.
 */
package com.melralix.osx;

/**
 * Turns the HTML editing mode on or off. Waits until the browser exists.
 */
class SetHtmlEditingModeTask extends CanvasTask {

	protected boolean editMode;

	public SetHtmlEditingModeTask(NativeBrowserCanvas canvas, boolean editMode) {
		super(canvas);
		this.editMode = editMode;
	}

	public boolean task() {
		if (canvas.getNativeHandle() == 0)
			return true;
		canvas.sendMessage(340, new Boolean(editMode));
		return false;
	}
}

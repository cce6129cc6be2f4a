/*
 * Sends the focus value boxed as an Integer with message 350; it is dropped when there is no
 * native handle.
 */
package com.melralix.osx;

/**
 * Gives the focus to the browser (1) or takes it away (0).
 */
class FocusTask extends CanvasTask {

	protected int focus;

	public FocusTask(NativeBrowserCanvas canvas, int focus) {
		super(canvas);
		this.focus = focus;
	}

	public boolean task() {
		if (canvas.getNativeHandle() != 0)
			canvas.sendMessage(350, new Integer(focus));
		return false;
	}
}

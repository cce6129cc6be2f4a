/*
 * Sends the show flag as a boxed Boolean, and holds back by returning true while the native handle
 * is still 0.
 */
package com.melralix.osx;

/**
 * Shows or hides the scroll bars. Waits until the browser exists.
 */
class ShowScrollBarsTask extends CanvasTask {

	protected boolean show;

	public ShowScrollBarsTask(NativeBrowserCanvas canvas, boolean show) {
		super(canvas);
		this.show = show;
	}

	public boolean task() {
		if (canvas.getNativeHandle() == 0)
			return true;
		canvas.sendMessage(530, new Boolean(show));
		return false;
	}
}

/*
 * Sends message 700 with the flag boxed as a Boolean; returning true while the handle is 0 has the
 * queue run it again.
 */
package com.melralix.osx;

/**
 * Allows or blocks popup windows. Waits until the browser exists.
 */
class AllowPopupsTask extends CanvasTask {

	protected boolean allow;

	public AllowPopupsTask(NativeBrowserCanvas canvas, boolean allow) {
		super(canvas);
		this.allow = allow;
	}

	public boolean task() {
		if (canvas.getNativeHandle() == 0)
			return true;
		canvas.sendMessage(700, new Boolean(allow));
		return false;
	}
}

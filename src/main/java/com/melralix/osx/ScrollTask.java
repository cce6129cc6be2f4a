/*
 * Sends the position as a boxed Integer under whatever message code the caller passes in. With no
 * native handle nothing is sent, and true is never returned.
 */
package com.melralix.osx;

/**
 * Scrolls the page; the caller gives the message code (510 for x, 520 for y).
 */
class ScrollTask extends CanvasTask {

	protected int code;
	protected int position;

	public ScrollTask(NativeBrowserCanvas canvas, int code, int position) {
		super(canvas);
		this.code = code;
		this.position = position;
	}

	public boolean task() {
		if (canvas.getNativeHandle() != 0)
			canvas.sendMessage(code, new Integer(position));
		return false;
	}
}

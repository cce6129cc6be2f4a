/*
 * Keeps the point from construction; propogate copies x and y into a BrowserEvent sourced at the
 * canvas and passes it to the context menu propogator.
 */
package com.melralix.windows;

import com.melralix.event.BrowserEvent;

/**
 * Tells the browser listeners that the context menu was asked for at x, y.
 */
class ContextMenuTask extends BrowserEventTask {
	protected int x;
	protected int y;

	public ContextMenuTask(NativeBrowserCanvas canvas, int x, int y) {
		super(canvas);
		this.x = x;
		this.y = y;
	}

	public void propogate() {
		BrowserEvent event = new BrowserEvent(canvas);
		event.setX(x);
		event.setY(y);
		canvas.browserContextMenuPropogator(event);
	}
}

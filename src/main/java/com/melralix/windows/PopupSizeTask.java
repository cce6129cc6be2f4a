/*
 * Keeps the requested width and height; propogate sets them on a WindowEvent sourced at the canvas
 * and passes it to the same new window size propogator that SizeChangeTask uses.
 */
package com.melralix.windows;

import com.melralix.event.WindowEvent;

/**
 * Tells the window listeners of a popup the size its page asks for.
 */
class PopupSizeTask extends BrowserEventTask {
	protected int width;
	protected int height;

	public PopupSizeTask(NativeBrowserCanvas canvas, int width, int height) {
		super(canvas);
		this.width = width;
		this.height = height;
	}

	public void propogate() {
		WindowEvent event = new WindowEvent(canvas);
		event.setWidth(width);
		event.setHeight(height);
		canvas.browserNewWindowSizePropogator(event);
	}
}

/*
 * Keeps the width and height from construction; propogate sets them on a WindowEvent sourced at
 * the canvas and passes it to the new window size propogator.
 */
package com.melralix.windows;

import com.melralix.event.WindowEvent;

/**
 * Tells the window listeners the new size of the page window.
 */
class SizeChangeTask extends BrowserEventTask {
	protected int width;
	protected int height;

	public SizeChangeTask(NativeBrowserCanvas canvas, int width, int height) {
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

/*
 * Copies a width and height into a WindowEvent and fires it as a window resize. Both values pass
 * through unchanged, with no range check.
 */
package com.melralix.osx;

import com.melralix.event.WindowEvent;

/**
 * Passes the new size of a window on to the window listeners.
 */
class NewWindowSizeThread extends CanvasEventTask {

	protected int width;
	protected int height;

	public NewWindowSizeThread(NativeBrowserCanvas canvas, int width, int height) {
		super(canvas);
		this.width = width;
		this.height = height;
	}

	public void propogate() {
		WindowEvent event = new WindowEvent(canvas);
		event.setWidth(width);
		event.setHeight(height);
		canvas.fireWindowResize(event);
	}
}

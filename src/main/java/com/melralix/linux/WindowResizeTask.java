/*
 * Fires the library's own WindowEvent, not AWT's, carrying the new width and height to the
 * canvas's window resize listeners.
 */
package com.melralix.linux;

import com.melralix.event.WindowEvent;

class WindowResizeTask extends CanvasEventTask {
	protected int width;
	protected int height;

	public WindowResizeTask(MozillaBrowserCanvas c, int width, int height) {
		super(c);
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

/*
 * Listens to the canvas's own component events and reacts only to resizing.
 */
package com.melralix.linux;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

/**
 * Passes the size given by the layout to the canvas's own setSize, which
 * resizes the native browser too.
 */
class CanvasResizeListener implements ComponentListener {

	final MozillaBrowserCanvas canvas;

	CanvasResizeListener(MozillaBrowserCanvas canvas) {
		this.canvas = canvas;
	}

	public void componentHidden(ComponentEvent e) {
	}

	public void componentMoved(ComponentEvent e) {
	}

	public void componentResized(ComponentEvent e) {
		// Passes back the size the canvas already has, so its setSize runs with that size and the
		// native browser follows the layout.
		canvas.setSize(canvas.getWidth(), canvas.getHeight());
	}

	public void componentShown(ComponentEvent e) {
	}
}

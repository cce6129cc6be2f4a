/*
 * Listens on the canvas's top window and destroys the canvas when that window starts to close.
 */
package com.melralix.linux;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Destroys the browser of the canvas when its top window is closing.
 */
class ParentWindowListener extends WindowAdapter {

	final MozillaBrowserCanvas canvas;

	ParentWindowListener(MozillaBrowserCanvas canvas) {
		this.canvas = canvas;
	}

	/**
	 * This runs on windowClosing, before the window is gone, so the canvas is destroyed while the
	 * window still exists.
	 */
	public void windowClosing(WindowEvent event) {
		canvas.destroy();
	}
}

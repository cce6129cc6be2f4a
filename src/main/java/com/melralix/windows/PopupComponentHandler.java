/*
 * On each resize of the popup frame, sets its browser, cast to an AWT Canvas, to the content
 * pane's size, so the browser must be a Canvas.
 */
package com.melralix.windows;

import java.awt.Canvas;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Sizes the browser canvas of a popup frame to the frame's content pane.
 */
final class PopupComponentHandler extends ComponentAdapter {

	final PopupFrame frame;

	PopupComponentHandler(PopupFrame frame) {
		this.frame = frame;
	}

	public void componentResized(ComponentEvent e) {
		((Canvas) frame.browser).setSize(frame.getContentPane().getSize());
	}
}

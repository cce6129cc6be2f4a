/*
 * On each resize of the frame, sets the frame's browser, cast to an AWT Canvas, to the size of the
 * frame's content pane, so the browser must be a Canvas.
 */
package com.melralix.windows;

import java.awt.Canvas;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Sizes the existing browser canvas of a popup frame to the frame's content
 * pane.
 */
final class ExistingPopupComponentHandler extends ComponentAdapter {

	final PopupFrame frame;

	ExistingPopupComponentHandler(PopupFrame frame) {
		this.frame = frame;
	}

	public void componentResized(ComponentEvent e) {
		((Canvas) frame.browser).setSize(frame.getContentPane().getSize());
	}
}

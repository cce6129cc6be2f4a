/*
 * Acts on resizes only, and relays them to the placeholder of the canvas that the reparenter
 * holds.
 */
package com.melralix.osx;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

/**
 * Lays the placeholder of a reparented canvas out again when it is resized.
 */
final class CanvasResizeListener implements ComponentListener {

	final CanvasReparenter reparenter;

	CanvasResizeListener(CanvasReparenter reparenter) {
		this.reparenter = reparenter;
	}

	public void componentHidden(ComponentEvent e) {
	}

	public void componentMoved(ComponentEvent e) {
	}

	public void componentResized(ComponentEvent e) {
		// Lays the placeholder's children out for the new size before repaint draws them.
		reparenter.canvas.placeholder.validate();
		reparenter.canvas.placeholder.repaint();
	}

	public void componentShown(ComponentEvent e) {
	}
}

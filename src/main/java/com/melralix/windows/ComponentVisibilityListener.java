/*
 * Reapplies the clip through the static NativeBrowserCanvas.updateClip when the canvas is resized
 * or shown. Hiding and moving are ignored, so a move alone leaves the clip as it was.
 */
package com.melralix.windows;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

/**
 * Updates the clip of the native window when the canvas is shown or resized.
 */
final class ComponentVisibilityListener implements ComponentListener {

	final NativeBrowserCanvas canvas;

	ComponentVisibilityListener(NativeBrowserCanvas canvas) {
		this.canvas = canvas;
	}

	public void componentHidden(ComponentEvent componentevent) {
	}

	public void componentMoved(ComponentEvent componentevent) {
	}

	public void componentResized(ComponentEvent componentevent) {
		NativeBrowserCanvas.updateClip(canvas);
	}

	public void componentShown(ComponentEvent componentevent) {
		NativeBrowserCanvas.updateClip(canvas);
	}
}

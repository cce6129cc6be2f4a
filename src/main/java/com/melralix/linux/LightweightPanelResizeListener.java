/*
 * While a lightweight dialog covers the canvas, the lightweight panel shows a snapshot in its
 * place. On a resize, the canvas is briefly shown and laid out, and a new snapshot is taken on a
 * later event.
 */
package com.melralix.linux;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;

/**
 * When the lightweight panel is resized while a dialog is shown, lets the
 * canvas take the new size and then takes a new snapshot of it.
 */
class LightweightPanelResizeListener implements ComponentListener, Runnable {

	final MozillaBrowserCanvas canvas;

	LightweightPanelResizeListener(MozillaBrowserCanvas canvas) {
		this.canvas = canvas;
	}

	public void componentHidden(ComponentEvent e) {
	}

	public void componentMoved(ComponentEvent e) {
	}

	public void componentResized(ComponentEvent e) {
		// Resizes are ignored unless lightweightDialogCount is positive.
		if (canvas.lightweightDialogCount > 0) {
			canvas.setVisible(true);
			canvas.getParent().validate();
			// Deferring the snapshot lets it run after validate has laid out the canvas at its new
			// size.
			SwingUtilities.invokeLater(this);
		}
	}

	public void componentShown(ComponentEvent e) {
	}

	/**
	 * The image is taken while the canvas is still visible. It is then handed to the panel, the
	 * canvas is hidden again, and the panel repaints with the new picture.
	 */
	public void run() {
		BufferedImage image = canvas.saveToBufferedImage(false);
		canvas.lightweightPanel.setBuffered(image);
		canvas.setVisible(false);
		canvas.lightweightPanel.repaint();
	}
}

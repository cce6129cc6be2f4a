/*
 * Paints a white background and then the held snapshot, unscaled, at the top-left; setBuffered
 * swaps the image.
 */
package com.melralix.linux;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/**
 * The panel that hosts the canvas while a lightweight dialog is shown; it
 * paints a snapshot of the page in place of the canvas.
 */
class UrlChangeThread extends JPanel {

	BufferedImage buffered;

	public UrlChangeThread(MozillaBrowserCanvas canvas, BufferedImage image) {
		buffered = image;
		setBackground(Color.white);
	}

	public void paint(Graphics g) {
		// Paints nothing at all while hidden, not even the background.
		if (!isVisible()) {
			return;
		}

		super.paint(g);

		if (buffered != null) {
			g.drawImage(buffered, 0, 0, null);
		}
	}

	/**
	 * Sets the current image in this panel.
	 */
	public void setBuffered(BufferedImage image) {
		// Does not repaint; the new image appears on the next paint.
		buffered = image;
	}
}

/*
 * Paints its white background, then the snapshot unscaled at the top-left, unless no snapshot is
 * set.
 */
package com.melralix.osx;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/**
 * The panel that holds a reparented canvas and paints a snapshot of it.
 */
class CanvasPlaceholderPanel extends JPanel {

	BufferedImage buffered;

	public CanvasPlaceholderPanel(NativeBrowserCanvas canvas, BufferedImage image) {
		buffered = image;
		setBackground(Color.white);
	}

	public void paint(Graphics g) {
		super.paint(g);

		if (buffered != null)
			g.drawImage(buffered, 0, 0, null);
	}

	/**
	 * Sets the snapshot painted by this panel.
	 */
	public void setBuffered(BufferedImage image) {
		// No repaint follows, so a new snapshot appears only at the next paint.
		buffered = image;
	}
}

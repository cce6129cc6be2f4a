/*
 * Counts lightweight dialogs on the canvas and replaces the live canvas with a still image when
 * the first one opens.
 */
package com.melralix.linux;

import java.awt.image.BufferedImage;

/**
 * Run when a lightweight dialog is shown: on the first one, puts a snapshot
 * of the page in the lightweight panel and hides the canvas; counts the
 * dialog in every case.
 */
class CancelListener implements Runnable {

	final MozillaBrowserCanvas canvas;

	CancelListener(MozillaBrowserCanvas canvas, boolean panelCreated) {
		this.canvas = canvas;
	}

	public void run() {
		// Only the first dialog takes the snapshot, and not when componentIndex holds -99.
		if (canvas.lightweightDialogCount == 0 && canvas.componentIndex != -99) {
			BufferedImage image = canvas.saveToBufferedImage(false);
			if (canvas.lightweightPanel != null && image != null) {
				canvas.lightweightPanel.setBuffered(image);
				System.gc();
				// The canvas is hidden only after the image is in the panel, so the panel repaints
				// with the snapshot where the canvas was.
				canvas.setVisible(false);
				canvas.lightweightPanel.repaint();
			}
		}
		// Counted even when no snapshot was made, so the next dialog skips the snapshot.
		canvas.lightweightDialogCount++;
	}
}

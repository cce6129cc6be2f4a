/*
 * Runs after ValidateRepaintTask. It captures the canvas as an image, puts it in the canvas's
 * lightweight panel, hides the native canvas and repaints the panel, so the snapshot is drawn in
 * its place.
 */
package com.melralix.windows;

import java.awt.image.BufferedImage;

final class SnapshotTask implements Runnable {
    final ValidateRepaintTask task;
    
    SnapshotTask(ValidateRepaintTask resizetask) {
    	task = resizetask;
    }
    
    public void run() {
        BufferedImage snapshot = ResizeListener.getCanvas(ValidateRepaintTask.getResizeListener(task)).saveToBufferedImage(false);
        // The old image is released before the gc request, so it is no longer referenced when
        // collection is asked for.
        ResizeListener.getCanvas(ValidateRepaintTask.getResizeListener(task)).lightweightPanel.setBuffered(null);
        System.gc();
        ResizeListener.getCanvas(ValidateRepaintTask.getResizeListener(task)).lightweightPanel.setBuffered(snapshot);
        ResizeListener.getCanvas(ValidateRepaintTask.getResizeListener(task)).setVisible(false);
        ResizeListener.getCanvas(ValidateRepaintTask.getResizeListener(task)).lightweightPanel.repaint();
    }
}

/*
 * Does nothing unless the canvas's lightWeightDepth is positive. When it is, it shows the canvas,
 * validates its parent, updates its clip and queues a SnapshotTask, which reaches the canvas
 * through this task's listener.
 */
package com.melralix.windows;

import javax.swing.SwingUtilities;

final class ValidateRepaintTask implements Runnable {
    final ResizeListener listener;
    
    ValidateRepaintTask(ResizeListener resizelistener) {
    	listener = resizelistener;
    }
    
    public void run() {
        if (ResizeListener.getCanvas(listener).lightWeightDepth > 0) {
            ResizeListener.getCanvas(listener).setVisible(true);
            ResizeListener.getCanvas(listener).getParent().validate();
            NativeBrowserCanvas.updateClip(ResizeListener.getCanvas(listener));
            SwingUtilities.invokeLater(new SnapshotTask(ValidateRepaintTask.this));
        }
    }
    
    static ResizeListener getResizeListener(ValidateRepaintTask t) {
        return t.listener;
    }
    
}

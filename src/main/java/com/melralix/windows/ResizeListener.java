/*
 * Acts only on resize events, by queuing a ValidateRepaintTask on the Swing event thread; the
 * hidden, moved and shown events do nothing, and the static getter gives that task the canvas.
 */
package com.melralix.windows;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.SwingUtilities;

final class ResizeListener implements ComponentListener {

    final NativeBrowserCanvas canvas;
    
    ResizeListener(NativeBrowserCanvas canvas) {
    	this.canvas = canvas;
    }
    
    public void componentHidden(ComponentEvent componentevent) {
    }
    
    public void componentMoved(ComponentEvent componentevent) {
    }
    
    public void componentResized(ComponentEvent componentevent) {
        SwingUtilities.invokeLater(new ValidateRepaintTask(ResizeListener.this));
    }
    
    public void componentShown(ComponentEvent componentevent) {
    }
    
    static NativeBrowserCanvas getCanvas(ResizeListener r) {
        return r.canvas;
    }
}

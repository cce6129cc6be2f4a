/*
 * Handles the end of a document load by queuing a TitleUpdateTask on the Swing event thread and
 * clearing the canvas's reparenting-in-frame flag; the static getter lets that task reach the
 * canvas.
 */
package com.melralix.windows;

import com.melralix.event.NetworkAdapter;
import com.melralix.event.NetworkEvent;

import javax.swing.SwingUtilities;

final class DocumentCompleteListener extends NetworkAdapter {

    final NativeBrowserCanvas canvas;
    
    DocumentCompleteListener(NativeBrowserCanvas browsercanvas) {
    	canvas = browsercanvas;
    }
    
    public void onDocumentComplete(NetworkEvent networkevent) {
        SwingUtilities.invokeLater(new TitleUpdateTask(DocumentCompleteListener.this));
        // The flag is cleared on the calling thread without waiting for the queued task.
        canvas.reparentingInFrame = false;
    }
    
    static NativeBrowserCanvas getCanvas(DocumentCompleteListener d) {
        return d.canvas;
    }
}

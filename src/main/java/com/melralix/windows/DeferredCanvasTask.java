package com.melralix.windows;

/**
 * Runnable that updates the clip of a canvas later.
 */
final class DeferredCanvasTask implements Runnable {
    
    final NativeBrowserCanvas canvas;
    
    DeferredCanvasTask(NativeBrowserCanvas browsercanvas) {
    	canvas = browsercanvas;
    }
    
    public void run() {
        NativeBrowserCanvas.updateClip(canvas);
    }
}

/*
 * Fires a NetworkEvent whose source is the canvas to its document-load listeners on this thread.
 */
package com.melralix.osx;

import com.melralix.event.NetworkEvent;

/**
 * Tells the network listeners that a document starts loading.
 */
class DocumentLoadThread extends CanvasEventTask {

	public DocumentLoadThread(NativeBrowserCanvas canvas) {
		super(canvas);
	}

	public void propogate() {
		canvas.fireDocumentLoad(new NetworkEvent(canvas));
	}
}

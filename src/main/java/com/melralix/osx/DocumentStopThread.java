package com.melralix.osx;

import com.melralix.event.NetworkEvent;

/**
 * Tells the network listeners that a document is complete.
 */
class DocumentStopThread extends CanvasEventTask {

	public DocumentStopThread(NativeBrowserCanvas canvas) {
		super(canvas);
	}

	public void propogate() {
		canvas.fireDocumentStop(new NetworkEvent(canvas));
	}
}

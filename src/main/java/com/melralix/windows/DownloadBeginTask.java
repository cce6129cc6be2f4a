/*
 * Carries only a transaction id; propogate sets it on a NetworkEvent sourced at the canvas and
 * passes it to the document load propogator, with no URL set.
 */
package com.melralix.windows;

import com.melralix.event.NetworkEvent;

/**
 * Tells the network listeners that a document starts to load.
 */
class DownloadBeginTask extends BrowserEventTask {
	protected int transactionId;

	public DownloadBeginTask(NativeBrowserCanvas canvas, int transactionId) {
		super(canvas);
		this.transactionId = transactionId;
	}

	public void propogate() {
		NetworkEvent event = new NetworkEvent(canvas);
		event.setTransactionId(transactionId);
		canvas.networkDocumentLoadPropogator(event);
	}
}

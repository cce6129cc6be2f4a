/*
 * Keeps the transaction id and the URL from construction; propogate sets both on a NetworkEvent
 * sourced at the canvas and passes it to the document stop propogator.
 */
package com.melralix.windows;

import com.melralix.event.NetworkEvent;

/**
 * Tells the network listeners that a document has been loaded.
 */
class DocumentCompleteTask extends BrowserEventTask {
	protected int transactionId;
	protected String url;

	public DocumentCompleteTask(NativeBrowserCanvas canvas, int transactionId, String url) {
		super(canvas);
		this.transactionId = transactionId;
		this.url = url;
	}

	public void propogate() {
		NetworkEvent event = new NetworkEvent(canvas);
		event.setTransactionId(transactionId);
		event.setURL(url);
		canvas.networkDocumentStopPropogator(event);
	}
}

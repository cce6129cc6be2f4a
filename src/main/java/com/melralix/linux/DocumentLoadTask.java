/*
 * Delivers the end of a document load to the canvas's listeners as a NetworkEvent.
 */
package com.melralix.linux;

import com.melralix.event.NetworkEvent;

class DocumentLoadTask extends CanvasEventTask {
	/**
	 * Carried into the event so that listeners can match it with the other network events of the
	 * same load.
	 */
	protected int transactionId;

	public DocumentLoadTask(MozillaBrowserCanvas c, int transactionId) {
		super(c);
		this.transactionId = transactionId;
	}

	public void propogate() {
		NetworkEvent event = new NetworkEvent(canvas);
		event.setTransactionId(transactionId);
		canvas.fireDocumentLoad(event);
	}
}

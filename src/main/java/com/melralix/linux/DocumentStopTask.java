/*
 * Delivers a stopped document load to the canvas's listeners as a NetworkEvent.
 */
package com.melralix.linux;

import com.melralix.event.NetworkEvent;

class DocumentStopTask extends CanvasEventTask {
	/**
	 * Copied into the event so that listeners can tell which transaction was stopped.
	 */
	protected int transactionId;

	public DocumentStopTask(MozillaBrowserCanvas c, int transactionId) {
		super(c);
		this.transactionId = transactionId;
	}

	public void propogate() {
		NetworkEvent event = new NetworkEvent(canvas);
		event.setTransactionId(transactionId);
		canvas.fireDocumentStop(event);
	}
}

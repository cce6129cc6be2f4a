/*
 * Passes a network status change, with its transaction id, to the canvas's listeners as a
 * NetworkEvent.
 */
package com.melralix.linux;

import com.melralix.event.NetworkEvent;

class NetworkStatusTask extends CanvasEventTask {
	/**
	 * The status value is copied into the event unchanged.
	 */
	protected int status;
	protected int transactionId;

	public NetworkStatusTask(MozillaBrowserCanvas c, int status, int transactionId) {
		super(c);
		this.status = status;
		this.transactionId = transactionId;
	}

	public void propogate() {
		NetworkEvent event = new NetworkEvent(canvas);
		event.setStatus(status);
		event.setTransactionId(transactionId);
		canvas.fireNetworkStatus(event);
	}
}

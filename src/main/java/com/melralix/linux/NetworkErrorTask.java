/*
 * Passes a network error, with its code and transaction id, to the canvas's listeners as a
 * NetworkEvent.
 */
package com.melralix.linux;

import com.melralix.event.NetworkEvent;

class NetworkErrorTask extends CanvasEventTask {
	/**
	 * The code comes from the native side and is copied into the event unchanged.
	 */
	protected int errorCode;
	/**
	 * This lets listeners tie the error to the other events of the same load.
	 */
	protected int transactionId;

	public NetworkErrorTask(MozillaBrowserCanvas c, int errorCode, int transactionId) {
		super(c);
		this.errorCode = errorCode;
		this.transactionId = transactionId;
	}

	public void propogate() {
		NetworkEvent event = new NetworkEvent(canvas);
		event.setErrorCode(errorCode);
		event.setTransactionId(transactionId);
		canvas.fireNetworkError(event);
	}
}

/*
 * Passes the load progress, as current and maximum values with a transaction id, to the canvas's
 * listeners as a NetworkEvent.
 */
package com.melralix.linux;

import com.melralix.event.NetworkEvent;

class ProgressChangeTask extends CanvasEventTask {
	/**
	 * The current value is paired with max. For example, 30 and 120 describe a quarter of the
	 * load.
	 */
	protected int current;
	protected int max;
	/**
	 * This links the progress event to the other network events of the same load.
	 */
	protected int transactionId;

	public ProgressChangeTask(MozillaBrowserCanvas c, int current, int max, int transactionId) {
		super(c);
		this.current = current;
		this.max = max;
		this.transactionId = transactionId;
	}

	public void propogate() {
		NetworkEvent event = new NetworkEvent(canvas);
		event.setProgress(current);
		event.setProgressMax(max);
		event.setTransactionId(transactionId);
		canvas.fireProgressChange(event);
	}
}

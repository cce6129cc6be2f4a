/*
 * Passes the progress, its maximum and the transaction id on unchanged. propogate sets all three
 * on a NetworkEvent sourced at the canvas for the progress change propogator, so a listener works
 * out the fraction itself, as 25 of 100.
 */
package com.melralix.windows;

import com.melralix.event.NetworkEvent;

/**
 * Tells the network listeners how far the download has come.
 */
class ProgressTask extends BrowserEventTask {
	protected int progress;
	protected int progressMax;
	protected int transactionId;

	public ProgressTask(NativeBrowserCanvas canvas, int progress, int progressMax, int transactionId) {
		super(canvas);
		this.progress = progress;
		this.progressMax = progressMax;
		this.transactionId = transactionId;
	}

	public void propogate() {
		NetworkEvent event = new NetworkEvent(canvas);
		event.setProgress(progress);
		event.setProgressMax(progressMax);
		event.setTransactionId(transactionId);
		canvas.networkProgressChangePropogator(event);
	}
}

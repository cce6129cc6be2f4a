/*
 * Keeps the URL, frame name, status and transaction id from construction. propogate copies all
 * four onto a NetworkEvent sourced at the canvas and passes it to the navigate error propogator.
 */
package com.melralix.windows;

import com.melralix.event.NetworkEvent;

/**
 * Tells the network listeners that a navigation failed.
 */
class NavigateErrorTask extends BrowserEventTask {
	protected String url;
	protected String frameName;
	protected int status;
	protected int transactionId;

	public NavigateErrorTask(NativeBrowserCanvas canvas, String url, String frameName, int status, int transactionId) {
		super(canvas);
		this.url = url;
		this.frameName = frameName;
		this.status = status;
		this.transactionId = transactionId;
	}

	public void propogate() {
		NetworkEvent event = new NetworkEvent(canvas);
		event.setURL(url);
		event.setTargetFrame(frameName);
		event.setStatus(status);
		event.setTransactionId(transactionId);
		canvas.networkNavigateErrorPropogator(event);
	}
}

/*
 * Keeps the request of the cancelled navigation: its URL, target frame, headers, POST data and
 * transaction id. propogate copies each onto a BrowserEvent sourced at the canvas before passing
 * it to the navigation cancelled propogator. The POST data travels as a String here.
 */
package com.melralix.windows;

import com.melralix.event.BrowserEvent;

/**
 * Tells the browser listeners that a navigation was cancelled.
 */
class NavigationCancelledTask extends BrowserEventTask {
	protected String url;
	protected String frameName;
	protected String headers;
	protected String postData;
	protected int transactionId;

	public NavigationCancelledTask(NativeBrowserCanvas canvas, String url, String frameName, String headers, String postData, int transactionId) {
		super(canvas);
		this.url = url;
		this.frameName = frameName;
		this.headers = headers;
		this.postData = postData;
		this.transactionId = transactionId;
	}

	public void propogate() {
		BrowserEvent event = new BrowserEvent(canvas);
		event.setURL(url);
		event.setTargetFrame(frameName);
		event.setHeaders(headers);
		event.setPOSTData(postData);
		event.setTransactionId(transactionId);
		canvas.browserNavigationCanceledPropogator(event);
	}
}

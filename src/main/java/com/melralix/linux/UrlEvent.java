/*
 * Carries a pending navigation as a BrowserEvent built once in the constructor. The event holds a
 * URL and, depending on the constructor, POST data, headers, target frame and a transaction id.
 * propogate fires it to the canvas's before-navigate listeners.
 */
package com.melralix.linux;

import com.melralix.event.BrowserEvent;

class UrlEvent extends CanvasEventTask {
	String url;

	BrowserEvent event;

	public UrlEvent(MozillaBrowserCanvas c, String url) {
		super(c);
		this.url = url;
		event = new BrowserEvent(c);
		event.setURL(url);
	}

	/**
	 * Constructors without a transaction id never call setTransactionId, so the event keeps its
	 * own default.
	 */
	public UrlEvent(MozillaBrowserCanvas c, String url, int transactionId) {
		super(c);
		this.url = url;
		event = new BrowserEvent(c);
		event.setURL(url);
		event.setTransactionId(transactionId);
	}

	public UrlEvent(MozillaBrowserCanvas c, String url, String postData,
			String frame, String headers) {
		super(c);
		this.url = url;
		event = new BrowserEvent(c);
		event.setURL(url);
		event.setPOSTData(postData);
		event.setHeaders(headers);
		event.setTargetFrame(frame);
	}
	
	public UrlEvent(MozillaBrowserCanvas c, String url, String postData,
			String frame, String headers, int transactionId) {
		super(c);
		this.url = url;
		event = new BrowserEvent(c);
		event.setURL(url);
		event.setPOSTData(postData);
		event.setHeaders(headers);
		event.setTargetFrame(frame);
		event.setTransactionId(transactionId);
	}

	/**
	 * The same event object is fired each time, so anything a listener changes on it stays for
	 * later propagations.
	 */
	public void propogate() {
		canvas.fireBeforeNavigate(event);
	}
}

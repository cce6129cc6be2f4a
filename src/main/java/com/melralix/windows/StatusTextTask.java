/*
 * The status text is carried in the URL field of a BrowserEvent sourced at the canvas and sent to
 * the link change propogator, so listeners read it with getURL.
 */
package com.melralix.windows;

import com.melralix.event.BrowserEvent;

/**
 * Tells the browser listeners that the status text changed; the status text
 * is the link under the mouse.
 */
class StatusTextTask extends BrowserEventTask {
	protected String status;

	public StatusTextTask(NativeBrowserCanvas canvas, String status) {
		super(canvas);
		this.status = status;
	}

	public void propogate() {
		BrowserEvent event = new BrowserEvent(canvas);
		event.setURL(status);
		canvas.browserLinkChangePropogator(event);
	}
}

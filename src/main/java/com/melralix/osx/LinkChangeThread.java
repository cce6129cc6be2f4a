/*
 * Builds a BrowserEvent that carries the URL under the mouse and fires it as a link change through
 * the canvas when propogate runs.
 */
package com.melralix.osx;

import com.melralix.event.BrowserEvent;

/**
 * Passes the link under the mouse on to the browser listeners.
 */
class LinkChangeThread extends CanvasEventTask {

	protected String url;

	public LinkChangeThread(NativeBrowserCanvas canvas, String url) {
		super(canvas);
		this.url = url;
	}

	public void propogate() {
		BrowserEvent event = new BrowserEvent(canvas);
		event.setURL(url);
		canvas.fireLinkChange(event);
	}
}

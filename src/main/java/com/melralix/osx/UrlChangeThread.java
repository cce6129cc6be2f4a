/*
 * Carries a URL to the canvas's listeners: propogate wraps it in a BrowserEvent sourced at the
 * canvas and fires it as a URL change.
 */
package com.melralix.osx;

import com.melralix.event.BrowserEvent;

/**
 * Passes a URL change of the page on to the browser listeners.
 */
class UrlChangeThread extends CanvasEventTask {

	protected String url;

	public UrlChangeThread(NativeBrowserCanvas canvas, String url) {
		super(canvas);
		this.url = url;
	}

	public void propogate() {
		BrowserEvent event = new BrowserEvent(canvas);
		event.setURL(url);
		canvas.fireURLChange(event);
	}
}

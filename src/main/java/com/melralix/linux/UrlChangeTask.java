/*
 * Wraps a new URL in a BrowserEvent from the canvas and fires it to the canvas's URL-change
 * listeners.
 */
package com.melralix.linux;

import com.melralix.event.BrowserEvent;

class UrlChangeTask extends CanvasEventTask {
	protected String url;

	public UrlChangeTask(MozillaBrowserCanvas c, String url) {
		super(c);
		this.url = url;
	}

	public void propogate() {
		BrowserEvent event = new BrowserEvent(canvas);
		event.setURL(url);
		canvas.fireURLChange(event);
	}
}

/*
 * Holds the URL from construction until propogate, which puts it in a BrowserEvent sourced at the
 * canvas and hands it to the canvas's URL change propogator.
 */
package com.melralix.windows;

import com.melralix.event.BrowserEvent;

/**
 * Posted after a navigation that was not blocked: tells the browser
 * listeners that the canvas goes to the URL.
 */
class BlockLoadTask extends BrowserEventTask {
	protected String url;

	public BlockLoadTask(NativeBrowserCanvas canvas, String url) {
		super(canvas);
		this.url = url;
	}

	public void propogate() {
		BrowserEvent event = new BrowserEvent(canvas);
		event.setURL(url);
		canvas.browserURLChangePropogator(event);
	}
}

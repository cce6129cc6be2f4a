/*
 * Keeps the title from construction; propogate sets it on a BrowserEvent sourced at the canvas and
 * passes it to the title change propogator.
 */
package com.melralix.windows;

import com.melralix.event.BrowserEvent;

/**
 * Tells the browser listeners that the title of the page changed.
 */
class TitleChangeTask extends BrowserEventTask {
	protected String title;

	public TitleChangeTask(NativeBrowserCanvas canvas, String title) {
		super(canvas);
		this.title = title;
	}

	public void propogate() {
		BrowserEvent event = new BrowserEvent(canvas);
		event.setTitle(title);
		canvas.browserTitleChangePropogator(event);
	}
}

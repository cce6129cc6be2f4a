/*
 * Passes the link under the pointer to the canvas's link listeners as a BrowserEvent carrying that
 * URL.
 */
package com.melralix.linux;

import com.melralix.event.BrowserEvent;

class LinkChangeTask extends CanvasEventTask {
	protected String link;

	public LinkChangeTask(MozillaBrowserCanvas c, String link) {
		super(c);
		this.link = link;
	}

	public void propogate() {
		BrowserEvent event = new BrowserEvent(canvas);
		event.setURL(link);
		canvas.fireLinkChange(event);
	}
}

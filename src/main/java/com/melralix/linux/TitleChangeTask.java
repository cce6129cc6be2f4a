/*
 * Wraps a new page title in a BrowserEvent from the canvas and fires it to the canvas's title
 * listeners.
 */
package com.melralix.linux;

import com.melralix.event.BrowserEvent;

class TitleChangeTask extends CanvasEventTask {
	protected String title;

	public TitleChangeTask(MozillaBrowserCanvas c, String title) {
		super(c);
		this.title = title;
	}

	public void propogate() {
		BrowserEvent event = new BrowserEvent(canvas);
		event.setTitle(title);
		canvas.fireTitleChange(event);
	}
}

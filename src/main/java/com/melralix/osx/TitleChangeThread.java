/*
 * Puts the new title into a BrowserEvent and fires it through the canvas's title-change path when
 * propogate runs; a null title is passed on unchanged.
 */
package com.melralix.osx;

import com.melralix.event.BrowserEvent;

/**
 * Passes a title change of the page on to the browser listeners.
 */
class TitleChangeThread extends CanvasEventTask {

	protected String title;

	public TitleChangeThread(NativeBrowserCanvas canvas, String title) {
		super(canvas);
		this.title = title;
	}

	public void propogate() {
		BrowserEvent event = new BrowserEvent(canvas);
		event.setTitle(title);
		canvas.fireTitleChange(event);
	}
}

/*
 * Keeps the status text from construction; propogate sets it as the status text of a
 * JavascriptEvent sourced at the canvas and passes it to the JavaScript status propogator.
 */
package com.melralix.windows;

import com.melralix.event.JavascriptEvent;

/**
 * Tells the JavaScript listeners that the status text changed.
 */
class JavascriptStatusChange extends BrowserEventTask {
	protected String status;

	public JavascriptStatusChange(NativeBrowserCanvas canvas, String status) {
		super(canvas);
		this.status = status;
	}

	public void propogate() {
		JavascriptEvent event = new JavascriptEvent(canvas);
		event.setStatusText(status);
		canvas.javascriptStatusChangePropogator(event);
	}
}

/*
 * Keeps the print status code as given; propogate sets it on a PrintEvent sourced at the canvas
 * and passes it to the print status propogator.
 */
package com.melralix.windows;

import com.melralix.event.PrintEvent;

/**
 * Tells the print listeners the status of the print job.
 */
class PrintStatusTask extends BrowserEventTask {
	protected int status;

	public PrintStatusTask(NativeBrowserCanvas canvas, int status) {
		super(canvas);
		this.status = status;
	}

	public void propogate() {
		PrintEvent event = new PrintEvent(canvas);
		event.setStatus(status);
		canvas.browserPrintStatusPropogator(event);
	}
}

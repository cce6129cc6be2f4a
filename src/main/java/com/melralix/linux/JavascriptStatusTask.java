package com.melralix.linux;

import com.melralix.event.JavascriptEvent;

/**
 * Passes a status text set by page script to the canvas's status listeners as a JavascriptEvent.
 */
class JavascriptStatusTask extends CanvasEventTask {
	protected String text;

	public JavascriptStatusTask(MozillaBrowserCanvas c, String text) {
		super(c);
		this.text = text;
	}

	public void propogate() {
		JavascriptEvent event = new JavascriptEvent(canvas);
		event.setStatusText(text);
		canvas.fireStatusChange(event);
	}
}

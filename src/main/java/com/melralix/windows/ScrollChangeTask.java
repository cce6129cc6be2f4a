/*
 * Sends the scroll position to the document rather than to the canvas. The ScrollEvent has the
 * document as its source and goes to the document's own propogator, while the canvas is only kept
 * by the base class.
 */
package com.melralix.windows;

import com.melralix.dom.windows.Document;
import com.melralix.event.ScrollEvent;

/**
 * Tells the scroll listeners of a document its new scroll position.
 */
class ScrollChangeTask extends BrowserEventTask {
	protected Document document;
	protected long x;
	protected long y;

	public ScrollChangeTask(NativeBrowserCanvas canvas, Document document, long x, long y) {
		super(canvas);
		this.document = document;
		this.x = x;
		this.y = y;
	}

	public void propogate() {
		ScrollEvent event = new ScrollEvent(document);
		event.setX(x);
		event.setY(y);
		document.scrollOnScrollPositionChangePropogator(event);
	}
}

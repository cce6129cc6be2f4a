/*
 * Builds a ScrollEvent with the document as its source and hands it to the document's own scroll
 * propagator. The canvas's listener managers play no part here.
 */
package com.melralix.osx;

import com.melralix.dom.osx.Document;
import com.melralix.event.ScrollEvent;

/**
 * Passes a new scroll position on to the scroll listeners of the document.
 */
class ScrollChangeThread extends CanvasEventTask {

	protected Document document;
	protected long x;
	protected long y;

	public ScrollChangeThread(NativeBrowserCanvas canvas, Document document, long x, long y) {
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

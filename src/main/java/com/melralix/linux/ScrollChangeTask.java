/*
 * Tells the document's scroll listeners, not the canvas's, that its scroll position changed to x
 * and y.
 */
package com.melralix.linux;

import com.melralix.dom.linux.Document;
import com.melralix.event.ScrollEvent;

class ScrollChangeTask extends CanvasEventTask {
	protected Document document;
	protected long x;
	protected long y;

	public ScrollChangeTask(MozillaBrowserCanvas c, Document document, long x, long y) {
		super(c);
		this.document = document;
		this.x = x;
		this.y = y;
	}

	public void propogate() {
		// The event's source is the document.
		ScrollEvent event = new ScrollEvent(document);
		event.setX(x);
		event.setY(y);
		document.scrollOnScrollPositionChangePropogator(event);
	}
}

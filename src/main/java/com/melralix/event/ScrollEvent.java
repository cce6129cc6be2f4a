/*
 * Holds the new scroll position as long x and y values, both 0 until set; ScrollManager delivers
 * it to ScrollPositionListeners.
 */
package com.melralix.event;

import java.util.EventObject;

/**
 * Event fired when the scroll position of a document changes.
 */
public class ScrollEvent extends EventObject {

	protected long x = 0;
	protected long y = 0;

	public ScrollEvent(Object source) {
		super(source);
	}

	public long getX() {
		return x;
	}

	public void setX(long x) {
		this.x = x;
	}

	public long getY() {
		return y;
	}

	public void setY(long y) {
		this.y = y;
	}
}

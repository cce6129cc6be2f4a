/*
 * Scrolls the browser vertically to y; without a browser it returns false with no call made.
 */
package com.melralix.linux;

class ScrollToY extends BrowserTask {
	protected int y;

	public ScrollToY(MozillaBrowserCanvas c, int y) {
		super(c);
		this.y = y;
	}

	public boolean task(TaskContext c) {
		if (canvas.getBrowserPointer() != 0)
			NativeMozillaLibrary.scrollToY(canvas.getBrowserPointer(), y);
		return(false);
	}
}

/*
 * Scrolls the browser horizontally to x; without a browser it returns false with no call made.
 */
package com.melralix.linux;

class ScrollToX extends BrowserTask {
	protected int x;

	public ScrollToX(MozillaBrowserCanvas c, int x) {
		super(c);
		this.x = x;
	}

	public boolean task(TaskContext c) {
		if (canvas.getBrowserPointer() != 0)
			NativeMozillaLibrary.scrollToX(canvas.getBrowserPointer(), x);
		return(false);
	}
}

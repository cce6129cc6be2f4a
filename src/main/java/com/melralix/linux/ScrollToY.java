package com.melralix.linux;

class ScrollToY extends BrowserTask {
	protected int y;

	public ScrollToY(MozillaBrowserCanvas c, int y) {
		super(c);
		this.y = y;
	}

	public boolean task(TaskContext c) {
		if (canvas.getPointer2() != 0)
			NativeMozillaLibrary.scrollToY(canvas.getPointer2(), y);
		return(false);
	}
}

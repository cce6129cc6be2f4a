package com.melralix.linux;

class EnableLoadImages extends BrowserTask {
	protected boolean enable;

	public EnableLoadImages(MozillaBrowserCanvas c, boolean enable) {
		super(c);
		this.enable = enable;
	}

	public boolean task(TaskContext c) {
		if (canvas.getPointer2() != 0)
			NativeMozillaLibrary.enableLoadImages(canvas.getPointer2(), enable);
		else
			return(true);
		return(false);
	}
}

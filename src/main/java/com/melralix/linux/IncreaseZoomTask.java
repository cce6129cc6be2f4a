package com.melralix.linux;

class IncreaseZoomTask extends BrowserTask {

	public IncreaseZoomTask(MozillaBrowserCanvas c, MozillaBrowserCanvas browser) {
		super(c);
	}

	public boolean task(TaskContext c) {
		if (canvas.getPointer2() != 0)
			NativeMozillaLibrary.textZoom(canvas.getPointer2(), 1);
		return(false);
	}
}

package com.melralix.linux;

class DecreaseZoomTask extends BrowserTask {

	public DecreaseZoomTask(MozillaBrowserCanvas c, MozillaBrowserCanvas browser) {
		super(c);
	}

	public boolean task(TaskContext c) {
		if (canvas.getPointer2() != 0)
			NativeMozillaLibrary.textZoom(canvas.getPointer2(), -1);
		return(false);
	}
}

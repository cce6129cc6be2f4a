package com.melralix.linux;

class SetShowScrollBars extends BrowserTask {
	protected boolean show;

	public SetShowScrollBars(MozillaBrowserCanvas c, boolean show) {
		super(c);
		this.show = show;
	}

	public boolean task(TaskContext c) {
		if (canvas.getPointer2() != 0)
			NativeMozillaLibrary.setShowScrollBars(canvas.getPointer2(), show);
		else
			return(true);
		return(false);
	}
}

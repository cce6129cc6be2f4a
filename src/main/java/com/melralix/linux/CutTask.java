package com.melralix.linux;

class CutTask extends BrowserTask {

	public CutTask(MozillaBrowserCanvas c) {
		super(c);
	}

	public boolean task(TaskContext c) {
		if (canvas.getPointer2() != 0)
			NativeMozillaLibrary.cut(canvas.getPointer2());
		return(false);
	}
}

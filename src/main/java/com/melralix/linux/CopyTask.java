package com.melralix.linux;

class CopyTask extends BrowserTask {

	public CopyTask(MozillaBrowserCanvas c) {
		super(c);
	}

	public boolean task(TaskContext c) {
		if (canvas.getPointer2() != 0)
			NativeMozillaLibrary.copy(canvas.getPointer2());
		return(false);
	}
}

package com.melralix.linux;

class SelectAllTask extends BrowserTask {

	public SelectAllTask(MozillaBrowserCanvas c) {
		super(c);
	}

	public boolean task(TaskContext c) {
		if (canvas.getPointer2() != 0)
			NativeMozillaLibrary.selectAll(canvas.getPointer2());
		return(false);
	}
}

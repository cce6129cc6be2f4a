package com.melralix.linux;

class PrintTask extends BrowserTask {
	protected int mode;

	public PrintTask(MozillaBrowserCanvas c, int mode) {
		super(c);
		this.mode = mode;
	}

	public boolean task(TaskContext c) {
		if (canvas.getPointer2() != 0)
			NativeMozillaLibrary.print(canvas.getPointer2(), mode);
		return(false);
	}
}

package com.melralix.linux;

class GoBackTask extends CanvasTask {

	public GoBackTask(MozillaBrowserCanvas c) {
		super(c);
	}

	public boolean task(TaskContext c) {
		if (canvas.getPointer2() != 0)
			NativeMozillaLibrary.goBack(canvas.getPointer2());
		setResult(new Object());
		return(false);
	}
}

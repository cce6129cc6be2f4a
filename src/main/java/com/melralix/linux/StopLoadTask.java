package com.melralix.linux;

class StopLoadTask extends CanvasTask {

	public StopLoadTask(MozillaBrowserCanvas c) {
		super(c);
	}

	public boolean task(TaskContext c) {
		if (canvas.getPointer2() != 0)
			NativeMozillaLibrary.stopLoad(canvas.getPointer2());
		setResult(new Object());
		return(false);
	}
}

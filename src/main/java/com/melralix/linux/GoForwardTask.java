package com.melralix.linux;

class GoForwardTask extends CanvasTask {

	public GoForwardTask(MozillaBrowserCanvas c) {
		super(c);
	}

	public boolean task(TaskContext c) {
		if (canvas.getPointer2() != 0)
			NativeMozillaLibrary.goForward(canvas.getPointer2());
		setResult(new Object());
		return(false);
	}
}

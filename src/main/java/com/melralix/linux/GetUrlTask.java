package com.melralix.linux;

class GetUrlTask extends CanvasTask {

	public GetUrlTask(MozillaBrowserCanvas c) {
		super(c);
	}

	public boolean task(TaskContext c) {
		if (canvas.getPointer2() != 0)
			setResult(NativeMozillaLibrary.getURL(canvas.getPointer2()));
		else
			setResult(null);
		return(false);
	}
}

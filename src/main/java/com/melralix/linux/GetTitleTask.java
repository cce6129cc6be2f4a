package com.melralix.linux;

class GetTitleTask extends CanvasTask {

	public GetTitleTask(MozillaBrowserCanvas c) {
		super(c);
	}

	public boolean task(TaskContext c) {
		if (canvas.getPointer2() != 0)
			setResult(NativeMozillaLibrary.getTitle(canvas.getPointer2()));
		else
			setResult(null);
		return(false);
	}
}

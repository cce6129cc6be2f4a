package com.melralix.linux;

class GetSelectedTextTask extends CanvasTask {

	public GetSelectedTextTask(MozillaBrowserCanvas c, MozillaBrowserCanvas browser) {
		super(c);
	}

	public boolean task(TaskContext c) {
		if (canvas.getPointer2() != 0)
			setResult(NativeMozillaLibrary.getSelectedText(canvas.getPointer2()));
		else
			setResult(null);
		return(false);
	}
}

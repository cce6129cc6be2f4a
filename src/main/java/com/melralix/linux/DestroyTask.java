package com.melralix.linux;

class DestroyTask extends CanvasTask {

	public DestroyTask(MozillaBrowserCanvas c) {
		super(c);
	}

	public boolean task(TaskContext c) {
		NativeMozillaLibrary.killGtkWidget(canvas.getPointer2());
		setResult(new Object());
		return(false);
	}
}

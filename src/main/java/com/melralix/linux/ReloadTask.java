package com.melralix.linux;

class ReloadTask extends CanvasTask {
	protected int reloadType;

	public ReloadTask(MozillaBrowserCanvas c, int reloadType) {
		super(c);
		this.reloadType = reloadType;
	}

	public boolean task(TaskContext c) {
		if (canvas.getPointer2() != 0)
			NativeMozillaLibrary.reload(canvas.getPointer2(), reloadType);
		setResult(new Object());
		return(false);
	}
}

package com.melralix.linux;

class LoadUrlTask extends CanvasTask {
	protected String url;

	public LoadUrlTask(MozillaBrowserCanvas c, String url) {
		super(c);
		this.url = url;
	}

	public boolean task(TaskContext c) {
		if (canvas.getPointer2() != 0)
			NativeMozillaLibrary.loadURL(canvas.getPointer2(), url);
		else
			return(true);
		setResult(new Object());
		return(false);
	}
}

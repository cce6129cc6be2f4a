package com.melralix.linux;

class ShowAboutBoxTask extends BrowserTask {

	public ShowAboutBoxTask(MozillaBrowserCanvas c) {
		super(c);
	}

	public boolean task(TaskContext c) {
		if (canvas.getPointer2() != 0)
			NativeMozillaLibrary.showAbout(canvas.getPointer2());
		return(false);
	}
}

package com.melralix.linux;

class PasteTask extends BrowserTask {

	public PasteTask(MozillaBrowserCanvas c) {
		super(c);
	}

	public boolean task(TaskContext c) {
		if (canvas.getPointer2() != 0)
			NativeMozillaLibrary.paste(canvas.getPointer2());
		return(false);
	}
}

package com.melralix.linux;

class InsertHtmlTask extends BrowserTask {
	protected String html;

	public InsertHtmlTask(MozillaBrowserCanvas c, String html) {
		super(c);
		this.html = html;
	}

	public boolean task(TaskContext c) {
		if (canvas.getPointer2() != 0)
			NativeMozillaLibrary.insertHTML(canvas.getPointer2(), html);
		return(false);
	}
}

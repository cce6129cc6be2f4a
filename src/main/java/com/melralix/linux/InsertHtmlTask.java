/*
 * Inserts an HTML string into the canvas's browser through the native library.
 */
package com.melralix.linux;

class InsertHtmlTask extends BrowserTask {
	protected String html;

	public InsertHtmlTask(MozillaBrowserCanvas c, String html) {
		super(c);
		this.html = html;
	}

	public boolean task(TaskContext c) {
		// Without a browser the HTML is dropped and the task ends instead of waiting.
		if (canvas.getBrowserPointer() != 0)
			NativeMozillaLibrary.insertHTML(canvas.getBrowserPointer(), html);
		return(false);
	}
}

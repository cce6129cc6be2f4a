/*
 * Loads a URL in the canvas's browser, waiting in the queue until that browser exists.
 */
package com.melralix.linux;

class LoadUrlTask extends CanvasTask {
	protected String url;

	public LoadUrlTask(MozillaBrowserCanvas c, String url) {
		super(c);
		this.url = url;
	}

	public boolean task(TaskContext c) {
		if (canvas.getBrowserPointer() != 0)
			NativeMozillaLibrary.loadURL(canvas.getBrowserPointer(), url);
		else
			return(true);
		setResult(new Object());
		return(false);
	}
}

/*
 * Turns image loading on or off in the canvas's browser, waiting until that browser exists.
 */
package com.melralix.linux;

class EnableLoadImages extends BrowserTask {
	protected boolean enable;

	public EnableLoadImages(MozillaBrowserCanvas c, boolean enable) {
		super(c);
		this.enable = enable;
	}

	public boolean task(TaskContext c) {
		// A 0 pointer returns true, so the task stays queued and is retried until the browser is
		// created.
		if (canvas.getBrowserPointer() != 0)
			NativeMozillaLibrary.enableLoadImages(canvas.getBrowserPointer(), enable);
		else
			return(true);
		return(false);
	}
}

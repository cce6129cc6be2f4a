/*
 * Runs the native cut on the canvas's browser if it has one; it returns false, so with no browser
 * pointer it is dropped rather than retried.
 */
package com.melralix.linux;

class CutTask extends BrowserTask {

	public CutTask(MozillaBrowserCanvas c) {
		super(c);
	}

	public boolean task(TaskContext c) {
		if (canvas.getBrowserPointer() != 0)
			NativeMozillaLibrary.cut(canvas.getBrowserPointer());
		return(false);
	}
}

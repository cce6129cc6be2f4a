/*
 * Runs the native copy on the canvas's browser if it has one; it returns false, so with no browser
 * pointer it is dropped rather than retried.
 */
package com.melralix.linux;

class CopyTask extends BrowserTask {

	public CopyTask(MozillaBrowserCanvas c) {
		super(c);
	}

	public boolean task(TaskContext c) {
		if (canvas.getBrowserPointer() != 0)
			NativeMozillaLibrary.copy(canvas.getBrowserPointer());
		return(false);
	}
}

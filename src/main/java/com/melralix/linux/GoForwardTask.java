/*
 * Moves the canvas's browser forward one page in its history.
 */
package com.melralix.linux;

class GoForwardTask extends CanvasTask {

	public GoForwardTask(MozillaBrowserCanvas c) {
		super(c);
	}

	public boolean task(TaskContext c) {
		if (canvas.getBrowserPointer() != 0)
			NativeMozillaLibrary.goForward(canvas.getBrowserPointer());
		// The result is set whether or not the browser existed, so callers never wait on this
		// task.
		setResult(new Object());
		return(false);
	}
}

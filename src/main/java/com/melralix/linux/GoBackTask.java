/*
 * Moves the canvas's browser back one page in its history.
 */
package com.melralix.linux;

class GoBackTask extends CanvasTask {

	public GoBackTask(MozillaBrowserCanvas c) {
		super(c);
	}

	public boolean task(TaskContext c) {
		if (canvas.getBrowserPointer() != 0)
			NativeMozillaLibrary.goBack(canvas.getBrowserPointer());
		// The marker result is set even when there was no browser, so the task ends either way.
		setResult(new Object());
		return(false);
	}
}

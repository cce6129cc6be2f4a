/*
 * Returns the current URL of the canvas's browser, or null when that browser does not exist.
 */
package com.melralix.linux;

class GetUrlTask extends CanvasTask {

	public GetUrlTask(MozillaBrowserCanvas c) {
		super(c);
	}

	public boolean task(TaskContext c) {
		if (canvas.getBrowserPointer() != 0)
			setResult(NativeMozillaLibrary.getURL(canvas.getBrowserPointer()));
		else
			setResult(null);
		return(false);
	}
}

/*
 * Returns the page title of the canvas's browser, or null when that browser does not exist.
 */
package com.melralix.linux;

class GetTitleTask extends CanvasTask {

	public GetTitleTask(MozillaBrowserCanvas c) {
		super(c);
	}

	public boolean task(TaskContext c) {
		if (canvas.getBrowserPointer() != 0)
			setResult(NativeMozillaLibrary.getTitle(canvas.getBrowserPointer()));
		else
			setResult(null);
		return(false);
	}
}

/*
 * Stops the current load, then sets a data-free result even when there is no browser.
 */
package com.melralix.linux;

class StopLoadTask extends CanvasTask {

	public StopLoadTask(MozillaBrowserCanvas c) {
		super(c);
	}

	public boolean task(TaskContext c) {
		if (canvas.getBrowserPointer() != 0)
			NativeMozillaLibrary.stopLoad(canvas.getBrowserPointer());
		setResult(new Object());
		return(false);
	}
}

/*
 * Selects all content of the browser; with no browser it returns false and makes no call.
 */
package com.melralix.linux;

class SelectAllTask extends BrowserTask {

	public SelectAllTask(MozillaBrowserCanvas c) {
		super(c);
	}

	public boolean task(TaskContext c) {
		if (canvas.getBrowserPointer() != 0)
			NativeMozillaLibrary.selectAll(canvas.getBrowserPointer());
		return(false);
	}
}

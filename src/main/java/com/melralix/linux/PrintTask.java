/*
 * Prints the page of the canvas's browser, passing the mode unchanged to the native print call.
 */
package com.melralix.linux;

class PrintTask extends BrowserTask {
	protected int mode;

	public PrintTask(MozillaBrowserCanvas c, int mode) {
		super(c);
		this.mode = mode;
	}

	public boolean task(TaskContext c) {
		if (canvas.getBrowserPointer() != 0)
			NativeMozillaLibrary.print(canvas.getBrowserPointer(), mode);
		return(false);
	}
}

/*
 * Asks the engine to show its about box; without a browser it returns false with no call.
 */
package com.melralix.linux;

class ShowAboutBoxTask extends BrowserTask {

	public ShowAboutBoxTask(MozillaBrowserCanvas c) {
		super(c);
	}

	public boolean task(TaskContext c) {
		if (canvas.getBrowserPointer() != 0)
			NativeMozillaLibrary.showAbout(canvas.getBrowserPointer());
		return(false);
	}
}

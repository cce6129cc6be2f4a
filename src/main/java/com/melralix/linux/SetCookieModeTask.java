/*
 * Sets the engine's cookie mode; the browser pointer only gates the call, and the task returns
 * true while it is 0.
 */
package com.melralix.linux;

class SetCookieModeTask extends BrowserTask {
	protected int mode;

	public SetCookieModeTask(MozillaBrowserCanvas c, int mode) {
		super(c);
		this.mode = mode;
	}

	public boolean task(TaskContext c) {
		if (canvas.getBrowserPointer() != 0)
			NativeMozillaLibrary.setCookieMode(mode);
		else
			return(true);
		return(false);
	}
}

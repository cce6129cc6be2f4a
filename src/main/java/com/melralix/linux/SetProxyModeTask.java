/*
 * Passes the proxy mode to the engine's useProxy, returning true without a call while there is no
 * browser.
 */
package com.melralix.linux;

class SetProxyModeTask extends BrowserTask {
	protected int mode;

	public SetProxyModeTask(MozillaBrowserCanvas c, int mode) {
		super(c);
		this.mode = mode;
	}

	public boolean task(TaskContext c) {
		if (canvas.getBrowserPointer() != 0)
			NativeMozillaLibrary.useProxy(mode);
		else
			return(true);
		return(false);
	}
}

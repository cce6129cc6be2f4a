/*
 * Hands the engine the proxy bypass list as one string, returning true without a call while the
 * browser pointer is 0.
 */
package com.melralix.linux;

class SetProxyBypassesTask extends BrowserTask {
	protected String bypasses;

	public SetProxyBypassesTask(MozillaBrowserCanvas c, String bypasses) {
		super(c);
		this.bypasses = bypasses;
	}

	public boolean task(TaskContext c) {
		if (canvas.getBrowserPointer() != 0)
			NativeMozillaLibrary.setProxyBypasses(bypasses);
		else
			return(true);
		return(false);
	}
}

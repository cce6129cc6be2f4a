/*
 * Sets up the proxy from a URL through the native library once the canvas has a browser; until
 * then it returns true, so it is tried again in the next queue round.
 */
package com.melralix.linux;

class AutoconfigureProxyTask extends BrowserTask {
	protected String url;

	public AutoconfigureProxyTask(MozillaBrowserCanvas c, String url) {
		super(c);
		this.url = url;
	}

	public boolean task(TaskContext c) {
		if (canvas.getBrowserPointer() != 0)
			NativeMozillaLibrary.autoconfigureProxy(url);
		else
			return(true);
		return(false);
	}
}

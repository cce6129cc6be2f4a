/*
 * Passes the proxy user name and password to the engine for the canvas's browser, returning true
 * without doing so while the browser pointer is 0.
 */
package com.melralix.linux;

class ProxyAuth extends BrowserTask {
	protected String user;
	protected String pass;

	public ProxyAuth(MozillaBrowserCanvas c, String user, String pass) {
		super(c);
		this.user = user;
		this.pass = pass;
	}

	public boolean task(TaskContext c) {
		if (canvas.getBrowserPointer() != 0)
			NativeMozillaLibrary.setProxyAuth(canvas.getBrowserPointer(), user, pass);
		else
			return(true);
		return(false);
	}
}

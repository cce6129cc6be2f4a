/*
 * Sends the proxy user name and password as one two-element payload, user name first, and holds
 * back while the canvas has no native handle.
 */
package com.melralix.osx;

/**
 * Sets the user name and password for the proxy. Waits until the browser exists.
 */
class ProxyAuth extends CanvasTask {

	protected String username;
	protected String password;

	public ProxyAuth(NativeBrowserCanvas canvas, String username, String password) {
		super(canvas);
		this.username = username;
		this.password = password;
	}

	public boolean task() {
		if (canvas.getNativeHandle() == 0)
			return true;
		canvas.sendMessage(850, new Object[] { username, password });
		return false;
	}
}

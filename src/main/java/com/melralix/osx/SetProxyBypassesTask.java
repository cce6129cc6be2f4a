/*
 * Sends the bypass list as one unchanged String once the canvas has a native handle; a null list
 * is sent as null.
 */
package com.melralix.osx;

/**
 * Sets the hosts that bypass the proxy. Waits until the browser exists.
 */
class SetProxyBypassesTask extends CanvasTask {

	protected String bypasses;

	public SetProxyBypassesTask(NativeBrowserCanvas canvas, String bypasses) {
		super(canvas);
		this.bypasses = bypasses;
	}

	public boolean task() {
		if (canvas.getNativeHandle() == 0)
			return true;
		canvas.sendMessage(830, bypasses);
		return false;
	}
}

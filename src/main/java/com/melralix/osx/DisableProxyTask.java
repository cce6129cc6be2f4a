/*
 * Sends message 810 with no argument, returning true to be run again until the native handle
 * exists.
 */
package com.melralix.osx;

/**
 * Makes the browser stop using the proxy. Waits until the browser exists.
 */
class DisableProxyTask extends CanvasTask {

	public DisableProxyTask(NativeBrowserCanvas canvas) {
		super(canvas);
	}

	public boolean task() {
		if (canvas.getNativeHandle() == 0)
			return true;
		canvas.sendMessage(810, null);
		return false;
	}
}

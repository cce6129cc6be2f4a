/*
 * Sends message 800 with no argument, returning true to be run again until the native handle
 * exists.
 */
package com.melralix.osx;

/**
 * Makes the browser use the proxy. Waits until the browser exists.
 */
class EnableProxyTask extends CanvasTask {

	public EnableProxyTask(NativeBrowserCanvas canvas) {
		super(canvas);
	}

	public boolean task() {
		if (canvas.getNativeHandle() == 0)
			return true;
		canvas.sendMessage(800, null);
		return false;
	}
}

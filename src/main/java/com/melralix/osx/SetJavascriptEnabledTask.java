/*
 * Sends the flag as a boxed Boolean once a native handle exists. The canvas's own
 * javascriptEnabled field is not updated here.
 */
package com.melralix.osx;

/**
 * Turns JavaScript on or off. Waits until the browser exists.
 */
class SetJavascriptEnabledTask extends CanvasTask {

	protected boolean enabled;

	public SetJavascriptEnabledTask(NativeBrowserCanvas canvas, boolean enabled) {
		super(canvas);
		this.enabled = enabled;
	}

	public boolean task() {
		if (canvas.getNativeHandle() == 0)
			return true;
		canvas.sendMessage(710, new Boolean(enabled));
		return false;
	}
}

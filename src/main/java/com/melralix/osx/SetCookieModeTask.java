/*
 * Sends the cookie mode as a boxed Integer once a native handle exists. The value is not checked
 * against the three listed modes.
 */
package com.melralix.osx;

/**
 * Sets the cookie mode (1 accept all, 2 originating server only, 3 none). Waits until the browser exists.
 */
class SetCookieModeTask extends CanvasTask {

	protected int cookieMode;

	public SetCookieModeTask(NativeBrowserCanvas canvas, int cookieMode) {
		super(canvas);
		this.cookieMode = cookieMode;
	}

	public boolean task() {
		if (canvas.getNativeHandle() == 0)
			return true;
		canvas.sendMessage(720, new Integer(cookieMode));
		return false;
	}
}

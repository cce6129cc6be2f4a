/*
 * Sends the flag as a Boolean with message 730; returns true to be run again until the native
 * handle is nonzero.
 */
package com.melralix.osx;

/**
 * Turns the HTTPS security dialogs off or on. Waits until the browser exists.
 */
class DisableHttpsDialogTask extends CanvasTask {

	protected boolean disable;

	public DisableHttpsDialogTask(NativeBrowserCanvas canvas, boolean disable) {
		super(canvas);
		this.disable = disable;
	}

	public boolean task() {
		if (canvas.getNativeHandle() == 0)
			return true;
		canvas.sendMessage(730, new Boolean(disable));
		return false;
	}
}

/*
 * Sends the PAC URL as the message argument, returning true so it is run again while the native
 * handle is 0.
 */
package com.melralix.osx;

/**
 * Configures the proxy from a PAC URL. Waits until the browser exists.
 */
class AutoconfigureProxyTask extends CanvasTask {

	protected String pacUrl;

	public AutoconfigureProxyTask(NativeBrowserCanvas canvas, String pacUrl) {
		super(canvas);
		this.pacUrl = pacUrl;
	}

	public boolean task() {
		if (canvas.getNativeHandle() == 0)
			return true;
		canvas.sendMessage(840, pacUrl);
		return false;
	}
}

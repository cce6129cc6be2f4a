/*
 * Reads the server, port and protocol from the ProxySetting only when task runs, so any changes
 * made to the setting after the task was queued are the ones sent.
 */
package com.melralix.osx;

import com.melralix.ProxySetting;

/**
 * Sets the proxy server of a protocol. Waits until the browser exists.
 */
class SetProxyProtocolTask extends CanvasTask {

	protected ProxySetting setting;

	public SetProxyProtocolTask(NativeBrowserCanvas canvas, ProxySetting setting) {
		super(canvas);
		this.setting = setting;
	}

	public boolean task() {
		if (canvas.getNativeHandle() == 0)
			return true;
		canvas.sendMessage(820, new Object[] { setting.getServer(), new Integer(setting.getPort()), new Integer(setting.getProtocol()) });
		return false;
	}
}

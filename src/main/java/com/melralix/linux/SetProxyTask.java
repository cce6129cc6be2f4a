/*
 * Passes the server, port and protocol of a ProxySetting to the engine; while the pointer is 0 it
 * returns true and reads nothing from the setting.
 */
package com.melralix.linux;

import com.melralix.ProxySetting;

class SetProxyTask extends BrowserTask {
	protected ProxySetting setting;

	public SetProxyTask(MozillaBrowserCanvas c, ProxySetting setting) {
		super(c);
		this.setting = setting;
	}

	public boolean task(TaskContext c) {
		if (canvas.getBrowserPointer() != 0)
			NativeMozillaLibrary.setProxySettings(setting.getServer(), setting.getPort(), setting.getProtocol());
		else
			return(true);
		return(false);
	}
}

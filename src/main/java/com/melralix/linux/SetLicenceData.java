/*
 * Runs whether or not the canvas has a browser, since it never reads the browser pointer, and
 * always returns false.
 */
package com.melralix.linux;

/**
 * Hands the licence name and key to the engine, which checks them.
 */
class SetLicenceData extends BrowserTask {
	protected String name;
	protected String key;

	public SetLicenceData(MozillaBrowserCanvas c, String name, String key) {
		super(c);
		this.name = name;
		this.key = key;
	}

	public boolean task(TaskContext c) {
		NativeMozillaLibrary.setRegistration(name, key);
		return(false);
	}
}

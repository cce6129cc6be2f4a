/*
 * Initializes the native library and sets a Boolean result taken from
 * BrowserFactory.mozillaAvailable after that call.
 */
package com.melralix.linux;

/**
 * Loads the native library on the control queue thread.
 */
class MozillaInitTask extends CanvasTask {

	public MozillaInitTask(MozillaBrowserCanvas c) {
		super(c);
	}

	public boolean task(TaskContext c) {
		NativeMozillaLibrary.initNativeLibrary();
		setResult(new Boolean(BrowserFactory.mozillaAvailable));
		return(false);
	}
}

/*
 * Same steps as MozillaInitTask: initialize the native library, then return mozillaAvailable as a
 * Boolean result.
 */
package com.melralix.linux;

/**
 * Loads the native library on the control queue thread, before the first popup.
 */
class MozillaPopupInitTask extends CanvasTask {

	public MozillaPopupInitTask(MozillaBrowserCanvas c) {
		super(c);
	}

	public boolean task(TaskContext c) {
		NativeMozillaLibrary.initNativeLibrary();
		setResult(new Boolean(BrowserFactory.mozillaAvailable));
		return(false);
	}
}

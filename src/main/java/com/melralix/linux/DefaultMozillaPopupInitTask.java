/*
 * Initializes the native library on the task's thread and reports, as the task result, whether the
 * engine is available.
 */
package com.melralix.linux;

/**
 * Loads the native library on the control queue thread, before the first
 * popup opened by the engine itself.
 */
class DefaultMozillaPopupInitTask extends CanvasTask {

	public DefaultMozillaPopupInitTask(MozillaBrowserCanvas c) {
		super(c);
	}

	public boolean task(TaskContext c) {
		NativeMozillaLibrary.initNativeLibrary();
		// The flag is read only after initNativeLibrary has run, and is wrapped in a Boolean as
		// the result.
		setResult(new Boolean(BrowserFactory.mozillaAvailable));
		return(false);
	}
}

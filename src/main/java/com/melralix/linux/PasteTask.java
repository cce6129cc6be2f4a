/*
 * Pastes into the canvas's browser through the native library, and does nothing while there is no
 * browser.
 */
package com.melralix.linux;

class PasteTask extends BrowserTask {

	public PasteTask(MozillaBrowserCanvas c) {
		super(c);
	}

	public boolean task(TaskContext c) {
		if (canvas.getBrowserPointer() != 0)
			NativeMozillaLibrary.paste(canvas.getBrowserPointer());
		return(false);
	}
}

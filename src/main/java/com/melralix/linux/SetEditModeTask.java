/*
 * Switches the browser's editing mode on or off, returning true without a call while the browser
 * pointer is 0.
 */
package com.melralix.linux;

class SetEditModeTask extends BrowserTask {
	protected boolean enable;

	public SetEditModeTask(MozillaBrowserCanvas c, boolean enable) {
		super(c);
		this.enable = enable;
	}

	public boolean task(TaskContext c) {
		if (canvas.getBrowserPointer() != 0)
			NativeMozillaLibrary.switchEditingMode(canvas.getBrowserPointer(), enable);
		else
			return(true);
		return(false);
	}
}

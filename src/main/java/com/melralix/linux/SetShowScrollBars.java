/*
 * Shows or hides the browser's scroll bars, returning true without a call while the browser
 * pointer is 0.
 */
package com.melralix.linux;

class SetShowScrollBars extends BrowserTask {
	protected boolean show;

	public SetShowScrollBars(MozillaBrowserCanvas c, boolean show) {
		super(c);
		this.show = show;
	}

	public boolean task(TaskContext c) {
		if (canvas.getBrowserPointer() != 0)
			NativeMozillaLibrary.setShowScrollBars(canvas.getBrowserPointer(), show);
		else
			return(true);
		return(false);
	}
}

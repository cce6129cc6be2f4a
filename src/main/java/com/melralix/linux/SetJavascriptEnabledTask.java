/*
 * Turns JavaScript on or off in the engine; the data-free result is set only after that call,
 * never while the pointer is 0.
 */
package com.melralix.linux;

class SetJavascriptEnabledTask extends CanvasTask {
	protected boolean enabled;

	public SetJavascriptEnabledTask(MozillaBrowserCanvas c, boolean enabled) {
		super(c);
		this.enabled = enabled;
	}

	public boolean task(TaskContext c) {
		if (canvas.getBrowserPointer() != 0)
			NativeMozillaLibrary.setJavascriptEnabled(enabled);
		else
			return(true);
		setResult(new Object());
		return(false);
	}
}

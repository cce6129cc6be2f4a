/*
 * Switches the native HTTPS dialog on or off for the engine, and waits for a browser before doing
 * so.
 */
package com.melralix.linux;

class DisableHttpsDialogTask extends CanvasTask {
	/**
	 * True means the dialog is to be turned off, so the native call gets the negated value.
	 */
	protected boolean isDisable;

	public DisableHttpsDialogTask(MozillaBrowserCanvas c, boolean isDisable) {
		super(c);
		this.isDisable = isDisable;
	}

	public boolean task(TaskContext c) {
		// With no browser yet, returning true keeps the task queued for a later round, as
		// FinishInitTask relies on.
		if (canvas.getBrowserPointer() != 0)
			NativeMozillaLibrary.setHttpsDialog(!isDisable);
		else
			return(true);
		setResult(new Object());
		return(false);
	}
}

/*
 * Writes the shared static flag on the queue thread and runs once.
 */
package com.melralix.linux;

/**
 * Tells the queue whether browsers exist (false) or none is left (true);
 * FinishInitTask only processes the widget events while browsers exist.
 */
class BrowserCountTask extends BrowserTask {
	static boolean browsersExist = false;

	protected boolean noneLeft;

	public BrowserCountTask(boolean noneLeft) {
		// No canvas is needed, so the base canvas field is null.
		super(null);
		this.noneLeft = noneLeft;
	}

	public boolean task(TaskContext c) {
		// For example, new BrowserCountTask(true) sets browsersExist to false.
		browsersExist = !noneLeft;
		return(false);
	}
}

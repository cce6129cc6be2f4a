/*
 * Reads a named integer preference from the engine, with an Integer 0 as the result when the
 * canvas has no browser.
 */
package com.melralix.linux;

class GetIntPrefTask extends CanvasTask {
	protected String name;

	public GetIntPrefTask(MozillaBrowserCanvas c, String name) {
		super(c);
		this.name = name;
	}

	public boolean task(TaskContext c) {
		if (canvas.getBrowserPointer() != 0)
			setResult(new Integer(NativeMozillaLibrary.getIntPref(name)));
		else
			setResult(new Integer(0));
		return(false);
	}
}

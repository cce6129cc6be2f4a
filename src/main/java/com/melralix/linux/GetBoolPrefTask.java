/*
 * Reads a named boolean preference from the engine and returns it as an Integer.
 */
package com.melralix.linux;

class GetBoolPrefTask extends CanvasTask {
	protected String name;

	public GetBoolPrefTask(MozillaBrowserCanvas c, String name) {
		super(c);
		this.name = name;
	}

	public boolean task(TaskContext c) {
		if (canvas.getBrowserPointer() != 0)
			setResult(new Integer(NativeMozillaLibrary.getBoolPref(name)));
		else
			setResult(new Integer(0));
		return(false);
	}
}

/*
 * Reads a named string preference from the engine, with a null result while the canvas has no
 * browser yet.
 */
package com.melralix.linux;

class GetStringPrefTask extends CanvasTask {
	protected String name;

	public GetStringPrefTask(MozillaBrowserCanvas c, String name) {
		super(c);
		this.name = name;
	}

	public boolean task(TaskContext c) {
		if (canvas.getBrowserPointer() != 0)
			setResult(NativeMozillaLibrary.getStringPref(name));
		else
			setResult(null);
		return(false);
	}
}

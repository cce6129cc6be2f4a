/*
 * Sets a named integer engine preference, then a data-free result; while the pointer is 0 it
 * returns true and sets neither.
 */
package com.melralix.linux;

class SetPrefIntTask extends CanvasTask {
	private int value;
	private String name;

	public SetPrefIntTask(MozillaBrowserCanvas c, String name, int value) {
		super(c);
		this.value = value;
		this.name = name;
	}

	public boolean task(TaskContext c) {
		if (canvas.getBrowserPointer() != 0)
			NativeMozillaLibrary.setPrefProperty(name, value);
		else
			return(true);
		setResult(new Object());
		return(false);
	}
}

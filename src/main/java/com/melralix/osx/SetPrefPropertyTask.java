/*
 * Stores a preference name with its value, boxed by whichever constructor was chosen, and sends
 * both as one payload once the canvas has a native handle.
 */
package com.melralix.osx;

/**
 * Sets a boolean, int or String preference. Waits until the browser exists.
 */
class SetPrefPropertyTask extends CanvasTask {

	protected String name;
	protected Object value;

	public SetPrefPropertyTask(NativeBrowserCanvas canvas, String name, boolean value) {
		super(canvas);
		this.name = name;
		// A boolean becomes a Boolean and an int becomes an Integer, while a String is kept as it
		// is, so the payload's second entry can be any of these three types.
		this.value = new Boolean(value);
	}

	public SetPrefPropertyTask(NativeBrowserCanvas canvas, String name, int value) {
		super(canvas);
		this.name = name;
		this.value = new Integer(value);
	}

	public SetPrefPropertyTask(NativeBrowserCanvas canvas, String name, String value) {
		super(canvas);
		this.name = name;
		this.value = value;
	}

	public boolean task() {
		if (canvas.getNativeHandle() == 0)
			return true;
		canvas.sendMessage(740, new Object[] { name, value });
		return false;
	}
}

/*
 * Sends a key code with its modifiers to the browser's focused element; without a browser it
 * returns false and sends nothing.
 */
package com.melralix.linux;

class SendKeyPressTask extends BrowserTask {
	protected int keyCode;
	protected int modifiers;

	public SendKeyPressTask(MozillaBrowserCanvas c, int keyCode, int modifiers) {
		super(c);
		this.keyCode = keyCode;
		this.modifiers = modifiers;
	}

	public boolean task(TaskContext c) {
		if (canvas.getBrowserPointer() != 0)
			NativeMozillaLibrary.sendKeyToFocused(canvas.getBrowserPointer(), keyCode, modifiers);
		return(false);
	}
}

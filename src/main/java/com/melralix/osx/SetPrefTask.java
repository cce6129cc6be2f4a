package com.melralix.osx;

/**
 * Turns Safari preference 1 on. Waits until the browser exists.
 */
class SetPrefTask extends CanvasTask {

	public SetPrefTask(NativeBrowserCanvas canvas, SafariBrowserCanvas safari) {
		super(canvas);
	}

	public boolean task() {
		if (canvas.getNativeHandle() == 0)
			return true;
		canvas.sendMessage(750, new Object[] { new Integer(1), Boolean.TRUE });
		return false;
	}
}

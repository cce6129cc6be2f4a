package com.melralix.osx;

/**
 * Turns Safari preference 3 on. Waits until the browser exists.
 */
class SetPrefTask5 extends CanvasTask {

	public SetPrefTask5(NativeBrowserCanvas canvas, SafariBrowserCanvas safari) {
		super(canvas);
	}

	public boolean task() {
		if (canvas.getNativeHandle() == 0)
			return true;
		canvas.sendMessage(750, new Object[] { new Integer(3), Boolean.TRUE });
		return false;
	}
}

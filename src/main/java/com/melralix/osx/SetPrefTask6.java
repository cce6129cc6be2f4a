package com.melralix.osx;

/**
 * Turns Safari preference 3 off. Waits until the browser exists.
 */
class SetPrefTask6 extends CanvasTask {

	public SetPrefTask6(NativeBrowserCanvas canvas, SafariBrowserCanvas safari) {
		super(canvas);
	}

	public boolean task() {
		if (canvas.getNativeHandle() == 0)
			return true;
		canvas.sendMessage(750, new Object[] { new Integer(3), Boolean.FALSE });
		return false;
	}
}

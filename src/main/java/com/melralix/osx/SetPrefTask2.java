package com.melralix.osx;

/**
 * Turns Safari preference 1 off. Waits until the browser exists.
 */
class SetPrefTask2 extends CanvasTask {

	protected SafariBrowserCanvas safari;

	public SetPrefTask2(NativeBrowserCanvas canvas, SafariBrowserCanvas safari) {
		super(canvas);
		this.safari = safari;
	}

	public boolean task() {
		if (canvas.getNativeHandle() == 0)
			return true;
		canvas.setSafariPrefNative(1, false);
		return false;
	}
}

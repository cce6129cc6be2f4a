package com.melralix.osx;

/**
 * Turns Safari preference 2 off. Waits until the browser exists.
 */
class SetPrefTask4 extends CanvasTask {

	protected SafariBrowserCanvas safari;

	public SetPrefTask4(NativeBrowserCanvas canvas, SafariBrowserCanvas safari) {
		super(canvas);
		this.safari = safari;
	}

	public boolean task() {
		if (canvas.getNativeHandle() == 0)
			return true;
		canvas.setSafariPrefNative(2, false);
		return false;
	}
}

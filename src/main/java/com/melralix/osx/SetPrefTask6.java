package com.melralix.osx;

/**
 * Turns Safari preference 3 off. Waits until the browser exists.
 */
class SetPrefTask6 extends CanvasTask {

	protected SafariBrowserCanvas safari;

	public SetPrefTask6(NativeBrowserCanvas canvas, SafariBrowserCanvas safari) {
		super(canvas);
		this.safari = safari;
	}

	public boolean task() {
		if (canvas.getNativeHandle() == 0)
			return true;
		canvas.setSafariPrefNative(3, false);
		return false;
	}
}

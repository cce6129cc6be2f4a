package com.melralix.osx;

/**
 * Turns Safari preference 2 on. Waits until the browser exists.
 */
class SetPrefTask3 extends CanvasTask {

	protected SafariBrowserCanvas safari;

	public SetPrefTask3(NativeBrowserCanvas canvas, SafariBrowserCanvas safari) {
		super(canvas);
		this.safari = safari;
	}

	public boolean task() {
		if (canvas.getNativeHandle() == 0)
			return true;
		canvas.setSafariPrefNative(2, true);
		return false;
	}
}

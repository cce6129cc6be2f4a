package com.melralix.osx;

/**
 * Turns Safari preference 3 on. Waits until the browser exists.
 */
class SetPrefTask5 extends CanvasTask {

	protected SafariBrowserCanvas safari;

	public SetPrefTask5(NativeBrowserCanvas canvas, SafariBrowserCanvas safari) {
		super(canvas);
		this.safari = safari;
	}

	public boolean task() {
		if (canvas.getNativeHandle() == 0)
			return true;
		canvas.setSafariPrefNative(3, true);
		return false;
	}
}

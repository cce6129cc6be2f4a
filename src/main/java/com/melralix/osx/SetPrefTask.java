package com.melralix.osx;

/**
 * Turns Safari preference 1 on. Waits until the browser exists.
 */
class SetPrefTask extends CanvasTask {

	protected SafariBrowserCanvas safari;

	public SetPrefTask(NativeBrowserCanvas canvas, SafariBrowserCanvas safari) {
		super(canvas);
		this.safari = safari;
	}

	public boolean task() {
		if (canvas.getNativeHandle() == 0)
			return true;
		canvas.setSafariPrefNative(1, true);
		return false;
	}
}

/*
 * Boxes the reload type as an Integer for the engine. With no native handle nothing is sent and
 * nothing waits.
 */
package com.melralix.osx;

/**
 * Reloads the page.
 */
class ReloadTask extends CanvasTask {

	protected int reloadType;

	public ReloadTask(NativeBrowserCanvas canvas, int reloadType) {
		super(canvas);
		this.reloadType = reloadType;
	}

	public boolean task() {
		if (canvas.getNativeHandle() != 0)
			canvas.sendMessage(150, new Integer(reloadType));
		return false;
	}
}

/*
 * Sends only the Integer id as its payload, unlike the id-and-image pair of MakeImageUrlTask, and
 * holds back until there is a native handle.
 */
package com.melralix.osx;

/**
 * Removes the image with the given id from the browser. Waits until the
 * browser exists.
 */
class RemoveImageTask extends CanvasTask {

	protected Integer id;

	public RemoveImageTask(NativeBrowserCanvas canvas, Integer id) {
		super(canvas);
		this.id = id;
	}

	public boolean task() {
		if (canvas.getNativeHandle() == 0)
			return true;
		canvas.sendMessage(910, id);
		return false;
	}
}

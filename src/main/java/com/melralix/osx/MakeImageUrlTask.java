/*
 * Sends an image and its Integer id to the engine in one payload, id first, and holds back while
 * the canvas has no native handle.
 */
package com.melralix.osx;

import java.awt.image.BufferedImage;

/**
 * Hands an image to the browser under its id. Waits until the browser exists.
 */
class MakeImageUrlTask extends CanvasTask {

	protected BufferedImage image;
	protected Integer id;

	public MakeImageUrlTask(NativeBrowserCanvas canvas, BufferedImage image, Integer id) {
		super(canvas);
		this.image = image;
		this.id = id;
	}

	public boolean task() {
		if (canvas.getNativeHandle() == 0)
			return true;
		canvas.sendMessage(900, new Object[] { id, image });
		return false;
	}
}

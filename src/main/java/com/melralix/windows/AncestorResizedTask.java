/*
 * Runnable that reapplies the clip of one canvas through the static NativeBrowserCanvas.updateClip
 * when it runs.
 */
package com.melralix.windows;

/**
 * Runnable that updates the clip of a canvas after one of its ancestors was
 * resized.
 */
final class AncestorResizedTask implements Runnable {

	final NativeBrowserCanvas canvas;

	AncestorResizedTask(NativeBrowserCanvas canvas) {
		this.canvas = canvas;
	}

	public void run() {
		NativeBrowserCanvas.updateClip(canvas);
	}
}

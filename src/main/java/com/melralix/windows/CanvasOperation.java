/*
 * Keeps the canvas for subclasses, which reach it through the protected field.
 */
package com.melralix.windows;

/**
 * Base of the operations run on a canvas.
 */
abstract class CanvasOperation {
	protected NativeBrowserCanvas canvas;

	public CanvasOperation(NativeBrowserCanvas canvas) {
		this.canvas = canvas;
	}
}

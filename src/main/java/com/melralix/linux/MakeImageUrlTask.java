/*
 * Passes a BufferedImage and an integer key to the native library for the canvas's browser,
 * waiting until the browser exists.
 */
package com.melralix.linux;

import java.awt.image.BufferedImage;

class MakeImageUrlTask extends CanvasTask {
	protected Integer noref;
	protected BufferedImage image;

	public MakeImageUrlTask(MozillaBrowserCanvas c, Integer noref, BufferedImage image) {
		super(c);
		this.noref = noref;
		this.image = image;
	}

	public boolean task(TaskContext c) {
		if (canvas.getBrowserPointer() != 0)
			NativeMozillaLibrary.makeImageUrl(canvas.getBrowserPointer(), noref.intValue(), image);
		else
			return(true);
		setResult(new Object());
		return(false);
	}
}

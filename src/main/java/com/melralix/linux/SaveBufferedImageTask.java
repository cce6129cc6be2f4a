/*
 * Renders the page into a BufferedImage through the engine and stores it as the task result, or
 * stores null when the canvas has no browser.
 */
package com.melralix.linux;

class SaveBufferedImageTask extends CanvasTask {
	protected boolean fullPage;
	protected boolean firstFrameOnly;

	public SaveBufferedImageTask(MozillaBrowserCanvas c, boolean fullPage) {
		super(c);
		this.fullPage = fullPage;
		// The two-argument form never limits capture to the first frame.
		this.firstFrameOnly = false;
	}

	public SaveBufferedImageTask(MozillaBrowserCanvas c, boolean fullPage, boolean firstFrameOnly) {
		super(c);
		this.fullPage = fullPage;
		this.firstFrameOnly = firstFrameOnly;
	}

	public boolean task(TaskContext c) {
		if (canvas.getBrowserPointer() != 0)
			setResult(NativeMozillaLibrary.savePageToBufferedImage(canvas.getBrowserPointer(), fullPage, firstFrameOnly));
		else
			setResult(null);
		return(false);
	}
}

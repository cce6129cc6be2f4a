/*
 * Sends the inherited result object to the engine together with the page-height and animation
 * flags. With no native handle the result is set to null at once, so the caller gets null instead
 * of a snapshot.
 */
package com.melralix.osx;

/**
 * Takes a snapshot of the page as a BufferedImage.
 */
class SaveBufferedImageTask extends BrowserTask {

	protected boolean usePageHeight;
	protected boolean includeAnimations;

	public SaveBufferedImageTask(NativeBrowserCanvas canvas, boolean usePageHeight, boolean includeAnimations, boolean inEventQueue) {
		super(canvas, inEventQueue);
		this.usePageHeight = usePageHeight;
		this.includeAnimations = includeAnimations;
	}

	public boolean task() {
		if (canvas.getNativeHandle() != 0)
			canvas.sendMessage(1080, new Object[] { result, new Boolean(usePageHeight), new Boolean(includeAnimations) });
		else
			setResult(null);
		return false;
	}
}

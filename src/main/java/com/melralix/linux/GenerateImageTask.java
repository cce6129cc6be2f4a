/*
 * Asks the native library to render the given URL into the named image file.
 */
package com.melralix.linux;

/**
 * Renders a page offscreen into an image file; needs no canvas.
 */
class GenerateImageTask extends BrowserTask {
	protected String url;
	protected String fileName;

	public GenerateImageTask(MozillaBrowserCanvas c, String url, String fileName) {
		super(c);
		this.url = url;
		this.fileName = fileName;
	}

	public boolean task(TaskContext c) {
		// No browser-pointer check is made here, because the render runs offscreen.
		NativeMozillaLibrary.generateWebPageImageOffscreen(url, fileName);
		return(false);
	}
}

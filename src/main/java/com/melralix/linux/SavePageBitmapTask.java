/*
 * Asks the engine to save the page as a bitmap at path and stores its int return as an Integer
 * result, or 0 without a browser.
 */
package com.melralix.linux;

class SavePageBitmapTask extends CanvasTask {
	protected String path;
	protected boolean fullPage;

	public SavePageBitmapTask(MozillaBrowserCanvas c, String path, boolean fullPage) {
		super(c);
		this.path = path;
		this.fullPage = fullPage;
	}

	public boolean task(TaskContext c) {
		if (canvas.getBrowserPointer() != 0)
			setResult(new Integer(NativeMozillaLibrary.savePageToBitmapImage(path, fullPage, 0)));
		else
			setResult(new Integer(0));
		return(false);
	}
}

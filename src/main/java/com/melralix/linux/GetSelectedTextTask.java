/*
 * Returns the text currently selected in the canvas's browser, with a null result when the canvas
 * has no browser.
 */
package com.melralix.linux;

class GetSelectedTextTask extends CanvasTask {

	public GetSelectedTextTask(MozillaBrowserCanvas c, MozillaBrowserCanvas browser) {
		super(c);
	}

	public boolean task(TaskContext c) {
		if (canvas.getBrowserPointer() != 0)
			setResult(NativeMozillaLibrary.getSelectedText(canvas.getBrowserPointer()));
		else
			setResult(null);
		return(false);
	}
}

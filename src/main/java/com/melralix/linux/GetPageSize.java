/*
 * Builds a Dimension from the native total scroll width and height of the canvas's browser.
 */
package com.melralix.linux;

import java.awt.Dimension;

/**
 * Gets the size of the whole page: the total width and height of its scroll bars.
 */
class GetPageSize extends CanvasTask {

	public GetPageSize(MozillaBrowserCanvas c) {
		super(c);
	}

	public boolean task(TaskContext c) {
		int ptr = canvas.getBrowserPointer();
		// Width is read first and height second, matching the argument order of Dimension; with no
		// browser the result is null.
		if (ptr != 0)
			setResult(new Dimension(NativeMozillaLibrary.getScrollBarTotalWidth(ptr),
					NativeMozillaLibrary.getScrollBarTotalHeight(ptr)));
		else
			setResult(null);
		return(false);
	}
}

/*
 * Collects the scroll state of the canvas's browser into one ScrollBarInfo, or null when there is
 * no browser.
 */
package com.melralix.linux;

import com.melralix.ScrollBarInfo;

class GetScrollBars extends CanvasTask {

	public GetScrollBars(MozillaBrowserCanvas c) {
		super(c);
	}

	public boolean task(TaskContext c) {
		int ptr = canvas.getBrowserPointer();
		// The six values are passed in the constructor's order. The vertical total, current height
		// and Y position come first, then the horizontal total, current width and X position.
		if (ptr != 0)
			setResult(new ScrollBarInfo(NativeMozillaLibrary.getScrollBarTotalHeight(ptr),
					NativeMozillaLibrary.getScrollBarCurrentHeight(ptr),
					NativeMozillaLibrary.getScrollBarYPos(ptr),
					NativeMozillaLibrary.getScrollBarTotalWidth(ptr),
					NativeMozillaLibrary.getScrollBarCurrentWidth(ptr),
					NativeMozillaLibrary.getScrollBarXPos(ptr)));
		else
			setResult(null);
		return(false);
	}
}

/*
 * Fires a BrowserEvent whose only content is the canvas as its source, sent as a
 * navigation-cancelled notice to the browser listeners.
 */
package com.melralix.osx;

import com.melralix.event.BrowserEvent;

/**
 * Tells the browser listeners that a navigation was cancelled.
 */
class NavigationCancelledThread extends CanvasEventTask {

	public NavigationCancelledThread(NativeBrowserCanvas canvas) {
		super(canvas);
	}

	public void propogate() {
		canvas.fireNavigationCanceled(new BrowserEvent(canvas));
	}
}

/*
 * Puts the current and maximum progress counts into a NetworkEvent and fires it as a progress
 * change; for example, 30 of 120 is passed as 30 and 120.
 */
package com.melralix.osx;

import com.melralix.event.NetworkEvent;

/**
 * Passes the loading progress on to the network listeners.
 */
class ProgressChangeThread extends CanvasEventTask {

	protected int current;
	protected int max;

	public ProgressChangeThread(NativeBrowserCanvas canvas, int current, int max) {
		super(canvas);
		this.current = current;
		this.max = max;
	}

	public void propogate() {
		NetworkEvent event = new NetworkEvent(canvas);
		event.setProgress(current);
		event.setProgressMax(max);
		canvas.fireProgressChange(event);
	}
}

/*
 * Gives a URL to the browser listeners and stores their block decision in a ResultHolder. A caller
 * waits on that answer through getResult.
 */
package com.melralix.osx;

import com.melralix.event.BrowserEvent;

/**
 * Asks the browser listeners whether to block the load of a URL. The result
 * is an Integer, 1 = block.
 */
class OnBlockLoad extends CanvasEventTask {

	protected String url;

	protected ResultHolder result = new ResultHolder();

	public OnBlockLoad(NativeBrowserCanvas canvas, String url) {
		super(canvas);
		this.url = url;
	}

	public void propogate() {
		BrowserEvent event = new BrowserEvent(canvas);
		event.setURL(url);
		// Only the first set counts, so running propogate a second time would leave the stored
		// answer as it was.
		result.set(new Integer(canvas.fireLoadIntercept(event) ? 1 : 0));
	}

	/**
	 * Blocks until the listeners have answered.
	 */
	public Object getResult() {
		return result.get();
	}
}

/*
 * Lets the canvas decide whether a load is to be blocked, and hands the answer back as the task
 * result.
 */
package com.melralix.linux;

import com.melralix.event.BrowserEvent;

/**
 * Asks the browser listeners whether a load is to be blocked; the result is
 * an Integer, 1 to block.
 */
class OnBlockLoad extends CanvasEventTask {
	protected String link;
	/**
	 * propogate fills this holder, and getResult reads from it rather than from any inherited
	 * result.
	 */
	protected ResultHolder result = new ResultHolder();

	public OnBlockLoad(MozillaBrowserCanvas c, String link) {
		super(c);
		this.link = link;
	}

	public void propogate() {
		BrowserEvent event = new BrowserEvent(canvas);
		event.setURL(link);
		// shouldBlockLoad sees an event carrying only the URL, and its true or false becomes
		// Integer 1 or 0.
		if (canvas.shouldBlockLoad(event))
			result.set(new Integer(1));
		else
			result.set(new Integer(0));
	}

	public Object getResult() {
		return(result.get());
	}
}

/*
 * Adds a result holder to BrowserTask so a caller on another thread can wait for a value set by
 * the queue thread.
 */
package com.melralix.linux;

/**
 * A task that hands back a result. The first result set is kept and
 * getResult() waits until there is one.
 */
abstract class CanvasTask extends BrowserTask {

	protected ResultHolder result = new ResultHolder();

	public CanvasTask(MozillaBrowserCanvas c) {
		super(c);
	}

	protected void setResult(Object res) {
		result.set(res);
	}

	public Object getResult() {
		return(result.get());
	}

}

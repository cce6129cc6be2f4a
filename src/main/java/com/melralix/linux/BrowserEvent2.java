package com.melralix.linux;

/**
 * An event posted to the Swing thread; run() propogates it.
 */
abstract class BrowserEvent2 implements Runnable {

	protected MozillaBrowserCanvas canvas;

	public BrowserEvent2(MozillaBrowserCanvas c) {
		canvas = c;
	}

	public abstract void propogate();

	public void run() {
		propogate();
	}

}

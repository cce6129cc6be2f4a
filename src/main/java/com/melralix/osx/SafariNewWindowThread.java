/*
 * As its own Thread, run passes the two Safari handles and the size to
 * BrowserFactory.spawnSafariPopup on that thread, not on the caller's.
 */
package com.melralix.osx;

/**
 * Opens the popup of a new Safari window.
 */
class SafariNewWindowThread extends Thread {

	protected int safari;
	protected int safariBrowser;
	protected int width;
	protected int height;

	public SafariNewWindowThread(int safari, int safariBrowser, int width, int height) {
		this.safari = safari;
		this.safariBrowser = safariBrowser;
		this.width = width;
		this.height = height;
	}

	public void run() {
		BrowserFactory.spawnSafariPopup(safari, safariBrowser, width, height);
	}
}

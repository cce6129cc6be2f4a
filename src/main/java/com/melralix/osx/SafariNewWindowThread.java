package com.melralix.osx;

/**
 * Opens the popup of a new Safari window.
 */
class SafariNewWindowThread extends Thread {

	protected int parent;
	protected int x;
	protected int y;
	protected int caption;

	public SafariNewWindowThread(int parent, int x, int y, int caption) {
		this.parent = parent;
		this.x = x;
		this.y = y;
		this.caption = caption;
	}

	public void run() {
		BrowserFactory.spawnSafariPopup(parent, x, y, caption);
	}
}

/*
 * Deletes all stored cookies through the native library, but only once the canvas has a browser.
 */
package com.melralix.linux;

class DeleteCookiesTask extends BrowserTask {

	public DeleteCookiesTask(MozillaBrowserCanvas c, MozillaBrowserCanvas browser) {
		super(c);
	}

	public boolean task(TaskContext c) {
		// The browser pointer is only tested here, never passed, because the native call takes no
		// browser argument.
		if (canvas.getBrowserPointer() != 0)
			NativeMozillaLibrary.deleteAllCookies();
		return(false);
	}
}

/*
 * Builds the popup canvas for a window the page opened, using BrowserFactory, then fires a
 * WindowEvent that carries the popup and its size. The popup is made before the event is fired, so
 * listeners receive a finished IBrowserCanvas.
 */
package com.melralix.osx;

import com.melralix.IBrowserCanvas;
import com.melralix.event.WindowEvent;

/**
 * Makes the popup canvas for a new window of the page and passes it on to
 * the window listeners.
 */
class NewWindowThread extends CanvasEventTask {

	protected int handle;
	protected int browserHandle;
	protected int width;
	protected int height;
	protected boolean safari;

	public NewWindowThread(NativeBrowserCanvas canvas, int handle, int browserHandle, int width, int height) {
		// The five-argument form always takes the Mozilla branch.
		this(canvas, handle, browserHandle, width, height, false);
	}

	public NewWindowThread(NativeBrowserCanvas canvas, int handle, int browserHandle, int width, int height, boolean safari) {
		super(canvas);
		this.handle = handle;
		this.browserHandle = browserHandle;
		this.width = width;
		this.height = height;
		this.safari = safari;
	}

	public void propogate() {
		IBrowserCanvas popup;
		// The safari flag alone picks the factory method; both branches get the same two handles
		// and the same size.
		if (safari)
			popup = BrowserFactory.spawnSafariPopupCustom(handle, browserHandle, width, height);
		else
			popup = BrowserFactory.spawnMozillaPopupCustom(handle, browserHandle, width, height);

		WindowEvent event = new WindowEvent(canvas);
		event.setPopupBrowser(popup);
		event.setWidth(width);
		event.setHeight(height);
		canvas.fireNewWindow(event);
	}
}

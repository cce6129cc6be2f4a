/*
 * One task type serves two paths, chosen by which constructor built it. The popup constructor
 * leads to a direct resizeWindow call. The canvas constructor leads to a WindowEvent carrying the
 * size and the new browser, sent through the canvas's window manager as a NewWindow notice.
 */
package com.melralix.linux;

import com.melralix.event.WindowEvent;

/**
 * Either announces a new window, with the browser that shows it, to the
 * window listeners of a canvas, or resizes the frame of a popup.
 */
class PopupWindowTask extends CanvasEventTask {
	protected int width;
	protected int height;
	/**
	 * The browser that will show the new window. It is set only by the canvas constructor and is
	 * carried in the event.
	 */
	protected MozillaBrowserCanvas popupBrowser;
	/**
	 * Set only by the popup constructor; a non-null value selects the resize path.
	 */
	protected MozillaPopupLinux popup;

	public PopupWindowTask(MozillaBrowserCanvas c, int width, int height, MozillaBrowserCanvas popupBrowser) {
		super(c);
		this.width = width;
		this.height = height;
		this.popupBrowser = popupBrowser;
	}

	public PopupWindowTask(MozillaPopupLinux popup, int width, int height) {
		super(popup);
		this.width = width;
		this.height = height;
		this.popup = popup;
	}

	public void propogate() {
		// The check must come first, because a popup-built task has no popupBrowser to announce.
		if (popup != null) {
			popup.resizeWindow(width, height);
			return;
		}
		WindowEvent event = new WindowEvent(canvas);
		event.setWidth(width);
		event.setHeight(height);
		event.setPopupBrowser(popupBrowser);
		// The window manager delivers the event to the canvas's window listeners through a
		// NewWindow instance.
		canvas.windowManager.propogate(canvas.windowManager.new NewWindow(), event);
	}
}

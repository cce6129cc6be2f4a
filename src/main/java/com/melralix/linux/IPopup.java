/*
 * Declares what a popup offers: closing it, confirming it is one, and reaching the browser canvas
 * that owns it.
 */
package com.melralix.linux;

import com.melralix.IBrowserCanvas;

/**
 * A browser canvas shown in a window of its own.
 */
public interface IPopup {

	public void close();

	public boolean isPopup();

	public IBrowserCanvas getOwningBrowser();

}

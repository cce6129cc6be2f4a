/*
 * Carries the data of a window request from the canvas to WindowListeners: a size for resizing, a
 * child control number, and for a new window the browser that will show it. Every field starts at
 * 0 or null and is filled only by the callback that needs it.
 */
package com.melralix.event;

import com.melralix.IBrowserCanvas;

import java.util.EventObject;

/**
 * Event fired by a browser canvas when a new window is requested, resized or
 * destroyed.
 */
public class WindowEvent extends EventObject {

	protected int width = 0;
	protected int height = 0;
	protected int childControlID = 0;
	/**
	 * Stays null until set, so a resize or destroy event has no popup browser unless one is
	 * assigned.
	 */
	protected IBrowserCanvas popupBrowser;

	public WindowEvent(Object source) {
		super(source);
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getChildControlID() {
		return childControlID;
	}

	public void setChildControlID(int childControlID) {
		this.childControlID = childControlID;
	}

	/**
	 * The browser that shows the new window.
	 */
	public IBrowserCanvas getPopupBrowser() {
		return popupBrowser;
	}

	public void setPopupBrowser(IBrowserCanvas popupBrowser) {
		this.popupBrowser = popupBrowser;
	}
}

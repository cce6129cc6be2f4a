/*
 * Extends the AWT mouse event with the page element under the pointer, which stays null until
 * setTargetElement is called.
 */
package com.melralix.event;

import com.melralix.dom.IElement;

import java.awt.Component;

/**
 * Mouse event of the page shown by a browser canvas, with the DOM element it
 * happened on.
 */
public class MouseEvent extends java.awt.event.MouseEvent {

	protected IElement targetElement;

	/**
	 * The time is taken when the event is built, and popupTrigger is always false.
	 */
	public MouseEvent(Component source, int id, int modifiers, int x, int y, int clickCount) {
		super(source, id, System.currentTimeMillis(), modifiers, x, y, clickCount, false);
	}

	public IElement getTargetElement() {
		return targetElement;
	}

	public void setTargetElement(IElement element) {
		targetElement = element;
	}
}

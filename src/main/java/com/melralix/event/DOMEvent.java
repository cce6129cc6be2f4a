/*
 * Names the form element that a DOMListener callback concerns; the kind of change is given by
 * which callback receives the event, and the target element stays null until setTargetElement is
 * called.
 */
package com.melralix.event;

import com.melralix.dom.IElement;

import java.util.EventObject;

/**
 * Event fired when a form control of the page changes: check box, radio
 * button, text input, button or dropdown.
 */
public class DOMEvent extends EventObject {

	protected IElement targetElement;

	public DOMEvent(Object source) {
		super(source);
	}

	public IElement getTargetElement() {
		return targetElement;
	}

	public void setTargetElement(IElement element) {
		targetElement = element;
	}
}

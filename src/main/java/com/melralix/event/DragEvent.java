/*
 * Describes one drag and drop step. The type code is fixed at construction and has no setter,
 * while the target element and the dropped URL are filled in afterwards and stay null until set.
 */
package com.melralix.event;

import com.melralix.dom.IElement;

import java.util.EventObject;

/**
 * Drag and drop event of the page. The type is 1 enter, 2 over, 3 exit,
 * 4 drop, 5 gesture.
 */
public class DragEvent extends EventObject {

	protected int type;
	protected IElement targetElement;
	protected String dropUrl;

	/**
	 * The type is stored without a range check, so a value outside 1 to 5 is kept as given.
	 */
	public DragEvent(Object source, int type) {
		super(source);
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public IElement getTargetElement() {
		return targetElement;
	}

	public void setTargetElement(IElement element) {
		targetElement = element;
	}

	/**
	 * The URL dropped on the page, set on a drop event.
	 */
	public String getDropUrl() {
		return dropUrl;
	}

	public void setDropUrl(String dropUrl) {
		this.dropUrl = dropUrl;
	}
}

/*
 * Chooses the canvas propogator by an event type code. propogate builds a DOMEvent sourced at the
 * canvas with the target element set, and the switch sends it to the propogator for that code.
 */
package com.melralix.windows;

import com.melralix.dom.windows.Element;
import com.melralix.event.DOMEvent;

/**
 * Tells the DOM listeners that a form control of the page changed.
 */
class DomEventTask extends BrowserEventTask {
	/**
	 * Codes for the eventType argument, matched in the switch of propogate.
	 */
	public static final int DOMCBC = 0;
	public static final int DOMCBU = 1;
	public static final int DOMRS = 2;
	public static final int DOMITC = 3;
	public static final int DOMBC = 4;
	public static final int DOMDDC = 5;

	protected int eventType;
	protected Element target;

	public DomEventTask(NativeBrowserCanvas canvas, int eventType, Element target) {
		super(canvas);
		this.eventType = eventType;
		this.target = target;
	}

	public void propogate() {
		DOMEvent event = new DOMEvent(canvas);
		event.setTargetElement(target);

		// An eventType outside 0 to 5 matches no case, so the event is built but reaches no
		// listener.
		switch (eventType) {
		case DOMCBC:
			canvas.domCheckBoxCheckedPropogator(event);
			break;
		case DOMCBU:
			canvas.domCheckBoxUncheckedPropogator(event);
			break;
		case DOMRS:
			canvas.domRadioSelectedPropogator(event);
			break;
		case DOMITC:
			canvas.domInputTextChangedPropogator(event);
			break;
		case DOMBC:
			canvas.domButtonClickedPropogator(event);
			break;
		case DOMDDC:
			canvas.domDropdownChangedPropogator(event);
			break;
		}
	}
}

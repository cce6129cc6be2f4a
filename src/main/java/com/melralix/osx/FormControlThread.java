/*
 * Builds one DOMEvent targeting the changed element and routes it by eventType to one of five
 * canvas fire methods, on this thread.
 */
package com.melralix.osx;

import com.melralix.dom.osx.Element;
import com.melralix.event.DOMEvent;

/**
 * A change of a form control of the page, passed on to the DOM listeners.
 */
class FormControlThread extends CanvasEventTask {

	/**
	 * Values 0 to 4, distinct from the key event types 7 to 9 in KeysEvents.
	 */
	public static final int DOMCBC = 0;
	public static final int DOMCBU = 1;
	public static final int DOMRS = 2;
	public static final int DOMITC = 3;
	public static final int DOMBC = 4;

	protected int eventType;
	protected Element target;

	public FormControlThread(NativeBrowserCanvas canvas, int eventType, Element target) {
		super(canvas);
		this.eventType = eventType;
		this.target = target;
	}

	public void propogate() {
		DOMEvent event = new DOMEvent(canvas);
		event.setTargetElement(target);

		// Any other eventType fires nothing, and the built event is discarded.
		switch (eventType) {
		case DOMCBC:
			canvas.fireCheckBoxChecked(event);
			break;
		case DOMCBU:
			canvas.fireCheckBoxUnchecked(event);
			break;
		case DOMRS:
			canvas.fireRadioSelected(event);
			break;
		case DOMITC:
			canvas.fireInputTextChanged(event);
			break;
		case DOMBC:
			canvas.fireButtonClicked(event);
			break;
		}
	}
}

/*
 * Turns a DOM form event on an element into a queued task. When the task is propagated, it builds
 * a DOMEvent for the canvas, targets that element, and fires the canvas listener that matches the
 * event type code.
 */
package com.melralix.linux;

import com.melralix.dom.linux.Element;
import com.melralix.event.DOMEvent;

class DomEventTask extends CanvasEventTask {
	/**
	 * Event type codes that the constructor accepts and propogate matches; a code outside 0 to 4
	 * fires nothing.
	 */
	public static final int DOMCBC = 0;
	public static final int DOMCBU = 1;
	public static final int DOMRS = 2;
	public static final int DOMITC = 3;
	public static final int DOMBC = 4;

	protected Element target;
	protected int eventType;
	
	public DomEventTask(MozillaBrowserCanvas c, int eventID, Element e) {
		super(c);
		this.eventType = eventID;
		this.target = e;
	}

	public void propogate(){
		boolean busyFlag = 
MozillaPopupLinux.branchFlag;
		DOMEvent event = new DOMEvent(canvas);
		event.setTargetElement(target);

		// Each case breaks only when the branch flag is clear. With the flag set, control falls
		// through and fires every later handler too, ending with button-clicked.
		switch(eventType){
		case DOMCBC:
			canvas.fireCheckBoxChecked(event);
			if(!busyFlag) 
				break;
        case DOMCBU:
        		canvas.fireCheckBoxUnchecked(event);
			if(!busyFlag) 
				break;
        case DOMRS:
        		canvas.fireRadioSelected(event);
			if(!busyFlag) 
				break;
        case DOMITC:
        		canvas.fireInputTextChanged(event);
			if(!busyFlag) 
				break;
        case DOMBC:
        		canvas.fireButtonClicked(event);
				break;
        }
    }
}

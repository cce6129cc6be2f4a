/*
 * Carries one DOM mouse event to the canvas. propogate turns the stored screen position into
 * canvas coordinates when the canvas is showing, builds a MouseEvent of the matching kind and
 * passes it to the canvas propogator for that type. Click, double-click, down and up events carry
 * targetElm, which stays null when the five-argument constructor is used; move events carry no
 * target.
 */
package com.melralix.linux;

import com.melralix.event.MouseEvent;

import java.awt.Point;

public class MouseEvents extends CanvasEventTask {

	public static final int DOMCLICK = 1;

	public static final int DOMDBLCLICK = 2;

	public static final int DOMMOUSEDOWN = 3;

	public static final int DOMMOUSEUP = 4;

	/**
	 * Move is 7, the same value as KeysEvents.DOMKEYPRESS, so a type value has meaning only
	 * together with its task class.
	 */
	public static final int DOMMOUSEMOVE = 7;

	protected int eventType;

	protected int x;

	protected int y;

	protected int modifiers;

	protected com.melralix.dom.IElement targetElm;

	public MouseEvents(MozillaBrowserCanvas canvas, int eventType,
			int modifiers, int x, int y) {

		super(canvas);

		this.eventType = eventType;
		this.x = x;
		this.y = y;
		this.modifiers = modifiers;

	}

	public MouseEvents(MozillaBrowserCanvas canvas, int eventType,
			int modifiers, int x, int y,
			com.melralix.dom.IElement targetElm) {
		super(canvas);
		this.eventType = eventType;
		this.x = x;
		this.y = y;
		this.modifiers = modifiers;
		this.targetElm = targetElm;

	}

	public void propogate() {

		if (canvas.isShowing()) {

			// make the screen coordinates relative to the canvas
			Point canvasPoint = canvas.getLocationOnScreen();

			// The origin is subtracted and one pixel is added: a point at screen x 110 on a canvas
			// at x 100 becomes 11. Because x and y are overwritten, a second call to propogate
			// would shift them again.
			x = (x - (int) canvasPoint.getX()) + 1;
			y = (y - (int) canvasPoint.getY()) + 1;

		}

		switch (eventType) {

		case DOMCLICK:  // DOM_CLICK propogate single click
			// The last argument is the click count: 1 here, 2 for a double click.
			MouseEvent evtClicked = new MouseEvent(canvas, MouseEvent.MOUSE_CLICKED,
					modifiers, x, y, 1);
			evtClicked.setTargetElement(targetElm);
			canvas.domClickPropogator(evtClicked);
			break;
		
		case DOMDBLCLICK: {

			MouseEvent evtDblClicked = new MouseEvent(canvas,
					MouseEvent.MOUSE_CLICKED, modifiers, x, y, 2);

			evtDblClicked.setTargetElement(targetElm);

			canvas.domDblClickPropogator(evtDblClicked);

		}
			break;

		case DOMMOUSEDOWN: {

			MouseEvent evtMouseDown = new MouseEvent(canvas,
					MouseEvent.MOUSE_PRESSED, modifiers, x, y, 1);

			evtMouseDown.setTargetElement(targetElm);

			canvas.domMouseDownPropogator(evtMouseDown);

		}
			break;

		case DOMMOUSEUP:

			MouseEvent evt = new MouseEvent(canvas,
					MouseEvent.MOUSE_RELEASED, modifiers, x, y, 1);

			evt.setTargetElement(targetElm);

			canvas.domMouseUpPropogator(evt);

			break;

		case DOMMOUSEMOVE:

			canvas.domMouseMovePropogator(new MouseEvent(canvas,
					MouseEvent.MOUSE_MOVED, modifiers, x, y, 1));

			break;

		default:

			// An unknown type only prints a message; no event is sent.
			System.out.println(decodeString(""));

		}

	}
	// Decode String 
	private static String decodeString(String s) {
		char[] c = s.toCharArray();
		for (int i = 0, n = c.length; i < n; i++) {
			c[i] ^= i % 5 == 0 ? 85 :
	                i % 5 == 1 ? 98 :
	                i % 5 == 2 ? 103 :
	                i % 5 == 3 ? 19 :
	                109;
		}
		return new String(c);
	}
}

/*
 * Converts a queued DOM mouse notification into a MouseEvent delivered through the canvas. The
 * task stores the kind (DOMCLICK to DOMMOUSEMOVE), screen coordinates, modifier bits and an
 * optional target element. propogate moves the coordinates into canvas space, picks the event id
 * and click count for the kind, and calls the matching dom propagator.
 * NativeBrowserCanvas.loopGuard decides whether dispatch stops after the matching case.
 */
package com.melralix.windows;

import com.melralix.dom.IElement;
import com.melralix.event.MouseEvent;

import java.awt.Point;

class MouseEventTask extends BrowserEventTask {
	public static final int DOMCLICK = 1;
	public static final int DOMDBLCLICK = 2;
	public static final int DOMMOUSEDOWN = 3;
	public static final int DOMMOUSEUP = 4;
	public static final int DOMMOUSEMOVE = 5;

	protected int eventType = 0;
	protected int x = 0;
	protected int y = 0;
	protected int modifiers = 0;
	protected NativeBrowserCanvas owningBrowser = null;
	/**
	 * Null when the five-argument constructor is used.
	 */
	protected IElement targetElement = null;

	public MouseEventTask(NativeBrowserCanvas browser, int type, int x,
			int y, int modifiers) {
		super(browser);
		this.eventType = type;
		this.x = x;
		this.y = y;
		this.modifiers = modifiers;
	}

	public MouseEventTask(NativeBrowserCanvas browser, int type, int x,
			int y, int modifiers, IElement target) {
		super(browser);
		this.eventType = type;
		this.x = x;
		this.y = y;
		this.targetElement = target;
		this.modifiers = modifiers;
	}

	public void propogate() {
		int loopGuard = NativeBrowserCanvas.loopGuard;

		if (canvas.isShowing()) {
			Point pt = canvas.getLocationOnScreen();

			// x and y are rewritten in place, so each propogate call on the same task subtracts
			// the origin again. For example, screen 500,300 with the canvas at 120,80 gives
			// 380,220.
			x -= pt.x;
			y -= pt.y;
		}

		// with loopGuard set, every later case runs as well
		MouseEvent event;
		switch (eventType) {
		case DOMCLICK:
			event = new MouseEvent(canvas, MouseEvent.MOUSE_CLICKED, modifiers, x,
					y, 1);
			event.setTargetElement(targetElement);
			canvas.domClickPropogator(event);
			if (loopGuard == 0)
				return;
		// A double click is sent as a clicked event with click count 2; every other case passes a
		// count of 1.
		case DOMDBLCLICK:
			event = new MouseEvent(canvas, MouseEvent.MOUSE_CLICKED, modifiers,
					x, y, 2);
			event.setTargetElement(targetElement);
			canvas.domDblClickPropogator(event);
			if (loopGuard == 0)
				return;
		case DOMMOUSEDOWN:
			event = new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED,
					modifiers, x, y, 1);
			event.setTargetElement(targetElement);
			canvas.domMouseDownPropogator(event);
			if (loopGuard == 0)
				return;
		case DOMMOUSEUP:
			event = new MouseEvent(canvas, MouseEvent.MOUSE_RELEASED, modifiers,
					x, y, 1);
			event.setTargetElement(targetElement);
			canvas.domMouseUpPropogator(event);
			if (loopGuard == 0)
				return;
		// Unlike the other four cases, the move event gets no target element.
		case DOMMOUSEMOVE:
			event = new MouseEvent(canvas, MouseEvent.MOUSE_MOVED,
					modifiers, x, y, 1);
			canvas.domMouseMovePropogator(event);
			if (loopGuard == 0)
				return;
		default:
			System.out.println(decodeString(""));
		}

	}

	/**
	 * Same per-position XOR scheme as the other task classes, with its own five keys chosen by i %
	 * 5.
	 */
	private static String decodeString(String s) {
		char[] array = s.toCharArray();
		int length = array.length;
		for (int i = 0; i < length; i++) {
			char c = array[i];
			switch (i % 5) {
			case 1:
				array[i] = (char) (c ^ 't');
				break;
			case 3:
				array[i] = (char) (c ^ 'l');
				break;
			case 2:
				array[i] = (char) (c ^ '\u0016');
				break;
			case 0:
				array[i] = (char) (c ^ 'f');
				break;
			default:
				array[i] = (char) (c ^ 'K');
				break;
			}
		}
		return new String(array);
	}
}

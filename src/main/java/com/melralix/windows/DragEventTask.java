/*
 * Turns a queued drag notification into a DragEvent delivered through the owning canvas. The
 * constructors record the kind (one of the five DRAG_ constants), the target element and, for
 * drops, a URL. propogate later converts the drag coordinates from screen space to canvas space,
 * builds an event whose numeric kind equals the constant, and calls the matching canvas
 * propagator. NativeBrowserCanvas.loopGuard is read once per call and decides whether dispatch
 * stops after the matching case.
 */
package com.melralix.windows;

import com.melralix.dom.IElement;
import com.melralix.event.DragEvent;

import java.awt.Point;

class DragEventTask extends BrowserEventTask {
	public static final int DRAG_ENTER = 1;
	public static final int DRAG_OVER = 2;
	public static final int DRAG_EXIT = 3;
	public static final int DRAG_DROP = 4;
	public static final int DRAG_GESTURE = 5;

	protected int eventType = 0;
	protected NativeBrowserCanvas owningBrowser = null;
	/**
	 * Neither constructor assigns these. propogate rewrites them in place by subtracting the
	 * canvas's on-screen origin; for example, 300,200 with the canvas at 100,50 becomes 200,150.
	 */
	int dragX;
	int dragY;
	protected IElement targetElement = null;
	protected String dropUrl = null;

	public DragEventTask(NativeBrowserCanvas browser, int type, IElement target) {
		super(browser);
		eventType = type;
		targetElement = target;
	}

	public DragEventTask(NativeBrowserCanvas browser, int type, IElement target, String dropUrl) {
		super(browser);
		eventType = type;
		targetElement = target;
		this.dropUrl = dropUrl;
	}

	public void propogate() {
		int loopGuard = NativeBrowserCanvas.loopGuard;

		// getLocationOnScreen is only valid while the component is showing, so a hidden canvas
		// leaves the coordinates unchanged.
		if (canvas.isShowing()) {
			Point pt = canvas.getLocationOnScreen();
			dragX -= pt.x;
			dragY -= pt.y;
		}

		// with loopGuard set, every later case runs as well
		DragEvent event;
		switch (eventType) {
		case DRAG_ENTER:
			event = new DragEvent(canvas, 1);
			event.setTargetElement(targetElement);
			canvas.dragEnterPropogator(event);
			if (loopGuard == 0)
				return;
		case DRAG_OVER:
			event = new DragEvent(canvas, 2);
			event.setTargetElement(targetElement);
			canvas.dragOverPropogator(event);
			if (loopGuard == 0)
				return;
		case DRAG_EXIT:
			event = new DragEvent(canvas, 3);
			event.setTargetElement(targetElement);
			canvas.dragExitPropogator(event);
			if (loopGuard == 0)
				return;
		case DRAG_DROP:
			event = new DragEvent(canvas, 4);
			event.setTargetElement(targetElement);
			// Only the drop event carries the URL from the four-argument constructor; after the
			// three-argument constructor it is null.
			event.setDropUrl(dropUrl);
			canvas.dragDropPropogator(event);
			if (loopGuard == 0)
				return;
		case DRAG_GESTURE:
			event = new DragEvent(canvas, 5);
			event.setTargetElement(targetElement);
			canvas.dragGesturePropogator(event);
			if (loopGuard == 0)
				return;
		default:
			// Reached by an eventType outside 1 to 5, or when loopGuard lets control run past the
			// last case.
			System.out.println(decodeString(""));
		}

	}

	/**
	 * XORs character i with one of five fixed characters chosen by i % 5, so positions 0, 5, 10
	 * share a key. Length is preserved, and applying it twice returns the input.
	 */
	private static String decodeString(String s) {
		char[] array = s.toCharArray();
		int length = array.length;
		for (int i = 0; i < length; i++) {
			char c = array[i];
			switch (i % 5) {
			case 1:
				array[i] = (char) (c ^ '-');
				break;
			case 3:
				array[i] = (char) (c ^ '|');
				break;
			case 2:
				array[i] = (char) (c ^ '8');
				break;
			case 0:
				array[i] = (char) (c ^ 'f');
				break;
			default:
				array[i] = (char) (c ^ '7');
				break;
			}
		}
		return new String(array);
	}
}

/*
 * Returns the listeners Vector of WindowManager itself, so a caller sees, and can change, the
 * registered listeners.
 */
package com.melralix.windows;

import com.melralix.event.internal.WindowManager;

import java.util.Vector;

/**
 * Propogates the WindowEvents of a windows canvas.
 */
public class WindowsWindowManager extends WindowManager {

	/**
	 * Returns the registered listeners.
	 */
	public Vector getListeners() {
		return listeners;
	}
}

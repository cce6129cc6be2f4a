/*
 * Declares the three callbacks that WindowManager's NewWindow, WindowDestroy and WindowResize
 * functors call.
 */
package com.melralix.event;

import java.util.EventListener;

/**
 * Listener for the new window, resize and destroy requests of a canvas.
 */
public interface WindowListener extends EventListener {

	public void onNewWindow(WindowEvent event);

	public void onWindowDestroy(WindowEvent event);

	public void onWindowResize(WindowEvent event);

}

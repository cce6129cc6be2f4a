/*
 * Declares the five mouse callbacks that MouseManager's functors call; a double click arrives at
 * onDoubleClick, separately from onClick.
 */
package com.melralix.event;

import java.util.EventListener;

/**
 * Listener for the mouse events of the page shown by a canvas.
 */
public interface MouseListener extends EventListener {

	public void onClick(MouseEvent event);

	public void onDoubleClick(MouseEvent event);

	public void onMouseDown(MouseEvent event);

	public void onMouseUp(MouseEvent event);

	public void onMouseMove(MouseEvent event);

}

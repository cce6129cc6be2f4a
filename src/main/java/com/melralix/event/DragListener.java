/*
 * Declares one callback per drag step; DragManager's functors call the one matching the step with
 * its DragEvent.
 */
package com.melralix.event;

import java.util.EventListener;

/**
 * Listener for the drag and drop events of the page shown by a canvas.
 */
public interface DragListener extends EventListener {

	public void onDragEnter(DragEvent event);

	public void onDragOver(DragEvent event);

	public void onDragExit(DragEvent event);

	public void onDragDrop(DragEvent event);

	public void onDragGesture(DragEvent event);

}

/*
 * Declares the single callback that receives each print status change.
 */
package com.melralix.event;

import java.util.EventListener;

/**
 * Listener for the print status of a canvas.
 */
public interface PrintListener extends EventListener {

	public void onStatusChange(PrintEvent event);

}

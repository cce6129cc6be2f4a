/*
 * Declares the single callback that ScrollManager's OnScrollPositionChange functor calls.
 */
package com.melralix.event;

import java.util.EventListener;

/**
 * Listener for the scroll position of a document.
 */
public interface ScrollPositionListener extends EventListener {

	public void onScrollPositionChange(ScrollEvent event);

}

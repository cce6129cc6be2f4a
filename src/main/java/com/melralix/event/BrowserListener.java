/*
 * Declares the browser callbacks a canvas reports, each taking a BrowserEvent; BrowserAdapter
 * implements all of them as no-ops for listeners that need only a few.
 */
package com.melralix.event;

import java.util.EventListener;

/**
 * Listener for the browser events of a canvas.
 */
public interface BrowserListener extends EventListener {

	public void onBeforeNavigate(BrowserEvent event);

	public void onTitleChange(BrowserEvent event);

	public void onURLChange(BrowserEvent event);

	public void onLinkChange(BrowserEvent event);

	public void onNavigationCancelled(BrowserEvent event);

	public void onContextMenu(BrowserEvent event);

	public void onLoadIntercept(BrowserEvent event);

}

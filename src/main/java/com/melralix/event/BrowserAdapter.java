/*
 * Gives every BrowserListener callback an empty body, so a subclass overrides only the events it
 * needs, as HistoryListener does with onURLChange, and the rest are dropped.
 */
package com.melralix.event;

/**
 * A BrowserListener whose methods do nothing.
 */
public class BrowserAdapter implements BrowserListener {

	public BrowserAdapter() {
	}

	public void onBeforeNavigate(BrowserEvent event) {
	}

	public void onTitleChange(BrowserEvent event) {
	}

	public void onURLChange(BrowserEvent event) {
	}

	public void onLinkChange(BrowserEvent event) {
	}

	public void onNavigationCancelled(BrowserEvent event) {
	}

	public void onContextMenu(BrowserEvent event) {
	}

	public void onLoadIntercept(BrowserEvent event) {
	}
}

/*
 * Forwards each URL change event's URL to History.addPage; the other browser events leave the
 * history unchanged.
 */
package com.melralix.event;

import com.melralix.History;

/**
 * Keeps the History of a canvas: each URL the canvas changes to is added
 * to it.
 */
public class HistoryListener extends BrowserAdapter {

	protected History history;

	public HistoryListener(History history) {
		this.history = history;
	}

	public void onURLChange(BrowserEvent event) {
		history.addPage(event.getURL());
	}
}

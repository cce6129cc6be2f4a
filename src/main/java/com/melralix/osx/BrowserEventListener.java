/*
 * Checks each intercepted load against the canvas's blockedURLs and blocks it on an exact,
 * case-sensitive match.
 */
package com.melralix.osx;

import com.melralix.event.BrowserAdapter;
import com.melralix.event.BrowserEvent;

/**
 * Blocks the loads of the URLs in the canvas's blocked URL list.
 */
final class BrowserEventListener extends BrowserAdapter {

	final MozillaBrowserCanvasOSX canvas;

	BrowserEventListener(MozillaBrowserCanvasOSX canvas) {
		this.canvas = canvas;
	}

	public void onLoadIntercept(BrowserEvent event) {
		String url = event.getURL();

		for (int i = 0; i < canvas.blockedURLs.size(); i++) {
			if (url.equals(canvas.blockedURLs.elementAt(i)))
				event.blockLoad();
		}
	}
}

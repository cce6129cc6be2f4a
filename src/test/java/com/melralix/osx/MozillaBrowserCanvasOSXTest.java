package com.melralix.osx;

import static org.junit.jupiter.api.Assertions.*;

import com.melralix.event.BrowserAdapter;
import com.melralix.event.BrowserEvent;

import java.util.Vector;

import org.junit.jupiter.api.Test;

/**
 * The osx Gecko canvas's own dispatch, built headless with no engine: its
 * event threads reach the listeners, the History and the blocked URLs.
 */
class MozillaBrowserCanvasOSXTest {

	MozillaBrowserCanvasOSX canvas = new MozillaBrowserCanvasOSX(new ControlQueue());

	@Test
	void blockedUrlsAreInterceptedAndUrlChangesReachTheHistory() throws Exception {
		canvas.addBlockedURL("http://ads/");
		assertTrue(canvas.fireLoadIntercept(event("http://ads/")));
		assertFalse(canvas.fireLoadIntercept(event("http://news/")));
		canvas.removeBlockedURL("http://ads/");
		assertFalse(canvas.fireLoadIntercept(event("http://ads/")));

		final Vector urls = new Vector();
		canvas.addBrowserListener(new BrowserAdapter() {
			public void onURLChange(BrowserEvent e) {
				urls.add(e.getURL());
			}
		});
		UrlChangeThread change = new UrlChangeThread(canvas, "http://a/");
		change.start();
		change.join();
		assertEquals("http://a/", urls.get(0));
		assertEquals("http://a/", canvas.getHistory().getPageAt(0).getURL());
	}

	BrowserEvent event(String url) {
		BrowserEvent e = new BrowserEvent(canvas);
		e.setURL(url);
		return e;
	}
}

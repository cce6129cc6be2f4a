package com.melralix.osx;

import static org.junit.jupiter.api.Assertions.*;

import com.melralix.event.BrowserAdapter;
import com.melralix.event.BrowserEvent;
import com.melralix.event.NetworkAdapter;
import com.melralix.event.NetworkEvent;

import java.util.Vector;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/**
 * The osx Gecko canvas's own dispatch, built headless with no engine: its
 * event threads reach the listeners, the History and the blocked URLs.
 */
class MozillaBrowserCanvasOSXTest {

	ControlQueue queue = new ControlQueue();
	{ queue.start(); }

	MozillaBrowserCanvasOSX canvas = new MozillaBrowserCanvasOSX(queue);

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

	@Test
	void documentCompleteCarriesTheCanvasUrl() throws Exception {
		final BlockingQueue urls = new LinkedBlockingQueue();
		canvas.addNetworkListener(new NetworkAdapter() {
			public void onDocumentComplete(NetworkEvent e) {
				urls.add(String.valueOf(e.getURL()));
			}
		});
		new NetworkUrlEvent(canvas).start();
		// with no engine view the canvas reports an empty URL
		assertEquals("", urls.poll(5, TimeUnit.SECONDS));
	}

	// what the canvases send to the engine: the code, then the payload
	final BlockingQueue sent = new LinkedBlockingQueue();

	Object[] next() throws InterruptedException {
		Object[] message = (Object[]) sent.poll(5, TimeUnit.SECONDS);
		assertNotNull(message);
		return message;
	}

	@Test
	void postLoadsSendTheHeadersAndTheReferrerInTheirPlaces() throws Exception {
		canvas = new MozillaBrowserCanvasOSX(queue, 1, 1, 0, 0) {
			void sendMessage(int code, Object payload) {
				sent.add(new Object[] { code, payload });
			}
		};
		canvas.loadURL(0, "http://a/", "x=1".getBytes(), "http://ref/", "Content-Type: text/plain");
		Object[] message = next();
		assertEquals(100, message[0]);
		Object[] load = (Object[]) message[1];
		assertEquals("http://a/", load[0]);
		assertEquals("x=1", new String((byte[]) load[1]));
		assertEquals("Content-Type: text/plain", load[2]);
		assertEquals("http://ref/", load[3]);
	}

	@Test
	void safariWindowFocusReachesTheEngine() throws Exception {
		SafariBrowserCanvas safari = new SafariBrowserCanvas(queue) {
			{ this.safari = 1; }
			void sendMessage(int code, Object payload) {
				sent.add(new Object[] { code, payload });
			}
		};
		PopupFocusListener listener = new PopupFocusListener(safari);
		listener.windowGainedFocus(null);
		assertArrayEquals(new Object[] { 350, 1 }, next());
		listener.windowLostFocus(null);
		assertArrayEquals(new Object[] { 350, 0 }, next());
	}

	BrowserEvent event(String url) {
		BrowserEvent e = new BrowserEvent(canvas);
		e.setURL(url);
		return e;
	}
}

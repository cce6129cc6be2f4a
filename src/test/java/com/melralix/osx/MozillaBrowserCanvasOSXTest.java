/*
 * Builds the osx canvases around a running ControlQueue with no engine and checks what each
 * reaches. The checks cover blocked URL interception, URL change threads updating listeners and
 * the History, mouse dispatch, HTML stream loading and Safari image ids. They also cover the
 * messages the canvases send, caught by overriding sendMessage. Messages land in the sent queue as
 * code and payload pairs, and next waits for each one.
 */
package com.melralix.osx;

import static org.junit.jupiter.api.Assertions.*;

import com.melralix.event.BrowserAdapter;
import com.melralix.event.BrowserEvent;
import com.melralix.event.MouseEvent;
import com.melralix.event.MouseListener;
import com.melralix.event.NetworkAdapter;
import com.melralix.event.NetworkEvent;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.util.Arrays;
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

	/**
	 * JUnit makes a new instance for each test, so each test gets its own queue, started in the
	 * initializer before the canvas below is built.
	 */
	ControlQueue queue = new ControlQueue();
	{ queue.start(); }

	MozillaBrowserCanvasOSX canvas = new MozillaBrowserCanvasOSX(queue);

	@Test
	void blockedUrlsAreInterceptedAndUrlChangesReachTheHistory() throws Exception {
		canvas.addBlockedURL("http://ads/");
		// The blocked URL is intercepted and another is not; after removal, the blocked one
		// passes.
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
		// The change is a thread, and join makes the listener and History updates visible before
		// the asserts run.
		change.start();
		change.join();
		assertEquals("http://a/", urls.get(0));
		// The URL change is also recorded as the first page of the History.
		assertEquals("http://a/", canvas.getHistory().getPageAt(0).getURL());
	}

	@Test
	void documentCompleteCarriesTheCanvasUrl() throws Exception {
		// A blocking queue, since the listener runs on the thread that NetworkUrlEvent starts;
		// poll waits up to five seconds.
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
		// A null means nothing was sent within five seconds, and the test fails.
		Object[] message = (Object[]) sent.poll(5, TimeUnit.SECONDS);
		assertNotNull(message);
		return message;
	}

	@Test
	void postLoadsSendTheHeadersAndTheReferrerInTheirPlaces() throws Exception {
		// The subclass replaces sendMessage, so loadURL's message is captured instead of reaching
		// an engine.
		canvas = new MozillaBrowserCanvasOSX(queue, 1, 1, 0, 0) {
			void sendMessage(int code, Object payload) {
				sent.add(new Object[] { code, payload });
			}
		};
		canvas.loadURL(0, "http://a/", "x=1".getBytes(), "http://ref/", "Content-Type: text/plain");
		Object[] message = next();
		assertEquals(100, message[0]);
		// The payload orders URL, POST bytes, headers and referrer, while loadURL takes the
		// referrer before the headers.
		Object[] load = (Object[]) message[1];
		assertEquals("http://a/", load[0]);
		assertEquals("x=1", new String((byte[]) load[1]));
		assertEquals("Content-Type: text/plain", load[2]);
		assertEquals("http://ref/", load[3]);
	}

	@Test
	void safariWindowFocusReachesTheEngine() throws Exception {
		// The initializer sets the safari field to 1 before any call, and sendMessage is captured
		// as in the Gecko test.
		SafariBrowserCanvas safari = new SafariBrowserCanvas(queue) {
			{ this.safari = 1; }
			void sendMessage(int code, Object payload) {
				sent.add(new Object[] { code, payload });
			}
		};
		PopupFocusListener listener = new PopupFocusListener(safari);
		listener.windowGainedFocus(null);
		// A gain sends code 350 with 1, and a loss sends 350 with 0; the null events go straight
		// to the listener.
		assertArrayEquals(new Object[] { 350, 1 }, next());
		listener.windowLostFocus(null);
		assertArrayEquals(new Object[] { 350, 0 }, next());
	}

	@Test
	void aMouseEventIsDispatchedOnceAsItsOwnKind() {
		SafariBrowserCanvas safari = new SafariBrowserCanvas(queue);
		final Vector seen = new Vector();
		safari.addMouseListener(new MouseListener() {
			public void onClick(MouseEvent e) { seen.add("click"); }
			public void onDoubleClick(MouseEvent e) { seen.add("double"); }
			public void onMouseDown(MouseEvent e) { seen.add("down"); }
			public void onMouseUp(MouseEvent e) { seen.add("up " + e.getID()); }
			public void onMouseMove(MouseEvent e) { seen.add("move"); }
		});
		// bothEnginesActive is static, so it is set only around the click and reset in finally for
		// later tests.
		NativeMozillaLibrary.bothEnginesActive = 1;
		try {
			new MouseEventDispatch(safari, MouseEventDispatch.DOMCLICK, 0, 5, 5).propogate();
		} finally {
			NativeMozillaLibrary.bothEnginesActive = 0;
		}
		new MouseEventDispatch(safari, MouseEventDispatch.DOMMOUSEUP, 0, 5, 5).propogate();
		// The click must reach onClick once and nothing else, and the mouse up must arrive with
		// the AWT MOUSE_RELEASED id.
		assertEquals(Arrays.asList("click", "up " + java.awt.event.MouseEvent.MOUSE_RELEASED), seen);
	}

	@Test
	void htmlStreamsAreReadToTheirEnd() {
		final Vector pages = new Vector();
		// Overriding the byte array form captures what the stream form passes on.
		canvas = new MozillaBrowserCanvasOSX(queue) {
			public void loadHTML(byte[] html, String baseURL) {
				pages.add(new String(html));
			}
		};
		// available() on the stream first covers only "<p>", so a reader that stopped there would
		// pass on just that part.
		canvas.loadHTML(stream("<p>", "hello</p>"), "http://a/");
		SafariBrowserCanvas safari = new SafariBrowserCanvas(queue) {
			public void loadHTML(byte[] html, String baseURL) {
				pages.add(new String(html));
			}
		};
		safari.loadHTML(stream("<p>", "hello</p>"), "http://a/");
		assertEquals(Arrays.asList("<p>hello</p>", "<p>hello</p>"), pages);
	}

	// a stream that has only its first part available at first
	InputStream stream(String first, String rest) {
		return new SequenceInputStream(new ByteArrayInputStream(first.getBytes()),
				new ByteArrayInputStream(rest.getBytes()));
	}

	@Test
	void safariImageIdsAreNotReusedAfterARemoval() throws Exception {
		SafariBrowserCanvas safari = new SafariBrowserCanvas(queue) {
			{ this.safari = 1; }
			void sendMessage(int code, Object payload) {
				sent.add(new Object[] { code, payload });
			}
		};
		BufferedImage first = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
		BufferedImage second = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
		// makeImageUrl returns the id as a string. After the first image is removed, the next id
		// must differ from the second's, which stays mapped in the static imgmap.
		String firstId = safari.makeImageUrl(first);
		String secondId = safari.makeImageUrl(second);
		safari.removeImage(firstId);
		String thirdId = safari.makeImageUrl(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB));
		assertNotEquals(secondId, thirdId);
		// new Integer parses the string id into the key type of imgmap.
		assertSame(second, SafariBrowserCanvas.imgmap.get(new Integer(secondId)));
	}

	BrowserEvent event(String url) {
		// Events for fireLoadIntercept, sourced at the canvas the test currently holds.
		BrowserEvent e = new BrowserEvent(canvas);
		e.setURL(url);
		return e;
	}
}

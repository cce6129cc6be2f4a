/*
 * Tests the Gecko canvas by calling its engine callbacks directly and checking what reaches its
 * listeners, its history and its native methods. One proxy object stands in for every listener
 * type and records each call into heard as a method name and event pair. The event helper first
 * lets the Swing queue drain, then searches that record. Tests that must see what goes to the
 * engine replace the canvas with an anonymous subclass that overrides the native methods to record
 * their arguments. Tests that replace the canvas do so before registering listeners, because all()
 * registers on whichever canvas the field holds.
 */
package com.melralix.windows;

import static org.junit.jupiter.api.Assertions.*;

import com.melralix.ProxySetting;
import com.melralix.dom.windows.Element;
import com.melralix.event.*;
import com.melralix.windows.applet.AppletMessage;
import com.melralix.windows.applet.AppletMessageQueue;
import com.melralix.windows.applet.AppletWrapper;
import com.melralix.windows.applet.PluginTagInfo;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.SequenceInputStream;
import java.lang.reflect.Proxy;
import java.util.EventObject;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * Drives the windows Gecko canvas as its engine does, through its own
 * callbacks, with no native library: each engine call it makes fails and is
 * logged.
 */
class MozillaBrowserCanvasTest {

	/**
	 * Replaced in some tests; any replacement must come before all(), or the listeners attach to
	 * the discarded instance.
	 */
	MozillaBrowserCanvas canvas = new MozillaBrowserCanvas();

	// "method" and event pairs, in the order the listeners heard them
	Vector heard = new Vector();

	/** One listener of every type; it blocks the dialog of the method it is given. */
	Object listener(final String blocks) {
		// The one proxy implements all ten interfaces, so the same object can be cast to each and
		// registered for each type; leaving an interface out makes that cast throw
		// ClassCastException.
		Class[] types = { BrowserListener.class, NetworkListener.class, WindowListener.class,
				JavascriptListener.class, MouseListener.class, KeyListener.class, DOMListener.class,
				DragListener.class, PromptListener.class, PrintListener.class };
		// Every listener method here takes one event argument, hence args[0]; returning null works
		// only while each of these methods returns void or an object type.
		return Proxy.newProxyInstance(getClass().getClassLoader(), types, (proxy, method, args) -> {
			EventObject event = (EventObject) args[0];
			heard.add(new Object[] { method.getName(), event });
			// all() passes an empty name, which matches no method, so the listeners it registers
			// never block a dialog.
			if (method.getName().equals(blocks)) {
				if (event instanceof JavascriptEvent) ((JavascriptEvent) event).blockDialog();
				if (event instanceof PromptEvent) ((PromptEvent) event).blockPromptDialog();
			}
			// Every listener, blocking or not, rewrites the first intercepted header to "changed";
			// this needs at least one header, and "User-Agent: test" gives exactly one.
			if (method.getName().equals("onNetworkHttpInterceptHeaders"))
				((NetworkEvent) event).getMutableRequestHeaders().getAllHeaders()[0].setValue("changed");
			return null;
		});
	}

	/**
	 * One shared recorder is registered for every listener type, so an event is recorded once for
	 * each type that hears it.
	 */
	void all() {
		Object l = listener("");
		canvas.addBrowserListener((BrowserListener) l);
		canvas.addNetworkListener((NetworkListener) l);
		canvas.addWindowListener((WindowListener) l);
		canvas.addJavascriptListener((JavascriptListener) l);
		canvas.addMouseListener((MouseListener) l);
		canvas.addKeyListener((KeyListener) l);
		canvas.addDOMListener((DOMListener) l);
		canvas.addDragListener((DragListener) l);
		canvas.addPromptListener((PromptListener) l);
		canvas.addPrintListener((PrintListener) l);
	}

	/** The first event of the type the listeners heard through the method, once the Swing thread has run. */
	<T> T event(String method, Class<T> type) throws Exception {
		// The empty task runs only after everything queued before it, so events the canvas posted
		// to the Swing thread have been recorded once this returns.
		SwingUtilities.invokeAndWait(() -> { });
		for (int i = 0; i < heard.size(); i++) {
			Object[] call = (Object[]) heard.get(i);
			// Checking the type as well as the name separates same-named methods of different
			// listeners, such as onStatusChange, which arrives both as a JavascriptEvent and as a
			// PrintEvent.
			if (call[0].equals(method) && type.isInstance(call[1]))
				return type.cast(call[1]);
		}
		// fail always throws; its generic return only lets it stand where a value is returned.
		return fail("no " + method + " in " + heard.size() + " events");
	}

	@Test
	void browserEventsReachTheListenerAndTheHistory() throws Exception {
		all();
		canvas.onTitleChange("Title");
		assertFalse(canvas.onBeforeNavigate("http://a/", "frame", "X-H: 1", "q=1"));
		// Waits for the first navigation to be delivered, and the pause keeps the two navigations
		// apart before the second begins.
		event("onURLChange", BrowserEvent.class);
		Thread.sleep(20);
		canvas.onBeforeNavigate("http://b/", null, null, null);
		// Status text that looks like a URL is heard as onLinkChange with that URL, while plain
		// text such as "working" is heard as onStatusChange.
		canvas.onStatusTextChange("http://link/");
		canvas.onNavigationCancelled("http://c/", "f", "h", "p");
		canvas.onContextMenu(3, 4);

		assertEquals("Title", event("onTitleChange", BrowserEvent.class).getTitle());
		BrowserEvent before = event("onBeforeNavigate", BrowserEvent.class);
		assertEquals("http://a/", before.getURL());
		assertEquals("frame", before.getTargetFrame());
		assertEquals("X-H: 1", before.getHeaders());
		assertEquals("q=1", before.getPOSTData());
		assertEquals("http://link/", event("onLinkChange", BrowserEvent.class).getURL());
		assertEquals("http://c/", event("onNavigationCancelled", BrowserEvent.class).getURL());
		BrowserEvent menu = event("onContextMenu", BrowserEvent.class);
		assertEquals(3, menu.getX());
		assertEquals(4, menu.getY());
		// Of the three navigations, only a and b count, giving length 2; index 0 is the later b,
		// so the history lists the newest page first.
		assertEquals(2, canvas.getHistory().length());
		assertEquals("http://b/", canvas.getHistory().getPageAt(0).getURL());
		assertEquals("http://a/", canvas.getHistory().getPageAt(1).getURL());
	}

	@Test
	void networkEventsReachTheListenerAndHeaderChangesGoBack() throws Exception {
		all();
		canvas.onProgressChange(5, 10);
		canvas.onDownloadBegin();
		canvas.onNavigateError("http://x/", "main", 404);
		canvas.onHTTPResponse(200, "OK", "http://a/", "Referer: r", "post");
		canvas.onDocumentComplete("http://a/");

		NetworkEvent progress = event("onProgressChange", NetworkEvent.class);
		assertEquals(5, progress.getProgress());
		assertEquals(10, progress.getProgressMax());
		event("onDocumentLoad", NetworkEvent.class);
		NetworkEvent error = event("onNetworkError", NetworkEvent.class);
		assertEquals("http://x/", error.getURL());
		assertEquals(404, error.getStatus());
		NetworkEvent response = event("onNetworkHttpResponse", NetworkEvent.class);
		assertEquals(200, response.getStatus());
		assertEquals("OK", response.getStatusText());
		assertEquals("http://a/", response.getURL());
		assertEquals("http://a/", event("onDocumentComplete", NetworkEvent.class).getURL());

		String headers = canvas.onHttpHeaders("http://a/", "User-Agent: test");
		assertEquals("http://a/", event("onNetworkHttpInterceptHeaders", NetworkEvent.class).getURL());
		// The headers string is the failure message, so a failing run shows what came back.
		assertTrue(headers.contains("changed"), headers);
	}

	@Test
	void popupWindowEventsReachTheListener() throws Exception {
		// Replaced before all() so the listeners attach to this instance.
		canvas = new MozillaBrowserCanvas(1);
		all();
		canvas.onPopupSize(300, 200);
		canvas.onWindowClose();

		WindowEvent resize = event("onWindowResize", WindowEvent.class);
		assertEquals(300, resize.getWidth());
		assertEquals(200, resize.getHeight());
		// Closing the window is heard as onWindowDestroy, with the canvas itself as the source.
		assertSame(canvas, event("onWindowDestroy", WindowEvent.class).getSource());
	}

	@Test
	void mouseKeyFormAndDragEventsCarryTheirTarget() throws Exception {
		all();
		// The last number of these element callbacks is not checked directly; the test asserts
		// only that each event carries an Element target.
		canvas.onClick(10, 20, 1, 77);
		canvas.onMouseMove(11, 21, 0);
		canvas.onMouseUp(12, 22, 0, 81);
		canvas.onKeyDown(65, 2, 'A');
		canvas.onDomCheckBoxChecked(78, 5);
		canvas.onDropdownChanged(79, 5);
		canvas.onDragDrop(80, "http://dropped/");

		// Fully qualified because com.melralix.event and java.awt.event both have MouseEvent and
		// KeyEvent; onMouseMove and onMouseUp are looked up as the AWT type.
		com.melralix.event.MouseEvent click = event("onClick", com.melralix.event.MouseEvent.class);
		assertEquals(10, click.getX());
		assertEquals(20, click.getY());
		assertEquals(1, click.getModifiers());
		assertTrue(click.getTargetElement() instanceof Element);
		assertEquals(11, event("onMouseMove", java.awt.event.MouseEvent.class).getX());
		assertEquals(java.awt.event.MouseEvent.MOUSE_RELEASED, event("onMouseUp", java.awt.event.MouseEvent.class).getID());
		com.melralix.event.KeyEvent key = event("onKeyDown", com.melralix.event.KeyEvent.class);
		assertEquals(65, key.getKeyCode());
		assertEquals('A', key.getKeyChar());
		assertTrue(event("onCheckBoxChecked", DOMEvent.class).getTargetElement() instanceof Element);
		assertTrue(event("onDropdownChanged", DOMEvent.class).getTargetElement() instanceof Element);
		DragEvent drop = event("onDragDrop", DragEvent.class);
		assertEquals("http://dropped/", drop.getDropUrl());
		assertTrue(drop.getTargetElement() instanceof Element);
	}

	@Test
	void javascriptPromptAndPrintEventsReachTheListener() throws Exception {
		all();
		canvas.onStatusTextChange("working");
		// With only the non-blocking listener, the dialog call returns true; after a listener that
		// calls blockDialog is added, the same call returns false.
		assertTrue(canvas.onJavaScriptDialog("hello", "caption"));
		canvas.onPrintStatus(3);
		assertEquals("working", event("onStatusChange", JavascriptEvent.class).getStatusText());
		assertEquals("hello", event("onJavascriptDialog", JavascriptEvent.class).getMessage());
		assertEquals(3, event("onStatusChange", PrintEvent.class).getStatus());

		// The blockers join the recorder from all() rather than replacing it, so one blocking
		// listener among several is enough to change the result.
		Object blocker = listener("onPromptDialog");
		canvas.addPromptListener((PromptListener) blocker);
		canvas.addJavascriptListener((JavascriptListener) listener("onJavascriptDialog"));
		assertTrue(canvas.onPromptDialog(canvas.createPromptEvent(PromptEvent.AllowAlert, "t", "m")));
		assertFalse(canvas.onJavaScriptDialog("blocked", "caption"));
	}

	@Test
	void protocolRequestsReachTheSchemeListenerAndItsAnswerReachesTheEngine() throws Exception {
		final Vector engine = new Vector();
		// Overriding the native methods records what would reach the engine instead of calling
		// native code.
		canvas = new MozillaBrowserCanvas() {
			public void registerProtocolNative(String protocol) {
				engine.add("register " + protocol);
			}

			public void protocolOnStopRequestNative(int requestId, int status) {
				engine.add("stop " + requestId + " " + status);
			}
		};
		final CountDownLatch answered = new CountDownLatch(1);
		// onOpen answers synchronously, and the latch counts down only after onStopRequest, so
		// both engine calls have been recorded once await returns; the request id 42 passed to
		// onProtocolOpen is the id the stop call carries.
		canvas.registerProtocol("demo", new ProtocolListener() {
			public void onOpen(ProtocolEvent e) {
				heard.add(new Object[] { "onOpen", e });
				e.onStopRequest(200);
				answered.countDown();
			}
		});
		canvas.onProtocolOpen("demo:page", 42, 0, 0, null);

		assertTrue(answered.await(5, TimeUnit.SECONDS));
		assertEquals("demo:page", event("onOpen", ProtocolEvent.class).getURL());
		// Registration reaches the engine first, and the stop answer second.
		assertEquals("register demo", engine.get(0));
		assertEquals("stop 42 200", engine.get(1));
	}

	@Test
	void htmlFromAStreamReachesTheEngineWhole() {
		final Vector engine = new Vector();
		// The stream joins two parts, so the single loadHTMLNative call with both paragraphs shows
		// that loadHTML reads to the end of the whole stream, not just to the end of the first
		// part.
		canvas = new MozillaBrowserCanvas() {
			public void loadHTMLNative(String html, String url) {
				engine.add(html);
			}
		};
		canvas.loadHTML(new SequenceInputStream(new ByteArrayInputStream("<p>one</p>".getBytes()),
				new ByteArrayInputStream("<p>two</p>".getBytes())), "http://localhost/");
		assertEquals("<p>one</p><p>two</p>", engine.get(0));
	}

	@Test
	void imageIdsStayDistinctAfterARemove() {
		BufferedImage image = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
		// The same image gives two different URLs; after first is removed, one image is held
		// instead of two, and the next URL must still not repeat second.
		String first = canvas.makeImageUrl(image);
		String second = canvas.makeImageUrl(image);
		canvas.removeImage(first);
		assertNotEquals(second, canvas.makeImageUrl(image));
	}

	@Test
	void canvasInTheSelectedTabOfANestedTabbedPaneShows() {
		JTabbedPane outer = new JTabbedPane();
		JTabbedPane inner = new JTabbedPane();
		JPanel page = new JPanel();
		page.add(canvas);
		inner.addTab("page", page);
		outer.addTab("inner", inner);
		outer.addTab("other", new JPanel());
		// The canvas listens on the outer pane; the inner pane's only tab is already selected, so
		// the outer selection alone decides visibility.
		outer.addChangeListener(canvas);
		outer.setSelectedIndex(1);
		assertFalse(canvas.isVisible());
		outer.setSelectedIndex(0);
		assertTrue(canvas.isVisible());
	}

	@Test
	void proxyTableKeepsOneSettingPerProtocol() {
		// Setting the HTTP slot leaves the FTP slot with a different server.
		canvas.setProxyProtocol(new ProxySetting(ProxySetting.PROTOCOL_HTTP, "http.proxy", 8080));
		assertEquals("http.proxy", canvas.getProxyProtocol(ProxySetting.PROTOCOL_HTTP).getServer());
		assertNotEquals("http.proxy", canvas.getProxyProtocol(ProxySetting.PROTOCOL_FTP).getServer());

		// PROTOCOL_ALL fills each of the five protocol slots with its server and port, while each
		// slot keeps its own protocol number rather than PROTOCOL_ALL.
		canvas.setProxyProtocol(new ProxySetting(ProxySetting.PROTOCOL_ALL, "all.proxy", 3128));
		int[] protocols = { 1, 2, 4, 8, 16 };
		for (int i = 0; i < protocols.length; i++) {
			ProxySetting slot = canvas.getProxyProtocol(protocols[i]);
			assertEquals("all.proxy", slot.getServer());
			assertEquals(3128, slot.getPort());
			assertEquals(protocols[i], slot.getProtocol());
		}
	}

	@Test
	void appletCallbacksBuildAWrapperThatAnswersFromTheTagAndParameters() {
		// The lookups below show that parameter and attribute names match regardless of case
		// ("greeting" finds "Greeting", "NAME" finds name), that quoted and unquoted attribute
		// values are both read, and that the document base comes from the tag's page URL.
		AppletWrapper wrapper = canvas.createAppletWrapper(1);
		PluginTagInfo tag = canvas.createPluginTagInfo(PluginTagInfo.nsPluginTagType_Applet,
				"<applet CODE=Demo.class name='demo' width=10>", "http://localhost/page.html");
		canvas.setParameters(tag, 1, new String[] { "Greeting" }, new String[] { "hello" });
		canvas.onAppletWrapperSetPeer(wrapper, canvas.createTagInfo("Demo.class", null, "classes/", "jvm", false), tag, null);

		assertEquals("hello", wrapper.getParameter("greeting"));
		assertEquals("Demo.class", wrapper.getParameter("code"));
		assertEquals("demo", wrapper.getParameter("NAME"));
		assertEquals("10", wrapper.getParameter("width"));
		assertEquals("http://localhost/page.html", wrapper.getDocumentBase().toString());
	}

	@Test
	void appletMessageQueueRerunsAMessageThatAsksForIt() throws Exception {
		// A message whose performTask returns true runs again: the first message returns true
		// after its first run and false after its second, so runs ends at 2. A message whose
		// lastMessage is true stops the thread, and the join waits up to five seconds for that.
		AppletMessageQueue queue = new AppletMessageQueue(null, "applets");
		final int[] runs = { 0 };
		final CountDownLatch twice = new CountDownLatch(2);
		queue.start();
		queue.sendMessage(new AppletMessage() {
			public boolean performTask() {
				runs[0]++;
				twice.countDown();
				return runs[0] < 2;
			}
		});
		assertTrue(twice.await(5, TimeUnit.SECONDS));
		queue.sendMessage(new AppletMessage() {
			public boolean performTask() {
				return false;
			}

			public boolean lastMessage() {
				return true;
			}
		});
		queue.join(5000);
		assertFalse(queue.isAlive());
		assertEquals(2, runs[0]);
	}
}

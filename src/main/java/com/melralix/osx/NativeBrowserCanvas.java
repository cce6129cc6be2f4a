/*
 * Shared base of the osx Mozilla and Safari canvases. It owns one listener manager per event
 * family, the six-slot proxy table and the reparenting fields, and it declares the native calls
 * into the engine. Tasks call getNativeHandle to see whether the engine view exists and
 * sendMessage to post coded payloads to it. Event tasks call the package-private fire and dispatch
 * methods, and each of these has its manager propagate the event under the matching inner callback
 * type. The block-load and prompt paths read the answer back from the event after every listener
 * has run.
 */
package com.melralix.osx;

import com.melralix.IBrowserCanvas;
import com.melralix.ProxySetting;
import com.melralix.event.BrowserEvent;
import com.melralix.event.BrowserListener;
import com.melralix.event.DOMEvent;
import com.melralix.event.DOMListener;
import com.melralix.event.DragListener;
import com.melralix.event.JavascriptListener;
import com.melralix.event.KeyEvent;
import com.melralix.event.KeyListener;
import com.melralix.event.MouseEvent;
import com.melralix.event.MouseListener;
import com.melralix.event.NetworkEvent;
import com.melralix.event.NetworkListener;
import com.melralix.event.PrintListener;
import com.melralix.event.PromptEvent;
import com.melralix.event.PromptListener;
import com.melralix.event.ProtocolEvent;
import com.melralix.event.ProtocolListener;
import com.melralix.event.WindowEvent;
import com.melralix.event.WindowListener;
import com.melralix.event.internal.BrowserManager;
import com.melralix.event.internal.DOMManager2;
import com.melralix.event.internal.KeyManager;
import com.melralix.event.internal.MouseManager;
import com.melralix.event.internal.NetworkManager;
import com.melralix.event.internal.PromptManager;
import com.melralix.event.internal.ProtocolManager;
import com.melralix.event.internal.WindowManager;

import java.awt.Canvas;
import java.awt.Container;

/**
 * Base of the osx canvases. Keeps the listener managers and the proxy table;
 * the tasks reach the engine through sendMessage.
 */
public abstract class NativeBrowserCanvas extends Canvas implements IBrowserCanvas {

	protected boolean javascriptEnabled;

	/**
	 * The slots stay null until initProxy fills them; indexes 0 to 5 then hold HTTP, FTP, HTTPS,
	 * SOCKS, Gopher and the all-protocols entry, in that order.
	 */
	protected ProxySetting[] proxyServers = new ProxySetting[6];
	protected boolean proxyEnabled;

	protected BrowserManager browserManager = new BrowserManager();
	protected NetworkManager networkManager = new NetworkManager();
	/**
	 * Despite its generic name, this manager holds only the window listeners.
	 */
	protected WindowManager listeners = new WindowManager();
	protected MouseManager mouseManager = new MouseManager();
	protected KeyManager keyManager = new KeyManager();
	protected DOMManager2 domManager = new DOMManager2();
	protected PromptManager promptManager = new PromptManager();
	protected ProtocolManager protocolManager = new ProtocolManager();

	/**
	 * Reparenting state, used by CanvasReparenter.
	 */
	CanvasPlaceholderPanel placeholder = null;
	Container parentContainer;
	int componentIndex = -99;
	int reparentCount = 0;

	public NativeBrowserCanvas(ControlQueue controlQueue) {
		super();
	}

	/**
	 * Replaces all six slots with fresh ProxySetting objects, so any earlier settings are lost,
	 * then tags each slot with its protocol and leaves the proxy off.
	 */
	protected void initProxy() {
		for (int x = 0; x < 6; x++) {
			proxyServers[x] = new ProxySetting();
		}

		proxyServers[0].setProtocol(ProxySetting.PROTOCOL_HTTP);
		proxyServers[1].setProtocol(ProxySetting.PROTOCOL_FTP);
		proxyServers[2].setProtocol(ProxySetting.PROTOCOL_HTTPS);
		proxyServers[3].setProtocol(ProxySetting.PROTOCOL_SOCKS);
		proxyServers[4].setProtocol(ProxySetting.PROTOCOL_GOPHER);
		proxyServers[5].setProtocol(ProxySetting.PROTOCOL_ALL);
		proxyEnabled = false;
	}

	/**
	 * The engine handle of this canvas, 0 until the engine has made its view.
	 */
	int getNativeHandle() {
		// Any canvas that is not a MozillaBrowserCanvasOSX is cast to SafariBrowserCanvas, so only
		// these two subclasses can answer here.
		if (this instanceof MozillaBrowserCanvasOSX)
			return ((MozillaBrowserCanvasOSX) this).getMozilla();
		return ((SafariBrowserCanvas) this).getSafari();
	}

	/**
	 * Sends a message with its payload to the engine.
	 */
	native void sendMessage(int code, Object payload);

	public native void destroy();

	public native void enableDefaultContextMenu(boolean enable);

	public native boolean getDefaultContextMenuStatus();

	native void registerProtocolNative(String scheme);

	// custom URL schemes
	public void registerProtocol(String scheme, ProtocolListener listener) {
		// The listener is added to the manager before the scheme goes to the engine, so a listener
		// is already in place by the time the engine knows the scheme.
		protocolManager.addListener(scheme, listener);
		registerProtocolNative(scheme);
	}

	public native void protocolOnStartRequest(int requestId, String contentType);

	public native void protocolOnStopRequest(int status, int requestId);

	public native void protocolOnDataAvailable(byte[] data, int requestId);

	/**
	 * Hands an open request to the listener of the URL's scheme.
	 */
	void protocolOnOpenPropogater(ProtocolEvent event) {
		String url = event.getURL();
		// The scheme is everything before the first colon, so "myapp:page/1" yields "myapp". A URL
		// with no colon makes indexOf return -1, and substring then throws
		// StringIndexOutOfBoundsException.
		protocolManager.onOpen(url.substring(0, url.indexOf(':')), event);
	}

	// listeners
	public void addBrowserListener(BrowserListener listener) {
		browserManager.addListener(listener);
	}

	public void removeBrowserListener(BrowserListener listener) {
		browserManager.removeListener(listener);
	}

	public void addNetworkListener(NetworkListener listener) {
		networkManager.addListener(listener);
	}

	public void removeNetworkListener(NetworkListener listener) {
		networkManager.removeListener(listener);
	}

	public void addWindowListener(WindowListener listener) {
		listeners.addListener(listener);
	}

	public void removeWindowListener(WindowListener listener) {
		listeners.removeListener(listener);
	}

	public void addMouseListener(MouseListener listener) {
		// This takes the library's MouseListener, so it overloads rather than overrides
		// Component's AWT addMouseListener, and the two kinds of listener are kept apart.
		mouseManager.addListener(listener);
	}

	public void removeMouseListener(MouseListener listener) {
		mouseManager.removeListener(listener);
	}

	public void addKeyListener(KeyListener listener) {
		// As with mouse listeners, this overloads Component's AWT addKeyListener instead of
		// replacing it.
		keyManager.addListener(listener);
	}

	public void removeKeyListener(KeyListener listener) {
		keyManager.removeListener(listener);
	}

	public void addDOMListener(DOMListener listener) {
		domManager.addListener(listener);
	}

	public void removeDOMListener(DOMListener listener) {
		domManager.removeListener(listener);
	}

	public void addPromptListener(PromptListener listener) {
		promptManager.addListener(listener);
	}

	public void removePromptListener(PromptListener listener) {
		promptManager.removeListener(listener);
	}

	// no osx callback fires javascript, print or drag events
	public void addJavascriptListener(JavascriptListener listener) {
	}

	public void removeJavascriptListener(JavascriptListener listener) {
	}

	public void addPrintListener(PrintListener listener) {
	}

	public void removePrintListener(PrintListener listener) {
	}

	public void addDragListener(DragListener listener) {
	}

	public void removeDragListener(DragListener listener) {
	}

	// browser events
	void dispatchUrlEvent(BrowserEvent event) {
		// The new inner-class instance passed to propogate tells the shared manager which kind of
		// browser event this is; every fire method below follows the same pattern.
		browserManager.propogate(browserManager.new BeforeNavigate(), event);
	}

	boolean fireLoadIntercept(BrowserEvent event) {
		// Listeners mark the event while it propagates. The flag is read only after propogate
		// returns, so the answer reflects every listener that ran.
		browserManager.propogate(browserManager.new BlockLoad(), event);
		return event.getBlockLoad();
	}

	void fireTitleChange(BrowserEvent event) {
		browserManager.propogate(browserManager.new TitleChange(), event);
	}

	void fireURLChange(BrowserEvent event) {
		browserManager.propogate(browserManager.new URLChange(), event);
	}

	void fireLinkChange(BrowserEvent event) {
		browserManager.propogate(browserManager.new LinkChange(), event);
	}

	void fireNavigationCanceled(BrowserEvent event) {
		browserManager.propogate(browserManager.new NavigationCanceled(), event);
	}

	// network events
	void fireProgressChange(NetworkEvent event) {
		networkManager.propogate(networkManager.new ProgressChange(), event);
	}

	void fireDocumentLoad(NetworkEvent event) {
		networkManager.propogate(networkManager.new DocumentLoad(), event);
	}

	void dispatchNetworkUrlEvent(NetworkEvent event) {
		// This path propagates a DocumentStop, not a URL change.
		networkManager.propogate(networkManager.new DocumentStop(), event);
	}

	void fireNetworkStatus(NetworkEvent event) {
		networkManager.propogate(networkManager.new NetworkStatus(), event);
	}

	void fireNetworkError(NetworkEvent event) {
		networkManager.propogate(networkManager.new NetworkError(), event);
	}

	void dispatchNetworkResponseEvent(NetworkEvent event) {
		networkManager.propogate(networkManager.new NetworkHttpResponse(), event);
	}

	void fireHttpHeaders(NetworkEvent event) {
		networkManager.propogate(networkManager.new NetworkHttpInterceptHeaders(), event);
	}

	// window events
	void fireNewWindow(WindowEvent event) {
		listeners.propogate(listeners.new NewWindow(), event);
	}

	void fireWindowResize(WindowEvent event) {
		listeners.propogate(listeners.new WindowResize(), event);
	}

	// mouse events
	void dispatchMouseClick(MouseEvent event) {
		// The event goes to AWT's dispatchEvent on this canvas before the library's mouse
		// listeners get it. Every mouse and key method below keeps this same order.
		dispatchEvent(event);
		mouseManager.propogate(mouseManager.new OnClick(), event);
	}

	void dispatchMouseDoubleClick(MouseEvent event) {
		dispatchEvent(event);
		mouseManager.propogate(mouseManager.new OnDoubleClick(), event);
	}

	void dispatchMouseDown(MouseEvent event) {
		dispatchEvent(event);
		mouseManager.propogate(mouseManager.new OnMouseDown(), event);
	}

	void dispatchMouseUp(MouseEvent event) {
		dispatchEvent(event);
		mouseManager.propogate(mouseManager.new OnMouseUp(), event);
	}

	// key events
	void domKeyDownPropogator(KeyEvent event) {
		dispatchEvent(event);
		keyManager.propogate(keyManager.new OnKeyDown(), event);
	}

	void domKeyUpPropogator(KeyEvent event) {
		dispatchEvent(event);
		keyManager.propogate(keyManager.new OnKeyUp(), event);
	}

	void domKeyPressPropogator(KeyEvent event) {
		dispatchEvent(event);
		keyManager.propogate(keyManager.new OnKeyPress(), event);
	}

	// form control events
	void fireCheckBoxChecked(DOMEvent event) {
		domManager.propogate(domManager.new CheckBoxChecked(), event);
	}

	void fireCheckBoxUnchecked(DOMEvent event) {
		domManager.propogate(domManager.new CheckBoxUnchecked(), event);
	}

	void fireRadioSelected(DOMEvent event) {
		domManager.propogate(domManager.new RadioSelected(), event);
	}

	void fireInputTextChanged(DOMEvent event) {
		domManager.propogate(domManager.new InputTextChanged(), event);
	}

	void fireButtonClicked(DOMEvent event) {
		domManager.propogate(domManager.new ButtonClicked(), event);
	}

	// prompts
	boolean promptOnPromptDialogPropogator(PromptEvent event) {
		// As with block-load, the prompt answer is read from the event only after all listeners
		// have had their turn.
		promptManager.propogate(promptManager.new PromptDialog(), event);
		return event.getBlockPromptDialog();
	}
}

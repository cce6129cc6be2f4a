/*
 * Declares everything a program uses to drive one embedded browser: the AWT Canvas to place in a
 * window, loading and navigation, editing, proxy, cookie and cache settings, printing, image
 * capture, scripting and listener registration. A caller gets an instance from the factory, adds
 * getCanvas() to a container, registers listeners and then calls loadURL, as the Browse example
 * does. The two sub-interfaces add methods of their own and change none of these. Only signatures
 * are given, so each implementation decides how a call reaches its engine.
 */
package com.melralix;

import com.melralix.dom.IDocument;
import com.melralix.event.BrowserListener;
import com.melralix.event.DOMListener;
import com.melralix.event.JavascriptListener;
import com.melralix.event.KeyListener;
import com.melralix.event.MouseListener;
import com.melralix.event.NetworkListener;
import com.melralix.event.PrintListener;
import com.melralix.event.PromptListener;
import com.melralix.event.ProtocolListener;
import com.melralix.event.WindowListener;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;

/**
 * A browser embedded in a canvas, as the BrowserFactory hands it out.
 */
public interface IBrowserCanvas {

	// product
	public String getCompanyName();

	public String getVersion();

	public String getMelraLixVersion();

	public String getProductName();

	public String getBrowserType();

	public void setLicense(String productName, String licenseKey);

	public void showAboutBox();

	/**
	 * This is the component that shows the page; the caller adds it to its own container, as
	 * Browse does in the centre of a Frame.
	 */
	public Canvas getCanvas();

	public void destroy();

	// navigation
	public void loadURL(String url);

	/**
	 * The full form of loadURL also carries POST body bytes, extra request headers and a referrer,
	 * plus an int of flags whose values are not fixed here.
	 */
	public void loadURL(int flags, String url, byte[] postData, String headers, String referrer);

	/**
	 * The page can be given as a String, an InputStream or raw bytes, and each form pairs it with
	 * a base URL.
	 */
	public void loadHTML(String html, String baseURL);

	public void loadHTML(InputStream html, String baseURL);

	public void loadHTML(byte[] html, String baseURL);

	public void stopLoad();

	/**
	 * canGoBack and canGoForward let a caller test the history before calling goBack or goForward.
	 */
	public boolean canGoBack();

	public boolean canGoForward();

	public void goBack();

	public void goForward();

	public void reload(int reloadType);

	public String getTitle();

	public String getURL();

	public History getHistory();

	/**
	 * The DOM of the loaded page is reached from here: elements, ranges and style sheets all come
	 * through IDocument.
	 */
	public IDocument getDocument();

	// editing
	public void copy();

	public void cut();

	public void paste();

	public void selectAll();

	public boolean getHTMLEditingMode();

	public void setHTMLEditingMode(boolean editMode);

	public void highlightSelectedText(Color color);

	public void sendKeyPressToElement(int keyCode, int modifiers);

	// proxy
	public void enableProxy();

	public void disableProxy();

	/**
	 * Turning the proxy on or off is kept apart from the per-protocol settings held by
	 * getProxyProtocol and setProxyProtocol.
	 */
	public boolean isProxyEnabled();

	public ProxySetting getProxyProtocol(int protocol);

	/**
	 * The getter picks a setting by an int protocol key, but the setter takes only a ProxySetting,
	 * so the protocol it applies to must travel inside that object.
	 */
	public void setProxyProtocol(ProxySetting setting);

	public String getProxyBypasses();

	public void setProxyBypasses(String bypasses);

	public void autoconfigureProxy(String url);

	// images and saving
	public String makeImageUrl(BufferedImage image);

	/**
	 * This takes an image URL of the kind makeImageUrl returns.
	 */
	public void removeImage(String imageUrl);

	public void cancelSave();

	public int savePageToBitmapImage(String fileName, boolean visible);

	public BufferedImage saveToBufferedImage(boolean visible);

	/**
	 * The two-argument form adds a firstFrameOnly choice to the visible flag of the one-argument
	 * form.
	 */
	public BufferedImage saveToBufferedImage(boolean visible, boolean firstFrameOnly);

	public byte[] getFullBinaryPOSTData();

	// printing
	public void print(int templateNum);

	/**
	 * getPrinterNames returns printer names as Strings, the same type this overload takes.
	 */
	public void print(int templateNum, String printerName);

	public int printPreview();

	public String[] getPrinterNames();

	// settings
	public void setPrefProperty(String prefName, boolean value);

	/**
	 * The overloads differ only in value type, so each preference is set with its own Java type:
	 * boolean, int or String.
	 */
	public void setPrefProperty(String prefName, int value);

	public void setPrefProperty(String prefName, String value);

	public void useDefaultProfile(boolean useDefault);

	public void setDebugMessages(boolean debug);

	public boolean isDebugMessages();

	public void setStatusBar(boolean statusBar);

	public boolean getStatusBar();

	public void EventsFireStatus(boolean fire);

	public boolean getHTTPSDialog();

	public void disableHTTPSDialog(boolean disable);

	public void showScrollBars(boolean show);

	public boolean isScrollBarsVisible();

	public void openFileWithApp(String path, String app);

	public boolean getJavascriptEnabled();

	public void setJavascriptEnabled(boolean enabled);

	// pop-ups and context menu
	public boolean isPopup();

	public void allowPopups(boolean allow);

	public boolean getAllowPopups();

	public void setPopupParentWindow(boolean parentWindow);

	public boolean getPopupParentWindow();

	public void enableDefaultContextMenu(boolean enable);

	public boolean getDefaultContextMenuStatus();

	// scripting and scrolling
	public void executeScript(String code);

	/**
	 * Unlike executeScript, this hands the script's outcome back as a String.
	 */
	public String executeScriptWithReturn(String code);

	public ScrollBarInfo getScrollBarInfo();

	public void scrollToX(int x);

	/**
	 * Each axis is scrolled by its own call; getScrollBarInfo reads the current state.
	 */
	public void scrollToY(int y);

	// HTTP POST
	public void httpPOST(String url, File file, String contentType, String additionalHeaders);

	/**
	 * A POST body is sent either as a String or as a File with its content type, and the
	 * four-argument file form adds extra headers.
	 */
	public void httpPOST(String url, String postData);

	public void httpPOST(String url, File file, String contentType);

	// blocked URLs, cookies, cache
	public void addBlockedURL(String url);

	/**
	 * Blocked URLs are added and removed one at a time by their exact String.
	 */
	public void removeBlockedURL(String url);

	public void enableCookies();

	public void disableCookies();

	public boolean isCookiesEnabled();

	public void enableCache();

	public void disableCache();

	// custom URL schemes
	public void registerProtocol(String scheme, ProtocolListener listener);

	// listeners
	public void addBrowserListener(BrowserListener listener);

	/**
	 * Every listener kind has a matching add and remove pair, so a caller detaches a listener by
	 * passing the same object it registered.
	 */
	public void removeBrowserListener(BrowserListener listener);

	public void addNetworkListener(NetworkListener listener);

	public void removeNetworkListener(NetworkListener listener);

	public void addWindowListener(WindowListener listener);

	public void removeWindowListener(WindowListener listener);

	public void addJavascriptListener(JavascriptListener listener);

	public void removeJavascriptListener(JavascriptListener listener);

	public void addKeyListener(KeyListener listener);

	public void removeKeyListener(KeyListener listener);

	public void addMouseListener(MouseListener listener);

	public void removeMouseListener(MouseListener listener);

	public void addDOMListener(DOMListener listener);

	public void removeDOMListener(DOMListener listener);

	public void addPromptListener(PromptListener listener);

	public void removePromptListener(PromptListener listener);

	public void addPrintListener(PrintListener listener);

	public void removePrintListener(PrintListener listener);

}

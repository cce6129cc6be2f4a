/*
 * Keeps on the Java side only the pointer given to the constructor, the browser set afterwards
 * through setOwningBrowser, and a ScrollManager holding scroll-position listeners. Every DOM
 * method is declared native, so its body must be linked from a loaded native library; otherwise
 * the first call throws UnsatisfiedLinkError. Scroll events enter through
 * scrollOnScrollPositionChangePropogator and are handed to the manager.
 */
package com.melralix.dom.windows;

import com.melralix.IBrowserCanvas;
import com.melralix.dom.IDocument;
import com.melralix.dom.IElement;
import com.melralix.dom.IElementCollection;
import com.melralix.dom.IRange;
import com.melralix.dom.IStyleSheet;
import com.melralix.event.ScrollEvent;
import com.melralix.event.ScrollPositionListener;
import com.melralix.event.internal.ScrollManager;

/**
 * Windows implementation of the IDocument interface. The engine creates it
 * and serves its DOM calls through the native methods below; the Java side
 * keeps the pointer, the owning browser and the scroll listeners.
 */
public class Document implements IDocument {

	// The pointer that identifies the document on the native side
	private int Pointer;

	// The browser this document belongs to
	protected IBrowserCanvas owningBrowser;

	/**
	 * Each document has its own manager, so its listeners hear only this document's scroll events.
	 */
	protected ScrollManager scrollManager = new ScrollManager();

	/**
	 * Only the pointer is set here; owningBrowser stays null until setOwningBrowser is called.
	 */
	public Document(int Pointer) {
		this.Pointer = Pointer;
	}

	/**
	 * A later call replaces the browser set earlier.
	 */
	public void setOwningBrowser(IBrowserCanvas browser) {
		owningBrowser = browser;
	}

	/**
	 * Pointer is private and is written only by the constructor, so this value never changes after
	 * construction.
	 */
	public int getPointer() {
		return Pointer;
	}

	public void addScrollPositionListener(ScrollPositionListener newListener) {
		scrollManager.addListener(newListener);
	}

	public void removeScrollPositionListener(ScrollPositionListener listener) {
		scrollManager.removeListener(listener);
	}

	public void scrollOnScrollPositionChangePropogator(ScrollEvent event) {
		// OnScrollPositionChange is created through the manager instance, so the callback object
		// is bound to this document's own manager, and the event is passed along with it.
		scrollManager.propogate(scrollManager.new OnScrollPositionChange(), event);
	}

	public native void setActiveInnerHTML(String value);

	public native void setActiveOuterHTML(String value);

	public native String getActiveInnerHTML();

	public native String getActiveOuterHTML();

	public native IElement getActiveElement();

	public native String getAlinkColour();

	public native void putAlinkColour(String s);

	public native IElementCollection getAll();

	public native IElementCollection getAnchors();

	public native IElementCollection getApplets();

	public native String getBgColour();

	public native void putBgColour(String s);

	public native IElement getBody();

	public native String getCharSet();

	public native void putCharSet(String s);

	public native void close();

	public native String getCookie();

	public native void putCookie(String s);

	public native IElement createElement(String elem);

	public native String getDefaultCharSet();

	public native void putDefaultCharSet(String s);

	public native String getDesignMode();

	public native void putDesignMode(String s);

	public native String getDomain();

	public native void putDomain(String s);

	/**
	 * In native code these longs are 64-bit values.
	 */
	public native IElement elementFromPoint(long x, long y);

	public native IElementCollection getEmbeds();

	/**
	 * Native methods are linked by full signature, so this and the String overload of execCommand
	 * each need their own native entry.
	 */
	public native boolean execCommand(String command, boolean prompt, Object param);

	public native boolean execCommandShowHelp(String command);

	public native boolean getExpando();

	public native void putExpando(boolean value);

	public native String getFgColour();

	public native void putFgColour(String s);

	public native String getFileCreatedDate();

	public native String getFileModifiedDate();

	public native String getFileSize();

	public native String getFileUpdatedDate();

	public native IElementCollection getForms();

	public native IElementCollection getFrames();

	public native IElementCollection getImages();

	public native String getLastModified();

	public native String getLinkColour();

	public native void putLinkColour(String s);

	public native IElementCollection getLinks();

	public native String getMimeType();

	public native String getNameProp();

	public native IElementCollection getPlugins();

	public native String getProtocol();

	public native boolean queryCommandEnabled(String s);

	public native boolean queryCommandIndeterm(String s);

	public native boolean queryCommandState(String s);

	public native boolean queryCommandSupported(String s);

	public native String queryCommandText(String s);

	public native Object queryCommandValue(String s);

	public native String getReadyState();

	public native String getReferrer();

	public native IElementCollection getScripts();

	public native String getSecurity();

	public native IStyleSheet[] getStyleSheets();

	public native String getTitle();

	public native void putTitle(String s);

	public native String getURL();

	public native void putURL(String s);

	public native String getVlinkColour();

	public native void putVlinkColour(String s);

	public native void open();

	public native void write(String s);

	public native void writeln(String s);

	public native String getSelectedText();

	public native IRange createRange();

	public native IRange getSelectionAsRange();

	public native IElement getElementById(String elem);

	public native IDocument[] getChildFrames();

	/**
	 * This is native and, like its interface method, overloads rather than overrides
	 * Object.equals.
	 */
	public native boolean equals(IDocument doc);

	public native void scrollTo(long x, long y);

	public native void execCommand(String cmd, boolean prompt, String param);

	public native String getDocumentSource();

	/**
	 * The source arrives as a fresh Java byte array filled by native code.
	 */
	public native byte[] getDocumentSourceBytes();

	public native void deleteSelectedText();
}

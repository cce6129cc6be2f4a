/*
 * Describes the DOM of one loaded page as seen from Java: document-wide properties in get and put
 * pairs, element collections by kind, element lookup, ranges and the selection, command execution,
 * raw source and scroll listeners. Results come back as IElement, IElementCollection, IRange and
 * IStyleSheet, so a caller goes from document to collection to element. Setters are named put...,
 * mirroring get..., and most properties, colours included, are plain Strings.
 */
package com.melralix.dom;

import com.melralix.event.ScrollPositionListener;

/**
 * A document of the DOM held by a browser canvas.
 */
public interface IDocument {

	public void setActiveInnerHTML(String value);

	public void setActiveOuterHTML(String value);

	public String getActiveInnerHTML();

	public String getActiveOuterHTML();

	public IElement getActiveElement();

	public String getAlinkColour();

	public void putAlinkColour(String s);

	public IElementCollection getAll();

	public IElementCollection getAnchors();

	public IElementCollection getApplets();

	public String getBgColour();

	public void putBgColour(String s);

	public IElement getBody();

	public String getCharSet();

	public void putCharSet(String s);

	public void close();

	public String getCookie();

	public void putCookie(String s);

	public IElement createElement(String elem);

	public String getDefaultCharSet();

	public void putDefaultCharSet(String s);

	public String getDesignMode();

	public void putDesignMode(String s);

	public String getDomain();

	public void putDomain(String s);

	/**
	 * Coordinates are longs here and in scrollTo.
	 */
	public IElement elementFromPoint(long x, long y);

	public IElementCollection getEmbeds();

	/**
	 * Java chooses between this overload and the void one further down by the static type of
	 * param. A call such as execCommand("x", false, "y") picks the more specific String overload
	 * and returns nothing, so param must be typed as Object to get this boolean.
	 */
	public boolean execCommand(String command, boolean prompt, Object param);

	public boolean execCommandShowHelp(String command);

	public boolean getExpando();

	public void putExpando(boolean value);

	public String getFgColour();

	public void putFgColour(String s);

	public String getFileCreatedDate();

	public String getFileModifiedDate();

	public String getFileSize();

	public String getFileUpdatedDate();

	public IElementCollection getForms();

	public IElementCollection getFrames();

	public IElementCollection getImages();

	public String getLastModified();

	public String getLinkColour();

	public void putLinkColour(String s);

	public IElementCollection getLinks();

	public String getMimeType();

	public String getNameProp();

	public IElementCollection getPlugins();

	public String getProtocol();

	/**
	 * The queryCommand family asks about a command by name, and would typically be used before
	 * calling execCommand.
	 */
	public boolean queryCommandEnabled(String s);

	public boolean queryCommandIndeterm(String s);

	public boolean queryCommandState(String s);

	public boolean queryCommandSupported(String s);

	public String queryCommandText(String s);

	public Object queryCommandValue(String s);

	public String getReadyState();

	public String getReferrer();

	public IElementCollection getScripts();

	public String getSecurity();

	public IStyleSheet[] getStyleSheets();

	public String getTitle();

	public void putTitle(String s);

	public String getURL();

	public void putURL(String s);

	public String getVlinkColour();

	public void putVlinkColour(String s);

	public void open();

	public void write(String s);

	public void writeln(String s);

	public String getSelectedText();

	public IRange createRange();

	public IRange getSelectionAsRange();

	public IElement getElementById(String elem);

	/**
	 * Each frame of the page is reached as a document of its own.
	 */
	public IDocument[] getChildFrames();

	/**
	 * This overloads rather than overrides Object.equals, so a call with an argument typed Object,
	 * or a lookup in a HashSet, still uses Object.equals.
	 */
	public boolean equals(IDocument doc);

	/**
	 * Scroll listeners are registered per document.
	 */
	public void addScrollPositionListener(ScrollPositionListener newListener);

	public void removeScrollPositionListener(ScrollPositionListener listener);

	public void scrollTo(long x, long y);

	public void execCommand(String cmd, boolean prompt, String param);

	/**
	 * The source is offered both as a String and as raw bytes.
	 */
	public String getDocumentSource();

	public byte[] getDocumentSourceBytes();

	public void deleteSelectedText();

}

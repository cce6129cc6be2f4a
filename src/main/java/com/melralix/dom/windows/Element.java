/*
 * Carries two native handles, Pointer and Owner, and declares every IElement method native. All
 * behaviour is therefore done in native code: equality, containment, offsets and the attribute
 * list. Unlike the Linux Element, nothing here goes through a queue or is parsed in Java.
 */
package com.melralix.dom.windows;

import com.melralix.dom.IElement;
import com.melralix.dom.IElementCollection;

/**
 * Windows implementation of the IElement interface. The engine serves its DOM
 * calls through the native methods below.
 */
public class Element implements IElement {

	// The pointer that identifies the element on the native side
	int Pointer;

	// The control or document the element was reported from
	int Owner;

	/**
	 * Both handles are stored exactly as given; neither is checked.
	 */
	public Element(int Pointer, int Owner) {
		this.Pointer = Pointer;
		this.Owner = Owner;
	}

	public native String getClassName();

	public native void putClassName(String className);

	public native void click();

	/**
	 * The argument is passed to native code as the IElement it is.
	 */
	public native boolean contains(IElement element);

	public native IElementCollection filters();

	public native String getAttribute(String name, long flags);

	public native String getId();

	public native void putId(String id);

	public native String getInnerHTML();

	public native void putInnerHTML(String html);

	public native String getInnerText();

	public native void putInnerText(String text);

	public native void insertAdjacentHTML(String where, String html);

	public native void insertAdjacentText(String where, String text);

	public native boolean isTextEdit();

	public native String getLang();

	public native void putLang(String lang);

	public native String getLanguage();

	public native void putLanguage(String language);

	/**
	 * Offsets come back from native code as long directly, with no Integer step as on Linux.
	 */
	public native long getOffsetHeight();

	public native long getOffsetLeft();

	public native IElement getOffsetParent();

	public native long getOffsetTop();

	public native long getOffsetWidth();

	public native String getOuterHTML();

	public native void putOuterHTML(String html);

	public native void putOuterText(String text);

	public native String getOuterText();

	public native IElement getParentElement();

	public native IElement getParentTextEdit();

	public native boolean removeAttribute(String name, long flags);

	public native void scrollIntoView(boolean start);

	/**
	 * Any Object value is handed to native code uncast.
	 */
	public native void setAttribute(String name, Object value, long flags);

	public native long getSourceIndex();

	public native String getTagName();

	public native String getTitle();

	public native void putTitle(String title);

	public native IElementCollection getChildElements();

	public native boolean isTextNode();

	public native String getTextNodeText();

	public native void insertElementAdjHTML(String where, String html);

	public native String getValue();

	/**
	 * The attribute list is built natively here, not parsed from the outer HTML as on Linux.
	 */
	public native String[] getAttributes();

	/**
	 * This is an overload of Object.equals, done in native code.
	 */
	public native boolean equals(IElement element);

	public native long getSelectedIndex();

	public native void setSelectedIndex(long index);

	public native String getImageSrc();

	public native void setValue(String value);
}

/*
 * Describes one DOM element: class, id, lang and title in get and put pairs, markup and text,
 * layout offsets, parent and child links, attribute access with flags, and form accessors such as
 * value and selected index. Links to other elements come back as IElement or IElementCollection,
 * so a tree walk stays within these interfaces.
 */
package com.melralix.dom;

/**
 * An element of the DOM.
 */
public interface IElement {

	public String getClassName();

	public void putClassName(String className);

	public void click();

	public boolean contains(IElement element);

	public IElementCollection filters();

	/**
	 * Attribute reads, removals and writes all take a long of flags.
	 */
	public String getAttribute(String name, long flags);

	public String getId();

	public void putId(String id);

	public String getInnerHTML();

	public void putInnerHTML(String html);

	public String getInnerText();

	public void putInnerText(String text);

	/**
	 * The position is given as a String where, the same way as for insertAdjacentText.
	 */
	public void insertAdjacentHTML(String where, String html);

	public void insertAdjacentText(String where, String text);

	public boolean isTextEdit();

	public String getLang();

	public void putLang(String lang);

	public String getLanguage();

	public void putLanguage(String language);

	public long getOffsetHeight();

	public long getOffsetLeft();

	public IElement getOffsetParent();

	public long getOffsetTop();

	public long getOffsetWidth();

	public String getOuterHTML();

	public void putOuterHTML(String html);

	public void putOuterText(String text);

	public String getOuterText();

	public IElement getParentElement();

	public IElement getParentTextEdit();

	public boolean removeAttribute(String name, long flags);

	public void scrollIntoView(boolean start);

	public void setAttribute(String name, Object value, long flags);

	public long getSourceIndex();

	public String getTagName();

	public String getTitle();

	public void putTitle(String title);

	public IElementCollection getChildElements();

	public boolean isTextNode();

	public String getTextNodeText();

	public void insertElementAdjHTML(String where, String html);

	public String getValue();

	public String[] getAttributes();

	/**
	 * Like IDocument.equals, this is an overload of Object.equals, not an override.
	 */
	public boolean equals(IElement element);

	public long getSelectedIndex();

	public void setSelectedIndex(long index);

	public String getImageSrc();

	public void setValue(String value);

}

/*
 * A read-only indexed list of elements that can be narrowed to one tag name.
 */
package com.melralix.dom;

/**
 * A collection of DOM elements.
 */
public interface IElementCollection {

	public IElement item(int index);

	public int length();

	public IElementCollection tags(String tagName);

}

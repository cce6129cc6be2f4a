/*
 * Wraps an array of elements, answering item and length straight from it and narrowing by tag in
 * Java.
 */
package com.melralix.dom.linux;

import com.melralix.dom.IElement;
import com.melralix.dom.IElementCollection;

import java.util.Vector;

/**
 * Linux implementation of the IElementCollection interface: a list of elements.
 */
public final class ElementCollection implements IElementCollection {

	Element[] elements;

	public ElementCollection(Element[] elements) {
		this.elements = elements;
	}

	public IElement item(int index) {
		// An index outside 0 to length()-1 throws ArrayIndexOutOfBoundsException.
		return elements[index];
	}

	public int length() {
		return elements.length;
	}

	/**
	 * Returns the elements of this collection that have the given tag name.
	 */
	public IElementCollection tags(String tagName) {
		Vector found = new Vector();
		for (int i = 0; i < elements.length; i++) {
			// Each element costs one getTagName round trip. The match is a case-sensitive equals,
			// and a null tag never matches.
			String tag = elements[i].getTagName();
			if (tag != null && tag.equals(tagName))
				found.add(elements[i]);
		}
		// Matches keep their original order; with none, the result is an empty collection, not
		// null.
		Element[] result = new Element[found.size()];
		found.copyInto(result);
		return new ElementCollection(result);
	}
}

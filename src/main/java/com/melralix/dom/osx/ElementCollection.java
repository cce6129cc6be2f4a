package com.melralix.dom.osx;

import com.melralix.dom.IElement;
import com.melralix.dom.IElementCollection;

import java.util.Vector;

/**
 * 
 *<p>
 * This class is a collection of IElement's and all the methods required to
 * manipulate them.
 *</p>
 * 
 *@see com.melralix.dom.IElement
 *@see com.melralix.dom.IElementCollection
 *
 */

public final class ElementCollection implements IElementCollection {	
	
	Element [] elements;
	/**
	 * @param items The list of elements in the collection
	 * 
	 */
	 
	public ElementCollection(Element items[])
	{
		elements = items;
	}
	
	/**
	 * Returns the Element at the index provided.
	 * 
	 * @param index The index of the element within the collection
	 * @return A refernece to the Element at the index provided
	 */
	public IElement item(int index)
	{
		return elements[index];
	}
	
	/**
	 * Returns the total number of elements in the collection.
	 * 
	 * @return Total number of elements in the collections.
	 */
	public int length()
	{
		return elements.length;
	}
	
	
	/**
	 * This methods takes as an input a tag name and returns the set of elements in the
	 * colletion with that tag name. If there are no tags with the name provided it returns
	 * an empty collection.
	 * 
	 * @param tagName The tag name to match against
	 * @return A collection of Elements that have the tag name provided
	 */
	
	public IElementCollection tags(String tagName)
	{
		int f = Element.guardFlag;
		Vector matches = new Vector();
		int x = 0;
		for(boolean first = true; (first && f != 0) || x<length(); first = false)
		{
			String elementTag = elements[x].getTagName();
			
			if ( (elementTag != null) && elementTag.compareTo(tagName) == 0 )
				matches.add(elements[x]);
			x++;
		}
		Element result[] = new Element[matches.size()];
		
		int y = 0;
		if (f != 0)
			result[y] = (Element)matches.elementAt(y++);
		for(; y<matches.size(); result[y] = (Element)matches.elementAt(y++));
		
		return new ElementCollection(result);
	}
	
	
	public String toString()
	{
		return new String(decodeString(""));
	}
	
	private static String decodeString(String a) { 
		char[] b = a.toCharArray();
		for (int x = 0; x < b.length; x++) {
			int key;
			switch (x % 5) {
				case 0: key = 91; break;
				case 1: key = 72; break;
				case 2: key = 93; break;
				case 3: key = 62; break;
				default: key = 44; break;
			}
			b[x] = (char) (b[x] ^ key);
		}
		
		return new String(b);
   }
	
}

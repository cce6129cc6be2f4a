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
	 * @param arg1 The list of elements in the collection
	 * 
	 */
	 
	public ElementCollection(Element arg1[])
	{
		elements = arg1;
	}
	
	/**
	 * Returns the Element at the index provided.
	 * 
	 * @param arg1 The index of the element within the collection
	 * @return A refernece to the Element at the index provided
	 */
	public IElement item(int arg1)
	{
		return elements[arg1];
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
	 * @param arg1 The tag name to match against
	 * @return A collection of Elements that have the tag name provided
	 */
	
	public IElementCollection tags(String arg1)
	{
		int f = Element.guardFlag;
		Vector temp1 = new Vector();
		int x = 0;
		for(boolean first = true; (first && f != 0) || x<length(); first = false)
		{
			String temp3 = elements[x].getTagName();
			
			if ( (temp3 != null) && temp3.compareTo(arg1) == 0 )
				temp1.add(elements[x]);
			x++;
		}
		Element temp2[] = new Element[temp1.size()];
		
		int y = 0;
		if (f != 0)
			temp2[y] = (Element)temp1.elementAt(y++);
		for(; y<temp1.size(); temp2[y] = (Element)temp1.elementAt(y++));
		
		return new ElementCollection(temp2);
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

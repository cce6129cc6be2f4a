package com.melralix.dom.osx;

import com.melralix.dom.IElement;
import com.melralix.dom.IRange;
import com.melralix.osx.ControlQueue;
import com.melralix.osx.GetDomDoc;
import com.melralix.osx.NativeBrowserCanvas;

public class Range implements IRange
{
	private int Pointer;
	
	/**
	 * The queue where events are executed.
	 */
	protected ControlQueue controls;
	
	/**
	 * A reference to the browser window that handles
	 * our callbacks.
	 */
	protected NativeBrowserCanvas browser;
	
	/**
	 * Takes as a inputs the pointer that acts as the unique id of the
	 * range in the DOM.
	 * 
	 * @param newPointer      the unique id of the Range in the DOM
	 * @param newBrowser	  the browser window that will handle our callbacks
	 * @param newController   the queue of events to be executed
	 */
	public Range (int newPointer, NativeBrowserCanvas newBrowser, ControlQueue newController){
		Pointer = newPointer;
		controls = newController;
		browser = newBrowser;
	}
	
	/**
	 * Sets the range to begin at a specified location in a parent element.
	 * @param v the element to set the Range start point in
	 * @param i the index of the character to begin usage at.
	 */
	public void setStart(IElement v, int i) {
		GetDomDoc guy = new GetDomDoc(false, browser, Pointer,
				10413, ((Element)v).Pointer, i );	
		
		controls.schedule( guy );
	}
	
	
	/**
	 * Sets the start point of the range to be the point just before
	 * the given Element.
	 * @param v the element to set the start point to begin before
	 */
	public void setStartBefore(IElement v) {
		GetDomDoc guy = new GetDomDoc(false, browser, Pointer,
				10409, ((Element)v).Pointer );	
		
		controls.schedule( guy );
	}
	
	
	/**
	 * Sets the start point of the range to be the point just after
	 * the given Element.
	 * @param v the element to set the start point to begin after
	 */
	public void setStartAfter(IElement v) {
		GetDomDoc guy = new GetDomDoc(false, browser, Pointer,
				10411, ((Element)v).Pointer );	
		
		controls.schedule( guy );
	}
	
	
	/**
	 * Sets the stop point of the range to be cover the 
	 * specified length in the elements text.
	 * @param v the element to set the stop point in
	 * @param i the index of the character to end usage at.
	 */
	public void setEnd(IElement v, int i) {
		GetDomDoc guy = new GetDomDoc(false, browser, Pointer,
				10414, ((Element)v).Pointer, i );	
		
		controls.schedule( guy );
	}
	
	
	/**
	 * Sets the end point of the range to be just before the given element
	 * @param param the element to end the range before
	 */
	public void setEndBefore(IElement param) {
		GetDomDoc guy = new GetDomDoc(false, browser, Pointer,
				10412, ((Element)param).Pointer );	
		
		controls.schedule( guy );
	}
	
	
	/**
	 * Sets the end point of the range to be just after the given 
	 * element.
	 * @param v the element to end at
	 */
	public void setEndAfter(IElement v) {
		GetDomDoc guy = new GetDomDoc(false, browser, Pointer,
				10410, ((Element)v).Pointer );	
		
		controls.schedule( guy );
	}
	
	
	/**
	 * If the boolean is true then the start point is set, 
	 * otherwise the end point is set.
	 * @param n Which end point to set
	 */
	public void collapse(boolean n) {
		GetDomDoc guy = new GetDomDoc(false, browser, Pointer,
				10408, n );	
		
		controls.schedule( guy );
	}
	
	/**
	 * Deletes the contents of the range itself, allowing
	 * the parent element to remain.
	 *
	 */
	public void deleteContents()  {
		GetDomDoc guy = new GetDomDoc(false, browser, Pointer,
				10406 );	
		
		controls.schedule( guy );
	}
	
	/**
	 * Allows the given element to surround the elements current
	 * contents.
	 * @param f the element to surround the current contents
	 */
	public void surroundContents(IElement f) {
		GetDomDoc guy = new GetDomDoc(false, browser, Pointer,
				10407, ((Element)f).Pointer );	
		
		controls.schedule( guy );
	}
	
	
	/**
	 *  Returns a string representing this Range.
	 */
	public String toString() {
		boolean inEventQueue = Thread.currentThread().getName().startsWith(decodeString(""));
		
		GetDomDoc guy = new GetDomDoc(inEventQueue, browser, Pointer,
				10401  );	
		
		controls.schedule( guy );
		return (String)(guy.getResult());
	}

	
	/**
	 * Returns the start container given the range
	 * @return the start container
	 */
	public IElement getStartContainer() {
		boolean inEventQueue = Thread.currentThread().getName().startsWith(decodeString(""));
		
		GetDomDoc guy = new GetDomDoc(inEventQueue, browser, Pointer,
				10404   );	
		
		controls.schedule( guy );
		return (Element)(guy.getResult());
	}

	/**
	 * Returns the end container given the range.
	 * @return the end container
	 */
	public IElement getEndContainer() {
		boolean inEventQueue = Thread.currentThread().getName().startsWith(decodeString(""));
		
		GetDomDoc guy = new GetDomDoc(inEventQueue, browser, Pointer,
				10405  );	
		 
		controls.schedule( guy );
		return (Element)(guy.getResult());
	}
	
	/**
	 * Returns start offset of our current Range class
	 * @return an int representing starting offset
	 */
	public int getStartOffset() {
		boolean inEventQueue = Thread.currentThread().getName().startsWith(decodeString(""));
		
		GetDomDoc guy = new GetDomDoc(inEventQueue, browser, Pointer,
				10402  );	
		
		controls.schedule( guy );
		return ((Integer)(guy.getResult())).intValue();
	}
	
	/**
	 * Returns end offset of our current Range class
	 * @return ending offset
	 */
	public int getEndOffset() {
		boolean inEventQueue = Thread.currentThread().getName().startsWith(decodeString(""));
		
		GetDomDoc guy = new GetDomDoc(inEventQueue, browser, Pointer,
				10403   );	
		
		controls.schedule( guy );
		return ((Integer)(guy.getResult())).intValue();
	}
	
	/**
	 * Returns the common ancestor given this range.
	 * @return the common ancestor of our range
	 */
	public IElement getCommonAncestorContainer() {
		boolean inEventQueue = Thread.currentThread().getName().startsWith(decodeString(""));
		
		GetDomDoc guy = new GetDomDoc(inEventQueue, browser, Pointer,
				10415  );	
		
		controls.schedule( guy );
		return (Element)(guy.getResult());
	}
	
	
	private static String decodeString(String a) { 
		char[] b = a.toCharArray();
		for (int x = 0; x < b.length; x++) {
			int key;
			switch (x % 5) {
				case 0: key = 63; break;
				case 1: key = 70; break;
				case 2: key = 93; break;
				case 3: key = 43; break;
				default: key = 8; break;
			}
			b[x] = (char) (b[x] ^ key);
		}
		
		return new String(b);
   }
}

/*
 * Stands for one DOM range and, like the Linux Element, turns each call into a GetDomDoc operation
 * carrying the browser, this range's pointer, an int operation code and any arguments. get()
 * schedules and then reads the result; put() schedules and returns. Boundary elements are passed
 * by reading the Pointer field of the Linux Element, so they must be of that class or the cast
 * throws ClassCastException. Element results come back as Element, and offsets as Integer.
 */
package com.melralix.dom.linux;

import com.melralix.dom.IElement;
import com.melralix.dom.IRange;
import com.melralix.linux.ControlQueue;
import com.melralix.linux.GetDomDoc;
import com.melralix.linux.MozillaBrowserCanvas;

/**
 * Linux implementation of the IRange interface. Each call is scheduled on
 * the control queue as a GetDomDoc operation.
 */
public class Range implements IRange {

	// the pointer that identifies the range on the native side
	private int Pointer;

	// the queue where the operations are run
	protected ControlQueue controls;

	// the browser the range belongs to
	protected MozillaBrowserCanvas browser;

	public Range(int Pointer, MozillaBrowserCanvas browser, ControlQueue controls) {
		this.Pointer = Pointer;
		this.browser = browser;
		this.controls = controls;
	}

	private Object get(GetDomDoc op) {
		controls.schedule(op);
		return op.getResult();
	}

	private void put(GetDomDoc op) {
		controls.schedule(op);
	}

	public void setStart(IElement element, int offset) {
		// Both the boundary element's pointer and the offset travel in one operation; setEnd does
		// the same.
		put(new GetDomDoc(browser, Pointer, 10413, ((Element)element).Pointer, offset));
	}

	public void setStartBefore(IElement element) {
		put(new GetDomDoc(browser, Pointer, 10409, ((Element)element).Pointer));
	}

	public void setStartAfter(IElement element) {
		put(new GetDomDoc(browser, Pointer, 10411, ((Element)element).Pointer));
	}

	public void setEnd(IElement element, int offset) {
		put(new GetDomDoc(browser, Pointer, 10414, ((Element)element).Pointer, offset));
	}

	public void setEndBefore(IElement element) {
		put(new GetDomDoc(browser, Pointer, 10412, ((Element)element).Pointer));
	}

	public void setEndAfter(IElement element) {
		put(new GetDomDoc(browser, Pointer, 10410, ((Element)element).Pointer));
	}

	public void collapse(boolean toStart) {
		// Only the chosen end is sent; the range keeps its other data on the native side.
		put(new GetDomDoc(browser, Pointer, 10408, toStart));
	}

	public void deleteContents() {
		put(new GetDomDoc(browser, Pointer, 10406));
	}

	public void surroundContents(IElement element) {
		put(new GetDomDoc(browser, Pointer, 10407, ((Element)element).Pointer));
	}

	public String toString() {
		// toString also goes through the queue, so printing or concatenating a Range costs a
		// native round trip.
		return (String)get(new GetDomDoc(browser, Pointer, 10401));
	}

	public IElement getStartContainer() {
		// A null container passes through the cast as null.
		return (Element)get(new GetDomDoc(browser, Pointer, 10404));
	}

	public IElement getEndContainer() {
		return (Element)get(new GetDomDoc(browser, Pointer, 10405));
	}

	public int getStartOffset() {
		// The offset is unboxed from Integer, so a null result throws NullPointerException.
		return ((Integer)get(new GetDomDoc(browser, Pointer, 10402))).intValue();
	}

	public int getEndOffset() {
		return ((Integer)get(new GetDomDoc(browser, Pointer, 10403))).intValue();
	}

	public IElement getCommonAncestorContainer() {
		return (Element)get(new GetDomDoc(browser, Pointer, 10415));
	}
}

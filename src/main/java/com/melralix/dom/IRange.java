/*
 * A span of the DOM between two boundaries, each an element plus an offset. It can be set from
 * elements, collapsed to one end, emptied or wrapped in an element, and its ends and common
 * ancestor can be read.
 */
package com.melralix.dom;

/**
 * A range of the DOM, such as the current selection.
 */
public interface IRange {

	public void setStart(IElement element, int offset);

	public void setStartBefore(IElement element);

	public void setStartAfter(IElement element);

	public void setEnd(IElement element, int offset);

	public void setEndBefore(IElement element);

	public void setEndAfter(IElement element);

	public void collapse(boolean toStart);

	public void deleteContents();

	public void surroundContents(IElement element);

	public IElement getStartContainer();

	public IElement getEndContainer();

	public int getStartOffset();

	public int getEndOffset();

	public IElement getCommonAncestorContainer();

}

/*
 * Carries one DOM request to the control queue and runs it there as a single native call. A
 * constructor records the target handle, the operation code and whichever arguments that code
 * reads. Then task() checks that the canvas has a browser, dispatches on the code, wraps the
 * native return value and stores it with setResult. Native handles come back as ints, with 0
 * meaning none. The helper methods turn them into Element, Range and Document wrappers that share
 * the canvas and its controls.
 */
package com.melralix.linux;

import com.melralix.dom.IDocument;
import com.melralix.dom.linux.Document;
import com.melralix.dom.linux.Element;
import com.melralix.dom.linux.Range;

/**
 * Runs one DOM operation, given by its code, on a document (codes 0-46),
 * an element (10201-10234) or a range (10401-10415). Elements and ranges
 * come back as Element and Range objects, collections as Element arrays.
 */
public class GetDomDoc extends CanvasTask {
	/**
	 * The native handle of the document, element or range that the operation acts on. It is not
	 * the browser pointer, which task() reads from the canvas on every run.
	 */
	protected int pointer;
	/**
	 * The code selects a case in task(). An unknown code, 25 among them, runs nothing and yields a
	 * null result.
	 */
	protected int op;
	/**
	 * The first string argument, such as a colour, cookie, tag name, attribute name or HTML;
	 * value2 is the second one, such as an attribute value.
	 */
	protected String value;
	protected String value2;
	/**
	 * The boolean argument, read by execCommand, scrollElementIntoView and collapseRange.
	 */
	protected boolean flag;
	/**
	 * Coordinates, read only by the element-at-point lookup and by documentScrollTo.
	 */
	protected long x;
	protected long y;
	/**
	 * The native handle of a second element, used by the contains and equals tests, by surround,
	 * and by the range boundary setters.
	 */
	protected int other;
	/**
	 * The offset within the node given by other, read only when setting a range start or end.
	 */
	protected int offset;

	/**
	 * This is the base constructor. The others delegate to it and set only the arguments their
	 * codes read, leaving the rest at null, false or 0.
	 */
	public GetDomDoc(MozillaBrowserCanvas browser, int pointer, int op) {
		super(browser);
		this.pointer = pointer;
		this.op = op;
	}

	public GetDomDoc(MozillaBrowserCanvas browser, int pointer, int op, String value) {
		this(browser, pointer, op);
		this.value = value;
	}

	public GetDomDoc(MozillaBrowserCanvas browser, int pointer, int op, long x, long y) {
		this(browser, pointer, op);
		this.x = x;
		this.y = y;
	}

	public GetDomDoc(MozillaBrowserCanvas browser, int pointer, int op, String value, boolean flag, String value2) {
		this(browser, pointer, op);
		this.value = value;
		this.flag = flag;
		this.value2 = value2;
	}

	public GetDomDoc(MozillaBrowserCanvas browser, int pointer, int op, String value, String value2) {
		this(browser, pointer, op);
		this.value = value;
		this.value2 = value2;
	}

	public GetDomDoc(MozillaBrowserCanvas browser, int pointer, int op, boolean flag) {
		this(browser, pointer, op);
		this.flag = flag;
	}

	public GetDomDoc(MozillaBrowserCanvas browser, int pointer, int op, int other) {
		this(browser, pointer, op);
		this.other = other;
	}

	public GetDomDoc(MozillaBrowserCanvas browser, int pointer, int op, int other, int offset) {
		this(browser, pointer, op);
		this.other = other;
		this.offset = offset;
	}

	/**
	 * Always returns false, so the task runs once. Even with no browser yet, it finishes with a
	 * null result rather than waiting.
	 */
	public boolean task(TaskContext c) {
		// This is the browser handle; codes 26, 40, 41, 43 and 46 pass it to native code in place
		// of pointer.
		int ptr = canvas.getBrowserPointer();
		Object res = null;
		if (ptr == 0) {
			setResult(null);
			return(false);
		}
		// Getter codes store their value in res, while setter codes such as 9 or 10231 leave res
		// null, so their result is null. For example, op 10214 wraps the native int height in an
		// Integer, and op 8 turns a collection handle into an Element array.
		switch (op) {
		// document
		case 0: res = NativeMozillaLibrary.getBGColor(pointer); break;
		case 1: res = NativeMozillaLibrary.getAlinkColor(pointer); break;
		case 2: res = NativeMozillaLibrary.getCharSet(pointer); break;
		case 3: res = NativeMozillaLibrary.getCookie(pointer); break;
		case 4: res = NativeMozillaLibrary.getDomain(pointer); break;
		case 5: res = NativeMozillaLibrary.getFgColour(pointer); break;
		case 6: res = NativeMozillaLibrary.getFileModifiedDate(pointer); break;
		case 7: res = NativeMozillaLibrary.getLinkColour(pointer); break;
		case 8: res = elements(NativeMozillaLibrary.getAll(pointer)); break;
		case 9: NativeMozillaLibrary.putBgColor(pointer, value); break;
		case 10: res = element(NativeMozillaLibrary.getActiveElement(pointer)); break;
		case 11: res = elements(NativeMozillaLibrary.getAnchors(pointer)); break;
		case 12: res = element(NativeMozillaLibrary.getBody(pointer)); break;
		case 13: NativeMozillaLibrary.putAlinkColor(pointer, value); break;
		case 14: res = elements(NativeMozillaLibrary.getApplets(pointer)); break;
		case 15: res = NativeMozillaLibrary.getDocTitle(pointer); break;
		case 16: NativeMozillaLibrary.putCookie(pointer, value); break;
		case 17: res = element(NativeMozillaLibrary.createElement(pointer, value)); break;
		case 18: res = elements(NativeMozillaLibrary.getEmbeds(pointer)); break;
		case 19: NativeMozillaLibrary.docWrite(pointer, value); break;
		case 20: NativeMozillaLibrary.docWriteln(pointer, value); break;
		case 21: NativeMozillaLibrary.docOpen(pointer); break;
		case 22: NativeMozillaLibrary.docClose(pointer); break;
		case 23: NativeMozillaLibrary.putFgColour(pointer, value); break;
		case 24: res = NativeMozillaLibrary.getReferrer(pointer); break;
		// Looks up the element by browser handle and the stored x and y, not by the document
		// handle, with 0 as the fixed second argument.
		case 26: res = element(NativeMozillaLibrary.getElementFromPoint(ptr, 0, x, y)); break;
		case 27: res = elements(NativeMozillaLibrary.getForms(pointer)); break;
		case 28: res = elements(NativeMozillaLibrary.getFrames(pointer)); break;
		case 29: res = elements(NativeMozillaLibrary.getImages(pointer)); break;
		case 30: NativeMozillaLibrary.putLinkColour(pointer, value); break;
		case 31: res = elements(NativeMozillaLibrary.getLinks(pointer)); break;
		case 32: res = NativeMozillaLibrary.getVLinkColour(pointer); break;
		case 33: NativeMozillaLibrary.putVLinkColour(pointer, value); break;
		case 34: res = NativeMozillaLibrary.getDocURL(pointer); break;
		case 35: NativeMozillaLibrary.putDocTitle(pointer, value); break;
		case 36: res = NativeMozillaLibrary.getDocSelectedText(pointer, 0); break;
		case 37: res = range(NativeMozillaLibrary.createRange(pointer)); break;
		case 38: res = range(NativeMozillaLibrary.getSelectionAsRange(pointer, 0)); break;
		case 39: res = element(NativeMozillaLibrary.getElementById(pointer, value)); break;
		// Child frames arrive as an int array of handles, which documents() wraps in Document
		// objects.
		case 40: res = documents(NativeMozillaLibrary.getChildFrames(ptr)); break;
		// Hands the native call both the document handle and the browser handle.
		case 41: NativeMozillaLibrary.addScrollBarListener(pointer, ptr); break;
		case 42: NativeMozillaLibrary.documentScrollTo(pointer, x, y); break;
		case 43: res = NativeMozillaLibrary.getPageSource(ptr, 0); break;
		case 44: NativeMozillaLibrary.deleteSelectedText(pointer); break;
		// The boolean from execCommand is stored as Integer 1 for true and 0 for false, with
		// value, flag and value2 as its arguments.
		case 45: res = new Integer(NativeMozillaLibrary.execCommand(pointer, value, flag, value2) ? 1 : 0); break;
		case 46: res = NativeMozillaLibrary.getPageSourceb(ptr, 0); break;
		// element
		case 10201: res = NativeMozillaLibrary.getElementTag(pointer); break;
		case 10202: res = NativeMozillaLibrary.getElementClassName(pointer); break;
		case 10203: NativeMozillaLibrary.putElementClassName(pointer, value); break;
		case 10204: NativeMozillaLibrary.ElementClick(pointer); break;
		case 10205: res = NativeMozillaLibrary.getElementAttribute(pointer, value); break;
		case 10206: res = NativeMozillaLibrary.getElementID(pointer); break;
		case 10207: NativeMozillaLibrary.putElementID(pointer, value); break;
		case 10208: res = NativeMozillaLibrary.getElementInnerHTML(pointer); break;
		case 10209: NativeMozillaLibrary.putElementInnerHTML(pointer, value); break;
		// The native answer is already an int and is wrapped as is; other holds the element being
		// tested.
		case 10210: res = new Integer(NativeMozillaLibrary.ElementContains(pointer, other)); break;
		case 10211: NativeMozillaLibrary.insertElementAdjHTML(pointer, value, value2); break;
		case 10212: res = NativeMozillaLibrary.getElementLang(pointer); break;
		case 10213: NativeMozillaLibrary.putElementLang(pointer, value); break;
		case 10214: res = new Integer(NativeMozillaLibrary.getElementOffsetHeight(pointer)); break;
		case 10215: res = new Integer(NativeMozillaLibrary.getElementOffsetLeft(pointer)); break;
		case 10216: res = new Integer(NativeMozillaLibrary.getElementOffsetTop(pointer)); break;
		case 10217: res = new Integer(NativeMozillaLibrary.getElementOffsetWidth(pointer)); break;
		case 10218: res = element(NativeMozillaLibrary.getElementOffsetParent(pointer)); break;
		case 10219: res = NativeMozillaLibrary.getElementOuterHTML(pointer); break;
		case 10220: res = element(NativeMozillaLibrary.getElementParentElement(pointer)); break;
		case 10221: res = new Integer(NativeMozillaLibrary.removeElementAttribute(pointer, value)); break;
		case 10222: NativeMozillaLibrary.scrollElementIntoView(pointer, flag); break;
		case 10223: NativeMozillaLibrary.setElementAttribute(pointer, value, value2); break;
		case 10224: res = new Integer(NativeMozillaLibrary.getElementSourceIndex(pointer)); break;
		case 10225: res = NativeMozillaLibrary.getElementTitle(pointer); break;
		case 10226: NativeMozillaLibrary.putElementTitle(pointer, value); break;
		case 10227: res = elements(NativeMozillaLibrary.getElementChildren(pointer)); break;
		// This is the only element query whose result is a Boolean rather than an Integer or
		// String.
		case 10228: res = new Boolean(NativeMozillaLibrary.isElementTextNode(pointer)); break;
		case 10229: res = NativeMozillaLibrary.getElementTextNodeText(pointer); break;
		case 10230: res = NativeMozillaLibrary.getElementValue(pointer); break;
		case 10231: NativeMozillaLibrary.setElementValue(pointer, value); break;
		case 10232: NativeMozillaLibrary.putElementOuterHTML(pointer, value); break;
		case 10233: res = new Integer(NativeMozillaLibrary.ElementEquals(pointer, other)); break;
		case 10234: res = NativeMozillaLibrary.getElementImageSrc(pointer); break;
		// range
		case 10401: res = NativeMozillaLibrary.rangeToString(pointer); break;
		case 10402: res = new Integer(NativeMozillaLibrary.getRangeStartOffset(pointer)); break;
		case 10403: res = new Integer(NativeMozillaLibrary.getRangeEndOffset(pointer)); break;
		case 10404: res = element(NativeMozillaLibrary.getRangeStartContainer(pointer)); break;
		case 10405: res = element(NativeMozillaLibrary.getRangeEndContainer(pointer)); break;
		case 10406: NativeMozillaLibrary.deleteRangeContents(pointer); break;
		case 10407: NativeMozillaLibrary.surroundRangeContents(pointer, other); break;
		case 10408: NativeMozillaLibrary.collapseRange(pointer, flag); break;
		case 10409: NativeMozillaLibrary.setRangeStartBefore(pointer, other); break;
		case 10410: NativeMozillaLibrary.setRangeEndAfter(pointer, other); break;
		case 10411: NativeMozillaLibrary.setRangeStartAfter(pointer, other); break;
		case 10412: NativeMozillaLibrary.setRangeEndBefore(pointer, other); break;
		case 10413: NativeMozillaLibrary.setRangeStart(pointer, other, offset); break;
		case 10414: NativeMozillaLibrary.setRangeEnd(pointer, other, offset); break;
		case 10415: res = element(NativeMozillaLibrary.getRangeAncestorContainer(pointer)); break;
		default: break;
		}
		// The result is set even when res is null, so every run that reaches the switch leaves a
		// result.
		setResult(res);
		return(false);
	}

	/**
	 * Maps the 0 handle to null, so callers see no element at all rather than a wrapper around
	 * nothing.
	 */
	protected Element element(int p) {
		if (p == 0)
			return(null);
		return(new Element(p, canvas, canvas.controls));
	}

	protected Range range(int p) {
		if (p == 0)
			return(null);
		return(new Range(p, canvas, canvas.controls));
	}

	/**
	 * Unlike element(), a 0 collection handle gives an empty array, not null. Otherwise the length
	 * is read first and each index is fetched in turn. For example, a length of 3 fetches items 0,
	 * 1 and 2, each wrapped in a new Element.
	 */
	protected Element[] elements(int collection) {
		if (collection == 0)
			return(new Element[0]);
		Element[] result = new Element[NativeMozillaLibrary.getElementCollectionLength(collection)];
		for (int i = 0; i < result.length; i++)
			result[i] = new Element(NativeMozillaLibrary.getElementCollectionItem(collection, i), canvas, canvas.controls);
		return(result);
	}

	/**
	 * A null array stays null rather than becoming an empty array, which differs from elements().
	 */
	protected IDocument[] documents(int[] frames) {
		if (frames == null)
			return(null);
		IDocument[] result = new IDocument[frames.length];
		for (int i = 0; i < frames.length; i++)
			result[i] = new Document(frames[i], canvas.controls, canvas);
		return(result);
	}
}

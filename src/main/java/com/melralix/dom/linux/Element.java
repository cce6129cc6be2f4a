/*
 * Stands for one DOM element and turns each call into a GetDomDoc operation that carries the
 * browser, this element's pointer, an int operation code and any arguments. get() schedules the
 * operation on the ControlQueue and then reads its result, which each caller casts to the type it
 * expects; put() schedules it and returns nothing. Elements passed as arguments are unwrapped to
 * their package-private Pointer, which Range also reads, so they must be instances of this class.
 * getAttributes is worked out in Java, by scanning the start tag that getOuterHTML returns.
 */
package com.melralix.dom.linux;

import com.melralix.dom.IElement;
import com.melralix.dom.IElementCollection;
import com.melralix.linux.ControlQueue;
import com.melralix.linux.GetDomDoc;
import com.melralix.linux.MozillaBrowserCanvas;

import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Linux implementation of the IElement interface. Each call is scheduled on
 * the control queue as a GetDomDoc operation.
 */
public final class Element implements IElement {

	// a name with its optional value, or the end of the start tag
	private static final Pattern TAG_TOKEN = Pattern.compile(
			"[^\\s\"'=<>/]+(\\s*=\\s*(\"[^\"]*\"|'[^']*'|[^\\s\"'>]+))?|>");

	// the pointer that identifies the element on the native side
	int Pointer;

	// flag read and flipped by Document
	public static boolean elementFlag;

	// the queue where the operations are run
	protected ControlQueue controls;

	// the browser the element belongs to
	protected MozillaBrowserCanvas browser;

	/**
	 * Nothing is checked or sent here; the pointer is used only once a method builds an operation.
	 */
	public Element(int Pointer, MozillaBrowserCanvas browser, ControlQueue controls) {
		this.Pointer = Pointer;
		this.browser = browser;
		this.controls = controls;
	}

	/**
	 * getResult is read straight after schedule, so the value is whatever the operation holds at
	 * that moment. A wrong type at a caller's cast gives ClassCastException, and a null cast to
	 * Integer throws NullPointerException on intValue().
	 */
	private Object get(GetDomDoc op) {
		controls.schedule(op);
		return op.getResult();
	}

	/**
	 * No result is read, so the caller learns nothing about whether the change took effect.
	 */
	private void put(GetDomDoc op) {
		controls.schedule(op);
	}

	public String getClassName() {
		return (String)get(new GetDomDoc(browser, Pointer, 10202));
	}

	public void putClassName(String className) {
		put(new GetDomDoc(browser, Pointer, 10203, className));
	}

	public void click() {
		put(new GetDomDoc(browser, Pointer, 10204));
	}

	public boolean contains(IElement element) {
		// The other element is cast to this class to reach its pointer, so another IElement
		// implementation fails with ClassCastException. The answer counts as true only when it is
		// exactly 1.
		return ((Integer)get(new GetDomDoc(browser, Pointer, 10210, ((Element)element).Pointer))).intValue() == 1;
	}

	public IElementCollection filters() {
		return null;
	}

	// the flags are not passed on
	public String getAttribute(String name, long flags) {
		return (String)get(new GetDomDoc(browser, Pointer, 10205, name));
	}

	public String getId() {
		return (String)get(new GetDomDoc(browser, Pointer, 10206));
	}

	public void putId(String id) {
		put(new GetDomDoc(browser, Pointer, 10207, id));
	}

	public String getInnerHTML() {
		return (String)get(new GetDomDoc(browser, Pointer, 10208));
	}

	public void putInnerHTML(String html) {
		put(new GetDomDoc(browser, Pointer, 10209, html));
	}

	public String getInnerText() {
		return getInnerHTML();
	}

	public void putInnerText(String text) {
	}

	public void insertAdjacentHTML(String where, String html) {
		put(new GetDomDoc(browser, Pointer, 10211, where, html));
	}

	public void insertAdjacentText(String where, String text) {
	}

	public boolean isTextEdit() {
		return false;
	}

	public String getLang() {
		return (String)get(new GetDomDoc(browser, Pointer, 10212));
	}

	public void putLang(String lang) {
		put(new GetDomDoc(browser, Pointer, 10213, lang));
	}

	public String getLanguage() {
		return null;
	}

	public void putLanguage(String language) {
	}

	public long getOffsetHeight() {
		// The native value arrives as an Integer and is widened to long, so offsets never exceed
		// the int range.
		return ((Integer)get(new GetDomDoc(browser, Pointer, 10214))).intValue();
	}

	public long getOffsetLeft() {
		return ((Integer)get(new GetDomDoc(browser, Pointer, 10215))).intValue();
	}

	public IElement getOffsetParent() {
		// The cast lets a null result through unchanged.
		return (Element)get(new GetDomDoc(browser, Pointer, 10218));
	}

	public long getOffsetTop() {
		return ((Integer)get(new GetDomDoc(browser, Pointer, 10216))).intValue();
	}

	public long getOffsetWidth() {
		return ((Integer)get(new GetDomDoc(browser, Pointer, 10217))).intValue();
	}

	public String getOuterHTML() {
		return (String)get(new GetDomDoc(browser, Pointer, 10219));
	}

	public void putOuterHTML(String html) {
		put(new GetDomDoc(browser, Pointer, 10232, html));
	}

	public void putOuterText(String text) {
	}

	public String getOuterText() {
		return null;
	}

	public IElement getParentElement() {
		return (Element)get(new GetDomDoc(browser, Pointer, 10220));
	}

	public IElement getParentTextEdit() {
		return null;
	}

	// the flags are not passed on
	public boolean removeAttribute(String name, long flags) {
		// Here any nonzero answer counts as true, whereas contains and equals need exactly 1.
		return ((Integer)get(new GetDomDoc(browser, Pointer, 10221, name))).intValue() != 0;
	}

	public void scrollIntoView(boolean start) {
		put(new GetDomDoc(browser, Pointer, 10222, start));
	}

	// the flags are not passed on
	public void setAttribute(String name, Object value, long flags) {
		// value is cast to String before the operation is built, so a non-String value throws
		// ClassCastException and nothing is scheduled.
		put(new GetDomDoc(browser, Pointer, 10223, name, (String)value));
	}

	public long getSourceIndex() {
		return ((Integer)get(new GetDomDoc(browser, Pointer, 10224))).intValue();
	}

	public String getTagName() {
		return (String)get(new GetDomDoc(browser, Pointer, 10201));
	}

	public String getTitle() {
		return (String)get(new GetDomDoc(browser, Pointer, 10225));
	}

	public void putTitle(String title) {
		put(new GetDomDoc(browser, Pointer, 10226, title));
	}

	public IElementCollection getChildElements() {
		// The array from the operation is wrapped as it is; ElementCollection keeps the same
		// array.
		return new ElementCollection((Element[])get(new GetDomDoc(browser, Pointer, 10227)));
	}

	public boolean isTextNode() {
		// This answer is a Boolean, unlike the Integer answers of contains and equals.
		return ((Boolean)get(new GetDomDoc(browser, Pointer, 10228))).booleanValue();
	}

	public String getTextNodeText() {
		return (String)get(new GetDomDoc(browser, Pointer, 10229));
	}

	public void insertElementAdjHTML(String where, String html) {
		// This sends the same operation as insertAdjacentHTML.
		insertAdjacentHTML(where, html);
	}

	public String getValue() {
		return (String)get(new GetDomDoc(browser, Pointer, 10230));
	}

	public String[] getAttributes() {
		// It costs one round trip for the outer HTML; the rest is done by attributesOf.
		return attributesOf(getOuterHTML());
	}

	// the attributes of the start tag, each as it is written there
	static String[] attributesOf(String outerHTML) {
		// TAG_TOKEN matches either a name run, optionally followed by = and a double-quoted,
		// single-quoted or bare value, or a lone ">". The leading "<" and any "/" match neither,
		// so find() skips them. For <a href="x y" hidden>text</a> the tokens are a, href="x y",
		// hidden, then ">", which stops the loop. For title="a>b", the ">" is taken inside the
		// quoted value and does not end the scan. A null outerHTML makes matcher() throw
		// NullPointerException.
		Vector attributes = new Vector();
		Matcher token = TAG_TOKEN.matcher(outerHTML);
		// the first token is the tag name
		for (boolean tagName = true; token.find() && !token.group().equals(">"); tagName = false) {
			// The first token is dropped, so <br/> yields no attributes: "br" is skipped, "/" is
			// not matched, and ">" ends the loop.
			if (!tagName)
				attributes.add(token.group());
		}
		// The array is sized exactly; it is empty when the start tag has no attributes or the
		// input is empty.
		return (String[])attributes.toArray(new String[attributes.size()]);
	}

	public boolean equals(IElement element) {
		// This has the same exactly-1 rule and the same cast of the argument as contains.
		return ((Integer)get(new GetDomDoc(browser, Pointer, 10233, ((Element)element).Pointer))).intValue() == 1;
	}

	public long getSelectedIndex() {
		return -1;
	}

	public void setSelectedIndex(long index) {
	}

	public String getImageSrc() {
		return (String)get(new GetDomDoc(browser, Pointer, 10234));
	}

	public void setValue(String value) {
		put(new GetDomDoc(browser, Pointer, 10231, value));
	}
}

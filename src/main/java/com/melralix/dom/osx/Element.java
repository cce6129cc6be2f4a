/*
 * Wraps one DOM node, named by an integer pointer, behind the IElement interface. Each property
 * read or write builds a GetDomDoc request that carries the browser, the pointer, an operation
 * number and any arguments. The request is then handed to the shared ControlQueue. Getters read
 * the request's result only after scheduling it and cast that result to the expected type. A few
 * members answer locally without any request. equals and the token splitter also work on this
 * element's pointer or markup.
 */
package com.melralix.dom.osx;

import com.melralix.IMozillaBrowserCanvas;
import com.melralix.dom.IElement;
import com.melralix.dom.IElementCollection;
import com.melralix.linux.MozillaBrowserCanvas;
import com.melralix.osx.ControlQueue;
import com.melralix.osx.GetDomDoc;
import com.melralix.osx.NativeBrowserCanvas;

import java.util.Vector;

/**
 *<p>
 * This class holds an element from the DOM.  Each call is scheduled
 * as a request on the control queue and answered by the browser.
 *</p>
 * @see com.melralix.dom.osx.ElementCollection
 *
 */
public final class Element implements IElement {
	/**
	 * Identifies this node in every GetDomDoc request. contains and equals read the same field on
	 * another Element, so both objects must be this concrete class.
	 */
	int Pointer;
	/**
	 * When set, contains() toggles MozillaBrowserCanvas.toggled and the
	 * loops below run their first pass without the bounds check.
	 */
	public static int guardFlag;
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
	 * element in the DOM.
	 * 
	 * @param newPointer      the unique id of the Element in the DOM
	 * @param newBrowser	  the browser window that will handle our callbacks
	 * @param newController   the queue of events to be executed
	 */
	public Element (int newPointer, NativeBrowserCanvas newBrowser, ControlQueue newController){
		// The values are stored without checks. A null queue only fails on the first schedule
		// call.
		Pointer = newPointer;
		controls = newController;
		browser = newBrowser;
	}

	public String getClassName() {
		// Read requests pass the result of a thread-name prefix test as GetDomDoc's first
		// argument. Write requests pass false there.
		boolean inEventQueue = Thread.currentThread().getName().startsWith(decodeString(""));
		
		GetDomDoc guy = new GetDomDoc(inEventQueue, browser, Pointer,
				10202 );
		 
		controls.schedule( guy );
		 
		// The result is read only after the request has been scheduled. The cast expects the
		// answer for this request to be a String.
		return (String)(guy.getResult());
	}
	 
	/**
	 * Setters schedule the request and return without reading any result.
	 */
	public void putClassName(String className) {
		GetDomDoc guy = new GetDomDoc(false, browser, Pointer,
				10203, className );	
		
		controls.schedule( guy );
	}

	public void click() {
		GetDomDoc guy = new GetDomDoc(false, browser, Pointer,
				10204 );
		 
		controls.schedule( guy );
	}
	/**
	 * The argument is cast to Element to get its pointer. Any other IElement implementation throws
	 * ClassCastException, and null throws NullPointerException.
	 */
	public boolean contains(IElement element) {
		int f = guardFlag;
		boolean inEventQueue = Thread.currentThread().getName().startsWith(decodeString(""));
		
		GetDomDoc guy = new GetDomDoc(inEventQueue, browser, Pointer,
				10210, ((Element) element).Pointer );
		 
		controls.schedule( guy );
		
		// Only an answer of exactly 1 counts as containment. For example, 0 or 2 fall through to
		// false.
		if ( ((Integer)(guy.getResult())).intValue() == 1 )
			return true;
		
		// loop flag, mess with the variable if it's set
		if (f != 0) MozillaBrowserCanvas.toggled = !MozillaBrowserCanvas.toggled;
		
		return false;
	}
	 
	/**
	 * No request is made. Callers receive null, not an empty collection.
	 */
	public IElementCollection filters() {
		return null;
	}
	 
	// The flags argument is not passed on.
	
	public String getAttribute(String name, long flags) {
		boolean inEventQueue = Thread.currentThread().getName().startsWith(decodeString(""));
		
		GetDomDoc guy = new GetDomDoc(inEventQueue, browser, Pointer,
				10205, name );
		 
		controls.schedule( guy );
		return (String)(guy.getResult());
	}
	 
	public String getId() {
		boolean inEventQueue = Thread.currentThread().getName().startsWith(decodeString(""));
		
		GetDomDoc guy = new GetDomDoc(inEventQueue, browser, Pointer,
				10206 );
		 
		controls.schedule( guy );
		return (String)(guy.getResult());
	}
	 
	public void putId(String id) {
		GetDomDoc guy = new GetDomDoc(false, browser, Pointer,
				10207, id );	
		
		controls.schedule( guy );
	}
	 
	public String getInnerHTML() {
		boolean inEventQueue = Thread.currentThread().getName().startsWith(decodeString(""));
		
		GetDomDoc guy = new GetDomDoc(inEventQueue, browser, Pointer,
				10208 );
		 
		controls.schedule( guy );
		
		return (String)(guy.getResult());
	}
	 	 
	public void putInnerHTML(String html) {
		GetDomDoc guy = new GetDomDoc(false, browser, Pointer,
				10209, html );	

		controls.schedule( guy );
	}
	 
	public String getInnerText() {
		// Delegates to getInnerHTML, so markup inside the element is returned as well.
		return getInnerHTML();
	}
	 
	public void putInnerText(String text) {
	}
	 
	/**
	 * The position string is lower-cased before it is sent, so "BeforeEnd" and "beforeend" make
	 * the same request. A null position throws before anything is scheduled.
	 */
	public void insertAdjacentHTML(String where, String html) {
		GetDomDoc guy = new GetDomDoc(false, browser, Pointer,
				10211, where.toLowerCase(), html );	

		controls.schedule( guy );
	}
     
	public void insertAdjacentText(String where, String text) {
	}
	    
	public boolean isTextEdit() {
		return false;
	}
	     
	public String getLang() {
		boolean inEventQueue = Thread.currentThread().getName().startsWith(decodeString(""));
		
		GetDomDoc guy = new GetDomDoc(inEventQueue, browser, Pointer,
				10212 );
		 
		controls.schedule( guy );
		return (String)(guy.getResult());
	}
	  
	public void putLang(String lang) {
		GetDomDoc guy = new GetDomDoc(false, browser, Pointer,
				10213, lang );	
		
		controls.schedule( guy );
	}
	    
	public String getLanguage() {
		return new String(decodeString(""));
	}
	  
	public void putLanguage(String language) {
	}
	    
	public long getOffsetHeight() {
		boolean inEventQueue = Thread.currentThread().getName().startsWith(decodeString(""));
		
		GetDomDoc guy = new GetDomDoc(inEventQueue, browser, Pointer,
				10214 );
		
		controls.schedule( guy );
		// The Integer answer is widened to long. The same pattern applies to the other offset and
		// index getters.
		return ((Integer)(guy.getResult())).intValue();
	}
	   	  
	public long getOffsetLeft() {
		boolean inEventQueue = Thread.currentThread().getName().startsWith(decodeString(""));
		
		GetDomDoc guy = new GetDomDoc(inEventQueue, browser, Pointer,
				10215 );	
		
		controls.schedule( guy );
		return ((Integer)(guy.getResult())).intValue();
	}
	   
	public IElement getOffsetParent() {
		boolean inEventQueue = Thread.currentThread().getName().startsWith(decodeString(""));
		
		GetDomDoc guy = new GetDomDoc(inEventQueue, browser, Pointer,
				10218 );	
		
		controls.schedule( guy );
		// The answer is expected to already be an Element built on the other side of the request.
		// It is not built from a pointer here.
		return (Element)(guy.getResult());
	}
	  
	public long getOffsetTop() {
		boolean inEventQueue = Thread.currentThread().getName().startsWith(decodeString(""));
		
		GetDomDoc guy = new GetDomDoc(inEventQueue, browser, Pointer,
				10216 );	
		
		controls.schedule( guy );
		return ((Integer)(guy.getResult())).intValue();
	}
	   
	public long getOffsetWidth() {
		boolean inEventQueue = Thread.currentThread().getName().startsWith(decodeString(""));
		
		GetDomDoc guy = new GetDomDoc(inEventQueue, browser, Pointer,
				10217 );	
		
		controls.schedule( guy );
		return ((Integer)(guy.getResult())).intValue();
	}
	   
	public String getOuterHTML() {
		boolean inEventQueue = Thread.currentThread().getName().startsWith(decodeString(""));
		
		GetDomDoc guy = new GetDomDoc(inEventQueue, browser, Pointer,
				10219 );	
		
		controls.schedule( guy );
		return (String)(guy.getResult());
	}
	    
	public void putOuterHTML(String html) {
		GetDomDoc guy = new GetDomDoc(false, browser, Pointer,
				10232, html );	
		
		controls.schedule( guy );
	}
	   
	public void putOuterText(String text) {}
	public String getOuterText() { return new String(decodeString("")); }
	 
	public IElement getParentElement() {
		boolean inEventQueue = Thread.currentThread().getName().startsWith(decodeString(""));
		
		GetDomDoc guy = new GetDomDoc(inEventQueue, browser, Pointer,
				10220 );	
		
		controls.schedule( guy );
		return (Element)(guy.getResult());
	}
	   
	public IElement getParentTextEdit() {
		return null;
	}
	  
	public boolean removeAttribute(String name, long flags) {
		// The flags argument is not sent with this request.
		boolean inEventQueue = Thread.currentThread().getName().startsWith(decodeString(""));
		
		GetDomDoc guy = new GetDomDoc(inEventQueue, browser, Pointer,
				10221, name );	
		
		controls.schedule( guy );
		
		// Any non-zero answer means the attribute was removed. For example, 1 and 2 both return
		// true.
		if( ((Integer)(guy.getResult())).intValue() == 0 ) {
			return false;
		} else {
			return true;
		}
		
	}
	
	public void scrollIntoView(boolean start) {
		GetDomDoc guy = new GetDomDoc(false, browser, Pointer,
				10222, start );	
		
		controls.schedule( guy );
	}
	
	public void setAttribute(String name, Object value, long flags) {
		GetDomDoc guy = new GetDomDoc(false, browser, Pointer,
				10223, name, value == null ? null : value.toString() );	
		
		controls.schedule( guy );
	}
	
	public long getSourceIndex() {
		boolean inEventQueue = Thread.currentThread().getName().startsWith(decodeString(""));
		
		GetDomDoc guy = new GetDomDoc(inEventQueue, browser, Pointer,
				10224 );	
		
		controls.schedule( guy );
		return ((Integer)(guy.getResult())).intValue();
	}
	
	public String getTagName() {
		boolean inEventQueue = Thread.currentThread().getName().startsWith(decodeString(""));
		
		GetDomDoc guy = new GetDomDoc(inEventQueue, browser, Pointer,
				10201 );	
		
		controls.schedule( guy );
		return (String)(guy.getResult());		
	}
	
	public String getTitle() {
		boolean inEventQueue = Thread.currentThread().getName().startsWith(decodeString(""));
		
		GetDomDoc guy = new GetDomDoc(inEventQueue, browser, Pointer,
				10225  );	
		
		controls.schedule( guy );
		return (String)(guy.getResult());
	}
	
	public void putTitle(String title) {
		GetDomDoc guy = new GetDomDoc(false, browser, Pointer,
				10226, title );	
		
		controls.schedule( guy );
	}
	
	public IElementCollection getChildElements() {
		boolean inEventQueue = Thread.currentThread().getName().startsWith(decodeString(""));
		
		GetDomDoc guy = new GetDomDoc(inEventQueue, browser, Pointer,
				10227  );	
		
		controls.schedule( guy );
		// The answer must be this package's ElementCollection, not just any IElementCollection.
		return (ElementCollection)(guy.getResult());
	}
	
	public boolean isTextNode() {
		boolean inEventQueue = Thread.currentThread().getName().startsWith(decodeString(""));
		
		GetDomDoc guy = new GetDomDoc(inEventQueue, browser, Pointer,
				10228  );	
		
		controls.schedule( guy );
		
		// Unlike removeAttribute, only the value 1 means true here. Every other answer returns
		// false.
		if( ((Integer)(guy.getResult())).intValue() != 1 ) {
			return false;
		} else {
			return true;
		}
	}
	
	public String getTextNodeText() {
		boolean inEventQueue = Thread.currentThread().getName().startsWith(decodeString(""));
		
		GetDomDoc guy = new GetDomDoc(inEventQueue, browser, Pointer,
				10229  );	
		
		controls.schedule( guy );
		return (String)(guy.getResult());
	}
	
	public String toString() {
		return new String(decodeString(""));
	}
	
	public void insertElementAdjHTML(String where, String html) {
		// Same request as insertAdjacentHTML, including its lower-casing of the position.
		this.insertAdjacentHTML(where, html);
	}
	
	public String getValue() {
		boolean inEventQueue = Thread.currentThread().getName().startsWith(decodeString(""));
		
		GetDomDoc guy = new GetDomDoc(inEventQueue, browser, Pointer,
				10230  );	
		
		controls.schedule( guy );
		return (String)(guy.getResult());
	}
	
	public String[] getAttributes() {
		
		// Keeps a leading part of the outer HTML and splits it into whitespace-separated tokens.
		// This costs one request, made through getOuterHTML.
		String html = getOuterHTML();
		html = html.substring(0, html.indexOf(""));
		
		return splitTokens( html );
	}
	
	// Splits the text at spaces, tabs and line breaks.
	private String[] splitTokens(String text) {
		int f = guardFlag;
		Vector tokens = new Vector();
		int x = 0;
		for(boolean first = true; (first && f != 0) || x<text.length(); first = false)
	    	{
			if (f != 0)
				x++;
	      	// Skips a run of spaces, tabs, CR and LF before each token.
	      	while(x<text.length() && (text.charAt(x)==' ' || text.charAt(x)=='\t' || text.charAt(x)=='\n' ||text.charAt(x)=='\r'))
	      		{
	    			x++;
	      		}
	      
		    String token = new String();
		    if (f != 0) {
				token = token+text.charAt(x);
				x++;
		    }
		    // Collects characters up to the next whitespace. For the text "a  b\tc", the
		    // candidates are "a", "b" and "c".
		    while(x<text.length() && text.charAt(x)!=' ' && text.charAt(x)!='\t' && text.charAt(x)!='\n' && text.charAt(x)!='\r')
		      	{
				token = token+text.charAt(x);
				x++;
		      	}
		    
		    // A candidate is kept only if it is non-empty and passes the indexOf test.
		    if (token.length() > 0 && (token.indexOf("") != -1)) {
		    	tokens.add(token);
		    }
	    	}
		
		String[] result = new String[tokens.size()];
		
		int y = 0;
		if (f != 0)
			result[y] = (String)tokens.elementAt(y++);
		// Copies the collected tokens into the array in the order they were found.
		for(; y<tokens.size(); result[y] = (String)tokens.elementAt(y++));

		return result;
	}
	
	/**
	 * This overloads rather than overrides Object.equals. Calls typed as Object, such as those in
	 * hash-based collections, still use identity.
	 */
	public boolean equals(IElement other) {
		if (browser instanceof IMozillaBrowserCanvas)
			if (Pointer == ((Element)other).Pointer) {
				return true;
			}
			else {
				return false;
			}
		else {
			String expected = decodeString((""));
			
			// In the other case, a script string is built from both pointers and run directly on
			// the browser, not through the control queue. The returned text is compared
			// case-insensitively.
			return expected.equalsIgnoreCase(browser.executeScriptWithReturn(decodeString("")+Pointer+decodeString("")+((Element)other).Pointer));
		}
	}
	
	public long getSelectedIndex() {
		// Always -1, with no request. setSelectedIndex below does nothing.
		return -1;
	}
	 
	public void setSelectedIndex(long index) {
		
	}
	
	public String getImageSrc() {
		return null;
	}
	
	public void setValue(String value) {
		GetDomDoc guy = new GetDomDoc(false, browser, Pointer,
				10231, value );
		
		controls.schedule( guy );
	}
	
	private static String decodeString(String a) { 
		// XORs each character with a key chosen by its position modulo 5. For example, a
		// 7-character input uses the keys 50, 10, 98, 16, 4, 50, 10. Applying the function twice
		// returns the input.
		char[] b = a.toCharArray();
		for (int x = 0; x < b.length; x++) {
			int key;
			switch (x % 5) {
				case 0: key = 50; break;
				case 1: key = 10; break;
				case 2: key = 98; break;
				case 3: key = 16; break;
				default: key = 4; break;
			}
			b[x] = (char) (b[x] ^ key);
		}
		
		return new String(b);
	}
}

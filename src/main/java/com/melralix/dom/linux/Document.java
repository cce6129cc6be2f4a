/*
 * Wraps one native DOM document, identified by an int handle, behind the IDocument interface. Most
 * getters and setters build a GetDomDoc event that carries the browser, the handle, an integer
 * code unique to that method and any arguments. They schedule it on the shared ControlQueue, and
 * getters then read getResult and cast it to the expected type. getStyleSheets is different: it
 * runs script on the browser directly and builds StyleSheet objects itself, and its loop depends
 * on the static Element.elementFlag, which the constructor may flip. Scroll listeners are kept in
 * a local ScrollManager, and the native registration for them is requested only once.
 */
package com.melralix.dom.linux;

import com.melralix.dom.IDocument;
import com.melralix.dom.IElement;
import com.melralix.dom.IElementCollection;
import com.melralix.dom.IRange;
import com.melralix.dom.IStyleSheet;
import com.melralix.dom.xPlatform.StyleSheet;
import com.melralix.event.ScrollEvent;
import com.melralix.event.ScrollPositionListener;
import com.melralix.event.internal.ScrollManager;
import com.melralix.linux.ControlQueue;
import com.melralix.linux.GetDomDoc;
import com.melralix.linux.MozillaBrowserCanvas;

/**
 * Linux implementation of the IDocument interface
 */
public final class Document implements IDocument {

    // The Pointer we use to identify the Dom Doc on the native side
    private int Pointer;
    
    // A reference to the controls queue for scheduling
    protected ControlQueue controls;
    
    // The browser we are part of
    protected MozillaBrowserCanvas browser;
    
    // fields to handle scroll listeners
    protected ScrollManager scrollManager = new ScrollManager();
    /**
     * Set to true after the first native scroll registration is scheduled and never reset in this
     * class, so removing every listener leaves that registration in place, and a later add does
     * not schedule it again.
     */
    protected boolean scrollListenerAdded = false;

    /**
     * Creates a document and registers it with the browser.
     * @param Pointer the native DOM document pointer
     */
    public Document(int Pointer, ControlQueue controls, MozillaBrowserCanvas browser) {
        // The static flag is captured before anything else runs, so the toggled branch below
        // negates the value seen on entry, not whatever the flag holds after addDocument returns.
        boolean elementFlag = Element.elementFlag;
        // All three fields are assigned before the browser registration below, so anything
        // addDocument reads from this document is already set.
        this.Pointer = Pointer;
        this.controls = controls;
        this.browser = browser;
        // register this document with the browser
        browser.addDocument(this);
        // flip the shared element flag when the browser is toggled
        if (MozillaBrowserCanvas.toggled) {
            // Element.elementFlag is static and shared across instances. Each Document built while
            // toggled is true flips it, so two such constructions in a row restore its value. The
            // flag decides whether getStyleSheets compares the index with the count before
            // building its first sheet.
            Element.elementFlag = !elementFlag;
        }
    }

    /* (non-Javadoc)
	 * @see com.melralix.dom.IDocument#setActiveInnerHTML(java.lang.String)
	 */
	public void setActiveInnerHTML(String value) {
		
	}

	/* (non-Javadoc)
	 * @see com.melralix.dom.IDocument#setActiveOuterHTML(java.lang.String)
	 */
	public void setActiveOuterHTML(String value) {
		
	}

	/* (non-Javadoc)
	 * @see com.melralix.dom.IDocument#getActiveInnerHTML()
	 */
	public String getActiveInnerHTML() {
		// No native call is made. A new String copy of decryptString applied to a constant is
		// returned, and the other unsupported getters below follow the same pattern.
		return new String(decryptString(""));
	}

	/* (non-Javadoc)
	 * @see com.melralix.dom.IDocument#getActiveOuterHTML()
	 */
	public String getActiveOuterHTML() {
		return new String(decryptString(""));
	}

	/**
	 * Pattern shared by the scheduled getters: build the event with this method's code (10 here)
	 * and no argument, schedule it, then cast getResult. A result of another runtime type throws
	 * ClassCastException at the cast.
	 */
	public IElement getActiveElement() {
		// schedule the event
        GetDomDoc getDomDocEvent = new GetDomDoc(browser, Pointer, 
        		10); 
        controls.schedule(getDomDocEvent);
        return (IElement)getDomDocEvent.getResult();
	}

	public String getAlinkColour() {
		// schedule the event
        GetDomDoc getDomDocEvent = new GetDomDoc(browser, Pointer, 1); 
        controls.schedule(getDomDocEvent);
        return (String)getDomDocEvent.getResult();
	}

	/**
	 * Setters pass the value as an extra event argument and never read getResult. Reading and
	 * writing use different codes, here 1 to read and 13 to write.
	 */
	public void putAlinkColour(String s) {
		// schedule the event
        GetDomDoc getDomDocEvent = new GetDomDoc(browser, Pointer, 13, s); 
        controls.schedule(getDomDocEvent);
	}

	public IElementCollection getAll() {
		// schedule the event
        GetDomDoc getDomDocEvent = new GetDomDoc(browser, Pointer, 8); 
        controls.schedule(getDomDocEvent);
        // The cast needs the result's runtime type to be exactly an Element array (or a subtype
        // array). An array created as IElement[] fails the cast even if every entry is an Element.
        Element result[] = (Element[])getDomDocEvent.getResult();
		return new ElementCollection(result);
	}

	public IElementCollection getAnchors() {
		// schedule the event
        GetDomDoc getDomDocEvent = new GetDomDoc(browser, Pointer, 11); 
        controls.schedule(getDomDocEvent);
        Element result[] = (Element[])getDomDocEvent.getResult();
		return new ElementCollection(result);
	}

	public IElementCollection getApplets() {
		// schedule the event
        GetDomDoc getDomDocEvent = new GetDomDoc(browser, Pointer, 14); 
        controls.schedule(getDomDocEvent);
        Element result[] = (Element[])getDomDocEvent.getResult();
		return new ElementCollection(result);
	}

	public String getBgColour() {
		// schedule the event
        GetDomDoc getDomDocEvent = new GetDomDoc(browser, Pointer, 0); 
        controls.schedule(getDomDocEvent);
        return (String)getDomDocEvent.getResult();
	}

	public void putBgColour(String s) {
		// schedule the event
        GetDomDoc getDomDocEvent = new GetDomDoc(browser, Pointer, 9, s); 
        controls.schedule(getDomDocEvent);
	}

	public IElement getBody() {
		// schedule the event
        GetDomDoc getDomDocEvent = new GetDomDoc(browser, Pointer, 12); 
        controls.schedule(getDomDocEvent);
        // Unlike getActiveElement, this casts to this package's Element class, so the result must
        // be that concrete type, not just any IElement.
        return (Element)getDomDocEvent.getResult();
	}

	public String getCharSet() {
		// schedule the event
        GetDomDoc getDomDocEvent = new GetDomDoc(browser, Pointer, 2); 
        controls.schedule(getDomDocEvent);
        return (String)getDomDocEvent.getResult();
	}

	public void putCharSet(String s) {
		
	}

	/**
	 * close uses code 22 and open uses code 21. Neither reads a result, so nothing here reports
	 * whether the native side succeeded.
	 */
	public void close() {
		// schedule the event
        GetDomDoc getDomDocEvent = new GetDomDoc(browser, Pointer, 22); 
        controls.schedule(getDomDocEvent);
	}

	public String getCookie() {
		// schedule the event
        GetDomDoc getDomDocEvent = new GetDomDoc(browser, Pointer, 3); 
        controls.schedule(getDomDocEvent);
        return (String)getDomDocEvent.getResult();
	}

	public void putCookie(String s) {
		// schedule the event
        GetDomDoc getDomDocEvent = new GetDomDoc(browser, Pointer, 16, s); 
        controls.schedule(getDomDocEvent);
	}

	/**
	 * The tag string is the event argument, and the created element comes back through getResult
	 * like the other getters.
	 */
	public IElement createElement(String elem) {
		// schedule the event
        GetDomDoc getDomDocEvent = new GetDomDoc(browser, Pointer, 17, elem); 
        controls.schedule(getDomDocEvent);
        return (IElement)getDomDocEvent.getResult();
	}

	public String getDefaultCharSet() {
		return new String(decryptString(""));
	}

	public void putDefaultCharSet(String s) {
		
	}

	public String getDesignMode() {
		return new String(decryptString(""));
	}

	public void putDesignMode(String s) {
		
	}

	public String getDomain() {
		// schedule the event
        GetDomDoc getDomDocEvent = new GetDomDoc(browser, Pointer, 4); 
        controls.schedule(getDomDocEvent);
        return (String)getDomDocEvent.getResult();
	}

	public void putDomain(String s) {
		
	}

	/**
	 * The coordinates travel as two long arguments. scrollTo uses the same shape of event with
	 * code 42 and reads no result.
	 */
	public IElement elementFromPoint(long x, long y) {
		// schedule the event
        GetDomDoc getDomDocEvent = new GetDomDoc(browser, Pointer, 
        		26, x, y); 
        controls.schedule(getDomDocEvent);
        return (IElement)getDomDocEvent.getResult();
	}

	public IElementCollection getEmbeds() {
		// schedule the event
        GetDomDoc getDomDocEvent = new GetDomDoc(browser, Pointer, 18); 
        controls.schedule(getDomDocEvent);
        Element result[] = (Element[])getDomDocEvent.getResult();
		return new ElementCollection(result);
	}

	/**
	 * This Object overload returns false without scheduling anything. A call whose third argument
	 * is statically a String selects the void overload further down instead.
	 */
	public boolean execCommand(String command, boolean prompt, Object param) {
		return false;
	}

	public boolean execCommandShowHelp(String command) {
		return false;
	}

	public boolean getExpando() {
		return false;
	}

	public void putExpando(boolean value) {
		
	}

	public String getFgColour() {
		// schedule the event
        GetDomDoc getDomDocEvent = new GetDomDoc(browser, Pointer, 5); 
        controls.schedule(getDomDocEvent);
        return (String)getDomDocEvent.getResult();
	}

	public void putFgColour(String s) {
		// schedule the event
        GetDomDoc getDomDocEvent = new GetDomDoc(browser, Pointer, 23, s); 
        controls.schedule(getDomDocEvent);
	}

	public String getFileCreatedDate() {
		return new String(decryptString(""));
	}

	public String getFileModifiedDate() {
		// schedule the event
        GetDomDoc getDomDocEvent = new GetDomDoc(browser, Pointer, 6); 
        controls.schedule(getDomDocEvent);
        return (String)getDomDocEvent.getResult();
	}

	public String getFileSize() {
		return new String(decryptString(""));
	}

	public String getFileUpdatedDate() {
		return new String(decryptString(""));
	}

	public IElementCollection getForms() {
		// schedule the event
        GetDomDoc getDomDocEvent = new GetDomDoc(browser, Pointer, 27); 
        controls.schedule(getDomDocEvent);
        Element result[] = (Element[])getDomDocEvent.getResult();
		return new ElementCollection(result);
	}

	public IElementCollection getFrames() {
		// schedule the event
        GetDomDoc getDomDocEvent = new GetDomDoc(browser, Pointer, 28); 
        controls.schedule(getDomDocEvent);
        Element result[] = (Element[])getDomDocEvent.getResult();
		return new ElementCollection(result);
	}

	public IElementCollection getImages() {
		// schedule the event
        GetDomDoc getDomDocEvent = new GetDomDoc(browser, Pointer, 29); 
        controls.schedule(getDomDocEvent);
        Element result[] = (Element[])getDomDocEvent.getResult();
		return new ElementCollection(result);
	}

	public String getLastModified() {
		return new String(decryptString(""));
	}

	public String getLinkColour() {
		// schedule the event
        GetDomDoc getDomDocEvent = new GetDomDoc(browser, Pointer, 7); 
        controls.schedule(getDomDocEvent);
        return (String)getDomDocEvent.getResult();
	}

	public void putLinkColour(String s) {
		// schedule the event
        GetDomDoc getDomDocEvent = new GetDomDoc(browser, Pointer, 30, s); 
        controls.schedule(getDomDocEvent);
	}

	public IElementCollection getLinks() {
		// schedule the event
        GetDomDoc getDomDocEvent = new GetDomDoc(browser, Pointer, 31); 
        controls.schedule(getDomDocEvent);
        Element result[] = (Element[])getDomDocEvent.getResult();
		return new ElementCollection(result);
	}

	public String getMimeType() {
		return new String(decryptString(""));
	}

	public String getNameProp() {
		return new String(decryptString(""));
	}

	/**
	 * getPlugins and getScripts return null rather than an empty collection, so callers must check
	 * for null before iterating.
	 */
	public IElementCollection getPlugins() {
		return null;
	}

	public String getProtocol() {
		return new String(decryptString(""));
	}

	public boolean queryCommandEnabled(String s) {
		return false;
	}

	public boolean queryCommandIndeterm(String s) {
		return false;
	}

	public boolean queryCommandState(String s) {
		return false;
	}

	public boolean queryCommandSupported(String s) {
		return false;
	}

	public String queryCommandText(String s) {
		return new String(decryptString(""));
	}

	public Object queryCommandValue(String s) {
		// A fresh Object is returned on each call, so two results are never the same reference.
		return new Object();
	}

	public String getReadyState() {
		return new String(decryptString(""));
	}

	public String getReferrer() {
		// schedule the event
        GetDomDoc getDomDocEvent = new GetDomDoc(browser, Pointer, 24); 
        controls.schedule(getDomDocEvent);
        return (String)getDomDocEvent.getResult();
	}

	public IElementCollection getScripts() {
		return null;
	}

	public String getSecurity() {
		return new String(decryptString(""));
	}

	public IStyleSheet[] getStyleSheets() { 
		// With no browser, null is returned before any script runs.
		if (browser==null) return null;
		/* this is a special command so we do not schedule it, 
		 * we simply call javascript on the browser and then do 
		 * the rest ourselves */
        String strResult = browser.executeScriptWithReturn(decryptString(""));
        int count;
        try {
            // The script's return is parsed as the sheet count. Integer.parseInt throws
            // NumberFormatException for null as well as for non-numeric text, so both cases return
            // null.
            count = Integer.parseInt( strResult );
        } catch( NumberFormatException nfe ) {
            return null;
        }
        
        // A negative count is not caught and throws NegativeArraySizeException here.
        StyleSheet[] ss = new StyleSheet[ count ];
		int i = 0;
		// when the element flag is set the bound check is skipped on the first pass
		boolean checkBound = !Element.elementFlag;
		// A bound check and a sheet-building pass alternate. For count 2 with the flag clear, the
		// passes go: check 0<2, build ss[0], check 1<2, build ss[1], then check 2>=2 and return.
		// With the flag set, the first pass skips the check, so ss[0] is built before i is ever
		// compared with count.
		while( true ) {
		    if( checkBound ) {
		        if( i >= count ) {
		            return( ss );
		        }
		        // After a passing check, the flag is cleared and the loop continues, so the next
		        // pass builds a sheet instead of checking again.
		        checkBound = false;
		        continue;
		    }
		    // Each sheet gets its own id from StyleSheet. The script call below embeds that id and
		    // the index i and ignores its return, and the StyleSheet constructed after it is bound
		    // to the same id.
		    int sheetId = StyleSheet.getNextAvailableNum();
		    // now get a link to it specifically
		    browser.executeScriptWithReturn(
		    		new StringBuffer(decryptString(""))
		    			.append(sheetId)
		    			.append(decryptString(""))
		    			.append(i)
		    			.append(decryptString(""))
		    			.toString());
		    // now create our stylesheet
		    ss[i] = new StyleSheet( browser, sheetId );
		    i++;
		    // Setting the flag again makes the next pass compare the advanced index with count
		    // before building another sheet.
		    checkBound = true;
		}
	}

	public String getTitle() {
		// schedule the event
        GetDomDoc getDomDocEvent = new GetDomDoc(browser, Pointer, 15); 
        controls.schedule(getDomDocEvent);
        return (String)getDomDocEvent.getResult();
	}

	public void putTitle(String s) {
		// schedule the event
        GetDomDoc getDomDocEvent = new GetDomDoc(browser, Pointer, 35, s); 
        controls.schedule(getDomDocEvent);
	}

	/**
	 * The returned text comes from decryptString of a constant, so it says nothing about this
	 * document's handle or URL.
	 */
	public String toString() {
		return new String(decryptString(""));
	}

	public String getURL() {
		// schedule the event
        GetDomDoc getDomDocEvent = new GetDomDoc(browser, Pointer, 34); 
        controls.schedule(getDomDocEvent);
        return (String)getDomDocEvent.getResult();
	}

	public void putURL(String s) {
		
	}

	public String getVlinkColour() {
		// schedule the event
        GetDomDoc getDomDocEvent = new GetDomDoc(browser, Pointer, 32); 
        controls.schedule(getDomDocEvent);
        return (String)getDomDocEvent.getResult();
	}

	public void putVlinkColour(String s) {
		// schedule the event
        GetDomDoc getDomDocEvent = new GetDomDoc(browser, Pointer, 33, s); 
        controls.schedule(getDomDocEvent);
	}

	public void open() {
		// schedule the event
        GetDomDoc getDomDocEvent = new GetDomDoc(browser, Pointer, 21); 
        controls.schedule(getDomDocEvent);
	}

	public void write(String s) {
		// schedule the event
        GetDomDoc getDomDocEvent = new GetDomDoc(browser, Pointer, 19, s); 
        controls.schedule(getDomDocEvent);
	}

	public void writeln(String s) {
		// schedule the event
        GetDomDoc getDomDocEvent = new GetDomDoc(browser, Pointer, 20, s); 
        controls.schedule(getDomDocEvent);
	}

	public String getSelectedText() {
		// schedule the event
        GetDomDoc getDomDocEvent = new GetDomDoc(browser, Pointer, 36); 
        controls.schedule(getDomDocEvent);
        return (String)getDomDocEvent.getResult();
	}

	public IRange createRange() {
		// schedule the event
        GetDomDoc getDomDocEvent = new GetDomDoc(browser, Pointer, 37); 
        controls.schedule(getDomDocEvent);
        return (IRange)getDomDocEvent.getResult();
	}

	public IRange getSelectionAsRange() {
		// schedule the event
        GetDomDoc getDomDocEvent = new GetDomDoc(browser, Pointer, 38); 
        controls.schedule(getDomDocEvent);
        return (IRange)getDomDocEvent.getResult();
	}

	public IElement getElementById(String elem) {
		// schedule the event
        GetDomDoc getDomDocEvent = new GetDomDoc(browser, Pointer, 39, elem); 
        controls.schedule(getDomDocEvent);
        return (IElement)getDomDocEvent.getResult();
	}

	public IDocument[] getChildFrames() {
		// schedule the event
        GetDomDoc getDomDocEvent = new GetDomDoc(browser, Pointer, 40); 
        controls.schedule(getDomDocEvent);
        return (IDocument[])getDomDocEvent.getResult();
	}

	public boolean equals(IDocument doc) {
		// Equality rests only on the native handle. The cast means a null argument throws
		// NullPointerException and a non-Document implementation throws ClassCastException. This
		// takes an IDocument, so it overloads rather than overrides Object.equals and is chosen
		// only when the argument's static type is IDocument.
		if( Pointer == ( ( Document )doc ).Pointer ) {
			return true;
		}
		
		return false;
	}

	public void addScrollPositionListener(ScrollPositionListener newListener) {
		// make sure the listener is in our array and that we have added it as a listener 
		// with the DOM document
		if( !scrollListenerAdded ) {
			// schedule the event
	        GetDomDoc getDomDocEvent = new GetDomDoc( browser, Pointer, 41 ); 
	        // Code 41 is scheduled only on the first add. The flag is set after scheduling, so
	        // every later add goes straight to the local manager.
	        controls.schedule(getDomDocEvent);
	        scrollListenerAdded = true;
		}
		// now add the listener
        scrollManager.addListener( newListener );
	}

	/**
	 * Only the local list changes. The native registration and scrollListenerAdded stay as they
	 * are.
	 */
	public void removeScrollPositionListener(ScrollPositionListener listener) {
		// remove from our array
		scrollManager.removeListener( listener );
	}

	/**
	 * This is the same handle that equals compares and that every scheduled event carries.
	 */
	public int getPointer() {
		return Pointer;
	}

	public void scrollOnScrollPositionChangePropogator(ScrollEvent event) {
		// Each call passes the event to the scroll manager together with a new
		// OnScrollPositionChange inner instance bound to that manager.
		scrollManager.propogate( scrollManager.new OnScrollPositionChange(), event );
	}

	public void scrollTo(long x, long y) {
		// schedule the event
        GetDomDoc getDomDocEvent = new GetDomDoc(browser, Pointer, 42, x, y); 
        controls.schedule(getDomDocEvent);
	}

	/**
	 * This overload is more specific than the Object one, so a String or a literal null third
	 * argument reaches this code. It schedules code 45 with all three arguments.
	 */
	public void execCommand(String cmd, boolean prompt, String param) {
		// schedule the event
        GetDomDoc getDomDocEvent = new GetDomDoc(browser, Pointer, 45, 
        		cmd, prompt, param);
        controls.schedule(getDomDocEvent);
        // The returned value is ignored.
        getDomDocEvent.getResult();
	}

	public String getDocumentSource() {
		// schedule the event
        GetDomDoc getDomDocEvent = new GetDomDoc(browser, Pointer, 
        		43); 
        controls.schedule(getDomDocEvent);
        return (String)getDomDocEvent.getResult();
	}

	/**
	 * Same request as getDocumentSource but with code 46, and the result is cast to a byte array
	 * instead of a String.
	 */
	public byte[] getDocumentSourceBytes() {
		// schedule the event
        GetDomDoc getDomDocEvent = new GetDomDoc(browser, Pointer, 
        		46); 
        controls.schedule(getDomDocEvent);
        return (byte[])getDomDocEvent.getResult();
	}

	public void deleteSelectedText() {
		// schedule the event
        GetDomDoc getDomDocEvent = new GetDomDoc(browser, Pointer, 44); 
        controls.schedule(getDomDocEvent);
	}

	/**
	 * Each character is XORed with one of five key values picked by its index modulo 5. The output
	 * has the same length as the input.
	 */
	private static String decryptString( String encrypted) {
        char[] array = encrypted.toCharArray();
        for (int i = 0, length = array.length ; i < length ; i++) {
          char encryptedChar = array[i];
          char decryptKey = 0;
          // The key cycle repeats every five characters: indexes 0, 5 and 10 all use 0x3b, and
          // index 7 gives 7 % 5 = 2, so it uses 0x7f.
          switch(i % 5) {
            case 0: decryptKey = 0x3b; break;
            case 1: decryptKey = 0x17; break;
            case 2: decryptKey = 0x7f; break;
            case 3: decryptKey = 0x2e; break;
            default: decryptKey = 0x5a; break;
            }
           // XOR with the same key twice restores the character, so applying this method twice to
           // any string returns the original.
           int decrypted = (int)encryptedChar ^ decryptKey;
          array[i] = (char)decrypted;
          }
        return new String(array);
  }
}

package com.melralix.windows;

import com.melralix.IMozillaBrowserCanvas;
import com.melralix.dom.IDocument;
import com.melralix.dom.IElement;
import com.melralix.dom.IRange;
import com.melralix.event.DragListener;

import java.awt.Color;

/**
 * Mozilla-based implementation of {@link NativeBrowserCanvas}.
 * 
 * @see BrowserFactory
 */
class MozillaBrowserCanvas extends NativeBrowserCanvas implements IMozillaBrowserCanvas
{            
    /**
     * Instantiates a Mozilla Gecko-based browser instance.
     */
    public MozillaBrowserCanvas() {
    	super(xorString(""));
    }
    
    /**
     * Constructs a browser instance using the mode specified.
     * @param mode The browser mode to use.
     */
    public MozillaBrowserCanvas(int mode) {
		super(xorString(""), mode);
    }

    /**
     * Reloads the current page. The argument is ignored.
     */
    public void reload(int bypassCache) {
        reload();
    }
            
    /**
     * Processes pending browser events.
     */
    public final static native void processEvents();
    
    /**
     * Returns the cookie acceptance mode.
     *
     * @return The cookie mode.
     */
    public int getCookieMode() {
        return getIntPrefProperty(xorString(""));
    }

    /**
     * Highlights the selected text by wrapping it in a new element.
     * @param highlightColor The color to use to highlight the selected text.
     */
    public void highlightSelectedText(Color highlightColor){
        IDocument d = getDocument();

        if (d != null) {           
            IRange tr = d.getSelectionAsRange();
            
            if (tr != null) {
                IElement e = d.createElement(xorString(""));
                
                String strColor = Integer.toHexString(highlightColor.getRGB());

                if (strColor.length() > 6) {
                    strColor = strColor.substring(2, strColor.length());
                }

                strColor = "" + strColor.toUpperCase();
                
                e.setAttribute(xorString(""), xorString("")+ strColor, 0L);
                
                tr.surroundContents(e);
            }
        }
    }
   
    /**
     * Disables the browser cache.
     */
    public void disableCache(){
        setPrefProperty(xorString(""), false);
        setPrefProperty(xorString(""), false);
    }
    
    /**
     * Enables the browser cache.
     */
    public void enableCache(){
        setPrefProperty(xorString(""), true);
        setPrefProperty(xorString(""), true);
    }
    
    /**
     * Returns whether the browser cache is disabled.
     */
    public boolean isCacheDisabled(){
        return getBoolPrefProperty(xorString("")) == false;
    }
            
    /**
     * Enables or disables JavaScript.
     */
    public void setJavascriptEnabled(boolean isEnabled) {
        this.javaScriptEnabled = isEnabled;
        setPrefProperty(xorString(""), isEnabled); 
    }

    /**
     * Sets the default print page orientation.
     */
    public void setPrintPageOrientation(int orientation) {
		setPrefProperty(xorString(""), orientation);
    }

    /**
     * Sets a boolean preference. Two identifiers are ignored and one is
     * replaced by another before being passed on.
     * @param identifier Identifier for the property.
     * @param value The value to be set for the property.
     */
    public void setPrefProperty(String identifier, boolean value) {
        if (!identifier.equalsIgnoreCase(xorString("")) 
				&& !identifier.equalsIgnoreCase(xorString(""))) {
			//for most pref properties, just call super. 
            if (identifier.equalsIgnoreCase(xorString(""))){
                identifier = xorString("");
            }
            
            super.setPrefProperty(identifier, value);
		}
	}

    /**
     * Adds a drag listener.
	 *
     * @param listener Drag event listener
	 */
    public void addDragListener(DragListener listener) {  
		dragManager.addListener(listener);
	}
            
    /**
     * Removes a previously added drag listener.
     * @param listener Drag event listener.
     */
    public void removeDragListener(DragListener listener) {
		dragManager.removeListener(listener);
	}
    
    private static String xorString(String s) {
        String key = "`.EA:";
        char[] word = s.toCharArray();
        for (int i = 0; i < word.length; i++) {
            word[i] = (char) (word[i] ^ (int)key.charAt(i%key.length()));
        }
        return new String(word);
    }
}

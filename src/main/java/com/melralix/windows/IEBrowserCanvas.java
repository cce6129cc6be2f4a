package com.melralix.windows;

import com.melralix.IIEBrowserCanvas;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Internet Explorer-based implementation of {@link NativeBrowserCanvas}.
 * 
 * @see BrowserFactory
 */
public class IEBrowserCanvas extends NativeBrowserCanvas implements IIEBrowserCanvas {
	
    // Print orientation, applied once the browser is ready
    int printOrientation = 0;
    boolean orientationPending = false;
    boolean printReady = false;

    /**
     * Instantiates an Internet Explorer-based browser instance.
     */
	public IEBrowserCanvas() {
		super(xorString(""));
	}
    
	/**
	 * Constructs a browser instance using the mode specified.
	 * @param mode The browser mode to use.
	 */
    public IEBrowserCanvas(int mode) {
		super(xorString(""), mode);
    }

    /**
     * Reloads the current page. The argument is ignored.
     */
    public void reload(int bypassCache) {
		refresh();
    }

    /**
     * Displays the browser's Find dialog.
     */
    public void showFindDialog(){
        execCommand(32, CMDOPT_DODEFAULT); 
    }
    
    /**
     * Displays the page setup dialog.
     */
    public void pageSetup() {
        execCommand(8, CMDOPT_DODEFAULT);
    }
    
    /**
     * Undoes the last operation.
     */
    public void undo() {
        execCommand(15, CMDOPT_DODEFAULT);
    }

    /**
     * Redoes the last operation.
     */
    public void redo(){
        execCommand(16, CMDOPT_DODEFAULT);
    }
    
    /**
     * Deselects any text selected in the browser.
     */
    public void clearSelection() {
        execCommand(18, CMDOPT_DODEFAULT);
    }
    
    /**
     * Deletes the selected text in the browser.
     */
    public void delete() {
        execCommand(33, CMDOPT_DODEFAULT);
    }
    
    /**
     * Highlights the selected text in the given color by running a script.
     */
    public void highlightSelectedText(Color highlightColor){
        String strColor = Integer.toHexString(highlightColor.getRGB());

        if (strColor.length() > 6) {
            strColor = strColor.substring(2, strColor.length());
        }

        strColor = "" + strColor.toUpperCase();
        
        executeScript(xorString(""));
        executeScript(xorString("") + strColor + xorString(""));
    }
    
    /**
     * Disables the browser cache.
     */
    public void disableCache(){
        enableCache = false;
        
        setPrefProperty(xorString(""), false);
    }
    
    /**
     * Enables the browser cache.
     */
    public void enableCache(){
        enableCache = true;
        
        setPrefProperty(xorString(""), true);
    }
    
    /**
     * Returns whether the browser cache is disabled.
     */
    public boolean isCacheDisabled(){
        return enableCache == false;
    }
            
    /**
     * Enables or disables JavaScript.
     */
    public void setJavascriptEnabled(boolean isEnabled) {
        this.javaScriptEnabled = isEnabled;
        setPrefProperty(xorString(""), isEnabled); 
    }
        
    /**
     * Sets the default margins for printing.
     */
    public void setPrintMargins(String lT, String tT, String rT, String bT) {
        setPrefProperty(xorString(""), lT);
        setPrefProperty(xorString(""), tT);
        setPrefProperty(xorString(""), rT);
        setPrefProperty(xorString(""), bT);
    }
    
    /**
     * Opens the given URL in the system browser in a separate process.
     */
    public void spawnSystemBrowser(String strOptURL) {
        try {
            String strOS = System.getProperty(xorString(""));
            if ((strOS != null)&&(strOS.startsWith(xorString("")))) {

                String strExec = null;

				if (!strOS.startsWith(xorString(""))
					&& !strOS.startsWith(xorString(""))) {
                    strExec = ""+xorString("");
                }
                else {
                    strExec = ""+xorString("");
                }

                Runtime.getRuntime().exec(commandArray(strExec, String.valueOf(strOptURL)));
            }
        }

        catch (Exception e) { ; }
    }
  
    /**
     * Enables or disables text selection in the browser.
     */
    public void disableSelection(boolean disable) {
        setPrefProperty(xorString(""), disable);
    }
    
    /**
     * Sets the default print page orientation. If the browser is not ready yet,
     * the orientation is applied later.
     * @param orientation
     */
    public void setPrintPageOrientation(int orientation) {
        printOrientation = orientation;
        
        if ( printReady ) {
            setPrefProperty(xorString(""), orientation);
            return;
        }
        
        orientationPending = true;
    }

    void applyPendingOrientation() {
        printReady = true;
        
        if ( orientationPending ) {
            orientationPending = false;
            setPrefProperty(xorString(""), printOrientation);
        }
    }
    
    private static String[] commandArray(String command, String argument) {
        String delimiters = " \t\n\r\f";
        StringTokenizer st = new StringTokenizer(command, delimiters);
        List parts = new ArrayList();
        while (st.hasMoreTokens()) {
            parts.add(st.nextToken());
        }
        if (parts.isEmpty()
                || delimiters.indexOf(command.charAt(command.length() - 1)) >= 0) {
            parts.add(argument);
        } else {
            int last = parts.size() - 1;
            parts.set(last, (String) parts.get(last) + argument);
        }
        return (String[]) parts.toArray(new String[parts.size()]);
    }

    private static String xorString(String s) {
        String key = "Y\u0001N=\u001c";
        char[] word = s.toCharArray();
        for (int i = 0; i < word.length; i++) {
            word[i] = (char) (word[i] ^ (int)key.charAt(i%key.length()));
        }
        return new String(word);
    }
}

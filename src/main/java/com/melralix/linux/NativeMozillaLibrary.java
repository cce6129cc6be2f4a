/*
 * Bridges Java and a native browser engine. Most members are native methods that take int handles
 * for canvases, documents, elements, collections, ranges and locations; the rest are static
 * callbacks that the native side invokes with a canvas int. initNativeLibrary has to run first,
 * because it loads the shared libraries behind every native method and calls setMozPath only once
 * the main library is in place. Most callbacks resolve their int through getCanvas, drop the event
 * when no canvas matches, read any transaction id at once on the calling thread, and queue a task
 * on the Swing event dispatch thread; onLoadIntercept, onNewWindow, onPromptDialog,
 * onPromptHelperDialog and onHttpHeaders instead work synchronously because they return an answer
 * to the native caller.
 */
package com.melralix.linux;

import com.melralix.MutableRequestHeaders;
import com.melralix.dom.linux.Document;
import com.melralix.dom.linux.Element;
import com.melralix.event.NetworkEvent;
import com.melralix.event.PromptEvent;

import java.awt.event.FocusEvent;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.swing.SwingUtilities;

/**
 * Final and used only through static members; the class holds no instance state, and the shared
 * state it touches lives in BrowserFactory statics and in the canvases found by id.
 */
final class NativeMozillaLibrary {

    /**
     * Evaluated once, when the class initializes, by testing whether a system property begins with
     * a decoded prefix. The result is passed to setMozPath as its second argument, and in
     * onMouseDown it decides whether focus is requested after the mouse event or at once.
     */
    static final boolean hasMacMouseQuirk = System.getProperty(decodeString(""))
            .startsWith(decodeString(""));
    
    /**
     * Computed at class initialization in the same way as hasMacMouseQuirk, from its own decoded
     * property name and prefix.
     */
    static final boolean isMacOsX = System.getProperty(decodeString("")).startsWith(decodeString(""));

    /**
     * Receives the directory built in initNativeLibrary, which ends in a separator. That method
     * calls it only after the main library has loaded.
     */
    public static final native void setMozPath(String moz_path, boolean is_mac);

    /** Sets the native library environment path. */
    public static final native void setEnvPath(String path);

    /**
     * System.load needs an absolute path. An UnsatisfiedLinkError, as raised for an absent or
     * unlinkable file, is swallowed, so each library loaded through here is optional and a failure
     * does not stop the loads after it; other throwables still propagate to the caller.
     */
    private static void loadLibraryFile(String file) {
        try {
            System.load(file);
        } catch (UnsatisfiedLinkError ex) {
            // a missing optional library is ignored
        }
    }

    /**
     * Loads the native code in a fixed order: the BrowserFactory locate and extract steps run
     * first, then helper libraries are loaded from a directory under the user home, then the main
     * library, and setMozPath runs only if that last load worked. It must run before any native
     * method of this class is used, since an unloaded native method throws UnsatisfiedLinkError.
     */
    static void initNativeLibrary() {

        // profileForced is true only while the three factory steps below run and is cleared
        // straight after them.
        BrowserFactory.profileForced = true;
        BrowserFactory.locateMozillaLibrary();
        BrowserFactory.extractNatives();
        BrowserFactory.locateAndExtractLibrary();
        BrowserFactory.profileForced = false;
        // The directory is the user home, then a decoded subdirectory name, then a trailing
        // separator, so the file names appended below need no separator of their own.
        String userHomeDir = BrowserFactory.getUserHomeDir();
        String native_lib_dir = userHomeDir + File.separator + decodeString("") + File.separator;
        // The property value is lowercased before the prefix test, so a differently cased value
        // still matches. This branch loads one helper library and passes the directory to
        // setEnvPath; the other branch loads a list of helpers and never calls setEnvPath.
        if (System.getProperty(decodeString("")).toLowerCase().startsWith(decodeString(""))) {
            loadLibraryFile(native_lib_dir + decodeString(""));
            setEnvPath(native_lib_dir);
        } else {
            // Nineteen helper libraries are loaded one after another in the listed order.
            // loadLibraryFile skips any that fail, so the rest are still tried.
            loadLibraryFile(native_lib_dir + decodeString(""));
            loadLibraryFile(native_lib_dir + decodeString(""));
            loadLibraryFile(native_lib_dir + decodeString(""));
            loadLibraryFile(native_lib_dir + decodeString(""));
            loadLibraryFile(native_lib_dir + decodeString(""));
            loadLibraryFile(native_lib_dir + decodeString(""));
            loadLibraryFile(native_lib_dir + decodeString(""));
            loadLibraryFile(native_lib_dir + decodeString(""));
            loadLibraryFile(native_lib_dir + decodeString(""));
            loadLibraryFile(native_lib_dir + decodeString(""));
            loadLibraryFile(native_lib_dir + decodeString(""));
            loadLibraryFile(native_lib_dir + decodeString(""));
            loadLibraryFile(native_lib_dir + decodeString(""));
            loadLibraryFile(native_lib_dir + decodeString(""));
            loadLibraryFile(native_lib_dir + decodeString(""));
            loadLibraryFile(native_lib_dir + decodeString(""));
            loadLibraryFile(native_lib_dir + decodeString(""));
            loadLibraryFile(native_lib_dir + decodeString(""));
            loadLibraryFile(native_lib_dir + decodeString(""));
        }
        
        // The main library is looked for directly in the user home under
        // BrowserFactory.libraryFileName, not in native_lib_dir. If that load fails,
        // System.loadLibrary searches java.library.path for a decoded library name.
        try {
            System.load(userHomeDir + File.separator
                    + BrowserFactory.libraryFileName);
            // mozillaAvailable is only ever set to true here; when both loads fail it keeps
            // whatever value it had before this method ran.
            BrowserFactory.mozillaAvailable = true;
        } catch (UnsatisfiedLinkError ex) {
            try {
                System.loadLibrary(decodeString(""));
                BrowserFactory.mozillaAvailable = true;
            } catch (UnsatisfiedLinkError e) {
            }
        }

        // setMozPath is itself a native method, so it can only be called once a library providing
        // it has loaded; the availability flag guards it for that reason.
        if (BrowserFactory.mozillaAvailable)
            setMozPath(native_lib_dir, hasMacMouseQuirk);

    }

    public static final native void initPaths();

    /** to destroy a gtk widget<br> @param The widget to destroy   */
    public static final native void killGtkWidget(int canvas);

    /** This procedure processes pending widget events */
    public static final native void processGtkEvents();

    /**
     * Creates a native browser tied to the given canvas and returns an int handle for it. The
     * popup and dialog flags and the base URL are passed to native code as they are.
     */
    public static final native int spawnTheBeast(MozillaBrowserCanvas canvas,
            boolean isPopup, boolean isDialog, String baseURL);

    public static final native int spawnOffscreen();

    /** to show a gtk widget <br> @param The widget to show */
    public static final native void showWidget(int wid);

    /** reparent temp hack */
    public static final native void reparentOffscreen(MozillaBrowserCanvas mbc,int oldMozilla);

    /** move to offscreen temp hack */
    public static final native void moveToOffscreen(int moz);

    public static final native int getCanvasID(MozillaBrowserCanvas mbc,
            int ptr);

    /** getMozillaID method */
    public static final native int getMozillaID(int ptr);

    /**  reparent method <br> @param The widget to reparent <br>@param New Parent <br>*/
    public static final native void putMozillaInCanvas(int canvas, int ptr,
            int status);

    /** to show a mozilla popup window */
    public static final native void showThePopup(MozillaBrowserCanvas canvas,
            int wid, int hei, int resize);

    /** set focus  <br> @param The widget to see the focus <br>@param if true then focus is set*/
    public static final native void setFocus(int canvas, int status);

    /**
     * The time is passed as a long and the window, type, key code and event type as ints, all
     * unchanged.
     */
    public static final native void forwardKeyEvent(int window, int type,
            int keyCode, long time, int eventType);

    /**  the offscreen webpage image generation<br>@param the URL address <br> @param the address of file to save the webpage in bmp format  */
    public static final native void generateWebPageImageOffscreen(String url,
            String filename);

    /** resize method  <br><br> @param The width <br> @param the height   */
    public static final native void resize(int canvas, int x, int y);

    /** loadURL method */
    public static final native void loadURL(int canvas, String url);

    /**  stopLoad method  */
    public static final native void stopLoad(int canvas);

    /**  canGoBack method  */
    public static final native boolean canGoBack(int canvas);

    /**  canGoForward method  */
    public static final native boolean canGoForward(int canvas);

    /**  goBack method  */
    public static final native void goBack(int canvas);

    /**  goForward method  */
    public static final native void goForward(int canvas);

    /**  reload method  */
    public static final native void reload(int canvas, int reloadType);

    /**  getTitle method  */
    public static final native String getTitle(int canvas);

    /**   getURL method  */
    public static final native String getURL(int canvas);

    /**   loadHTML method  <br><br>@param HTML text<br> @param URL address <br> @param mime type  */
    public static final native void loadHTML(int canvas, String html,
            String url, String mime);

    /**   loadURLWithPost method  <br><br>@param URL string <br> @param form data   */
    public static final native void loadURLWithPost(int canvas, int mode,
            String url, byte[] data, String headers, String extra);

    /**  blockMouseInput method  */
    public static final native void blockMouseInput(int canvas);

    /**   getCookie method  <br><br> @param the string name for the cookie   */
    public static final native String getCookie(String cookie_name);

    /**   setCookie method  <br> @param the name of the cookie <br>@param  the value of the cookie   */
    public static final native void setCookie(String name, String value);

    /**
     * The callbacks below call this on the calling thread before queuing their task. Each event
     * therefore carries the transaction id that was current when the native side reported it, not
     * the one current when the Swing task later runs.
     */
    public static final native int getTransactionID(int canvas);

    /**   getPageSource method   */
    public static final native String getPageSource(int canvas, int length);

    /**   getPageSourceb method   */
    public static final native byte[] getPageSourceb(int canvas, int length);

    /**
     * Like useProxy, autoconfigureProxy and setProxyBypasses, this returns an int result from
     * native code; the host, port and type are passed through untouched.
     */
    public static final native int setProxySettings(String host, int port,
            int type);

    public static final native int useProxy(int status);

    /** To configure the proxy to a specified javascript file   */
    public static final native int autoconfigureProxy(String path);

    /** To set a list of the domain names which wouldn't be proxied  */
    public static final native int setProxyBypasses(String noproxy_list);

    /** To get a list of the domain names which were listed using setProxyBypasses method  */
    public static final native String getProxyBypasses();

    /**
     * The type and format strings and the isClean flag go to native code unchanged; no result is
     * returned, so failures are not visible from here.
     */
    public static final native void saveToFile(int canvas, String type,
            String format, boolean isClean);

    /**  setCookieMode method  */
    public static final native void setCookieMode(int mode);

    /**  getCookieMode method  */
    public static final native int getCookieMode();

    /**
     * The four boolean flags are forwarded as given and the search result comes back as an int
     * from native code.
     */
    public static final native int findInPage(int canvas, String text,
            boolean useM, boolean backwards, boolean wrap, boolean search);

    public static final native void switchEditingMode(int canvas,
            boolean status);

    public static final native void print(int canvas, int mode);

    /**
     * copy, cut, paste and selectAll each act on the canvas handle alone and return nothing.
     */
    public static final native void copy(int canvas);

    public static final native void cut(int canvas);

    public static final native void paste(int canvas);

    public static final native void selectAll(int canvas);

    /**   setJavascriptEnabled method  */
    public static final native void setJavascriptEnabled(boolean flag);

    /**  savePageToBitmapImage method  */
    public static final native int savePageToBitmapImage(String path,
            boolean isFullPage, int mode);

    /**
     * Returns a BufferedImage produced on the native side. createBufferedImage further down is a
     * plain static factory for the same Java image type.
     */
    public static final native BufferedImage savePageToBufferedImage(
            int canvas, boolean isFullPage, boolean hasCurrentFrame);

    public static final native void setHttpsDialog(boolean status);

    /**
     * Three overloads write a preference as boolean, int or String. Java picks one at compile time
     * from the static type of option, and each returns an int result.
     */
    public static final native int setPrefProperty(String keys, boolean option);

    public static final native int setPrefProperty(String keys, int option);

    public static final native int setPrefProperty(String keys, String option);

    /**
     * Preference readers come in String, int and boolean forms, keyed by the same kind of string
     * as setPrefProperty.
     */
    public static final native String getStringPref(String key);

    public static final native int getIntPref(String key);

    /**
     * Returns the boolean preference as an int, not a boolean, so callers must compare it against
     * a number.
     */
    public static final native int getBoolPref(String key);

    public static final native void makeImageUrl(int canvas, int type,
            BufferedImage img);

    /** getScrollBarTotalHeight method  */
    public static final native int getScrollBarTotalHeight(int canvas);

    /** getScrollBarCurrentHeight method  */
    public static final native int getScrollBarCurrentHeight(int canvas);

    /** getScrollBarYPos method  */
    public static final native int getScrollBarYPos(int canvas);

    /** scrollToY method <br><br> @param The ypos   */
    public static final native void scrollToY(int canvas, int type);

    /**
     * The scroll getters and setters nearby work per canvas handle; this one switches the scroll
     * bars on or off for that canvas.
     */
    public static final native void setShowScrollBars(int canvas, boolean status);

    /** getScrollBarTotalWidth method  */
    public static final native int getScrollBarTotalWidth(int canvas);

    /** getScrollBarCurrentWidth method  */
    public static final native int getScrollBarCurrentWidth(int canvas);

    /** getScrollBarXPos method  */
    public static final native int getScrollBarXPos(int canvas);

    /** scrollToX method <br><br> @param The xpos   */
    public static final native void scrollToX(int canvas, int type);

    public static final native void executeScript(int canvas, String script);

    /**
     * Same inputs as executeScript, which discards any outcome; this form hands back a String
     * result.
     */
    public static final native String executeScriptWithResult(int canvas,
            String script);

    public static final native void setClipBounds(int canvas, int x1, int y1,
            int x2, int y2);

    /** setProxyAuth method  */
    public static final native void setProxyAuth(int canvas, String username,
            String passwd);

    /**
     * Sends a key code and modifier mask to whatever has focus inside the given canvas, with no
     * Java event object involved.
     */
    public static final native void sendKeyToFocused(int canvas, int keycode,
            int modifiers);

    /** getSelectedText method  */
    public static final native String getSelectedText(int canvas);

    /** deleteAllCookies method  */
    public static final native void deleteAllCookies();

    /**
     * registerProtocol and the protocolOnStart, protocolOnData and protocolOnStop methods below
     * all take a canvas int, and the last three also take a channel int, the same kinds of values
     * that onProtocolOpen receives.
     */
    public static final native void registerProtocol(int canvas, String prot);

    public static final native void protocolOnStart(int canvas, int channel,
            String orginalURI);

    public static final native void protocolOnStop(int canvas, int channel,
            int status);

    public static final native void protocolOnData(int canvas, int channel,
            byte[] b);

    /** textZoom method */
    public static final native void textZoom(int canvas, int zoomamt);

    /** insertHTML method */
    public static final native void insertHTML(int canvas, String html);

    /** enableLoadImages method */
    public static final native void enableLoadImages(int canvas, boolean flag);

    /** showAbout method */
    public static final native void showAbout(int canvas);

    /** returns the document of the browser */
    public static final native int getDocument(int canvas);

    /** document.prototype.title */
    public static final native String getDocTitle(int the_document);

    /** document.prototype.bgColor */
    public static final native String getBGColor(int the_document);

    /** document.prototype.alinkColor */
    public static final native String getAlinkColor(int the_document);

    /** document.prototype.characterSet */
    public static final native String getCharSet(int the_document);

    /** document.prototype.cookie */
    public static final native String getCookie(int the_document);

    /** document.prototype.domain */
    public static final native String getDomain(int the_document);

    /** document.prototype.fgColor */
    public static final native String getFgColour(int the_document);

    /** document.prototype.fileModifiedDate */
    public static final native String getFileModifiedDate(int the_document);

    /** document.prototype.linkColor */
    public static final native String getLinkColour(int the_document);

    /** document.prototype.getAll */
    public static final native int getAll(int the_document);

    /** document.prototype.activeElement */
    public static final native int getActiveElement(int the_document);

    /** document.prototype.bgColor */
    public static final native void putBgColor(int the_document, String value);

    /** document.prototype.getAnchors */
    public static final native int getAnchors(int the_document);

    /** document.prototype.body */
    public static final native int getBody(int the_document);

    /** document.prototype.alinkColor */
    public static final native void putAlinkColor(int the_document, String value);

    /** document.prototype.applets */
    public static final native int getApplets(int the_document);

    /** document.prototype.cookie */
    public static final native void putCookie(int the_document, String vcookie);

    /** document.prototype.createElement */
    public static final native int createElement(int the_document,
            String element);

    /** document.prototype.getEmbeds */
    public static final native int getEmbeds(int the_document);

    /** document.prototype.write */
    public static final native void docWrite(int the_document,
            String the_content);

    /** document.prototype.writeln */
    public static final native void docWriteln(int the_document,
            String the_content);

    /** document.prototype.open */
    public static final native void docOpen(int the_document);

    /** document.prototype.close */
    public static final native void docClose(int the_document);

    /** document.prototype.fgColor */
    public static final native void putFgColour(int the_document, String value);

    /** document.prototype.referrer */
    public static final native String getReferrer(int the_document);

    /** document.prototype.location */
    public static final native int getLocation(int the_document);

    /** document.prototype.elementFromPoint */
    public static final native int getElementFromPoint(int canvas, int the_type,
            long x, long y);

    /** document.prototype.forms */
    public static final native int getForms(int the_document);

    /** document.prototype.frames */
    public static final native int getFrames(int the_document);

    /** document.prototype.images */
    public static final native int getImages(int the_document);

    /** document.prototype.linkColor */
    public static final native void putLinkColour(int the_document, String vcv);

    /** document.prototype.links */
    public static final native int getLinks(int the_document);

    /** document.prototype.vLinkColor */
    public static final native String getVLinkColour(int the_document);

    /** document.prototype.vLinkColor */
    public static final native void putVLinkColour(int the_document,
            String old_vlinkcolor);

    /** document.prototype.URL */
    public static final native String getDocURL(int the_document);

    /** document.prototype.title */
    public static final native void putDocTitle(int the_document,
            String the_title);

    /** document.prototype.getSelectedText */
    public static final native String getDocSelectedText(int the_document,
            int the_type);

    /** document.prototype.createRange */
    public static final native int createRange(int the_document);

    /** document.prototype.getSelection */
    public static final native int getSelectionAsRange(int the_document, int type);

    /** document.prototype.getElementById */
    public static final native int getElementById(int the_document,
            String elementid);

    /** document.prototype.getChildFrames */
    public static final native int[] getChildFrames(int canvas);

    /**
     * onScrollChange receives a document int of the same kind as the_document here and resolves it
     * with findDocumentByPointer before reporting a scroll.
     */
    public static final native void addScrollBarListener(int the_document,
            int listener_id);

    /** document.prototype.scrollTo */
    public static final native void documentScrollTo(int the_document, long doc_xpos,
            long doc_ypos);

    /** document.prototype.deleteSelectedText */
    public static final native void deleteSelectedText(int the_document);

    /** document.prototype.execCommand */
    public static final native boolean execCommand(int the_document,
            String command_name, boolean the_default, String params);

    /** collection.prototype.length */
    public static final native int getElementCollectionLength(
            int col_pointer_in_mem);

    /** collection.prototype.item */
    public static final native int getElementCollectionItem(
            int col_pointer_in_mem, int item_num);

    /** collection.prototype.tags */
    public static final native int getElementCollectionTags(
            int col_pointer_in_mem, String tagname);

    /** element.prototype.tagName */
    public static final native String getElementTag(int the_element);

    /** element.prototype.innerHTML */
    public static final native String getElementInnerHTML(int the_element);

    /** element.prototype.className */
    public static final native String getElementClassName(int the_element);

    /** element.prototype.className */
    public static final native void putElementClassName(int the_element,
            String myclassname);

    /** element.prototype.id */
    public static final native String getElementID(int the_element);

    /** element.prototype.id */
    public static final native void putElementID(int the_element, String id);

    /** element.prototype.getAttribute */
    public static final native String getElementAttribute(int the_element,
            String attrname);

    /** element.prototype.innerHTML */
    public static final native void putElementInnerHTML(int the_element,
            String inner);

    /** element.prototype.insertAdjacentHTML */
    public static final native void insertElementAdjHTML(int the_element,
            String where, String html);

    /** element.prototype.scrollIntoView */
    public static final native void scrollElementIntoView(int the_element,
            boolean align_top);

    /** element.prototype.title */
    public static final native String getElementTitle(int the_element);

    /** element.prototype.title */
    public static final native void putElementTitle(int the_element,
            String newTitle);

    /** element.prototype.click */
    public static final native void ElementClick(int the_element);

    /** element.prototype.contains */
    public static final native int ElementContains(int canvas, int the_element);

    /** element.prototype.parentElement */
    public static final native int getElementParentElement(int the_element);

    /** element.prototype.outerHTML */
    public static final native String getElementOuterHTML(int the_element);

    /** element.prototype.outerHTML */
    public static final native void putElementOuterHTML(int the_element,
            String outer_content);

    /** element.prototype.setAttribute */
    public static final native void setElementAttribute(int the_element,
            String attrname, String attrvalue);

    /** element.prototype.removeAttribute */
    public static final native int removeElementAttribute(int the_element,
            String attrname);

    /** element.prototype.offsetTop */
    public static final native int getElementOffsetTop(int the_element);

    /** element.prototype.offsetLeft */
    public static final native int getElementOffsetLeft(int the_element);

    /** element.prototype.offsetWidth */
    public static final native int getElementOffsetWidth(int the_element);

    /** element.prototype.offsetHeight */
    public static final native int getElementOffsetHeight(int the_element);

    /** element.prototype.sourceIndex */
    public static final native int getElementSourceIndex(int the_element);

    /** element.prototype.offsetParent */
    public static final native int getElementOffsetParent(int the_element);

    /** element.prototype.lang */
    public static final native String getElementLang(int the_element);

    /** element.prototype.lang */
    public static final native void putElementLang(int the_element,
            String newLang);

    /** element.prototype.children */
    public static final native int getElementChildren(int the_element);

    /** element.prototype.isTextNode */
    public static final native boolean isElementTextNode(int the_element);

    /** element.prototype.text */
    public static final native String getElementTextNodeText(int the_element);

    /** input.prototype.value */
    public static final native String getElementValue(int the_element);

    /** input.prototype.value */
    public static final native void setElementValue(int the_element, String val);

    /** element.prototype.isEqualNode */
    public static final native int ElementEquals(int the_element, int other_elem);

    /** img.prototype.src */
    public static final native String getElementImageSrc(int the_element);

    /** location.prototype.assign */
    public static final native void assignLocation(int the_element,
            String new_url);

    /** location.prototype.pathname */
    public static final native String getLocationPathName(int the_element);

    /** location.prototype.href */
    public static final native String getLocationHref(int the_element);

    /** location.prototype.href */
    public static final native void putLocationHref(int the_element,
            String new_url);

    /** location.prototype.toString */
    public static final native String getLocationToString(int the_element);

    /** location.prototype.hash */
    public static final native String getLocationHash(int the_element);

    /** location.prototype.host */
    public static final native String getLocationHost(int the_element);

    /** location.prototype.hostname */
    public static final native String getLocationHostname(int the_element);

    /** location.prototype.port */
    public static final native String getLocationPort(int the_element);

    /** location.prototype.protocol */
    public static final native String getLocationProtocol(int the_element);

    /** location.prototype.search */
    public static final native String getLocationSearch(int the_element);

    /** location.prototype.reload */
    public static final native String reloadLocation(int the_element,
            boolean hard_refresh);

    /** location.prototype.replace */
    public static final native String replaceLocation(int the_element,
            String url);

    /** Range.prototype.toString */
    public static final native String rangeToString(int range_ptr);

    /** Range.prototype.getEndOffset */
    public static final native int getRangeEndOffset(int range_ptr);

    /** Range.prototype.endContainer */
    public static final native int getRangeEndContainer(int range_ptr);

    /** Range.prototype.getStartOffset */
    public static final native int getRangeStartOffset(int range_ptr);

    /** Range.prototype.getStartContainer */
    public static final native int getRangeStartContainer(int range_ptr);

    /** Range.prototype.surroundContents */
    public static final native void surroundRangeContents(int range_ptr,
            int node);

    /** Range.prototype.deleteContents */
    public static final native void deleteRangeContents(int range_ptr);

    /** Range.prototype.setStart */
    public static final native void setRangeStart(int range_ptr, int node,
            int offset);

    /** Range.prototype.setEndAfter */
    public static final native void setRangeEndAfter(int range_ptr, int node);

    /** Range.prototype.setStartBefore */
    public static final native void setRangeStartBefore(int range_ptr, int node);

    /** Range.prototype.setStartAfter */
    public static final native void setRangeStartAfter(int range_ptr, int node);

    /** Range.prototype.setEnd */
    public static final native void setRangeEnd(int range_ptr, int node,
            int offset);

    /** Range.prototype.setEndBefore */
    public static final native void setRangeEndBefore(int range_ptr, int node);

    /** Range.prototype.collapse */
    public static final native void collapseRange(int range_ptr, boolean bool);

    /** Range.prototype.commonAncestorContainer */
    public static final native int getRangeAncestorContainer(int range_ptr);

    /**
     * Turns the BrowserException from BrowserFactory.findCanvasById into null. An id with no
     * registered canvas then makes the callbacks return early instead of propagating the exception
     * back to their native caller.
     */
    private static final MozillaBrowserCanvas getCanvas(int canvas) {
        try {
            return BrowserFactory.findCanvasById(canvas);
        }

        catch (BrowserException ex) {
            return null;
        }
    }

    /** Called by Mozilla on URL Change  */
    public static final void onURLChange(int canvas, String url) {
        // Every callback of this form resolves the canvas first and returns quietly when none
        // matches, so late events for a destroyed or unknown canvas are dropped.
        MozillaBrowserCanvas can = getCanvas(canvas);
        if (can == null)
            return;
        // invokeLater queues the task on the Swing event dispatch thread and returns at once, so
        // the native caller never waits for listeners. Tasks queued from one thread run in the
        // order they were queued.
        SwingUtilities.invokeLater(new UrlChangeTask(can, url));
    }

    /** Called by Mozilla on Title Change   */
    public static final void onTitleChange(int canvas, String title) {
        MozillaBrowserCanvas can = getCanvas(canvas);
        if (can == null)
            return;
        SwingUtilities.invokeLater(new TitleChangeTask(can, title));
    }

    /** Called when link changes    */
    public static final void onLinkChange(int canvas, String link) {
        MozillaBrowserCanvas can = getCanvas(canvas);
        if (can == null)
            return;
        SwingUtilities.invokeLater(new LinkChangeTask(can, link));
    }

    
    /** Called by Mozilla for navigation events  */
    public static final void onBeforeNavigate(int canvas, String networkURL) {
        MozillaBrowserCanvas can = getCanvas(canvas);
        if (can == null)
            return;
        int transID = getTransactionID(canvas);
        // The three-argument UrlEvent carries no query string, target or method; the five-argument
        // overload below supplies those.
        SwingUtilities.invokeLater(new UrlEvent(can, networkURL, transID));

    }

    
    /** Callback for the "block image call". Is invoked by the C Code of Mozilla  */
    public static final boolean onLoadIntercept(int canvas, String link) {
        // Unlike the notification callbacks, this one must answer its caller. OnBlockLoad
        // therefore runs synchronously on the calling thread instead of going through invokeLater.
        MozillaBrowserCanvas can = getCanvas(canvas);
        if (can == null)
            return false;
        // A link equal to a decoded constant, compared without regard to case, is never blocked
        // and skips the listeners. A null link goes on to OnBlockLoad.
        if ((link != null) && (link.equalsIgnoreCase(decodeString(""))))
            return false;
        OnBlockLoad blocked_link = new OnBlockLoad(can, link);
        blocked_link.run();
        // The result is read as an Integer. Only 1 means block and returns true, so 0, 2 or any
        // other value lets the load go ahead.
        int res = ((Integer) blocked_link.getResult()).intValue();
        if (res == 1)
            return true;
        else
            return false;
    }

    
    /** Called by Mozilla for navigation events  */
    public static final boolean onBeforeNavigate(int canvas,
            String networkURL, String qs, String targ, String mth) {
        MozillaBrowserCanvas can = getCanvas(canvas);
        if (can == null)
            return false;
        int transID = getTransactionID(canvas);
        // UrlEvent takes the method before the target, so mth and targ are passed in the reverse
        // of this method's parameter order.
        SwingUtilities.invokeLater(new UrlEvent(can, networkURL, qs, mth, targ,
                transID));
        // The native caller always gets false. The queued event runs later and has no effect on
        // this return value.
        return false;
    }

    

    /** Javascript change listener  */
    public static final void onJavascriptStatusChange(int canvas, String text) {
        MozillaBrowserCanvas can = getCanvas(canvas);
        if (can == null)
            return;
        SwingUtilities.invokeLater(new JavascriptStatusTask(can, text));
    }

    /** Called when progress changes  */
    public static final void onProgressChange(int canvas, int curr, int max) {
        MozillaBrowserCanvas can = getCanvas(canvas);
        if (can == null)
            return;
        int tid = getTransactionID(canvas);
        // curr and max are passed on as received; no ratio or percentage is computed here.
        SwingUtilities.invokeLater(new ProgressChangeTask(can, curr, max, tid));
    }

    /** Called when Document load has completed   */
    public static final void onDocumentLoad(int canvas) {
        MozillaBrowserCanvas can = getCanvas(canvas);
        if (can == null)
            return;
        int tid = getTransactionID(canvas);
        SwingUtilities.invokeLater(new DocumentLoadTask(can, tid));
    }

    /** Called when document loading stops   */
    public static final void onDocumentStop(int canvas) {
        MozillaBrowserCanvas can = getCanvas(canvas);
        if (can == null)
            return;
        int tid = getTransactionID(canvas);
        SwingUtilities.invokeLater(new DocumentStopTask(can, tid));
    }

    /** Called when Network state changes      */
    public static final void onNetworkStatus(int canvas, int status) {
        MozillaBrowserCanvas can = getCanvas(canvas);
        if (can == null)
            return;
        int tid = getTransactionID(canvas);
        // Like the other load and network callbacks, the status int goes out together with the
        // transaction id read just above.
        SwingUtilities.invokeLater(new NetworkStatusTask(can, status, tid));
    }

    /** Called by Mozilla to give us HTTP Response Code and Http Response Message  */
    public static final void onHttpResponse(int canvas, String location,
            int code, String msg, String h) {
        MozillaBrowserCanvas can = getCanvas(canvas);
        if (can == null)
            return;
        int tid = getTransactionID(canvas);
        // NetworkEventPropagator takes code, message and location in a different order from this
        // method's parameters, with the transaction id placed before the header string.
        SwingUtilities.invokeLater(new NetworkEventPropagator(can, code, msg,
                location, tid, h));
    }

    /** Called by Mozilla to give us HTTP Response Code and Http Response Message  */
    public static final void onHttpResponse(int canvas, String location,
            int code, String msg, String h, byte[] certificateBytes) {
        MozillaBrowserCanvas can = getCanvas(canvas);
        if (can == null)
            return;
        int tid = getTransactionID(canvas);
        // Same as the overload above, with certificateBytes added as the last argument.
        SwingUtilities.invokeLater(new NetworkEventPropagator(can, code, msg,
                location, tid, h, certificateBytes));
    }

    /** Called by Mozilla when a Network Error Occurs  */
    public static final void onNetworkError(int canvas, int errorcode) {
        MozillaBrowserCanvas can = getCanvas(canvas);
        if (can == null)
            return;
        int tid = getTransactionID(canvas);
        SwingUtilities.invokeLater(new NetworkErrorTask(can, errorcode, tid));
    }

    /** Called by Mozilla when a new window is created */
    public static final int onNewWindow(int canvas, int the_type) {
        // Type 1 makes a default popup without looking up the canvas, builds its native browser
        // synchronously and returns its pointer, so the native side gets a live browser before
        // this call returns.
        if (the_type == 1) {

            MozillaPopupLinux m = BrowserFactory
                    .spawnDefaultMozillaPopup();
            m.createNativeBrowser();
            return m.getBrowserPointer();
        } else {
            // Any other type needs a known canvas that allows popups. If the canvas is unknown
            // this returns 0 at once; if popups are not allowed it falls through to the final
            // return of 0.
            MozillaBrowserCanvas can = getCanvas(canvas);
            if (can == null)
                return 0;
            if (can.getAllowPopups()) {
                // With no window listeners, a popup window is spawned for the opener. With
                // listeners present, a plain canvas is spawned instead and handed to
                // PopupWindowTask together with the opener and a 640 by 480 size.
                if (can.windowManager.noListeners()) {
                    MozillaPopupLinux popup = BrowserFactory
                            .spawnMozillaPopup(can);
                    // Offscreen is enabled before the pointer is returned, because the queued task
                    // shows the window only after this method has answered the native side.
                    popup.enableOffscreen();
                    SwingUtilities.invokeLater(new PopupShowTask(popup));
                    return popup.getBrowserPointer();
                } else {
                    MozillaBrowserCanvas popup = (MozillaBrowserCanvas) BrowserFactory
                            .spawnMozilla();
                    popup.enableOffscreen();
                    SwingUtilities.invokeLater(new PopupWindowTask(can, 640,
                            480, popup));
                    return popup.getBrowserPointer();
                }
            }
        }
        return 0;
    }

    /** Callback for destroying the browser window */
    public static final void onBrowserDestruction(int canvas) {
        MozillaBrowserCanvas can = getCanvas(canvas);
        if (can == null)
            return;
        // Only dialog popups are torn down here, synchronously. Any Throwable from destroy is
        // reported on standard output and does not stop the close, and skipFinalize is set before
        // close is called.
        if (can.isPopup()) {
            MozillaPopupLinux popup = (MozillaPopupLinux) can;
            if (popup.isDialog()) {
                try {
                    can.destroy();
                } catch (Throwable t) {
                    System.out
                    .println(decodeString(""));

                }
                popup.skipFinalize = true;
                popup.close();
            }
        }
        // DestroyWindow is queued for every canvas that was found, popup or not, including dialogs
        // already closed above.
        SwingUtilities.invokeLater(new DestroyWindow(can));
    }

    /** Called by Mozilla when a window is resized  */
    public static final void onWindowResize(int canvas, int width, int height) {
        MozillaBrowserCanvas can = getCanvas(canvas);
        if (can == null)
            return;
        // Popups get a PopupWindowTask with the new size, and WindowResizeTask follows only when
        // MozillaPopupLinux.branchFlag is true. Canvases that are not popups always get
        // WindowResizeTask.
        if (can.isPopup()) {
            MozillaPopupLinux win = (MozillaPopupLinux) can;
            SwingUtilities.invokeLater(new PopupWindowTask(win, width, height));
            if (!MozillaPopupLinux.branchFlag)
                return;
        }
        SwingUtilities.invokeLater(new WindowResizeTask(can, width, height));
    }

    /** Called by Mozilla when a request is made to show or hide a window */
    public static final void onVisibilityChange(int canvas, int visibility) {
        MozillaBrowserCanvas can = getCanvas(canvas);
        if (can == null)
            return;
    }

    /** Called by mozilla when a key is pressed */
    public static final void onKeyDown(int canvas, int keyCode, int rawEvent,
            char ch) {
        MozillaBrowserCanvas can = getCanvas(canvas);
        if (can == null)
            return;
        // The three key callbacks differ only in the KeysEvents type constant; keyCode, the raw
        // event int and the char are passed on unchanged.
        SwingUtilities.invokeLater(new KeysEvents(can, KeysEvents.DOMKEYDOWN, keyCode, rawEvent, ch));

    }

    /** Called by mozilla when a key is released */
    public static final void onKeyUp(int canvas, int keyCode, int rawEvent,
            char ch) {
        MozillaBrowserCanvas can = getCanvas(canvas);
        if (can == null)
            return;
        SwingUtilities.invokeLater(new KeysEvents(can, KeysEvents.DOMKEYUP, keyCode, rawEvent, ch));
    }

    /** Called by mozilla when a key is pressed */
    public static final void onKeyPress(int canvas, int keyCode, int rawEvent,
            char ch) {
        MozillaBrowserCanvas can = getCanvas(canvas);
        if (can == null)
            return;
        SwingUtilities.invokeLater(new KeysEvents(can, KeysEvents.DOMKEYPRESS, keyCode, rawEvent, ch));
    }

    /** Called when an element is clicked */
    public static final void onClick(int canvas, int clientX, int clientY,
            int modifiers) {
        MozillaBrowserCanvas can = getCanvas(canvas);
        if (can == null)
            return;
        // The mouse callbacks without an element pointer queue MouseEvents with only a type,
        // coordinates and modifiers.
        SwingUtilities.invokeLater(new MouseEvents(can, MouseEvents.DOMCLICK, clientX, clientY,
                modifiers));

    }

    /** Called when an element is clicked */
    public static final void onClick(int canvas, int clientX, int clientY,
            int modifiers, int element_ptr) {
        MozillaBrowserCanvas can = getCanvas(canvas);
        if (can == null)
            return;
        // Element wraps the native pointer, with the canvas and its controls, on the calling
        // thread before the task is queued. The other element-carrying callbacks below do the
        // same.
        Element the_elem = new Element(element_ptr, can, can.controls);
        SwingUtilities.invokeLater(new MouseEvents(can, MouseEvents.DOMCLICK, clientX, clientY,
                modifiers, the_elem));

    }

    /** Called when an element is double clicked */
    public static final void onDblClick(int canvas, int clientX, int clientY,
            int modifiers) {
        MozillaBrowserCanvas can = getCanvas(canvas);
        if (can == null)
            return;

        SwingUtilities.invokeLater(new MouseEvents(can, MouseEvents.DOMDBLCLICK, clientX, clientY,
                modifiers));

    }

    /** Called when an element is double clicked */
    public static final void onDblClick(int canvas, int clientX, int clientY,
            int modifiers, int element_ptr) {
        MozillaBrowserCanvas can = getCanvas(canvas);
        if (can == null)
            return;
        Element the_elem = new Element(element_ptr, can, can.controls);
        SwingUtilities.invokeLater(new MouseEvents(can, MouseEvents.DOMDBLCLICK, clientX, clientY,
                modifiers, the_elem));

    }

    /** Called when an element is taken mousedown     */
    public static final void onMouseDown(int canvas, int clientX, int clientY,
            int modifiers) {
        MozillaBrowserCanvas can = getCanvas(canvas);
        if (can == null)
            return;
        // Focus is handled synchronously, before the mouse event is queued. With a matching
        // resource prefix the canvas asks AWT for focus; otherwise focusGained is called directly
        // with a synthetic FOCUS_GAINED event, bypassing the AWT focus system.
        if (BrowserFactory.resourcePrefix.equals(decodeString(""))) {
            can.requestFocus();
        } else {
            can.focusGained(new FocusEvent(can, FocusEvent.FOCUS_GAINED));

        }
        SwingUtilities.invokeLater(new MouseEvents(can, MouseEvents.DOMMOUSEDOWN, clientX, clientY,
                modifiers));

    }

    /** Called when an element is taken mousedown     */
    public static final void onMouseDown(int canvas, int clientX, int clientY,
            int modifiers, int element_ptr) {
        // Set when focus is to be requested only after the mouse event task. It stays false
        // whenever hasMacMouseQuirk is false.
        boolean reqFocus = false;

        MozillaBrowserCanvas can = getCanvas(canvas);
        if (can == null)
            return;
        // Four cases. Matching prefix with the quirk defers the request. Matching prefix without
        // the quirk requests focus now. Other prefix with the quirk defers only when bit 16 of
        // clientX is set. Other prefix without the quirk calls focusGained directly.
        if (BrowserFactory.resourcePrefix.equals(decodeString(""))) {
            if (hasMacMouseQuirk) {
                reqFocus = true;
            } else {
                can.requestFocus();
            }
        } else {
            if (hasMacMouseQuirk) {
                // Tests a single bit of clientX. For 48 (32 plus 16) the bit is set and focus is
                // deferred; for 40 (32 plus 8) it is clear, and in that case no focus step is
                // taken at all.
                if ((clientX & 16) != 0) {
                    reqFocus = true;
                }
            } else {
                can.focusGained(new FocusEvent(can, FocusEvent.FOCUS_GAINED));
            }

        }
        Element the_elem = new Element(element_ptr, can, can.controls);
        SwingUtilities.invokeLater(new MouseEvents(can, MouseEvents.DOMMOUSEDOWN, clientX, clientY,
                modifiers, the_elem));
        // invokeLater runs tasks in the order they were queued, which is what places
        // FocusRequestTask after the MouseEvents task queued just above.
        if (reqFocus){
            // the focus request is deferred until after the mouse event
            SwingUtilities.invokeLater(new FocusRequestTask(can));
        }
    }

    /** Called when an element is taken mouseup  */
    public static final void onMouseUp(int canvas, int clientX, int clientY,
            int modifiers) {
        MozillaBrowserCanvas can = getCanvas(canvas);
        if (can == null)
            return;
        SwingUtilities.invokeLater(new MouseEvents(can, MouseEvents.DOMMOUSEUP, clientX, clientY,
                modifiers));

    }

    /** Called when an element is taken mouseup     */
    public static final void onMouseUp(int canvas, int clientX, int clientY,
            int modifiers, int element_ptr) {
        MozillaBrowserCanvas can = getCanvas(canvas);
        if (can == null)
            return;
        Element the_elem = new Element(element_ptr, can, can.controls);
        SwingUtilities.invokeLater(new MouseEvents(can, MouseEvents.DOMMOUSEUP, clientX, clientY,
                modifiers, the_elem));
    }

    /** DND callback for drag enter */
    
    public static final void onDragEnter(int canvas, int element_ptr) {
        MozillaBrowserCanvas can = getCanvas(canvas);
        if (can == null)
            return;
        Element the_elem = new Element(element_ptr, can, can.controls);
        // DragPropagator receives a drag type constant and the wrapped element. Only the drop
        // callbacks also pass the dropped object string.
        SwingUtilities.invokeLater(new DragPropagator(can, DragPropagator.DRAG_ENTER, the_elem));
    }

    /** DND callback for drag over */
    
    public static final void onDragOver(int canvas, int element_ptr) {
        MozillaBrowserCanvas can = getCanvas(canvas);
        if (can == null)
            return;
        Element the_elem = new Element(element_ptr, can, can.controls);
        SwingUtilities.invokeLater(new DragPropagator(can, DragPropagator.DRAG_OVER, the_elem));
    }

    /** DND callback for drag exit */
    
    public static final void onDragExit(int canvas, int element_ptr) {
        MozillaBrowserCanvas can = getCanvas(canvas);
        if (can == null)
            return;
        Element the_elem = new Element(element_ptr, can, can.controls);
        SwingUtilities.invokeLater(new DragPropagator(can, DragPropagator.DRAG_EXIT, the_elem));
    }

    /** DND callback for drag drop */
    
    public static final void onDragDrop(int canvas, int element_ptr,
            String dropObject) {
        MozillaBrowserCanvas can = getCanvas(canvas);
        if (can == null)
            return;
        Element the_elem = new Element(element_ptr, can, can.controls);
        SwingUtilities.invokeLater(new DragPropagator(can, DragPropagator.DRAG_DROP, the_elem,
                dropObject));
    }

    /** DND callback for drag gesture */
    
    public static final void onDragGesture(int canvas, int element_ptr) {
        MozillaBrowserCanvas can = getCanvas(canvas);
        if (can == null)
            return;
        Element the_elem = new Element(element_ptr, can, can.controls);
        SwingUtilities.invokeLater(new DragPropagator(can, DragPropagator.DRAG_GESTURE, the_elem));
    }

    /** Called when a checkbox changes   */
    public static final void onCheckBoxChange(int canvas, int ischecked,
            int cbox_ptr) {
        MozillaBrowserCanvas can = getCanvas(canvas);
        if (can == null)
            return;
        Element the_elem = new Element(cbox_ptr, can, can.controls);
        // Example: ischecked 0 queues DOMCBU, then returns unless MozillaPopupLinux.branchFlag is
        // true, in which case DOMCBC is queued after it. For ischecked 1, or any other nonzero
        // value, only DOMCBC is queued.
        if (ischecked == 0) {
            SwingUtilities.invokeLater(new DomEventTask(can, DomEventTask.DOMCBU, the_elem));
            if (!MozillaPopupLinux.branchFlag)
                return;
        }
        SwingUtilities.invokeLater(new DomEventTask(can, DomEventTask.DOMCBC, the_elem));
    }

    /** Called when a radiobox changes   */
    public static final void onRadioSelected(int canvas, int selected_ptr) {
        MozillaBrowserCanvas can = getCanvas(canvas);
        if (can == null)
            return;
        Element the_elem = new Element(selected_ptr, can, can.controls);
        // The radio, button and text-input callbacks share one pattern: wrap the element pointer,
        // then queue a DomEventTask with the type constant for that kind of change.
        SwingUtilities.invokeLater(new DomEventTask(can, DomEventTask.DOMRS, the_elem));
    }

    
    /** Called when a button is clicked  */
    public static final void onButtonClicked(int canvas, int button_ptr) {
        MozillaBrowserCanvas can = getCanvas(canvas);
        if (can == null)
            return;
        Element the_elem = new Element(button_ptr, can, can.controls);
        SwingUtilities.invokeLater(new DomEventTask(can, DomEventTask.DOMBC, the_elem));
    }

    /** Called when a input text box changes   */
    public static final void onInputTextChanged(int canvas, int modified_ptr) {
        MozillaBrowserCanvas can = getCanvas(canvas);
        if (can == null)
            return;
        Element the_elem = new Element(modified_ptr, can, can.controls);
        SwingUtilities.invokeLater(new DomEventTask(can, DomEventTask.DOMITC, the_elem));

    }

    /**
     * Receives a document pointer as well as the canvas. The scroll is reported only when the
     * canvas knows a Document for that pointer, and x and y stay longs as received.
     */
    public static final void onScrollChange(int canvas, int doc_p, long x, long y) {
        MozillaBrowserCanvas can = getCanvas(canvas);
        if (can == null)
            return;
        Document vdoc = can.findDocumentByPointer(doc_p);
        if (vdoc == null)
            return;
        SwingUtilities.invokeLater(new ScrollChangeTask(can, vdoc, x, y));
    }

    /**
     * A static entry point to the BufferedImage constructor. Width and height must be positive and
     * type a known image type, or the constructor throws IllegalArgumentException.
     */
    public static final BufferedImage createBufferedImage(int width, int height, int type) {
        return new BufferedImage(width, height, type);
    }

    /**
     * Returns null for an unknown canvas, so a caller must check the result before passing it to
     * onPromptDialog.
     */
    public static final PromptEvent createPromptEvent(int canvas, int type, String host, String realm) {
        MozillaBrowserCanvas can = getCanvas(canvas);
        if (can == null) return null;
        return new PromptEvent(can, type, host, realm);
    }

    /**
     * Runs the prompt listeners synchronously on the calling thread and returns their boolean
     * answer; an unknown canvas answers false.
     */
    public static final boolean onPromptDialog(int canvas, PromptEvent pe) {
        MozillaBrowserCanvas can = getCanvas(canvas);
        if (can == null) return false;

        return can.promptOnPromptDialogPropogator(pe);
    }

    public static final boolean onPromptHelperDialog(int canvas, String file, String fileName) {
        MozillaBrowserCanvas can = getCanvas(canvas);
        if (can == null) return false;

        // The event is typed AllowUnknownFileType, with a decoded constant in the host position
        // and fileName in the realm position. The file argument is stored separately through
        // setFileName.
        PromptEvent pe = new PromptEvent(can, PromptEvent.AllowUnknownFileType, decodeString(""), fileName);
        pe.setFileName(file);

        return can.promptOnPromptDialogPropogator(pe);
    }

    public static final void onProtocolOpen(int canvas,
            String url,
            int channel,
            int port) {
        MozillaBrowserCanvas can = getCanvas(canvas);
        if (can == null)
            return;
        // Each open gets its own new thread rather than the event dispatch thread, with 0 as the
        // fifth argument. The overload below adds the posted data as a sixth argument.
        Thread pro = new ProtocolOpenThread(can, url, channel, port, 0);
        pro.start();
    }

    public static final void onProtocolOpen(int canvas,
            String url,
            int channel,
            int port,
            String post_data) {
        MozillaBrowserCanvas can = getCanvas(canvas);
        if (can == null)
            return;
          Thread pro = new ProtocolOpenThread(can, url, channel, port, 0,
          post_data);
          pro.start();
    }

    

    /**
     * Returns null when there is nothing to send back: an unknown canvas, null headers, or
     * listeners that left the header text unchanged.
     */
    public static final String onHttpHeaders(int canvas, String url, String headers) {
        MozillaBrowserCanvas can = getCanvas(canvas);
        if (can == null)
            return null;
        
        // Listeners edit the MutableRequestHeaders inside the event while
        // fireNetworkHttpInterceptHeaders runs synchronously. Comparing its toString with the
        // original text afterwards detects any edit.
        NetworkEvent ne = new NetworkEvent(can, new MutableRequestHeaders(headers));
        ne.setURL(url);

        can.fireNetworkHttpInterceptHeaders(ne);
        if ((headers != null) &&
                (!headers.equals(ne.getMutableRequestHeaders().toString()))) {
            return ne.getMutableRequestHeaders().getChanged();
        }
        else {
            return null;
        }
    }

    
    /** Called for a DND event of the given type.   */
    public static final void onDragDrop(int canvas, int eventType,
            int element_ptr, String dropObject) {
        // In this form the caller supplies the DragPropagator type directly, so any drag type, not
        // only a drop, can arrive with an object string.
        MozillaBrowserCanvas can = getCanvas(canvas);
        if (can == null)
            return;
        Element the_elem = new Element(element_ptr, can, can.controls);
        SwingUtilities.invokeLater(new DragPropagator(can, eventType, the_elem,
                dropObject));
    }

    /**
     * Passes two strings straight to native code and returns nothing.
     */
    public static final native void setRegistration(String xr, String rgp);

    /**
     * Starts a new thread on each call and does no canvas lookup, so it does not depend on any
     * browser being registered.
     */
    public static final void onOpenPDF(String uri) {
        new OpenPDFThread(uri).start();
    }

    /* Certificate methods */
    public static final native void importCertificate(byte[] certificate,
            int certType,
            boolean is_trusted,
            String alias);

    /**
     * Certificates are listed, fetched, re-trusted and deleted by a String name; importCertificate
     * instead takes raw bytes, a type int, a trust flag and an alias.
     */
    public static final native String[] getCertificateNameList();

    public static final native byte[] getCertificateByName(String name);

    /**
     * Returns the certificates as a plain Object array, so callers must cast each element to
     * whatever the native side put there.
     */
    public static final native Object[] getCertificates();

    public static final native void setCertificateTrust(String name, boolean is_trusted);

    public static final native void deleteCertificate(String name);

    /**
     * Each char is XORed with a key picked by its index modulo 5, cycling through 37, 119, 75, 11
     * and 42, so index 6 uses 119 again. XOR is its own inverse: char 65 at index 0 becomes 65 ^
     * 37 = 100, and 100 ^ 37 gives back 65. Length is kept, and a null argument throws
     * NullPointerException from toCharArray.
     */
    private static String decodeString(String s) {
        char[] ca = s.toCharArray();
        int x = ca.length;
        for (int idx = 0; idx < x; idx++) {
            char c = ca[idx];
            int key;
            switch (idx % 5) {
            case 0: key = 37; break;
            case 1: key = 119; break;
            case 2: key = 75; break;
            case 3: key = 11; break;
            default: key = 42; break;
            }
            // Every key is below 128, so the XOR changes only the low seven bits of each char, and
            // the cast back to char cannot lose bits.
            ca[idx] = (char)(c ^ key);
        }
        return new String(ca);
    }

}

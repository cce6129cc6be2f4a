/*
 * Connects Java browser canvases to native engine code. It loads the native libraries once,
 * declares native entry points that take an int handle, and exposes static callbacks that native
 * code calls back with that handle. Each on* callback resolves the handle to a
 * MozillaBrowserCanvasOSX or SafariBrowserCanvas through BrowserFactory, drops the event if no
 * canvas matches, and otherwise builds an event object and calls start() on it. The set*Result
 * methods turn raw ints or pointers into Java values and store them in a ResultHolder passed as
 * Object. Shared static state covers the load guard, the last key-down code, two cached Class
 * objects for focus handling, and bothEnginesActive, which several methods compare with 0 to
 * choose a branch.
 */
package com.melralix.osx;

import com.melralix.MutableRequestHeaders;
import com.melralix.ScrollBarInfo;
import com.melralix.dom.osx.Document;
import com.melralix.dom.osx.Element;
import com.melralix.dom.osx.ElementCollection;
import com.melralix.dom.osx.Range;
import com.melralix.event.BrowserEvent;
import com.melralix.event.NetworkEvent;
import com.melralix.event.PromptEvent;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Method;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Holds only static members; the class is used through its static methods and native declarations,
 * with no instance state.
 */
public class NativeMozillaLibrary {
  /**
   * Twelve decodeString results computed when the class initializes, so decodeString runs here
   * before any other static method of the class.
   */
  static String[] encodedStrings = { decodeString(""), decodeString(""),
      decodeString(""), decodeString(""), decodeString(""), decodeString(""),
      decodeString(""), decodeString(""), decodeString(""), decodeString(""),
      decodeString(""), decodeString("") };

  /**
   * Guard for loadNativeLibraries; it is set before any load is attempted, so a load that fails is
   * not retried on later calls.
   */
  static boolean loaded = false;

  /**
   * Absolute path of the DLL directory with a decoded suffix appended; it is assigned during
   * loading and passed to preLoadLibraries.
   */
  static String libraryPath = "";

  /**
   * Key code from the most recent onKeyDown, shared across all canvases; onKeyPress uses it when
   * native code reports a key code of 0.
   */
  static int lastKeyCode = 0;

  /**
   * Lazily resolved Class for the focus helper's parameter type; it stays null until the first
   * focus request reaches the reflection step.
   */
  static Class canvasClass;

  /**
   * Lazily resolved Class that declares the focus helper method; both focus handlers fill it and
   * then reuse it.
   */
  static Class focusHelperClass;

  /**
   * Compared with 0 across the callbacks and result builders; the value decides whether a handler
   * returns early or also runs a second branch.
   */
  public static int bothEnginesActive;

  static int controlFlag;

  /**
   * Extracts the native files, then tries up to three libraries. Each library is first loaded by
   * absolute path and then by name through System.loadLibrary. Every Throwable is swallowed, so a
   * failure only shows as safariEnabled or mozillaEnabled staying false.
   */
  static void loadNativeLibraries() {
    if (loaded)
      return;
    // Set before any work, so a repeated or re-entrant call returns at once, even when the earlier
    // attempt failed.
    loaded = true;
    // Extraction must finish before the File below is built from getDllPath, because System.load
    // needs the files on disk.
    BrowserFactory.extractMozillaNatives();
    BrowserFactory.extractNatives();
    BrowserFactory.extractDllArchive();
    File file = new File(BrowserFactory.getDllPath());
    // When safariDisabled is set, this whole attempt is skipped and safariEnabled is left
    // untouched.
    if (!BrowserFactory.safariDisabled)
      try {
        // First attempt: the DLL directory's absolute path plus a decoded file suffix.
        System.load(new StringBuffer(
            String.valueOf(file.getAbsolutePath())).append(
            decodeString("")).toString());
        // Set only after System.load returns without throwing.
        BrowserFactory.safariEnabled = true;
        // After a load by path, poseAsClassForEvents runs only when mozillaAppletEnabled is set;
        // the name-based fallback below calls it every time.
        if (BrowserFactory.mozillaAppletEnabled)
          poseAsClassForEvents();
      } catch (Throwable e) {
        // Fallback through the JVM's library search path by library name; if this also fails, the
        // error is dropped.
        try {
          System.loadLibrary(decodeString(""));
          BrowserFactory.safariEnabled = true;
          poseAsClassForEvents();
        } catch (Throwable e1) {
        }
      }
    System.getProperty(decodeString(""));
    BrowserFactory.getUserHomeDir();
    String s1 = System.getProperty(decodeString(""));
    new StringBuffer(String.valueOf(s1)).append(
        decodeString("")).toString();
    // Stored for preLoadLibraries, which receives it once the load just below succeeds.
    libraryPath = new StringBuffer(String.valueOf(file
        .getAbsolutePath())).append(
        decodeString("")).toString();
    // If this load fails, control skips to the outer catch, so preLoadLibraries and the final load
    // never run and mozillaEnabled stays false.
    try {
      System.load(new StringBuffer(String.valueOf(file
          .getAbsolutePath())).append(
          decodeString("")).toString());
      // preLoadLibraries is a native method, so calling it before a library that defines it is
      // loaded would throw UnsatisfiedLinkError; this throw is also swallowed by the outer catch.
      preLoadLibraries(libraryPath);
      try {
        // Final library: the same path-then-name pattern, with mozillaEnabled set by whichever
        // attempt succeeds.
        System.load(new StringBuffer(String.valueOf(file
            .getAbsolutePath())).append(
            decodeString("")).toString());
        BrowserFactory.mozillaEnabled = true;
      } catch (Throwable e) {
        try {
          System.loadLibrary(decodeString(""));
          BrowserFactory.mozillaEnabled = true;
        } catch (Throwable e1) {
        }
      }
    } catch (Throwable e) {
    }
  }

  /**
   * Same as loadNativeLibraries; after the first call it returns at once because of the loaded
   * guard.
   */
  static void ensureLoaded() {
    loadNativeLibraries();
  }

  /**
   * The native declarations below are bound by the JVM on first call; until a library that defines
   * them is loaded, each call throws UnsatisfiedLinkError.
   */
  public static final native void preLoadLibraries(String s);

  public static final native int myMethod(String s);

  public static native int createBrowser();

  public static native int spawnSafari();

  /**
   * The native getters receive a ResultHolder; setResult and the related callbacks cast their
   * Object argument back to ResultHolder, matching the holder type passed here.
   */
  public static native String getUrl(int i, ResultHolder resultholder);

  public static native String getTitle(int i, ResultHolder resultholder);

  public static native int canGoBack(int i, ResultHolder resultholder);

  public static native int canGoForward(int i, ResultHolder resultholder);

  public static native int findInPage(int i, Object obj);

  public static native int canGoBackSafari(int i, ResultHolder resultholder);

  public static native int canGoForwardSafari(int i, ResultHolder resultholder);

  public static native int findInPageSafari(int i, Object obj);

  public static native void setRegistration(String s, String s1);

  public static native void showRegifUnreg(int i);

  public static native void showAbout(int i);

  public static native void showAboutSafari(int i);

  /**
   * getDomMethod supplies the first argument from the canvas's getNativeHandle, so it is that
   * canvas's native handle.
   */
  public static native void getDomMethodMoz(int i, int j, Object obj);

  public static native void getDomMethodSafari(int i, int j, Object obj);

  public static native void getReturnMethodMoz(int i, int j, Object obj);

  public static native void getReturnMethodSafari(int i, int j, Object obj);

  /**
   * Picks the engine by comparing getBrowserType() with a decoded constant. When they match and
   * bothEnginesActive is 0, only getDomMethodMoz runs. When they match and it is non-zero,
   * getDomMethodMoz runs and then getDomMethodSafari. When they don't match, only
   * getDomMethodSafari runs. A null browser type throws NullPointerException at the equals call.
   */
  public static void getDomMethod(NativeBrowserCanvas nativebrowsercanvas,
      int i, Object obj) {
    if (nativebrowsercanvas.getBrowserType().equals(
        decodeString("")))
      if (bothEnginesActive == 0) {
        getDomMethodMoz(nativebrowsercanvas.getNativeHandle(), i, obj);
        return;
      } else
        getDomMethodMoz(nativebrowsercanvas.getNativeHandle(), i, obj);
    getDomMethodSafari(nativebrowsercanvas.getNativeHandle(), i, obj);
  }

  /**
   * Uses the same three-way dispatch as getDomMethod, routed to the getReturnMethod natives
   * instead.
   */
  public static void getReturnMethod(
      NativeBrowserCanvas nativebrowsercanvas, int i, Object obj) {
    if (nativebrowsercanvas.getBrowserType().equals(
        decodeString("")))
      if (bothEnginesActive == 0) {
        getReturnMethodMoz(nativebrowsercanvas.getNativeHandle(), i, obj);
        return;
      } else
        getReturnMethodMoz(nativebrowsercanvas.getNativeHandle(), i, obj);
    getReturnMethodSafari(nativebrowsercanvas.getNativeHandle(), i, obj);
  }

  public static native void setRegistrationSafari(String s, String s1);

  public static native String getUrlSafari(int i, ResultHolder resultholder);

  public static native String getTitleSafari(int i, ResultHolder resultholder);

  /**
   * Called from loadNativeLibraries right after a successful load, under the conditions noted
   * there.
   */
  public static native void poseAsClassForEvents();

  public static native void nextPendingSafariCallback();

  public static native void nextPendingMozillaCallback();

  public static native void executeScriptWithResult(int i, Object obj);

  public static native void executeScriptWithResultSafari(int i, Object obj);

  /**
   * Turns the BrowserException from the lookup into null. Every on* callback checks for null and
   * drops the event. The set*Result builders dereference the canvas directly, so they require a
   * handle that resolves.
   */
  static final MozillaBrowserCanvasOSX getMozillaCanvas(int i) {
    try {
      return BrowserFactory.findMozillaBrowser(i);
    } catch (BrowserException _ex) {
      return null;
    }
  }

  /**
   * Lookup for the Safari-side canvas; a failed lookup returns null in the same way.
   */
  static final SafariBrowserCanvas getSafariCanvas(int i) {
    try {
      return BrowserFactory.findSafariBrowser(i);
    } catch (BrowserException _ex) {
      return null;
    }
  }

  /**
   * Passes the four values straight to BrowserFactory.spawnMozillaPopup without looking up a
   * canvas.
   */
  public static void onNewWindow(int i, int j, int k, int l) {
    BrowserFactory.spawnMozillaPopup(i, j, k, l);
  }

  /**
   * The last argument is the parent canvas's handle. When that canvas has no listeners, a
   * MozillaPopupOSX is built from the four values, and the handler returns at once if
   * bothEnginesActive is 0. Otherwise, or when listeners exist, a NewWindowThread gets the same
   * values.
   */
  public static void onNewWindowNew(int i, int j, int k, int l, int i1) {
    MozillaBrowserCanvasOSX mozillabrowsercanvasosx = getMozillaCanvas(i1);
    if (mozillabrowsercanvasosx == null)
      return;
    if (mozillabrowsercanvasosx.listeners.noListeners()) {
      // The reference is not kept; constructing the popup is the whole effect on this path.
      MozillaPopupOSX mozillapopuposx = new MozillaPopupOSX(
          mozillabrowsercanvasosx, i, j, k, l);
      if (bothEnginesActive == 0)
        return;
    }
    NewWindowThread newwindowthread = new NewWindowThread(
        mozillabrowsercanvasosx, i, j, k, l);
    newwindowthread.start();
  }

  /**
   * Handle first, then two values that go unchanged into NewWindowSizeThread.
   */
  public static void onNewWindowSize(int i, int j, int k) {
    MozillaBrowserCanvasOSX mozillabrowsercanvasosx = getMozillaCanvas(i);
    if (mozillabrowsercanvasosx == null)
      return;
    NewWindowSizeThread newwindowsizethread = new NewWindowSizeThread(
        mozillabrowsercanvasosx, j, k);
    newwindowsizethread.start();
  }

  /**
   * This callback and the ones below share one pattern: resolve the handle, return silently if
   * there is no canvas, then start one event object carrying the rest of the arguments.
   */
  public static void onTitleChange(int i, String s) {
    MozillaBrowserCanvasOSX mozillabrowsercanvasosx = getMozillaCanvas(i);
    if (mozillabrowsercanvasosx == null)
      return;
    TitleChangeThread titlechangethread = new TitleChangeThread(
        mozillabrowsercanvasosx, s);
    titlechangethread.start();
  }

  public static void onURLChange(int i, String s) {
    MozillaBrowserCanvasOSX mozillabrowsercanvasosx = getMozillaCanvas(i);
    if (mozillabrowsercanvasosx == null)
      return;
    UrlChangeThread urlchangethread = new UrlChangeThread(mozillabrowsercanvasosx,
        s);
    urlchangethread.start();
  }

  public static void onLinkChange(int i, String s) {
    MozillaBrowserCanvasOSX mozillabrowsercanvasosx = getMozillaCanvas(i);
    if (mozillabrowsercanvasosx == null)
      return;
    LinkChangeThread linkchangethread = new LinkChangeThread(
        mozillabrowsercanvasosx, s);
    linkchangethread.start();
  }

  public static void onLinkChangeSafari(int i, String s) {
    SafariBrowserCanvas safaribrowsercanvas = getSafariCanvas(i);
    if (safaribrowsercanvas == null)
      return;
    LinkChangeThread linkchangethread = new LinkChangeThread(
        safaribrowsercanvas, s);
    linkchangethread.start();
  }

  /**
   * The last two string arguments swap places: UrlBrowserEvent receives s, s1, s3, s2 in that
   * order.
   */
  public static void onBeforeNavigate(int i, String s, String s1, String s2,
      String s3) {
    MozillaBrowserCanvasOSX mozillabrowsercanvasosx = getMozillaCanvas(i);
    if (mozillabrowsercanvasosx == null)
      return;
    UrlBrowserEvent urlbrowserevent = new UrlBrowserEvent(
        mozillabrowsercanvasosx, s, s1, s3, s2);
    urlbrowserevent.start();
  }

  public static void onNetworkError(int i, int j) {
    MozillaBrowserCanvasOSX mozillabrowsercanvasosx = getMozillaCanvas(i);
    if (mozillabrowsercanvasosx == null)
      return;
    NetworkErrorThread networkerrorthread = new NetworkErrorThread(
        mozillabrowsercanvasosx, j);
    networkerrorthread.start();
  }

  public static void onNetworkStatus(int i, int j) {
    MozillaBrowserCanvasOSX mozillabrowsercanvasosx = getMozillaCanvas(i);
    if (mozillabrowsercanvasosx == null)
      return;
    NetworkStatusThread networkstatusthread = new NetworkStatusThread(
        mozillabrowsercanvasosx, j);
    networkstatusthread.start();
  }

  public static void onProgressChange(int i, int j, int k) {
    MozillaBrowserCanvasOSX mozillabrowsercanvasosx = getMozillaCanvas(i);
    if (mozillabrowsercanvasosx == null)
      return;
    ProgressChangeThread progresschangethread = new ProgressChangeThread(
        mozillabrowsercanvasosx, j, k);
    progresschangethread.start();
  }

  /**
   * Document completion is reported through a DocumentLoadThread built from the canvas alone.
   */
  public static void onDocumentLoad(int i) {
    MozillaBrowserCanvasOSX mozillabrowsercanvasosx = getMozillaCanvas(i);
    if (mozillabrowsercanvasosx == null)
      return;
    DocumentLoadThread documentloadthread = new DocumentLoadThread(
        mozillabrowsercanvasosx);
    documentloadthread.start();
  }

  /**
   * A document stop is reported through NetworkUrlEvent, built from the canvas alone.
   */
  public static void onDocumentStop(int i) {
    MozillaBrowserCanvasOSX mozillabrowsercanvasosx = getMozillaCanvas(i);
    if (mozillabrowsercanvasosx == null)
      return;
    NetworkUrlEvent documentstopthread = new NetworkUrlEvent(
        mozillabrowsercanvasosx);
    documentstopthread.start();
  }

  /**
   * Arguments are reordered for NetworkResponseEvent: status j first, then s1, then s, then s2 and
   * the byte array.
   */
  public static void onHttpResponse(int i, String s, int j, String s1,
      String s2, byte abyte0[]) {
    MozillaBrowserCanvasOSX mozillabrowsercanvasosx = getMozillaCanvas(i);
    if (mozillabrowsercanvasosx == null)
      return;
    NetworkResponseEvent networkresponseevent = new NetworkResponseEvent(
        mozillabrowsercanvasosx, j, s1, s, s2, abyte0);
    networkresponseevent.start();
  }

  /**
   * Requests focus for the canvas before the mouse-down event is started, so the focus events are
   * dispatched before the mouse event object exists.
   */
  public static void onMouseDown(int i, int j, int k, int l) {
    MozillaBrowserCanvasOSX mozillabrowsercanvasosx = getMozillaCanvas(i);
    if (mozillabrowsercanvasosx == null)
      return;
    onRequestFocusMozilla(i);
    MouseEventDispatch mouseeventdispatch = new MouseEventDispatch(
        mozillabrowsercanvasosx, MouseEventDispatch.DOMMOUSEDOWN, j, k, l);
    mouseeventdispatch.start();
  }

  /**
   * Five-argument overload: the extra int is wrapped as an Element bound to the canvas and its
   * controlQueue, and that Element travels with the event.
   */
  public static void onMouseDown(int i, int j, int k, int l, int i1) {
    MozillaBrowserCanvasOSX mozillabrowsercanvasosx = getMozillaCanvas(i);
    if (mozillabrowsercanvasosx == null)
      return;
    onRequestFocusMozilla(i);
    Element element = new Element(i1, mozillabrowsercanvasosx,
        mozillabrowsercanvasosx.controlQueue);
    MouseEventDispatch mouseeventdispatch = new MouseEventDispatch(
        mozillabrowsercanvasosx, MouseEventDispatch.DOMMOUSEDOWN, j, k, l, element);
    mouseeventdispatch.start();
  }

  /**
   * The Safari mouse-down does not request focus here, unlike the Mozilla overloads.
   */
  public static void onMouseDownSafari(int i, int j, int k, int l) {
    SafariBrowserCanvas safaribrowsercanvas = getSafariCanvas(i);
    if (safaribrowsercanvas == null)
      return;
    MouseEventDispatch mouseeventdispatch = new MouseEventDispatch(
        safaribrowsercanvas, MouseEventDispatch.DOMMOUSEDOWN, j, k, l);
    mouseeventdispatch.start();
  }

  public static final void onMouseUp(int i, int j, int k, int l) {
    MozillaBrowserCanvasOSX mozillabrowsercanvasosx = getMozillaCanvas(i);
    if (mozillabrowsercanvasosx == null)
      return;
    MouseEventDispatch mouseeventdispatch = new MouseEventDispatch(
        mozillabrowsercanvasosx, MouseEventDispatch.DOMMOUSEUP, j, k, l);
    mouseeventdispatch.start();
  }

  /**
   * Same wrapping as the five-argument onMouseDown, without the focus request.
   */
  public static final void onMouseUp(int i, int j, int k, int l, int i1) {
    MozillaBrowserCanvasOSX mozillabrowsercanvasosx = getMozillaCanvas(i);
    if (mozillabrowsercanvasosx == null)
      return;
    Element element = new Element(i1, mozillabrowsercanvasosx,
        mozillabrowsercanvasosx.controlQueue);
    MouseEventDispatch mouseeventdispatch = new MouseEventDispatch(
        mozillabrowsercanvasosx, MouseEventDispatch.DOMMOUSEUP, j, k, l, element);
    mouseeventdispatch.start();
  }

  public static final void onMouseUpSafari(int i, int j, int k, int l) {
    SafariBrowserCanvas safaribrowsercanvas = getSafariCanvas(i);
    if (safaribrowsercanvas == null)
      return;
    MouseEventDispatch mouseeventdispatch = new MouseEventDispatch(
        safaribrowsercanvas, MouseEventDispatch.DOMMOUSEUP, j, k, l);
    mouseeventdispatch.start();
  }

  public static final void onClick(int i, int j, int k, int l) {
    MozillaBrowserCanvasOSX mozillabrowsercanvasosx = getMozillaCanvas(i);
    if (mozillabrowsercanvasosx == null)
      return;
    MouseEventDispatch mouseeventdispatch = new MouseEventDispatch(
        mozillabrowsercanvasosx, MouseEventDispatch.DOMCLICK, j, k, l);
    mouseeventdispatch.start();
  }

  /**
   * The click overloads follow the mouse-up pattern: four ints give a plain DOMCLICK event, and a
   * fifth int adds the target Element.
   */
  public static final void onClick(int i, int j, int k, int l, int i1) {
    MozillaBrowserCanvasOSX mozillabrowsercanvasosx = getMozillaCanvas(i);
    if (mozillabrowsercanvasosx == null)
      return;
    Element element = new Element(i1, mozillabrowsercanvasosx,
        mozillabrowsercanvasosx.controlQueue);
    MouseEventDispatch mouseeventdispatch = new MouseEventDispatch(
        mozillabrowsercanvasosx, MouseEventDispatch.DOMCLICK, j, k, l, element);
    mouseeventdispatch.start();
  }

  public static final void onMouseClickSafari(int i, int j, int k, int l) {
    SafariBrowserCanvas safaribrowsercanvas = getSafariCanvas(i);
    if (safaribrowsercanvas == null)
      return;
    MouseEventDispatch mouseeventdispatch = new MouseEventDispatch(
        safaribrowsercanvas, MouseEventDispatch.DOMCLICK, j, k, l);
    mouseeventdispatch.start();
  }

  public static final void onDblClick(int i, int j, int k, int l) {
    MozillaBrowserCanvasOSX mozillabrowsercanvasosx = getMozillaCanvas(i);
    if (mozillabrowsercanvasosx == null)
      return;
    MouseEventDispatch mouseeventdispatch = new MouseEventDispatch(
        mozillabrowsercanvasosx, MouseEventDispatch.DOMDBLCLICK, j, k, l);
    mouseeventdispatch.start();
  }

  /**
   * Double-click with a target Element, built in the same way as the other five-argument mouse
   * overloads.
   */
  public static final void onDblClick(int i, int j, int k, int l, int i1) {
    MozillaBrowserCanvasOSX mozillabrowsercanvasosx = getMozillaCanvas(i);
    if (mozillabrowsercanvasosx == null)
      return;
    Element element = new Element(i1, mozillabrowsercanvasosx,
        mozillabrowsercanvasosx.controlQueue);
    MouseEventDispatch mouseeventdispatch = new MouseEventDispatch(
        mozillabrowsercanvasosx, MouseEventDispatch.DOMDBLCLICK, j, k, l, element);
    mouseeventdispatch.start();
  }

  /**
   * Records the key code for onKeyPress. The store happens after the event object is built but
   * before start(), so a press that follows can already see it.
   */
  public static final void onKeyDown(int i, int j, int k, char c) {
    MozillaBrowserCanvasOSX mozillabrowsercanvasosx = getMozillaCanvas(i);
    if (mozillabrowsercanvasosx == null)
      return;
    KeysEvents keysevents = new KeysEvents(mozillabrowsercanvasosx, KeysEvents.DOMKEYDOWN, j,
        k, c);
    lastKeyCode = k;
    keysevents.start();
  }

  public static final void onKeyDownSafari(int i, int j, int k, char c) {
    SafariBrowserCanvas safaribrowsercanvas = getSafariCanvas(i);
    if (safaribrowsercanvas == null)
      return;
    KeysEvents keysevents = new KeysEvents(safaribrowsercanvas, KeysEvents.DOMKEYDOWN, j, k,
        c);
    keysevents.start();
  }

  public static final void onKeyUp(int i, int j, int k, char c) {
    MozillaBrowserCanvasOSX mozillabrowsercanvasosx = getMozillaCanvas(i);
    if (mozillabrowsercanvasosx == null)
      return;
    KeysEvents keysevents = new KeysEvents(mozillabrowsercanvasosx, KeysEvents.DOMKEYUP, j,
        k, c);
    keysevents.start();
  }

  /**
   * Safari key-up starts two events in order, DOMKEYUP and then DOMKEYPRESS, with the same codes
   * and character.
   */
  public static final void onKeyUpSafari(int i, int j, int k, char c) {
    SafariBrowserCanvas safaribrowsercanvas = getSafariCanvas(i);
    if (safaribrowsercanvas == null)
      return;
    KeysEvents keysevents = new KeysEvents(safaribrowsercanvas, KeysEvents.DOMKEYUP, j, k, c);
    keysevents.start();
    keysevents = new KeysEvents(safaribrowsercanvas, KeysEvents.DOMKEYPRESS, j, k, c);
    keysevents.start();
  }

  /**
   * A key code of 0 is replaced with lastKeyCode; for example, onKeyDown with code 65 followed by
   * onKeyPress with code 0 reports the press with code 65.
   */
  public static final void onKeyPress(int i, int j, int k, char c) {
    MozillaBrowserCanvasOSX mozillabrowsercanvasosx = getMozillaCanvas(i);
    if (mozillabrowsercanvasosx == null)
      return;
    KeysEvents keysevents = new KeysEvents(mozillabrowsercanvasosx, KeysEvents.DOMKEYPRESS, j,
        k == 0 ? lastKeyCode : k, c);
    keysevents.start();
  }

  /**
   * j selects the event: 0 starts DOMCBU, and then, unless bothEnginesActive is 0, DOMCBC as well;
   * any non-zero j starts only DOMCBC. k is the element pointer.
   */
  public static final void onCheckBoxChange(int i, int j, int k) {
    MozillaBrowserCanvasOSX mozillabrowsercanvasosx = getMozillaCanvas(i);
    if (mozillabrowsercanvasosx == null)
      return;
    Element element = new Element(k, mozillabrowsercanvasosx,
        mozillabrowsercanvasosx.controlQueue);
    if (j == 0) {
      FormControlThread formcontrolthread = new FormControlThread(
          mozillabrowsercanvasosx, FormControlThread.DOMCBU, element);
      formcontrolthread.start();
      if (bothEnginesActive == 0)
        return;
    }
    FormControlThread formcontrolthread1 = new FormControlThread(
        mozillabrowsercanvasosx, FormControlThread.DOMCBC, element);
    formcontrolthread1.start();
  }

  /**
   * Radio selection, button clicks and text changes each wrap the element pointer and start one
   * FormControlThread with their own event constant.
   */
  public static final void onRadioSelected(int i, int j) {
    MozillaBrowserCanvasOSX mozillabrowsercanvasosx = getMozillaCanvas(i);
    if (mozillabrowsercanvasosx == null)
      return;
    Element element = new Element(j, mozillabrowsercanvasosx,
        mozillabrowsercanvasosx.controlQueue);
    FormControlThread formcontrolthread = new FormControlThread(
        mozillabrowsercanvasosx, FormControlThread.DOMRS, element);
    formcontrolthread.start();
  }

  public static final void onButtonClicked(int i, int j) {
    MozillaBrowserCanvasOSX mozillabrowsercanvasosx = getMozillaCanvas(i);
    if (mozillabrowsercanvasosx == null)
      return;
    Element element = new Element(j, mozillabrowsercanvasosx,
        mozillabrowsercanvasosx.controlQueue);
    FormControlThread formcontrolthread = new FormControlThread(
        mozillabrowsercanvasosx, FormControlThread.DOMBC, element);
    formcontrolthread.start();
  }

  public static final void onInputTextChanged(int i, int j) {
    MozillaBrowserCanvasOSX mozillabrowsercanvasosx = getMozillaCanvas(i);
    if (mozillabrowsercanvasosx == null)
      return;
    Element element = new Element(j, mozillabrowsercanvasosx,
        mozillabrowsercanvasosx.controlQueue);
    FormControlThread formcontrolthread = new FormControlThread(
        mozillabrowsercanvasosx, FormControlThread.DOMITC, element);
    formcontrolthread.start();
  }

  /**
   * Empty body; calling it has no effect.
   */
  public static void showThreadInJava() {
  }

  /**
   * Stores obj1 as is; obj must be a ResultHolder, or the cast throws ClassCastException.
   */
  public static void setResult(Object obj, Object obj1) {
    ResultHolder resultholder = (ResultHolder) obj;
    resultholder.set(obj1);
  }

  /**
   * Boxes the int so the holder always receives an Integer object.
   */
  public static void setIntResult(Object obj, int i) {
    ResultHolder resultholder = (ResultHolder) obj;
    Integer integer = new Integer(i);
    resultholder.set(integer);
  }

  /**
   * Arguments are reordered for the ScrollBarInfo constructor, which receives the 4th, 6th, 2nd,
   * 3rd, 5th and 1st values. For example, a call with (1,2,3,4,5,6) builds
   * ScrollBarInfo(4,6,2,3,5,1).
   */
  public static void setSBIResult(Object obj, int i, int j, int k, int l,
      int i1, int j1) {
    ResultHolder resultholder = (ResultHolder) obj;
    ScrollBarInfo scrollbarinfo = new ScrollBarInfo(l, j1, j, k, i1, i);
    resultholder.set(scrollbarinfo);
  }

  /**
   * i becomes the width and j the height of the stored Dimension.
   */
  public static void setDimensionResult(Object obj, int i, int j) {
    ResultHolder resultholder = (ResultHolder) obj;
    Dimension dimension = new Dimension(i, j);
    resultholder.set(dimension);
  }

  /**
   * i is the document pointer and j the canvas handle; the Document shares the canvas's
   * controlQueue.
   */
  public static void setDocResult(Object obj, int i, int j) {
    MozillaBrowserCanvasOSX mozillabrowsercanvasosx = getMozillaCanvas(j);
    Document document = new Document(i, mozillabrowsercanvasosx.controlQueue,
        mozillabrowsercanvasosx);
    ResultHolder resultholder = (ResultHolder) obj;
    resultholder.set(document);
  }

  /**
   * Safari counterpart, bound to the Safari canvas's controlQueue.
   */
  public static void setDocResultSafari(Object obj, int i, int j) {
    SafariBrowserCanvas safaribrowsercanvas = getSafariCanvas(j);
    Document document = new Document(i, safaribrowsercanvas.controlQueue,
        safaribrowsercanvas);
    ResultHolder resultholder = (ResultHolder) obj;
    resultholder.set(document);
  }

  /**
   * ai holds i element pointers and j is the canvas handle. The loop alternates on flag: true
   * means test the bound, false means fill the next slot. With bothEnginesActive at 0 and i=2, it
   * tests 0<2, fills slot 0, tests 1<2, fills slot 1, then sees 2<2 is false and stores the
   * collection.
   */
  public static void setElementCollectionResult(Object obj, int ai[], int i,
      int j) {
    MozillaBrowserCanvasOSX mozillabrowsercanvasosx = getMozillaCanvas(j);
    Element aelement[] = new Element[i];
    boolean flag = bothEnginesActive == 0;
    int k = 0;
    for (;;) {
      if (flag) {
        // With i=0 the first test already fails, so an empty ElementCollection is stored without
        // reading ai.
        if (k < i) {
          flag = false;
          continue;
        }
        ElementCollection elementcollection = new ElementCollection(
            aelement);
        ResultHolder resultholder = (ResultHolder) obj;
        resultholder.set(elementcollection);
        break;
      }
      aelement[k] = new Element(ai[k], mozillabrowsercanvasosx,
          mozillabrowsercanvasosx.controlQueue);
      k++;
      flag = true;
    }
  }

  /**
   * Unlike the element variant, this stores a bare Document array in the holder rather than a
   * wrapper collection.
   */
  public static void setDocumentCollectionResult(Object obj, int ai[],
      int i, int j) {
    boolean flag = bothEnginesActive == 0;
    MozillaBrowserCanvasOSX mozillabrowsercanvasosx = getMozillaCanvas(j);
    Document adocument[];
    // a single null pointer stands for "no documents"
    if (i == 1 && ai[0] == 0) {
      // With bothEnginesActive at 0, the zero-length array makes the loop below store the empty
      // array at once without reading ai again.
      adocument = new Document[0];
      if (!flag)
        adocument = new Document[i];
    } else {
      adocument = new Document[i];
    }
    // Same alternating-flag loop as the element collection: each slot gets a Document built from
    // its pointer, and the array is stored once k reaches its length.
    int k = 0;
    for (;;) {
      if (flag) {
        if (k < adocument.length) {
          flag = false;
          continue;
        }
        ResultHolder resultholder = (ResultHolder) obj;
        resultholder.set(adocument);
        break;
      }
      adocument[k] = new Document(ai[k], mozillabrowsercanvasosx.controlQueue,
          mozillabrowsercanvasosx);
      k++;
      flag = true;
    }
  }

  /**
   * Safari counterpart of setDocumentCollectionResult, with the same empty-result rule and loop.
   */
  public static void setDocumentCollectionResultSafari(Object obj, int ai[],
      int i, int j) {
    boolean flag = bothEnginesActive == 0;
    SafariBrowserCanvas safaribrowsercanvas = getSafariCanvas(j);
    Document adocument[];
    // a single null pointer stands for "no documents"
    if (i == 1 && ai[0] == 0) {
      adocument = new Document[0];
      if (!flag)
        adocument = new Document[i];
    } else {
      adocument = new Document[i];
    }
    int k = 0;
    for (;;) {
      if (flag) {
        if (k < adocument.length) {
          flag = false;
          continue;
        }
        ResultHolder resultholder = (ResultHolder) obj;
        resultholder.set(adocument);
        break;
      }
      adocument[k] = new Document(ai[k], safaribrowsercanvas.controlQueue,
          safaribrowsercanvas);
      k++;
      flag = true;
    }
  }

  /**
   * Safari counterpart of setElementCollectionResult: same loop, with elements bound to the Safari
   * canvas's controlQueue.
   */
  public static void setElementCollectionResultSafari(Object obj, int ai[],
      int i, int j) {
    SafariBrowserCanvas safaribrowsercanvas = getSafariCanvas(j);
    Element aelement[] = new Element[i];
    boolean flag = bothEnginesActive == 0;
    int k = 0;
    for (;;) {
      if (flag) {
        if (k < i) {
          flag = false;
          continue;
        }
        ElementCollection elementcollection = new ElementCollection(
            aelement);
        ResultHolder resultholder = (ResultHolder) obj;
        resultholder.set(elementcollection);
        break;
      }
      aelement[k] = new Element(ai[k], safaribrowsercanvas,
          safaribrowsercanvas.controlQueue);
      k++;
      flag = true;
    }
  }

  /**
   * A pointer of 0 stores null in the holder, so callers see null rather than an Element wrapping
   * 0.
   */
  public static void setElementResult(Object obj, int i, int j) {
    MozillaBrowserCanvasOSX mozillabrowsercanvasosx = getMozillaCanvas(j);
    Element element = null;
    if (i != 0)
      element = new Element(i, mozillabrowsercanvasosx,
          mozillabrowsercanvasosx.controlQueue);
    ResultHolder resultholder = (ResultHolder) obj;
    resultholder.set(element);
  }

  /**
   * This variant has no zero check; an Element is built for any pointer, 0 included.
   */
  public static void setElementResultSafari(Object obj, int i, int j) {
    SafariBrowserCanvas safaribrowsercanvas = getSafariCanvas(j);
    Element element = new Element(i, safaribrowsercanvas,
        safaribrowsercanvas.controlQueue);
    ResultHolder resultholder = (ResultHolder) obj;
    resultholder.set(element);
  }

  /**
   * A pointer of 0 stores null, and any other pointer becomes a Range bound to the canvas's
   * controlQueue.
   */
  public static void setMozillaRangeResult(Object obj, int i, int j) {
    MozillaBrowserCanvasOSX mozillabrowsercanvasosx = getMozillaCanvas(j);
    Range range = null;
    if (i != 0)
      range = new Range(i, mozillabrowsercanvasosx,
          mozillabrowsercanvasosx.controlQueue);
    ResultHolder resultholder = (ResultHolder) obj;
    resultholder.set(range);
  }

  /**
   * Always stores null, whatever pointer arrives in i.
   */
  public static void setRangeResultSafari(Object obj, int i, int j) {
    SafariBrowserCanvas safaribrowsercanvas = getSafariCanvas(j);
    Range range = null;
    ResultHolder resultholder = (ResultHolder) obj;
    resultholder.set(range);
  }

  /**
   * Forwards to the native showRegifUnreg with the same argument.
   */
  public static void showRegBox(int i) {
    showRegifUnreg(i);
  }

  /**
   * Same argument swap as onBeforeNavigate: UrlBrowserEvent receives s, s1, s3, s2.
   */
  public static void onBeforeNavigateSafari(int i, String s, String s1,
      String s2, String s3) {
    SafariBrowserCanvas safaribrowsercanvas = getSafariCanvas(i);
    if (safaribrowsercanvas == null)
      return;
    UrlBrowserEvent urlbrowserevent = new UrlBrowserEvent(
        safaribrowsercanvas, s, s1, s3, s2);
    urlbrowserevent.start();
  }

  public static void onTitleChangeSafari(int i, String s) {
    SafariBrowserCanvas safaribrowsercanvas = getSafariCanvas(i);
    if (safaribrowsercanvas == null)
      return;
    TitleChangeThread titlechangethread = new TitleChangeThread(
        safaribrowsercanvas, s);
    titlechangethread.start();
  }

  public static void onURLChangeSafari(int i, String s) {
    SafariBrowserCanvas safaribrowsercanvas = getSafariCanvas(i);
    if (safaribrowsercanvas == null)
      return;
    UrlChangeThread urlchangethread = new UrlChangeThread(safaribrowsercanvas,
        s);
    urlchangethread.start();
  }

  /**
   * Takes no handle, so no canvas lookup happens; the four values go straight into
   * SafariNewWindowThread.
   */
  public static void onNewSafariWindow(int i, int j, int k, int l) {
    SafariNewWindowThread safarinewwindowthread = new SafariNewWindowThread(
        i, j, k, l);
    safarinewwindowthread.start();
  }

  /**
   * Mirrors onNewWindowNew. With no listeners, a SafariNewWindowThread starts, and the handler
   * returns if bothEnginesActive is 0. Otherwise a NewWindowThread starts with the extra true flag
   * that the Mozilla path does not pass.
   */
  public static void onNewSafariWindowNew(int i, int j, int k, int l, int i1) {
    SafariBrowserCanvas safaribrowsercanvas = getSafariCanvas(i1);
    if (safaribrowsercanvas == null)
      return;
    if (safaribrowsercanvas.listeners.noListeners()) {
      SafariNewWindowThread safarinewwindowthread = new SafariNewWindowThread(
          i, j, k, l);
      safarinewwindowthread.start();
      if (bothEnginesActive == 0)
        return;
    }
    NewWindowThread newwindowthread = new NewWindowThread(safaribrowsercanvas,
        i, j, k, l, true);
    newwindowthread.start();
  }

  public static void onDocumentLoadSafari(int i) {
    SafariBrowserCanvas safaribrowsercanvas = getSafariCanvas(i);
    if (safaribrowsercanvas == null)
      return;
    DocumentLoadThread documentloadthread = new DocumentLoadThread(
        safaribrowsercanvas);
    documentloadthread.start();
  }

  /**
   * Document stop for Safari, again reported through NetworkUrlEvent.
   */
  public static void onDocumentStopSafari(int i) {
    SafariBrowserCanvas safaribrowsercanvas = getSafariCanvas(i);
    if (safaribrowsercanvas == null)
      return;
    NetworkUrlEvent documentstopthread = new NetworkUrlEvent(
        safaribrowsercanvas);
    documentstopthread.start();
  }

  /**
   * Event for a cancelled Safari navigation, with no details beyond the canvas.
   */
  public static void onNavigationCancelledSafari(int i) {
    SafariBrowserCanvas safaribrowsercanvas = getSafariCanvas(i);
    if (safaribrowsercanvas == null)
      return;
    NavigationCancelledThread navigationcancelledthread = new NavigationCancelledThread(
        safaribrowsercanvas);
    navigationcancelledthread.start();
  }

  public static void onNetworkErrorSafari(int i, int j) {
    SafariBrowserCanvas safaribrowsercanvas = getSafariCanvas(i);
    if (safaribrowsercanvas == null)
      return;
    NetworkErrorThread networkerrorthread = new NetworkErrorThread(
        safaribrowsercanvas, j);
    networkerrorthread.start();
  }

  /**
   * Returns 1 when no canvas matches, when the URL equals the decoded constant ignoring case, or
   * when fireLoadIntercept returns false; returns 2 only when it returns true. A null URL skips
   * the constant check and is set on the event as null.
   */
  public static int onLoadIntercept(int i, String s) {
    MozillaBrowserCanvasOSX mozillabrowsercanvasosx = getMozillaCanvas(i);
    if (mozillabrowsercanvasosx == null)
      return 1;
    if (s != null && s.equalsIgnoreCase(decodeString("")))
      return 1;
    BrowserEvent browserevent = new BrowserEvent(mozillabrowsercanvasosx);
    browserevent.setURL(s);
    return !mozillabrowsercanvasosx.fireLoadIntercept(browserevent) ? 1 : 2;
  }

  /**
   * The mapping here works the other way round from the Mozilla path: the handler starts
   * OnBlockLoad, reads its result as an Integer, and returns 2 when that result is 1 and 1 for any
   * other value.
   */
  public static int onLoadInterceptSafari(int i, String s) {
    SafariBrowserCanvas safaribrowsercanvas = getSafariCanvas(i);
    if (safaribrowsercanvas == null)
      return 1;
    if (s != null && s.equalsIgnoreCase(decodeString("")))
      return 1;
    OnBlockLoad onblockload = new OnBlockLoad(safaribrowsercanvas, s);
    onblockload.start();
    return ((Integer) onblockload.getResult()).intValue() != 1 ? 1 : 2;
  }

  /**
   * j is a document pointer that the canvas resolves; if getDocumentByPointer returns null, the
   * scroll change is dropped. The two long values pass into ScrollChangeThread unchanged.
   */
  public static void onScrollChange(int i, int j, long l, long l1) {
    MozillaBrowserCanvasOSX mozillabrowsercanvasosx = getMozillaCanvas(i);
    if (mozillabrowsercanvasosx == null)
      return;
    Document document = mozillabrowsercanvasosx.getDocumentByPointer(j);
    if (document == null)
      return;
    ScrollChangeThread scrollchangethread = new ScrollChangeThread(
        mozillabrowsercanvasosx, document, l, l1);
    scrollchangethread.start();
  }

  /**
   * Returns null rather than throwing. Any Throwable from the constructor, such as
   * IllegalArgumentException for an unknown image type or an out-of-memory error, leads to two
   * System.gc requests and a null result without a retry.
   */
  public static final BufferedImage createBufferedImage(int i, int j, int k) {
    BufferedImage bufferedimage = null;
    try {
      bufferedimage = new BufferedImage(i, j, k);
    } catch (Throwable _ex) {
      System.gc();
      System.gc();
    }
    return bufferedimage;
  }

  /**
   * Protocol-open overloads: the six-argument form adds a trailing string that is passed on to
   * ProtocolOpenEvent.
   */
  public static void onProtocolOpen(int i, String s, int j, int k, int l) {
    MozillaBrowserCanvasOSX mozillabrowsercanvasosx = getMozillaCanvas(i);
    if (mozillabrowsercanvasosx == null)
      return;
    ProtocolOpenEvent protocolopenthread = new ProtocolOpenEvent(
        mozillabrowsercanvasosx, s, j, k, l);
    protocolopenthread.start();
  }

  public static void onProtocolOpen(int i, String s, int j, int k, int l,
      String s1) {
    MozillaBrowserCanvasOSX mozillabrowsercanvasosx = getMozillaCanvas(i);
    if (mozillabrowsercanvasosx == null)
      return;
    ProtocolOpenEvent protocolopenthread = new ProtocolOpenEvent(
        mozillabrowsercanvasosx, s, j, k, l, s1);
    protocolopenthread.start();
  }

  /**
   * s1 is the raw request-header text. The canvas's listeners receive a NetworkEvent wrapping a
   * MutableRequestHeaders built from it. The method returns getChanged() only when the headers'
   * text afterwards differs from s1; it returns null when no canvas matches, when s1 is null, or
   * when nothing changed.
   */
  public static final String onHttpHeaders(int i, String s, String s1) {
    MozillaBrowserCanvasOSX mozillabrowsercanvasosx = getMozillaCanvas(i);
    if (mozillabrowsercanvasosx == null)
      return null;
    MutableRequestHeaders mutablerequestheaders = new MutableRequestHeaders(s1);
    NetworkEvent networkevent = new NetworkEvent(mozillabrowsercanvasosx,
        mutablerequestheaders);
    networkevent.setURL(s);
    // Called directly rather than through a started event object, so the comparison below sees
    // whatever the listeners changed by the time this call returns.
    mozillabrowsercanvasosx.fireHttpHeaders(networkevent);
    if (s1 != null
        && !s1.equals(networkevent.getMutableRequestHeaders().toString()))
      return networkevent.getMutableRequestHeaders().getChanged();
    else
      return null;
  }

  /**
   * Returns null when the handle doesn't resolve, so the caller must check before passing the
   * event to onPromptDialog.
   */
  public static final PromptEvent createPromptEvent(int i, int j, String s,
      String s1) {
    MozillaBrowserCanvasOSX mozillabrowsercanvasosx = getMozillaCanvas(i);
    if (mozillabrowsercanvasosx == null)
      return null;
    else
      return new PromptEvent(mozillabrowsercanvasosx, j, s, s1);
  }

  /**
   * Returns false when no canvas matches; otherwise it returns whatever the canvas's prompt
   * propagator decides.
   */
  public static final boolean onPromptDialog(int i,
      PromptEvent promptevent) {
    MozillaBrowserCanvasOSX mozillabrowsercanvasosx = getMozillaCanvas(i);
    if (mozillabrowsercanvasosx == null)
      return false;
    else
      return mozillabrowsercanvasosx
          .promptOnPromptDialogPropogator(promptevent);
  }

  /**
   * Moves Swing focus to the Safari canvas. This only happens when the canvas has a window and
   * that window's focus owner is a JComponent.
   */
  public static final void onRequestFocusSafari(int i) {
    SafariBrowserCanvas safaribrowsercanvas = getSafariCanvas(i);
    if (safaribrowsercanvas == null)
      return;
    Window window = SwingUtilities.windowForComponent(safaribrowsercanvas);
    if (window == null)
      return;
    // getFocusOwner can return null or a non-Swing component; both fail the instanceof test, and
    // then no reflection or focus events happen.
    Component component = window.getFocusOwner();
    if (component instanceof JComponent) {
      JComponent jcomponent = (JComponent) component;
      Class aclass[] = new Class[1];
      // Resolves and caches the parameter type; a ClassNotFoundException becomes
      // NoClassDefFoundError, which escapes because it is thrown outside the try.
      Class canvasType = canvasClass;
      if (canvasType == null)
        try {
          canvasType = Class
              .forName(decodeString(""));
        } catch (ClassNotFoundException classnotfoundexception) {
          throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
      else
        canvasType = canvasClass;
      canvasClass = canvasType;
      aclass[0] = canvasType;
      try {
        // Inside the try, a missing helper class still escapes, because NoClassDefFoundError is an
        // Error and catch(Exception) does not handle it.
        Class helperType = focusHelperClass;
        if (helperType == null)
          try {
            helperType = Class
                .forName(decodeString(""));
          } catch (ClassNotFoundException classnotfoundexception1) {
            throw new NoClassDefFoundError(classnotfoundexception1
                .getMessage());
          }
        else
          helperType = focusHelperClass;
        focusHelperClass = helperType;
        // Looks up a declared method that takes one parameter of the cached canvas type;
        // setAccessible lets it run even if it is not public.
        Method method = helperType
            .getDeclaredMethod(
                decodeString(""),
                aclass);
        method.setAccessible(true);
        Object aobj[] = new Object[1];
        aobj[0] = safaribrowsercanvas;
        // focusHelperClass was assigned just above, so this reads the cached value rather than
        // loading the class again.
        Class invokeTarget = focusHelperClass;
        if (invokeTarget == null)
          try {
            invokeTarget = Class
                .forName(decodeString(""));
          } catch (ClassNotFoundException classnotfoundexception2) {
            throw new NoClassDefFoundError(classnotfoundexception2
                .getMessage());
          }
        else
          invokeTarget = focusHelperClass;
        focusHelperClass = invokeTarget;
        // The canvas is the single argument. Any Exception from the lookup or invoke is dropped,
        // and the focus events below are dispatched either way.
        method.invoke(invokeTarget, aobj);
      } catch (Exception _ex) {
      }
      // Both events go to the canvas: FOCUS_GAINED first, then FOCUS_LOST, whose source is the
      // previous owner. Each names the other component as its opposite.
      FocusEvent focusevent = new FocusEvent(jcomponent, FocusEvent.FOCUS_LOST,
          false, safaribrowsercanvas);
      FocusEvent focusevent1 = new FocusEvent(safaribrowsercanvas,
          FocusEvent.FOCUS_GAINED, false, jcomponent);
      safaribrowsercanvas.dispatchEvent(focusevent1);
      safaribrowsercanvas.dispatchEvent(focusevent);
    }
  }

  /**
   * Mozilla counterpart of onRequestFocusSafari; onMouseDown calls it, and it follows the same
   * window, reflection and event steps.
   */
  public static final void onRequestFocusMozilla(int i) {
    MozillaBrowserCanvasOSX mozillabrowsercanvasosx = getMozillaCanvas(i);
    if (mozillabrowsercanvasosx == null)
      return;
    Window window = SwingUtilities.windowForComponent(mozillabrowsercanvasosx);
    if (window == null)
      return;
    Component component = window.getFocusOwner();
    if (component instanceof JComponent) {
      JComponent jcomponent = (JComponent) component;
      Class aclass[] = new Class[1];
      // Uses the same lazy resolve-and-cache as the Safari version, sharing the same static Class
      // fields.
      Class canvasType = canvasClass;
      if (canvasType == null)
        try {
          canvasType = Class
              .forName(decodeString(""));
        } catch (ClassNotFoundException classnotfoundexception) {
          throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
      else
        canvasType = canvasClass;
      canvasClass = canvasType;
      aclass[0] = canvasType;
      try {
        Class helperType = focusHelperClass;
        if (helperType == null)
          try {
            helperType = Class
                .forName(decodeString(""));
          } catch (ClassNotFoundException classnotfoundexception1) {
            throw new NoClassDefFoundError(classnotfoundexception1
                .getMessage());
          }
        else
          helperType = focusHelperClass;
        focusHelperClass = helperType;
        Method method = helperType
            .getDeclaredMethod(
                decodeString(""),
                aclass);
        method.setAccessible(true);
        Object aobj[] = new Object[1];
        aobj[0] = mozillabrowsercanvasosx;
        Class invokeTarget = focusHelperClass;
        if (invokeTarget == null)
          try {
            invokeTarget = Class
                .forName(decodeString(""));
          } catch (ClassNotFoundException classnotfoundexception2) {
            throw new NoClassDefFoundError(classnotfoundexception2
                .getMessage());
          }
        else
          invokeTarget = focusHelperClass;
        focusHelperClass = invokeTarget;
        // As in the Safari version, reflection failures of type Exception are ignored before the
        // synthetic focus events are sent.
        method.invoke(invokeTarget, aobj);
      } catch (Exception _ex) {
      }
      FocusEvent focusevent = new FocusEvent(jcomponent, FocusEvent.FOCUS_LOST,
          false, mozillabrowsercanvasosx);
      FocusEvent focusevent1 = new FocusEvent(mozillabrowsercanvasosx,
          FocusEvent.FOCUS_GAINED, false, jcomponent);
      // Gained is dispatched before lost, both on the Mozilla canvas.
      mozillabrowsercanvasosx.dispatchEvent(focusevent1);
      mozillabrowsercanvasosx.dispatchEvent(focusevent);
    }
  }

  // XOR with a repeating five-value key
  private static String decodeString(String s) {
    // Works on a copy of the characters, so the length of the result always equals the length of
    // the input.
    char ac[] = s.toCharArray();
    int i = ac.length;
    for (int j = 0; j < i; j++) {
      int key;
      // The key repeats every five characters by position; for example, index 7 gives 7 % 5 = 2
      // and so uses 12.
      switch (j % 5) {
      case 0:
        key = 22;
        break;
      case 1:
        key = 14;
        break;
      case 2:
        key = 12;
        break;
      case 3:
        key = 7;
        break;
      default:
        key = 59;
        break;
      }
      // XOR is its own inverse, so applying decodeString twice to a string gives back the
      // original.
      ac[j] = (char) (ac[j] ^ key);
    }

    return new String(ac);
  }

}

package com.melralix.windows;

import com.melralix.History;
import com.melralix.IBrowserCanvas;
import com.melralix.MutableRequestHeaders;
import com.melralix.ProxySetting;
import com.melralix.ScrollBarInfo;
import com.melralix.dom.IDocument;
import com.melralix.dom.IElement;
import com.melralix.dom.windows.Document;
import com.melralix.dom.windows.Element;
import com.melralix.event.BrowserEvent;
import com.melralix.event.BrowserListener;
import com.melralix.event.DOMEvent;
import com.melralix.event.DOMListener;
import com.melralix.event.DragEvent;
import com.melralix.event.HistoryListener;
import com.melralix.event.JavascriptEvent;
import com.melralix.event.JavascriptListener;
import com.melralix.event.KeyEvent;
import com.melralix.event.KeyListener;
import com.melralix.event.MouseEvent;
import com.melralix.event.MouseListener;
import com.melralix.event.NetworkAdapter;
import com.melralix.event.NetworkEvent;
import com.melralix.event.NetworkListener;
import com.melralix.event.PrintEvent;
import com.melralix.event.PrintListener;
import com.melralix.event.PromptEvent;
import com.melralix.event.PromptListener;
import com.melralix.event.ProtocolEvent;
import com.melralix.event.ProtocolListener;
import com.melralix.event.WindowEvent;
import com.melralix.event.internal.DragManager;
import com.melralix.event.internal.JavascriptManager;
import com.melralix.event.internal.PromptManager;
import com.melralix.event.internal.ProtocolManager;
import com.melralix.windows.applet.AppletWrapper;
import com.melralix.windows.applet.JVMTagInfo;
import com.melralix.windows.applet.NativeAppletLibrary;
import com.melralix.windows.applet.PluginTagInfo;

import java.applet.Applet;
import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.HierarchyBoundsListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.WindowListener;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

/**
 * Registers itself as several kinds of AWT and Swing listener. setupBrowser adds it as focus and
 * hierarchy-bounds listener, addTabChangeListener adds it as JTabbedPane change listener,
 * findTopWindow adds it as window listener on the owner Window, and enableJInternalFrame adds it
 * as internal-frame, component and container listener on a host JInternalFrame. The
 * AWTEventListener and focus callbacks have empty bodies, and windowClosing is the only window
 * callback with a body.
 */
public class NativeBrowserCanvas
extends Canvas
implements FocusListener, AWTEventListener, InternalFrameListener, ComponentListener, HierarchyBoundsListener, ChangeListener, WindowListener, ContainerListener
{
  /**
   * Held in encoded form; getProductName runs it through decodeString on every call rather than
   * keeping a decoded copy.
   */
  protected static final String PRODUCT_NAME = "";

  /**
   * Encoded like PRODUCT_NAME and decoded again on each getCompanyName call.
   */
  protected static final String COMPANY_NAME = "";

  /**
   * Mirrors the last disableCache call with its sense inverted, so disableCache(true) leaves this
   * false.
   */
  protected boolean enableCache = true;
  protected boolean javaScriptEnabled = true;
  /**
   * True while clipping is active. disableClipping stores the inverse of its argument here, and
   * reclipWindow reapplies clip bounds only while this is true.
   */
  private boolean clippingEnabled = true;
  private boolean reservedFlag = false;
  /**
   * Set by removeNotify once moveToOffscreen has returned, and cleared by the next addNotify,
   * which fetches a fresh handle and reparents the native window back. While it is set,
   * removeNotify does not try to move the same window offscreen a second time.
   */
  private boolean offscreen = false;
  /**
   * True until the first addNotify that finds no handle. That call does the one-time handle fetch,
   * widget setup and owner-window lookup, and later addNotify calls skip the whole block.
   */
  private boolean firstNotify = true;
  /**
   * Set only by the popup constructor. addNotify then reparents the native control onto the new
   * handle instead of calling initWidget, and onPopupSize queues size tasks only when this is
   * true.
   */
  private boolean hostedInPopup = false;
  /**
   * Reported by isPopup and passed as the popup-style flag to setClipBounds. removeNotify checks
   * it and never moves a popup's native window offscreen.
   */
  private boolean popup = false;

  /**
   * TRUE if the control has been initialized
   */
  protected boolean isInited = false;

  /**
   * TRUE if the control is in Edit mode
   */
  protected boolean isEdit = false;

  /* Holds real value of visibility. Sometimes overridden */
  boolean visibleFlag = true;

  protected static String dllPath = new String();

  /**
   * These are values for execCommand's second argument. copy passes CMDOPT_DONTPROMPT; selectAll,
   * cut and paste pass CMDOPT_DODEFAULT; print(int) forwards the caller's value unchanged.
   */
  protected static final int CMDOPT_DODEFAULT = 0;
  protected static final int CMDOPT_PROMP = 1;
  protected static final int CMDOPT_DONTPROMPT = 2;
  protected static final int CMDOPT_SHOWHELP = 3;

  /**
   * Browser window handle
   */
  private int m_Handle = 0;
  /**
   * Control ID
   */
  private int ControlID;
  /**
   * Set from the constructor argument in setupBrowser. onBeforeNavigate and print(int) compare it
   * with decoded constants, so a null type throws NullPointerException there: print(int) catches
   * and logs it, onBeforeNavigate does not.
   */
  private String m_strBrowserType;

  /**
   * When false, onNewWindow returns at once, so no popup canvas is spawned and window listeners
   * are not told. It changes only through allowPopups, which also writes the native preference.
   */
  protected boolean m_bAllowPopups = true;
  /**
   * setupBrowser replaces this instance with a new History and registers a HistoryListener on the
   * replacement, so both constructors discard the object created here.
   */
  protected History browseHistory = new History();
  /**
   * getPreferredSize returns this object itself, not a copy, so a caller that mutates the returned
   * Dimension changes the canvas's preferred size. setPreferredSize swaps in a new object instead.
   */
  protected Dimension prefSize = new Dimension(200, 200);

  /**
   * Scroll step in pixels used by both getScrollable...Increment methods. It is a divisor in
   * getScrollableUnitIncrement, so a value of 0 makes that method throw ArithmeticException.
   */
  private int maxUnitIncrement = 1;

  /**
   * Enabled debugging messages ?
   */
  private static boolean debugEnabled = false;

  /**
   * Bits for the static errorFlags, which every canvas shares. setErrorHandlingFlags on any one
   * canvas changes reporting for all of them. logException tests only CERROR_REPORTEXCEPTION, and
   * the flags start at 0, so exceptions stay silent until that bit is set.
   */
  public static final long CERROR_DIAGNOSTICS = 1;
  public static final long CERROR_THROWEXCEPTIONS = 2;
  /**
   * Flag for whether to report the exception or not
   */
  public static final long CERROR_REPORTEXCEPTION = 4;

  /**
   * Error handling flags
   */
  private static long errorFlags = 0;

  boolean loadingFlag = false;

  /*
   * Flags for browser navigation
   */
  public static final int navOpenInNewWindow = 0x01;
  /**
   * Like navOpenInNewWindow above, each navigation flag is a single bit for the Flags argument of
   * loadURL(int, ...). They combine with OR: navNoHistory | navNoReadFromCache gives 0x06.
   */
  public static final int navNoHistory = 0x02;
  public static final int navNoReadFromCache = 0x04;
  public static final int navNoWriteToCache = 0x08;
  public static final int navAllowAutosearch = 0x10;
  public static final int navBrowserBar = 0x20;
  public static final int navHyperlink = 0x40;
  public static final int navEnforceRestricted = 0x80;

  /**
   * Slot order is fixed for initProxy, setProxyProtocol and getProxyProtocol: 0 HTTP, 1 FTP, 2
   * HTTPS, 3 SOCKS, 4 GOPHER, 5 ALL. Each slot holds its own ProxySetting copy.
   */
  protected ProxySetting[] proxyServers = new ProxySetting[6];
  /**
   * Tracks the last enableProxy or disableProxy call, and initProxy resets it to false. The flag
   * is set even when the native call behind useProxy failed, because useProxy swallows its errors.
   */
  protected boolean proxyEnabled;

  /**
   * Maps the Integer id returned by makeImageUrl to its BufferedImage, so the image stays
   * reachable until removeImage drops the entry.
   */
  protected HashMap imgmap = new HashMap();
  /**
   * Next id handed out by makeImageUrl. It only increases, so ids are unique per canvas and are
   * not reused after removeImage.
   */
  protected int nextImageId = 0;

  /**
   * Sub-Managers
   */
  protected WindowsBrowserManager browserManager = new WindowsBrowserManager();
  /**
   * Each manager holds the listeners for one event kind. The add/remove listener methods and the
   * ...Propogator methods below route to the matching manager.
   */
  protected WindowsNetworkManager networkManager = new WindowsNetworkManager();
  protected ProtocolManager protocolManager = new ProtocolManager();
  protected JavascriptManager jsManager = new JavascriptManager();
  protected WindowsMouseManager mouseManager = new WindowsMouseManager();
  protected WindowsKeyManager keyManager = new WindowsKeyManager();
  protected WindowsPrintManager printManager = new WindowsPrintManager();
  protected WindowsWindowManager windowManager = new WindowsWindowManager();
  protected DOMManager domManager = new DOMManager();
  protected PromptManager promptManager = new PromptManager();
  protected DragManager dragManager = new DragManager();

  private boolean listenersEnabled = true;

  private boolean blockedFlag = false;
  boolean nativeReady = true;
  boolean busyFlag = false;
  /**
   * Set by enableJInternalFrame just before the canvas is taken out of its parent. While it is
   * true, removeNotify does nothing at all, so the AWT peer and native window stay in place, and
   * addNotify skips the offscreen-return path.
   */
  boolean reparentingInFrame = false;
  /**
   * DocumentCompleteListener that enableJInternalFrame registers when BrowserFactory.loadEnabled
   * is set. disableJInternalFrame removes it and clears this field.
   */
  private NetworkAdapter frameNetworkListener = null;
  /**
   * Shared reference reused by several methods. findTopWindow walks it up to the owning Window,
   * while enableJInternalFrame and showingLightWeightDialog set it to the direct parent that
   * disableJInternalFrame later reinserts the canvas into.
   */
  Container parentContainer;
  /**
   * Index of the canvas, or later of its lightweight panel, within parentContainer; -99 means no
   * search has found it yet. The searches write it only on a match, so a miss keeps the previous
   * value.
   */
  int componentIndex = -99;
  static int instanceCounter = 0;
  boolean visibleOnStart = true;
  /**
   * BufferedImagePanel that wraps this canvas when it is hosted in an internal frame or shown
   * behind a lightweight dialog. It paints a snapshot image while the native canvas is hidden.
   */
  BufferedImagePanel lightweightPanel = null;
  JInternalFrame internalFrame = null;
  boolean enabledFlag = true;
  /**
   * Set when internalFrameDeactivated hides the canvas behind a snapshot. internalFrameActivated
   * reshows the canvas only when this and wasVisible are both true.
   */
  boolean hiddenByDeactivate = false;
  /**
   * Nesting count of showingLightWeightDialog calls not yet matched by doneLightWeightDialog. The
   * canvas is hidden on the step from 0 to 1 and shown again on the step from 1 to 0.
   */
  int lightWeightDepth = 0;
  boolean frameClosing = false;
  /**
   * Visibility recorded at the start of internalFrameDeactivated and read back by
   * internalFrameActivated.
   */
  boolean wasVisible = true;

  /**
   * Document objects returned by getDocument, searched by findDocumentByPointer to route scroll
   * callbacks, and emptied by onDownloadBegin. getDocument appends on every call, so one document
   * can appear more than once; the first match wins.
   */
  protected Vector documents = new Vector();

  boolean reparentPending = false;

  // Owner window, if any
  Window ownerWindow = null;

  // Registered protocols, shared by all canvases
  static String registeredProtocols = "";

  // Control flow flag
  public static int loopGuard;

  /**
   * url.toString() runs outside any try, so a null URL throws NullPointerException here instead of
   * being logged.
   */
  public void loadURL(URL url)
  {
    loadURL(url.toString());
  }

  /**
   * Called by initWidget only after initWidgetNative returns normally, so isInited stays false
   * when native setup threw.
   */
  synchronized void markInited()
  {
    isInited = true;
  }

  /**
   * Returns the MelraLix Product Name
   */
  public String getProductName()
  {
    return decodeString(PRODUCT_NAME);
  }

  /**
   * Returns the MelraLix Company Name
   */
  public String getCompanyName()
  {
    return decodeString(COMPANY_NAME);
  }

  /**
   * Returns the MelraLix version string
   */
  public String getVersion()
  {
    // Comes from BrowserFactory rather than from the native library; getMelraLixVersion reports
    // both values.
    return BrowserFactory.getMelralixVersion();
  }

  /**
   * Returns the version of Internet Explorer we're using.
   */
  public static native String getIEVersionNative();

  public native String getMozillaVersionNative();

  public native String getMelraLixVersionNative();

  public static native void setAllowKeyboardInput(boolean allowKeyboardInput);
  public static native boolean getAllowKeyboardInput();

  /**
   * Same as getIEVersionNative()
   */
  public static String getIEVersion()
  {
    // Returns null when the native method cannot be linked or throws. The link error is printed on
    // every failure, but the exception is printed only when CERROR_REPORTEXCEPTION is set. Most
    // wrappers below follow this same shape, each with its own default value.
    String strVersion = null;

    try
    {
      strVersion = getIEVersionNative();
    }
    catch (UnsatisfiedLinkError e)
    {
      logLinkError(e);
    }
    catch (Exception e)
    {
      logException(e);
    }
    return strVersion;
  }

  /**
   * Same as getMozillaVersionNative()
   */
  public String getMozillaVersion()
  {
    String strVersion = null;

    try
    {
      strVersion = getMozillaVersionNative();
    }
    catch (UnsatisfiedLinkError e)
    {
      logLinkError(e);
    }
    catch (Exception e)
    {
      logException(e);
    }
    return strVersion;
  }

  /**
   * Same as getMelraLixVersionNative()
   */
  private String getMelraLixVersionSafe()
  {
    String strVersion = null;

    try
    {
      strVersion = getMelraLixVersionNative();
    }
    catch (UnsatisfiedLinkError e)
    {
      logLinkError(e);
    }
    catch (Exception e)
    {
      logException(e);
    }
    return strVersion;
  }

  /**
   * Returns the complete version information
   */
  public String getMelraLixVersion()
  {
    // Builds four lines, each a decoded label, a value and a newline: factory version, native
    // library version, Mozilla version, IE version. A failed native lookup yields null, which
    // StringBuffer.append(String) writes as the text null, so every line still appears.
    StringBuffer strVersion = new StringBuffer(decodeString(""));
    strVersion.append(getVersion());
    strVersion.append("\n");
    strVersion.append(decodeString(""));
    strVersion.append(getMelraLixVersionSafe());
    strVersion.append("\n");
    strVersion.append(decodeString(""));
    strVersion.append(getMozillaVersion());
    strVersion.append("\n");
    strVersion.append(decodeString(""));
    strVersion.append(getIEVersion());
    strVersion.append("\n");

    return strVersion.toString();
  }

  public static synchronized native void setKeyCodeStateNative(int key, int state, boolean b);

  /**
   * Unlike the other wrappers, a link error is dropped here without any message; only other
   * exceptions go to logException.
   */
  public static synchronized void setKeyCodeState(int key, int state, boolean b)
  {
    try
    {
      setKeyCodeStateNative(key, state, b);
    }
    catch(UnsatisfiedLinkError ex)
    {
    }
    catch(Exception e)
    {
      logException(e);
    }
  }

  /**
   * Rewrites '/' and '\' to File.separatorChar, but only after the end of a marker found
   * case-insensitively. x lands on the marker's last character, and each pass moves one position
   * right and tests that character. For a four-character marker at index 3, x is 6 and testing
   * starts at index 7. If the marker is absent, indexOf gives -1, so conversion starts at index 0
   * and the whole path is rewritten. A null path throws NullPointerException, which every caller
   * here catches and logs.
   */
  private static String normalizePath(String dirtyPath)
  {
    // adjust pointer to index of last char in marker
    String marker = decodeString("");
    int x = dirtyPath.toLowerCase().indexOf(marker.toLowerCase());
    if(x >= 0) x += marker.length() - 1;

    char[] dirt = dirtyPath.toCharArray();
    // With loopGuard at 0, the loop advances before its first test, so the character at x, the
    // marker's last character, is never rewritten.
    boolean advance = (loopGuard == 0);
    // replace every separator after the marker
    while(true)
    {
      if(advance)
      {
        x++;
        if(x >= dirt.length)
          return new String(dirt);
        advance = false;
        continue;
      }
      if(dirt[x] == '/' || dirt[x] == '\\')
        dirt[x] = File.separatorChar;
      advance = true;
    }
  }

  public static synchronized native void initPathsNative(String ajBinDir, String jdkDir, String profileName, String proxyAddress);

  /**
   * Only the two directory arguments are normalized; profileName and proxyAddress reach the native
   * call unchanged. The method is static synchronized, so it is serialized with the other static
   * synchronized methods on the class lock.
   */
  public static synchronized void initPaths(String ajBinDir, String jdkDir, String profileName, String proxyAddress)
  {
    try
    {
      ajBinDir = normalizePath(ajBinDir);
      jdkDir = normalizePath(jdkDir);
      initPathsNative(ajBinDir, jdkDir, profileName, proxyAddress);
    }
    catch(UnsatisfiedLinkError ex)
    {
      logLinkError(ex);
    }
    catch(Exception e)
    {
      logException(e);
    }
  }

  public static synchronized native void initPathsWithProfileNative(String ajBinDir, String jdkDir, String profileName, String mozPath, String proxyAddress);

  /**
   * Same as initPaths with an extra Mozilla path, which passes through without normalizing.
   */
  public static synchronized void initPathsWithProfile(String ajBinDir, String jdkDir, String profileName, String mozPath, String proxyAddress)
  {
    try
    {
      ajBinDir = normalizePath(ajBinDir);
      jdkDir = normalizePath(jdkDir);
      initPathsWithProfileNative(ajBinDir, jdkDir, profileName, mozPath, proxyAddress);
    }
    catch(UnsatisfiedLinkError ex)
    {
      logLinkError(ex);
    }
    catch(Exception e)
    {
      logException(e);
    }
  }

  public static synchronized native String getDllPathNative();

  public static synchronized String getDllPath()
  {
    String path = null;

    try
    {
      path = getDllPathNative();
    }
    catch(UnsatisfiedLinkError ex)
    {
      logLinkError(ex);
    }
    catch(Exception e) {
      logException(e);
    }
    return path;
  }

  /**
   * Passes CMDOPT_DONTPROMPT, where cut and paste pass CMDOPT_DODEFAULT. execCommand returns 0 on
   * failure, and the result is ignored here.
   */
  public void copy()
  {
    // Invoke native copy command.
    execCommand(12, CMDOPT_DONTPROMPT);
  }

  /**
   * Requests native focus before issuing the command. grabFocus swallows its own errors, so the
   * command is still sent if focusing fails.
   */
  public void selectAll()
  {
    //Invoke native command
    grabFocus();
    execCommand(17, CMDOPT_DODEFAULT);
  }

  public void cut()
  {
    //Invoke native command
    execCommand(11, CMDOPT_DODEFAULT);
  }

  public void paste()
  {
    // Invoke native paste command.
    execCommand(13, CMDOPT_DODEFAULT);
  }

  private static void debugLog(String message)
  {
    if(debugEnabled)
    {
      System.out.println(message);
    }
  }

  /**
   * Set the error handling flags
   */
  public void setErrorHandlingFlags(long flags)
  {
    // ORs bits into the static flags. Starting at 0, setting CERROR_REPORTEXCEPTION (4) and then
    // CERROR_DIAGNOSTICS (1) gives 5, and clearErrorHandlingFlags(4) afterwards leaves 1. The
    // change affects every canvas.
    errorFlags = (errorFlags | flags);
  }

  /**
   * Clear the error handling flags
   */
  public void clearErrorHandlingFlags(long flags)
  {
    errorFlags = (errorFlags & (~flags));
  }

  /**
   * Get the error handling flags
   */
  public long getErrorHandlingFlags()
  {
    return errorFlags;
  }

  /**
   * Prints only the localized message, with no stack trace, and only while CERROR_REPORTEXCEPTION
   * is set. An exception without a message prints the text null.
   */
  private static void logException(Exception e)
  {
    if((errorFlags & CERROR_REPORTEXCEPTION) != 0)
    {
      System.out.println(e.getLocalizedMessage());
    }
  }


  // callback for control window creation
  private synchronized void controlCreated(final int id)
  {
    // set window ID
    ControlID = id;
  }

  /**
   * Returns the unique control ID for this control
   */
  public synchronized int getControlID()
  {
    return ControlID;
  }

  public ClassLoader getClassLoader()
  {
    return getClass().getClassLoader();
  }

  protected native void setClipBoundsNative(int x, int y, int width, int height, int PopupStyle);

  /**
   * Prints without checking errorFlags, so a native method that cannot be linked is reported on
   * every call that reaches it.
   */
  private static void logLinkError(UnsatisfiedLinkError e)
  {
      System.out.println(new StringBuffer(decodeString("")).append(e.getMessage()).append("").toString());
  }

  /**
   * Natively shared function among derived classes
   * to set the clip bounds
   * @param x X position of window
   * @param y Y position of window
   * @param width window width
   * @param height window height
   */
  protected void setClipBounds(int x, int y, int width, int height, boolean popupStyle)
  {
    try
    {
      // The native side takes the popup style as an int, so the boolean becomes 1 or 0.
      setClipBoundsNative(x, y, width, height, popupStyle ? 1 : 0);
    }
    catch(UnsatisfiedLinkError ex)
    {
      logLinkError(ex);
    }
    catch(Exception e)
    {
      logException(e);
    }
  }

  /**
   * Reparents the control to the given window handle
   */
  public native void reparentControl(int windowHandle);

  /**
   * Returns a fresh 1x1 Dimension, letting layouts shrink the canvas to almost nothing.
   */
  public Dimension getMinimumSize()
  {
    return new Dimension(1,1);
  }

  /**
   * Returns the shared prefSize object, not a copy.
   */
  public Dimension getPreferredSize()
  {
    return prefSize;
  }

  /**
   * Set the preferred size of the canvas
   */
  public void setPreferredSize(int x, int y)
  {
    prefSize = new Dimension(x, y);
  }

  /**
   * Get the browser type (ie, mozilla...)
   */
  public String getBrowserType()
  {
    return m_strBrowserType;
  }

  /**
   * Shared by both constructors. It registers the focus, hierarchy-bounds and visibility
   * listeners, and passes the inverse of clippingEnabled to disableClipping. Since that flag
   * starts true, the call is disableClipping(false): it writes the preference, keeps clipping on,
   * and reclips only if the canvas is visible. It then installs a fresh History with its listener
   * and resets the six proxy slots.
   */
  private void setupBrowser(String browserType)
  {
    m_bAllowPopups = true;
    m_strBrowserType = browserType;
    javaScriptEnabled = true;

    addFocusListener(this);
    addHierarchyBoundsListener(this);
    addComponentListener(new ComponentVisibilityListener(this));

    // Disable clipping, preference setting is reversed from internal
    disableClipping(!clippingEnabled);
    browseHistory = new History();
    // The HistoryListener feeds this specific History object, which getHistory returns.
    addBrowserListener(new HistoryListener(browseHistory));
    initProxy();
  }

  /**
   * Creates the native control through initControl before setupBrowser sends any preference to it.
   */
  public NativeBrowserCanvas(String browserType)
  {
    super();
    ControlID = 0;
    popup = false;
    initControl(browserType);
    setupBrowser(browserType);

    // loopGuard is a public static branch selector read by many loops and early returns in this
    // class. At 0, each loop tests its bound before every step and the marked early returns are
    // taken; a non-zero value changes those paths for every canvas at once. Here it rises by one
    // whenever MozillaBrowserCanvas.toggled is set.
    if(com.melralix.linux.MozillaBrowserCanvas.toggled)
    {
      loopGuard = ++loopGuard;
    }

  }

  /**
   * Creates a popup canvas that reuses the given control ID.
   */
  public NativeBrowserCanvas(String browserType, int ControlID)
  {
    // Popup form: it reuses an existing control id and skips initControl. It also marks the canvas
    // so addNotify reparents instead of calling initWidget, and removeNotify never moves it
    // offscreen. With loopGuard non-zero it flips MozillaBrowserCanvas.toggled.
    super();

    this.ControlID = ControlID;
    popup = true;
    hostedInPopup = true;
    setupBrowser(browserType);
    if(loopGuard != 0)
      com.melralix.linux.MozillaBrowserCanvas.toggled = !com.melralix.linux.MozillaBrowserCanvas.toggled;
  }

  public void focusGained(FocusEvent fe)
  {
  }

  public void focusLost(FocusEvent fe)
  {
  }

  /**
   * Grab focus
   */
  public void grabFocus()
  {
    try
    {
      // Same native call as setfocus(true). Errors are logged and swallowed, so callers get no
      // signal when focus could not be taken.
      setfocusNative(true);
    }
    catch(UnsatisfiedLinkError ex)
    {
      logLinkError(ex);
    }
    catch(Exception e)
    {
      logException(e);
    }
  }

  /**
   * Release focus
   */
  public void unGrabFocus()
  {
    try
    {
      setfocusNative(false);
    }
    catch(UnsatisfiedLinkError ex)
    {
      logLinkError(ex);
    }
    catch(Exception e)
    {
      logException(e);
    }
  }

  protected native void setfocusNative(boolean grab);

  protected void setfocus(boolean state)
  {
    try
    {
      setfocusNative(state);
    }
    catch(UnsatisfiedLinkError ex)
    {
      logLinkError(ex);
    }
    catch(Exception e)
    {
      logException(e);
    }
  }

  public void eventDispatched(AWTEvent event)
  {
  }

  /**
   * Rebuilds all six slots as default settings with their fixed protocols and marks proxies
   * disabled. Because setupBrowser calls it, each constructor starts from this state.
   */
  protected void initProxy()
  {
    for(int x = 0; x < 6; x++)
    {
      proxyServers[x] = new ProxySetting();
    }

    proxyServers[0].setProtocol(ProxySetting.PROTOCOL_HTTP);
    proxyServers[1].setProtocol(ProxySetting.PROTOCOL_FTP);
    proxyServers[2].setProtocol(ProxySetting.PROTOCOL_HTTPS);
    proxyServers[3].setProtocol(ProxySetting.PROTOCOL_SOCKS);
    proxyServers[4].setProtocol(ProxySetting.PROTOCOL_GOPHER);
    proxyServers[5].setProtocol(ProxySetting.PROTOCOL_ALL);
    proxyEnabled = false;
  }

  /**
   * Returns this object as a Canvas. Should be overridden in derived classes.
   */
  public Canvas getCanvas()
  {
    return this;
  }

  native void initWidgetNative(int windowHandle, int controlId);

  /**
   * initialize the widget
   */
  private void initWidget(final int windowHandle, final int controlId)
  {
    // The catch order does not matter, because UnsatisfiedLinkError is an Error, not an Exception;
    // either failure leaves isInited false.
    try
    {
      initWidgetNative(windowHandle, controlId);
      markInited();
    }
    catch(Exception e)
    {
      logException(e);
    }
    catch(UnsatisfiedLinkError ex)
    {
      logLinkError(ex);
    }
  }

  public native void initControlNative(String browserType);

  /**
   * Public and unsynchronized. The first constructor calls it before setupBrowser; the popup
   * constructor never does.
   */
  public void initControl(String browserType)
  {
    try
    {
      initControlNative(browserType);
    }
    catch (UnsatisfiedLinkError e)
    {
      logLinkError(e);
    }
    catch (Exception e)
    {
      logException(e);
    }
  }

  /**
   * Set the preference to show scroll bars
   */
  public void showScrollBars(boolean bShowScrollBars)
  {
    // IE canvases write a preference and, at loopGuard 0, stop there, so only other canvases reach
    // showScrollBarsMoz. That native call is not wrapped, so its link error reaches the caller.
    if(this instanceof IEBrowserCanvas)
    {
      setPrefProperty(decodeString(""), bShowScrollBars);
      if(loopGuard == 0) return;
    }
    showScrollBarsMoz(bShowScrollBars);
  }

  /**
   * Gets the scroll bar preference
   */
  public boolean isScrollBarsVisible()
  {
    // Reads the native preference, not any Java field; false when it cannot be read.
    return getBoolPrefProperty(decodeString(""));
  }

  /**
   * Disables caching
   * @param bDisable Disable or enable?
   */
  public void disableCache(boolean bDisable)
  {
    // The preference stores the enabled sense, so the argument is inverted: disableCache(true)
    // writes false and sets enableCache to false.
    setPrefProperty(decodeString(""), !bDisable);
    enableCache = !bDisable;
  }

  public native void useDefaultProfileNative(boolean bUse);

  /**
   * Use the default (installed) profile
   */
  public void useDefaultProfile(boolean bUse)
  {
    try
    {
      useDefaultProfileNative(bUse);
    }
    catch (UnsatisfiedLinkError e)
    {
      logLinkError(e);
    }
    catch (Exception e)
    {
      logException(e);
    }
  }

  /**
   * Writes a native preference only; the static debugEnabled that gates debugLog is separate.
   */
  public synchronized void setDebugMessages(boolean bShow)
  {
    setPrefProperty(decodeString(""), bShow);
  }

  public synchronized boolean isDebugMessages()
  {
    return getBoolPrefProperty(decodeString(""));
  }

  public synchronized void setStatusBar(boolean bShow)
  {
    setPrefProperty(decodeString(""), bShow);
  }

  /**
   * Allows HTTPS warning dialogs to automatically be disabled.
   */
  public void disableHTTPSDialog(boolean disableDialog)
  {
    setPrefProperty(decodeString(""), disableDialog);
  }

  /**
   * If this property is true, HTTPS warning dialogs are suppressed.
   */
  public boolean getdisableHTTPSDialog()
  {
    return getBoolPrefProperty(decodeString(""));
  }

  /**
   * Returns if the status bar is displayed
   * @return boolean indicating if the status bar is being displayed
   */
  public synchronized boolean getStatusBar()
  {
    return getBoolPrefProperty(decodeString(""));
  }

  /**
   * Use the parent window attached to a popup?
   */
  public synchronized void setPopupParentWindow(boolean bUseParent)
  {
    setPrefProperty(decodeString(""), bUseParent);
  }

  /**
   * Use the parent window attached to a popup?
   */
  public synchronized boolean getPopupParentWindow()
  {
    return getBoolPrefProperty(decodeString(""));
  }

  public synchronized void EventsFireStatus(boolean bFire)
  {
    setPrefProperty(decodeString(""), bFire);
  }

  /**
   * The Java field changes before the preference write, so onNewWindow follows the new value even
   * if the native write fails.
   */
  public void allowPopups(boolean bAllowPopups)
  {
    m_bAllowPopups = bAllowPopups;
    setPrefProperty(decodeString(""), m_bAllowPopups);
  }

  public boolean getAllowPopups()
  {
    return m_bAllowPopups;
  }


  public native void loadURLNative(java.lang.String strURL);

  /**
   * Navigate to a URL
   */
  public void loadURL(String strURL)
  {
    // Native failures are logged, not thrown, so the caller gets no sign that navigation did not
    // start.
    try
    {
      loadURLNative(strURL);
    }
    catch (UnsatisfiedLinkError e)
    {
      logLinkError(e);
    }
    catch (Exception e)
    {
      logException(e);
    }
  }

  public native java.lang.String getURLNative();

  /**
   * Returns the current URL the brower is on...
   */
  public String getURL()
  {
    String strURL = null;
    try
    {
      strURL = getURLNative();
    }
    catch (UnsatisfiedLinkError e)
    {
      logLinkError(e);
    }
    catch (Exception e)
    {
      logException(e);
    }
    return strURL;
  }

  public native void loadURLNativePost(int Flags, java.lang.String URL, byte[] PostString, java.lang.String Headers, java.lang.String Referrer);

  /**
   * Navigates to a URL with navigation flags, post data, headers and referrer.
   * A null post buffer is sent as an empty one.
   */
  public void loadURL(int Flags, String URL, byte[] PostString, String Headers, String strReferrer)
  {
    try
    {
      // A null post buffer becomes an empty array before the native call. Headers and strReferrer
      // pass through unchanged, including null.
      if(PostString == null)
        PostString = new byte[]{};
      loadURLNativePost(Flags, URL, PostString, Headers, strReferrer);
    }
    catch (UnsatisfiedLinkError e)
    {
      logLinkError(e);
    }
    catch (Exception e)
    {
      logException(e);
    }
  }

  /**
   * Posts an encoded string to the given URL.
   * @param strURL the url to post the data to
   * @param strEncodedDataToPost the string to post
   */
  public void httpPOST(String strURL, String strEncodedDataToPost)
  {
    // Encodes the string with a decoded charset name and posts it with flags 0 and no extra
    // headers. An unsupported charset name makes getBytes throw; that is logged and nothing is
    // posted.
    try
    {
      byte[] b = strEncodedDataToPost.getBytes(decodeString(""));
      loadURL(0, strURL, b, "", decodeString(""));
    }
    catch (UnsatisfiedLinkError e)
    {
      logLinkError(e);
    }
    catch (Exception e)
    {
      logException(e);
    }
  }

  /**
   * Posts a file to the given URL as a multi-part post without extra data.
   * @param strURL the url to post the data to
   * @param postFile the file to be posted
   * @param elementName the name of the element to post
   */
  public void httpPOST(String strURL, File postFile, String elementName)
  {
    httpPOST(strURL,postFile,elementName,"");
  }

  /**
   * Posts a file to the given URL as a multi-part post.
   * @param strURL the url to post the data to
   * @param postFile the file to be posted
   * @param elementName the name of the element to post
   * @param strExtraData extra data to post (ie any data to go along with a filename)
   */
  public void httpPOST(String strURL, File postFile, String elementName, String strExtraData)
  {
    // Builds a multi-part body in one byte array and posts it with flags 0. The array holds a
    // header block, then the file bytes, then the closing boundary. The header block is an
    // optional extra-data part followed by the file part header with the normalized element name
    // and the file name. Any I/O or encoding failure prints a decoded message, is logged, and
    // nothing is posted.
    int loopFlag = loopGuard;
    try
    {
      String strBoundary = decodeString("");

      String strDataToPost = new String();
      // The extra-data part is written only when strExtraData is non-empty. A null value throws
      // NullPointerException, which the handler below catches.
      if(strExtraData.length() != 0)
      {
        strDataToPost += decodeString("");
        strDataToPost += strBoundary;
        strDataToPost += decodeString("");
        strDataToPost += strExtraData;
      }
      strDataToPost += decodeString("");
      strDataToPost += strBoundary;
      strDataToPost += decodeString("");
      strDataToPost += normalizePath(elementName);
      strDataToPost += decodeString("");
      strDataToPost += postFile.getName();
      strDataToPost += decodeString("");
      strDataToPost += decodeString("");
      byte[] postDataBuffer = strDataToPost.getBytes(decodeString(""));

      //Read the entire file into a byte buffer
      FileInputStream fis = new FileInputStream(postFile);
      BufferedInputStream bis = new BufferedInputStream(fis);
      // available() sets the buffer size. readFully then fills exactly that many bytes, and throws
      // EOFException if fewer arrive.
      int iBytesInFile = bis.available();
      DataInputStream dis = new DataInputStream(bis);
      byte[] fileContents = new byte[iBytesInFile];
      dis.readFully(fileContents);
      dis.close();
      bis.close();
      fis.close();

      //Read the end of file data
      String strEndBoundary = decodeString("");

      //Create the total buffer to post
      int iPostDataBufferLength = (iBytesInFile + postDataBuffer.length + strEndBoundary.length());
      byte[] postBuffer = new byte[iPostDataBufferLength];

      //Put everything in the final buffer
      int iPos = 0;
      // With loopFlag at 0, each copy loop alternates a bound test with one copy; this first one
      // copies the header to positions 0 onward.
      boolean check = (loopFlag == 0);
      while(true)
      {
        if(check)
        {
          if(iPos >= postDataBuffer.length)
            break;
          check = false;
        }
        else
        {
          postBuffer[iPos] = postDataBuffer[iPos];
          iPos++;
          check = true;
        }
      }

      int iCount = 0;
      // The second pass starts right after the header and copies file bytes until only the end
      // boundary's space is left.
      iPos = postDataBuffer.length;
      check = (loopFlag == 0);
      while(true)
      {
        if(check)
        {
          if(iPos >= iPostDataBufferLength - strEndBoundary.length())
            break;
          check = false;
        }
        else
        {
          postBuffer[iPos] = fileContents[iCount];
          iCount++;
          iPos++;
          check = true;
        }
      }

      int iEndCount = 0;
      byte[] endBuffer = strEndBoundary.getBytes(decodeString(""));
      // The third pass fills the remaining tail with the encoded end boundary bytes.
      iPos = (iBytesInFile + postDataBuffer.length);
      check = (loopFlag == 0);
      while(true)
      {
        if(check)
        {
          if(iPos >= iPostDataBufferLength)
            break;
          check = false;
        }
        else
        {
          postBuffer[iPos] = endBuffer[iEndCount];
          iEndCount++;
          iPos++;
          check = true;
        }
      }

      //Url set post then headers
      String strReferrer = new String(decodeString(""));
      // The decoded prefix plus the boundary goes in the last argument, the slot that loadURL
      // names strReferrer.
      loadURL(0, strURL, postBuffer, "", strReferrer+strBoundary);
    }
    catch (Exception e)
    {
      System.out.println(decodeString(""));
      logException(e);
    }
    catch(UnsatisfiedLinkError ex)
    {
      logLinkError(ex);
    }
  }

  /**
   * Load a String into the browser
   * @param strHTML The String to be loaded into the browser
   */
  public native void loadHTMLNative(java.lang.String strHTML, java.lang.String URL);

  /**
   * Load a String into the browser
   * @param strHTML The String to be loaded into the browser
   * @param URL The base URL to use for this HTML
   */
  public void loadHTML(String strHTML, String URL)
  {
    // Only Mozilla canvases normalize the base URL, by round-tripping it through java.net.URL; a
    // malformed URL is replaced by a decoded fallback. Only UnsatisfiedLinkError is caught, so
    // other runtime exceptions reach the caller.
    try
    {
      String oldURL = URL;
      if(this instanceof MozillaBrowserCanvas)
      {
        try
        {
          URL = new URL(oldURL).toString();
        }
        catch(MalformedURLException mfe)
        {
          URL = decodeString("");
        }
      }
      loadHTMLNative(strHTML, URL);
    }
    catch(UnsatisfiedLinkError e)
    {
      logLinkError(e);
    }
  }

  /**
   * Load a byte array into the browser
   * @param content The byte array to be loaded into
   * @param URL The base URL to use for this HTML
   */
  public void loadHTML(byte[] content, String URL)
  {
    // Decodes the bytes to a String and hands it to loadHTML(String, String). Any exception,
    // including NullPointerException for null content, is swallowed without logging.
    try
    {
      String strHTML;
      // Treats FF FE or FE FF as a two-byte byte order mark. Content shorter than two bytes, or
      // without the mark, is decoded with the platform default charset.
      if(content.length >= 2
         && ((content[0] == (byte) 0xff && content[1] == (byte) 0xfe)
             || (content[0] == (byte) 0xfe && content[1] == (byte) 0xff)))
      {
        /* Unicode byte order mark */
        char firstChar = (char) (content[1] << 8 | content[0] & 0x00FF);
        // firstChar combines the two mark bytes with sign extension. For FF FE, (byte)0xFE << 8 is
        // 0xFFFFFE00; OR 0xFF gives 0xFFFFFEFF, so the char is 0xFEFF. For FE FF the char is
        // 0xFFFE. That char is prepended to the whole array decoded with a decoded charset name.
        strHTML = new StringBuffer(String.valueOf(firstChar)).append(new String(content, decodeString(""))).toString();
        if(loopGuard != 0)
          strHTML = new String(content);
      }
      else
      {
        strHTML = new String(content);
      }
      loadHTML(strHTML, URL);
    }
    catch(Exception e)
    {
    }
  }

  /**
   * Load HTML text from an InputStream into the browser
   * @param in The InputStream to be used.
   * @param URL The base URL to use for this HTML
   */
  public void loadHTML(InputStream in, String URL)
  {
    // Reads the stream to its end with readAllBytes and does not close it, so the caller keeps
    // ownership. Read errors are swallowed without logging.
    try
    {
      byte []b = in.readAllBytes();

      loadHTML(b, URL);
    }
    catch(Exception e)
    {
    }

  }

  /**
   * Navigates forward one page
   */
  public synchronized native void goForwardNative();

  /**
   * Navigates forward one page
   */
  public synchronized void goForward()
  {
    // Only link errors are caught; any other exception from the native call reaches the caller.
    // goBack and refresh below behave the same way.
    try
    {
      goForwardNative();
    }
    catch(UnsatisfiedLinkError ex)
    {
      logLinkError(ex);
    }
  }

  /**
   * Navigates back one page
   */
  public synchronized native void goBackNative();

  /**
   * Navigates back one page
   */
  public synchronized void goBack()
  {
    try
    {
      goBackNative();
    }
    catch(UnsatisfiedLinkError ex)
    {
      logLinkError(ex);
    }
  }

  /**
   * Refresh the current URL
   */
  protected synchronized native void refreshNative();

  /**
   * Refresh the current URL
   */
  protected synchronized void refresh()
  {
    try
    {
      refreshNative();
    }
    catch(UnsatisfiedLinkError ex)
    {
      logLinkError(ex);
    }
  }

  /**
   * Sets the scale mode preference
   * @param bEnable - <code>true</code> enables scaling
   */
  public void setScaleMode(boolean bEnable)
  {
    setPrefProperty(decodeString(""), bEnable);
  }

  /**
   * Returns the scale mode preference
   */
  public boolean getScaleMode()
  {
    return getBoolPrefProperty(decodeString(""));
  }

  /**
   * percent goes to the native integer preference as given; the Java side does not check its
   * range.
   */
  public void setScale(int percent)
  {
    setPrefProperty(decodeString(""), percent);
  }

  public int getScale()
  {
    return getIntPrefProperty(decodeString(""));
  }

  /**
   * Sets the proxy protocol used
   * @param proxy ProxySetting
   */
  public void setProxyProtocol(ProxySetting proxy)
  {
    // Stores a copy of proxy in the slot for its protocol, or in all six slots for PROTOCOL_ALL,
    // then sends server, port and protocol to the native side. For an HTTP setting with loopGuard
    // at 0, only slot 0 changes. An unrecognised protocol changes no slot but still reaches
    // setProxySettings.
    int loopFlag = loopGuard;
    // cases fall through to the next one when the flow flag is set
    switch (proxy.getProtocol())
    {
      case ProxySetting.PROTOCOL_HTTP:
        proxyServers[0] = new ProxySetting(proxy);
        if(loopFlag == 0) break;
      case ProxySetting.PROTOCOL_FTP:
        proxyServers[1] = new ProxySetting(proxy);
        if(loopFlag == 0) break;
      case ProxySetting.PROTOCOL_HTTPS:
        proxyServers[2] = new ProxySetting(proxy);
        if(loopFlag == 0) break;
      case ProxySetting.PROTOCOL_SOCKS:
        proxyServers[3] = new ProxySetting(proxy);
        if(loopFlag == 0) break;
      case ProxySetting.PROTOCOL_GOPHER:
        proxyServers[4] = new ProxySetting(proxy);
        if(loopFlag == 0) break;
      case ProxySetting.PROTOCOL_ALL:
        {
          // ALL copies the setting into every slot, then restores each slot's own protocol so
          // getProxyProtocol still finds each one by type.
          for(int x = 0; x < 6; x++)
          {
            proxyServers[x] = new ProxySetting(proxy);
          }
          proxyServers[0].setProtocol(ProxySetting.PROTOCOL_HTTP);
          proxyServers[1].setProtocol(ProxySetting.PROTOCOL_FTP);
          proxyServers[2].setProtocol(ProxySetting.PROTOCOL_HTTPS);
          proxyServers[3].setProtocol(ProxySetting.PROTOCOL_SOCKS);
          proxyServers[4].setProtocol(ProxySetting.PROTOCOL_GOPHER);
          proxyServers[5].setProtocol(ProxySetting.PROTOCOL_ALL);
        }
        break;
    }
    setProxySettings(proxy.getServer(), proxy.getPort(), proxy.getProtocol());
  }

  public native void setProxySettingsNative(String serverName, int port, int protocol);
  /**
   * Sets the Proxy settings
   */
  public void setProxySettings(String serverName, int port, int protocol)
  {
    try
    {
      setProxySettingsNative(serverName, port, protocol);
    }
    catch(UnsatisfiedLinkError ex)
    {
      logLinkError(ex);
    }
  }

  /**
   * Gets the proxy settings for the specified protocol
   * @param protocol int
   * @return ProxySetting
   */
  public ProxySetting getProxyProtocol(int protocol)
  {
    // Returns a copy, so changing it leaves the stored slot untouched. Any protocol value without
    // its own case, PROTOCOL_ALL included, maps to slot 5.
    ProxySetting proxy = null;

    switch (protocol)
    {
      case ProxySetting.PROTOCOL_FTP:
        proxy = new ProxySetting(proxyServers[1]);
        break;
      case ProxySetting.PROTOCOL_HTTP:
        proxy = new ProxySetting(proxyServers[0]);
        break;
      case ProxySetting.PROTOCOL_HTTPS:
        proxy = new ProxySetting(proxyServers[2]);
        break;
      case ProxySetting.PROTOCOL_SOCKS:
        proxy = new ProxySetting(proxyServers[3]);
        break;
      case ProxySetting.PROTOCOL_GOPHER:
        proxy = new ProxySetting(proxyServers[4]);
        break;
      default:
        {
          proxy = new ProxySetting(proxyServers[5]);
        }
    }
    return proxy;
  }

  /**
   * Public alias for the protected refresh; only link errors are caught.
   */
  public void reload()
  {
    refresh();
  }


  /**
   * Method retrieves the IBrowserCanvas
   * @return IBrowserCanvas - a IBrowserCanvas interface
   */
  protected IBrowserCanvas getIBrowserCanvas()
  {
    // The cast succeeds only in subclasses that implement IBrowserCanvas; on a plain
    // NativeBrowserCanvas it throws ClassCastException.
    return (IBrowserCanvas) this;
  }

  /**
   * Called to fire JavaScript status changes; does nothing here.
   * @param strStatus - String
   */
  protected void onJavascriptStatusChange(java.lang.String strStatus)
  {
  }

  /**
   * Callback for title changed
   */
  protected void onTitleChange(String strTitle)
  {
    // Hands the title to a task run later on the Swing event thread, so listeners do not run
    // inside this call.
    SwingUtilities.invokeLater(new TitleChangeTask(this, strTitle));
  }

  /**
   * Callback for window close
   */
  protected void onWindowClose()
  {
    SwingUtilities.invokeLater(new WindowClose(this));
  }

  /**
   * Callback for context menu
   */
  protected void onContextMenu(int mouseX, int mouseY)
  {
    SwingUtilities.invokeLater(new ContextMenuTask(this, mouseX, mouseY));
  }

  /**
   * Set the status text
   */
  protected void onStatusTextChange(java.lang.String strStatus)
  {
    // Queues two tasks for the same text. invokeLater runs them in order: status text first, then
    // the JavaScript status change.
    SwingUtilities.invokeLater(new StatusTextTask(this, strStatus));
    SwingUtilities.invokeLater(new JavascriptStatusChange(this, strStatus));
  }

  /**
   * Update the progress bar
   * @param lProgress The amount done
   * @param lProgressMax The maximum
   */
  protected void onProgressChange(int lProgress, int lProgressMax)
  {
    // The transaction id is read now, not when the task runs, so the event carries the operation
    // active at callback time, or -1 if it cannot be read. Any exception here is dropped without a
    // log.
    try
    {
      int id = currentTransactionId();
      SwingUtilities.invokeLater(new ProgressTask(this, lProgress, lProgressMax, id));
    }
    catch(Exception ex){}
  }

  /**
   * Download is beginning
   */
  protected void onDownloadBegin()
  {
    // Clears the document list first, so scroll callbacks that carry pointers to the previous
    // page's documents no longer match in findDocumentByPointer.
    documents.clear();

    int id = currentTransactionId();
    SwingUtilities.invokeLater(new DownloadBeginTask(this, id));
  }

  /**
   * Callback before a page is navigated to
   * @return true to block load
   */
  protected boolean onBeforeNavigate(java.lang.String strURL, java.lang.String strTarget, java.lang.String strAdditionalHeaders, java.lang.String strPostData)
  {
    // check if we should block this...
    boolean blockLoad = false;
    // Block-load listeners are asked synchronously because the decision is returned to the caller;
    // only an unblocked load queues the navigate-request and block-load tasks. For the browser
    // type equal to the decoded constant, listeners are not asked and this method never blocks. A
    // null browser type throws NullPointerException here.
    int id = currentTransactionId();
    if(!m_strBrowserType.equalsIgnoreCase(decodeString("")))
    {
      BrowserEvent evt = new BrowserEvent(this);
      evt.setURL(strURL);
      evt.setTransactionId(id);
      blockLoad = browserOnBlockLoadPropogator(evt);
    }

    // if not blocked, fire events
    if(!blockLoad)
    {
      SwingUtilities.invokeLater(new NavigateRequest(this, strURL, strPostData, strTarget, strAdditionalHeaders, id));
      SwingUtilities.invokeLater(new BlockLoadTask(this, strURL));
    }
    return blockLoad;
  }

  public PromptEvent createPromptEvent(final int dialogType, final String msg, final String label)
  {
    return new PromptEvent(this, dialogType, msg, label);
  }

  /**
   * Runs prompt listeners on the calling thread and returns the event's block flag after
   * promptManager has propagated it.
   */
  public boolean onPromptDialog(final PromptEvent evt)
  {
    return promptOnPromptDialogPropogator(evt);
  }

  /**
   * Builds a prompt event of dialog type 8 with url as its label and the file name attached, then
   * returns the block decision the same way.
   */
  public boolean onPromptHelperAppDialog(String filename, String url){
    PromptEvent evt = new PromptEvent(this, 8, decodeString(""), url);
    evt.setFileName(filename);
    return promptOnPromptDialogPropogator(evt);
  }

  protected boolean isPromptListenerEmpty()
  {
    return promptManager.noListeners();
  }

  /**
   * Null URLs are never blocked. URLs starting with a decoded prefix, or equal to another decoded
   * string, skip the listeners and return false. All other URLs return the BrowserEvent's block
   * flag after propagation.
   */
  protected boolean onBlockLoad(String strURL)
  {
    boolean blockLoad = false;
    if(strURL == null)
      return false;
    if(!strURL.startsWith(decodeString("")))
    {
      if(!strURL.equalsIgnoreCase(decodeString("")))
      {
        BrowserEvent evt = new BrowserEvent(this);
        evt.setURL(strURL);
        blockLoad = browserOnBlockLoadPropogator(evt);
      }
    }
    return blockLoad;
  }

  /**
   * Javascript dialog callback
   * @param strMessage Message of dialog
   * @param strCaption Caption of dialog
   * @return true if the dialog is not blocked
   */
  protected boolean onJavaScriptDialog(String strMessage, String strCaption)
  {
    JavascriptEvent evt = new JavascriptEvent(this);
    evt.setCaption(strCaption);
    evt.setMessage(strMessage);

    // The result is inverted: true means no listener set the block flag, so the caller may show
    // the dialog.
    return !promptOnJavaScriptDialogPropogator(evt);
  }

  /**
   * Navigation error occured
   */
  protected void onNavigateError(String URL, String FrameName, int StatusCode)
  {
    int id = currentTransactionId();
    SwingUtilities.invokeLater(new NavigateErrorTask(this, URL, FrameName, StatusCode, id));
  }

  /**
   * Callback when a request for a new window is made
   * @param flags Flags for the new window
   */
  protected void onNewWindow(int flags)
  {
    // With no window listeners registered, BrowserFactory spawns a popup canvas and, at loopGuard
    // 0, nothing else happens. Otherwise a window event task is queued with a default size of 640
    // by 480 and the caller's flags.
    if(!m_bAllowPopups) return;

    // check we have any listeners for the new window
    if(windowManager.getListeners().size() == 0)
    {
      // start a new browser to handle this popup
      BrowserFactory.spawnPopup(getIBrowserCanvas(), flags);
      if(loopGuard == 0) return;
    }

    SwingUtilities.invokeLater(new WindowEventTask(this, 640, 480, flags));
  }

  /**
   * Only canvases built by the popup constructor forward size requests.
   */
  protected void onPopupSize(int width, int height)
  {
    if(hostedInPopup)
    {
      SwingUtilities.invokeLater(new PopupSizeTask(this, width, height));
    }
  }

  /**
   * Document load completed
   * @param URL the loaded URL
   */
  protected void onDocumentComplete(String URL)
  {
    // IE canvases apply their pending orientation synchronously, before the completion task is
    // queued.
    if(this instanceof IEBrowserCanvas)
    {
      ((IEBrowserCanvas) this).applyPendingOrientation();
    }
    int id = currentTransactionId();
    SwingUtilities.invokeLater(new DocumentCompleteTask(this, id, URL));
  }

  /**
   * HTTP response headers
   */
  protected void onHTTPResponse(int status, String statusString, String url, String referer, String postBuffer)
  {
    // go through main UI thread
    int id = currentTransactionId();
    SwingUtilities.invokeLater(new HttpResponseTask(this, postBuffer, status, statusString, id, referer, url));
  }

  /**
   * Same as the five-argument form, but the task also carries the raw response header bytes.
   */
  protected void onHTTPResponse(int status, String statusString, String url, String referer, String postBuffer, byte[]responseHeaders)
  {
    // go through main UI thread
    int id = currentTransactionId();
    SwingUtilities.invokeLater(new HttpResponseTask(this, postBuffer, status, statusString, id, referer, url, responseHeaders));
  }
  protected void onNavigationCancelled(String URL, String frameName, String httpHeaders, String Post)
  {
    // go through main UI thread
    int id = currentTransactionId();
    SwingUtilities.invokeLater(new NavigationCancelledTask(this, URL, frameName, httpHeaders, Post, id));
  }

  /**
   * Status change of the printing process
   */
  protected void onPrintStatus(int status)
  {
    SwingUtilities.invokeLater(new PrintStatusTask(this, status));
  }

  /**
   * Called to display the file dialog; does nothing here.
   */
  protected void onShowFileDialog(String params)
  {
  }

  protected void onClick(int iXPos, int iYPos, int ButtonType)
  {
    SwingUtilities.invokeLater(new MouseEventTask(this, MouseEventTask.DOMCLICK, iXPos, iYPos, ButtonType));
  }

  protected void onClick(int iXPos, int iYPos, int ButtonType, int ElementPtr)
  {
    // Mouse and drag callbacks pass ControlID as the Element's second argument, while the DOM form
    // callbacks pass the document pointer they receive. ControlID is 0 for the first constructor
    // and the given id for popups.
    Element element = new Element(ElementPtr, ControlID);
    SwingUtilities.invokeLater(new MouseEventTask(this, MouseEventTask.DOMCLICK, iXPos, iYPos, ButtonType, element));
  }

  protected void onDblClick(int iXPos, int iYPos, int ButtonType)
  {
    SwingUtilities.invokeLater(new MouseEventTask(this, MouseEventTask.DOMDBLCLICK, iXPos, iYPos, ButtonType));
  }

  protected void onDblClick(int iXPos, int iYPos, int ButtonType, int ElementPtr)
  {
    Element element = new Element(ElementPtr, ControlID);
    SwingUtilities.invokeLater(new MouseEventTask(this, MouseEventTask.DOMDBLCLICK, iXPos, iYPos, ButtonType, element));
  }

  protected void onMouseDown(int iXPos, int iYPos, int ButtonType)
  {
    SwingUtilities.invokeLater(new MouseEventTask(this, MouseEventTask.DOMMOUSEDOWN,iXPos, iYPos, ButtonType));
  }

  protected void onMouseDown(int iXPos, int iYPos, int ButtonType, int ElementPtr)
  {
    Element element = new Element(ElementPtr, ControlID);
    SwingUtilities.invokeLater(new MouseEventTask(this, MouseEventTask.DOMMOUSEDOWN, iXPos, iYPos, ButtonType, element));
  }

  protected void onMouseMove(int iXPos, int iYPos, int ButtonType)
  {
    SwingUtilities.invokeLater(new MouseEventTask(this, MouseEventTask.DOMMOUSEMOVE,iXPos, iYPos, ButtonType));
  }

  protected void onMouseUp(int iXPos, int iYPos, int ButtonType)
  {
    SwingUtilities.invokeLater(new MouseEventTask(this, MouseEventTask.DOMMOUSEUP,iXPos, iYPos, ButtonType));
  }

  protected void onMouseUp(int iXPos, int iYPos, int ButtonType, int ElementPtr)
  {
    Element element = new Element(ElementPtr, ControlID);
    SwingUtilities.invokeLater(new MouseEventTask(this, MouseEventTask.DOMMOUSEUP, iXPos, iYPos, ButtonType, element));
  }

  /*
   * These callbacks create DOMEvent objects
   */
  protected void onDomCheckBoxChecked(int elementPtr, int documentPtr)
  {
    // Wraps the native element and document pointers and queues a DOM event task; the pointers are
    // not checked here.
    Element element = new Element(elementPtr, documentPtr);
    SwingUtilities.invokeLater(new DomEventTask(this, DomEventTask.DOMCBC, element));
  }

  protected void onDomCheckBoxUnchecked(int elementPtr, int documentPtr)
  {
    Element element = new Element(elementPtr, documentPtr);
    SwingUtilities.invokeLater(new DomEventTask(this, DomEventTask.DOMCBU, element));
  }

  protected void onDomRadioSelected(int elementPtr, int documentPtr)
  {
    Element element = new Element(elementPtr, documentPtr);
    SwingUtilities.invokeLater(new DomEventTask(this, DomEventTask.DOMRS, element));
  }

  protected void onDomInputTextChanged(int elementPtr, int documentPtr)
  {
    Element element = new Element(elementPtr, documentPtr);
    SwingUtilities.invokeLater(new DomEventTask(this, DomEventTask.DOMITC, element));
  }

  protected void onDomButtonClicked(int elementPtr, int documentPtr)
  {
    Element element = new Element(elementPtr, documentPtr);
    SwingUtilities.invokeLater(new DomEventTask(this, DomEventTask.DOMBC, element));
  }

  protected void onDropdownChanged(int elementPtr, int documentPtr)
  {
    Element element = new Element(elementPtr, documentPtr);
    SwingUtilities.invokeLater(new DomEventTask(this, DomEventTask.DOMDDC, element));
  }

  protected void onDragEnter(int elementPtr)
  {
    Element element = new Element(elementPtr, ControlID);
    SwingUtilities.invokeLater(new DragEventTask(this, DragEventTask.DRAG_ENTER, element));
  }

  protected void onDragOver(int elementPtr)
  {
    Element element = new Element(elementPtr, ControlID);
    SwingUtilities.invokeLater(new DragEventTask(this, DragEventTask.DRAG_OVER, element));
  }

  protected void onDragExit(int elementPtr)
  {
    Element element = new Element(elementPtr, ControlID);
    SwingUtilities.invokeLater(new DragEventTask(this, DragEventTask.DRAG_EXIT, element));
  }

  /**
   * The drop task also carries the dragged data string, unlike the other drag tasks.
   */
  protected void onDragDrop(int elementPtr, String dragData)
  {
    Element element = new Element(elementPtr, ControlID);
    SwingUtilities.invokeLater(new DragEventTask(this, DragEventTask.DRAG_DROP, element, dragData));
  }

  protected void onDragGesture(int elementPtr)
  {
    Element element = new Element(elementPtr, ControlID);
    SwingUtilities.invokeLater(new DragEventTask(this, DragEventTask.DRAG_GESTURE, element));
  }

  /**
   * Key code, modifier and character pass unchanged to a task on the Swing event thread.
   */
  protected void onKeyDown(int iKeyCode, int iModifier, char cPressed)
  {
    SwingUtilities.invokeLater(new KeyEventTask(this, KeyEventTask.DOMKEYDOWN, iKeyCode, iModifier, cPressed));
  }

  protected void onKeyUp(int iKeyCode, int iModifier, char cPressed)
  {
     SwingUtilities.invokeLater(new KeyEventTask(this, KeyEventTask.DOMKEYUP, iKeyCode, iModifier, cPressed));
  }

  protected void onKeyPress(int iKeyCode, int iModifier, char cPressed)
  {
     SwingUtilities.invokeLater(new KeyEventTask(this, KeyEventTask.DOMKEYPRESS, iKeyCode, iModifier, cPressed));
  }

  /**
   * Stops the loading of a web page during navigation
   */
  public synchronized native void stopLoadNative();

  /**
   * Stops the loading of a web page during navigation
   */
  public synchronized void stopLoad()
  {
    try
    {
      stopLoadNative();
    }
    catch(UnsatisfiedLinkError ex)
    {
      logLinkError(ex);
    }
    catch(Exception e)
    {
      logException(e);
    }
  }

  /**
   * Save the current URL to a file
   */
  public native void saveToFileNative(String fileName);

  /**
   * Save the current URL to a file, replacing an existing one
   */
  public void saveToFile(String fileName)
  {
    try
    {
      // Normalizes the path and deletes any existing file before the native save. delete's boolean
      // result is not checked.
      fileName = normalizePath(fileName);
      File f = new File(fileName);
      if(f.exists())
        f.delete();
      saveToFileNative(fileName);
    }
    catch(UnsatisfiedLinkError ex)
    {
      logLinkError(ex);
    }
    catch(Exception e)
    {
      logException(e);
    }
  }

  /**
   * Saves the current URL including all of its resources
   */
  public native void saveToPageNative(String folder);

  /**
   * Saves the current URL including all of its resources
   */
  public void saveToPage(String folder)
  {
    try
    {
      folder = normalizePath(folder);
      saveToPageNative(folder);
    }
    catch(UnsatisfiedLinkError ex)
    {
      logLinkError(ex);
    }
    catch(Exception e)
    {
      logException(e);
    }
  }

  /**
   * Cancel the current web page being saving to file
   */
  public native void cancelSaveNative();

  /**
   * Cancel the current web page being saving to file
   */
  public void cancelSave()
  {
    try
    {
      cancelSaveNative();
    }
    catch(UnsatisfiedLinkError ex)
    {
      logLinkError(ex);
    }
    catch(Exception e)
    {
      logException(e);
    }
  }

  /**
   * Open the file with the associated application
   */
  public native void openFileWithAppNative(String fileName, String command);

  /**
   * Open the file with the associated application
   */
  public void openFileWithApp(String fileName, String command)
  {
    try
    {
      // Both the command and the file name are normalized before the native call.
      command = normalizePath(command);
      fileName = normalizePath(fileName);
      openFileWithAppNative(fileName, command);
    }
    catch(UnsatisfiedLinkError ex)
    {
      logLinkError(ex);
    }
    catch(Exception e)
    {
      logException(e);
    }
  }

  /**
   * Preview the web page before it is printed
   */
  public native int printPreviewNative();

  /**
   * Preview the web page before it is printed
   */
  public int printPreview()
  {
    // Returns 0 when the native call cannot be linked or throws.
    int preview = 0;

    try
    {
      preview = printPreviewNative();
    }
    catch(UnsatisfiedLinkError ex)
    {
      logLinkError(ex);
    }
    catch(Exception e)
    {
      logException(e);
    }
    return preview;
  }

  /**
   * Prints the page
   * @param iPrompt int
   */
  public void print(int iPrompt)
  {
    try
    {
      // For the browser type equal to a decoded constant, printing goes through execCommand with
      // the caller's prompt option and, at loopGuard 0, stops there. Other types look up the
      // default printer and call print(int, String). A null browser type throws
      // NullPointerException, which is logged.
      if (getBrowserType().equals(decodeString("")))
      {
        // Invoke native command,
        execCommand(6, iPrompt);
        if(loopGuard == 0) return;
      }
      // get the system default printer
      String printer = getDefaultPrinterName();
      // and print it out
      print(iPrompt, printer);
    }
    catch(Exception ex){logException(ex);}
  }

  /**
   * Prints the web page silently
   */
  public native void printNative(int PrinterDialog, String PrinterName, String LogFileName, String HeaderHTML);

  public void print(int PrinterDialog, String PrinterName, String LogFileName, String HeaderFooterHTML)
  {
    try
    {
      printNative(PrinterDialog, PrinterName, LogFileName, HeaderFooterHTML);
    }
    catch(UnsatisfiedLinkError ex)
    {
      logLinkError(ex);
    }
    catch(Exception e)
    {
      logException(e);
    }
  }

  /**
   * Prints the web page silently with the default printer
   */
  public void print(int PrinterDialog, String LogFileName, String HeaderFooterHTML)
  {
    // The default printer is read before the try, so a null name from a failed lookup passes
    // straight to the native print.
    String Printer = getDefaultPrinterName();
    try
    {
      print(PrinterDialog, Printer, LogFileName, HeaderFooterHTML);
    }
    catch(Exception e)
    {
      logException(e);
    }
  }

  /**
   * @param printerName
   */
  public native void printNative(int printerDialog, String printerName);

  /**
   * Prints HTML to a specific printername
   * @param printerDialog int
   * @param printerName String
   */
  public void print(int printerDialog, String printerName)
  {
    try
    {
      printNative(printerDialog, printerName);
    }
    catch (UnsatisfiedLinkError e)
    {
      logLinkError(e);
    }
    catch (Exception e)
    {
      logException(e);
    }
  }

  /**
   * @return names of printers
   */
  public synchronized native String[] getPrinterNamesNative();

  /**
   * Returns null, not an empty array, when the native call fails.
   */
  public synchronized String[] getPrinterNames()
  {
    String []names = null;
    try
    {
      names = getPrinterNamesNative();
    }
    catch(UnsatisfiedLinkError ex)
    {
      logLinkError(ex);
    }
    catch(Exception e)
    {
      logException(e);
    }

    return names;
  }

  protected native int execCommandNative(int nCommand, int options);

  /**
   * Returns the native result, or 0 when the call cannot be linked or throws; the callers in this
   * class ignore the value.
   */
  protected int execCommand(int nCommand, int options)
  {
    int result = 0;
    try
    {
      result = execCommandNative(nCommand, options);
    }
    catch(UnsatisfiedLinkError ex)
    {
      logLinkError(ex);
    }
    catch(Exception e)
    {
      logException(e);
    }
    return result;
  }

  /**
   * Displays the about box
   */
  public native void showAboutBoxNative();

  public void showAboutBox()
  {
    try
    {
      showAboutBoxNative();
    }
    catch(UnsatisfiedLinkError ex)
    {
      logLinkError(ex);
    }
    catch (Exception e)
    {
      logException(e);
    }
  }

  /**
   * Obtains the handle to the browser window
   * @return int
   */
  protected native int getHandleNative();

  /**
   * Called by derived classes.
   * @return int
   */
  protected int getHandle()
  {
    // Returns 0 on failure. addNotify still proceeds with that 0 and marks its first notify as
    // done.
    int handle = 0;

    try
    {
      handle = getHandleNative();
    }
    catch(UnsatisfiedLinkError ex)
    {
      logLinkError(ex);
    }
    catch(Exception e)
    {
      logException(e);
    }
    return handle;
  }

  public synchronized native byte[] getFullBinaryPOSTDataNative();

  public synchronized byte[] getFullBinaryPOSTData()
  {
    byte[] b = null;
    try
    {
      b = getFullBinaryPOSTDataNative();
    }
    catch(UnsatisfiedLinkError ex)
    {
      logLinkError(ex);
    }
    catch(Exception e)
    {
      logException(e);
    }
    return b;
  }


  /**
   * Destroys the current browser window
   */
  public synchronized native void destroyNative();

  /**
   * Destroys the current browser window
   */
  public synchronized void destroy()
  {
    try
    {
      destroyNative();
    }
    catch(UnsatisfiedLinkError ex)
    {
      logLinkError(ex);
    }
    catch(Exception e)
    {
      logException(e);
    }
  }

  /**
   * Destroy the native window on garbage collection
   */
  protected void finalize() throws Throwable
  {
    // Runs super.finalize first, then destroy. If windowClosing has already destroyed the control,
    // destroyNative is called a second time for the same canvas.
    super.finalize();
    try
    {
      // destroy control on GC
      destroy();
    }
    catch(Exception ex){logException(ex);}
  }

  /**
   * @param iId int
   * @param img BufferedImage
   */
  public native void makeimageurlNative(int iId, BufferedImage img);

  public void makeimageurl(int iId, BufferedImage img)
  {
    try
    {
      makeimageurlNative(iId, img);
    }
    catch(UnsatisfiedLinkError ex)
    {
      logLinkError(ex);
    }
    catch(Exception e)
    {
      logException(e);
    }
  }

  /**
   * Adds an image to the browser's page
   * @param img Image
   * @return String Image identifier
   */
  public String makeImageUrl(BufferedImage img)
  {
    // Assigns ids from 0 upward, keeps the image in imgmap and registers it natively under the
    // unboxed id. The first call returns "0" and the next returns "1".
    String imageid = null;
    try
    {
      // insert image into map
      Integer id = new Integer(nextImageId++);
      imgmap.put(id, img);

      // invoke native method
      makeimageurl(id, img);

      // set output identifier
      imageid = id.toString();
    }
    catch (Exception e)
    {
      logException(e);
    }
    return imageid;
  }

  /**
   * Remove the image from the browser's page
   * @param imageUrl the string identifier
   */
  public void removeImage(String imageUrl)
  {
    try
    {
      // Parses the id string back to an Integer and drops the map entry; no native call is made. A
      // non-numeric string raises NumberFormatException, which is logged.
      Integer id = new Integer(imageUrl);
      imgmap.remove(id);
    }
    catch (Exception e)
    {
      logException(e);
    }
  }

  /**
   * Set the browser in HTML editing mode
   */
  public synchronized native void setHTMLEditingModeNative(boolean bEdit);

  /**
   * Set the browser in HTML editing mode
   */
  public synchronized void setHTMLEditingMode(boolean bEdit)
  {
    try
    {
      // isEdit is set before the native call, so it records the requested mode even when the call
      // fails. networkDocumentStopPropogator reads it to apply editing mode again after a load
      // stops.
      isEdit = bEdit;
      setHTMLEditingModeNative(bEdit);
    }
    catch(UnsatisfiedLinkError ex)
    {
      logLinkError(ex);
    }
    catch(Exception e)
    {
      logException(e);
    }
  }

  public synchronized native boolean getHTMLEditingModeNative();

  public synchronized boolean getHTMLEditingMode()
  {
    boolean flag = false;
    try
    {
      flag = getHTMLEditingModeNative();
    }
    catch(UnsatisfiedLinkError ex)
    {
      logLinkError(ex);
    }
    catch(Exception e)
    {
      logException(e);
    }
    return flag;
  }

  public synchronized void enableDefaultContextMenu(boolean bEnable)
  {
    try
    {
      setPrefProperty(decodeString(""), bEnable);
    }
    catch(Exception ex)
    {
      logException(ex);
    }
  }

  public synchronized boolean getDefaultContextMenuStatus()
  {
    boolean contextMenuStatus = false;
    try
    {
      contextMenuStatus = getBoolPrefProperty(decodeString(""));
    }
    catch(Exception ex)
    {
      logException(ex);
    }
    return contextMenuStatus;
  }


  /**
   * Retrieves the browser history
   * @return <code>History</code> of this browser.
   */
  public History getHistory()
  {
    return browseHistory;
  }

  /**
   * Enables the proxy server(s)
   */
  public synchronized void enableProxy()
  {
    try
    {
      // proxyEnabled is set after useProxy returns, and useProxy swallows its own errors, so the
      // flag reports the request rather than a confirmed native state. disableProxy works the same
      // way.
      useProxy(1);
      proxyEnabled = true;
    }
    catch(Exception ex)
    {
      logException(ex);
    }
  }

  /**
   * Disables the proxy server(s)
   */
  public synchronized void disableProxy()
  {
    try
    {
      useProxy(3);
      proxyEnabled = false;
    }
    catch(Exception ex)
    {
      logException(ex);
    }
  }


  /**
   * Returns if any proxies are enabled
   */
  public boolean isProxyEnabled()
  {
    return proxyEnabled;
  }

  /**
   * Resize the control
   */
  public void setSize(Dimension d)
  {
    try
    {
      // A non-positive width or height keeps the current size, so setSize(new Dimension(0, 300))
      // leaves the canvas as it was. A null Dimension throws NullPointerException, which is
      // logged.
      if(d.width<=0 || d.height<=0)
          d=super.getSize();
      super.setSize(d);
    }
    catch(Exception e)
    {
      logException(e);
    }
  }

  /**
   * The Rectangle only carries the size. A non-positive width or height keeps the current size but
   * still moves the canvas: setBounds(10, 20, 0, 50) places it at 10,20 with its old width and
   * height.
   */
  public void setBounds(int x, int y, int width, int height)
  {
    try {
      Rectangle bounds = new Rectangle(width, height);
      if(width<=0 || height<=0)
        bounds = super.getBounds();
      super.setBounds(x,y,bounds.width,bounds.height);
    }
    catch (Exception e)
    {
      logException(e);
    }
  }

  /**
   * Same rule as setSize(Dimension): either dimension at or below 0 keeps the current size.
   */
  public void setSize(int w, int h)
  {
    try
    {
      Dimension d=new Dimension(w, h);
      if(w<=0 || h<=0)
        d=super.getSize();
      super.setSize(d.width, d.height);
    }
    catch (Exception e)
    {
      logException(e);
    }
  }


  public synchronized native void autoconfigureProxyNative(String URL);

  /**
   * Runs the auto configure script
   * @param URL String
   */
  public synchronized void autoconfigureProxy(String URL)
  {
    try
    {
      autoconfigureProxyNative(URL);
    }
    catch (UnsatisfiedLinkError e)
    {
      logLinkError(e);
    }
    catch(Exception ex)
    {
      logException(ex);
    }
  }

  protected synchronized native void useProxyNative(int iProtocol);

  protected synchronized void useProxy(int iProtocol)
  {
    try
    {
      useProxyNative(iProtocol);
    }
    catch(UnsatisfiedLinkError ex)
    {
      logLinkError(ex);
    }
    catch(Exception e)
    {
      logException(e);
    }
  }

  /**
   * Sets a boolean preference property
   */
  public synchronized native void setPrefPropertyNative(String propKey, boolean bValue);

  /**
   * propKey is lowercased and compared with a decoded name. On a match, the static
   * BrowserFactory.loadEnabled is updated instead, and at loopGuard 0 that key never reaches the
   * native side; enableJInternalFrame reads loadEnabled. A null key throws NullPointerException,
   * which the outer handler catches.
   */
  public synchronized void setPrefProperty(String propKey, boolean bValue)
  {
    try
    {
      if(propKey.toLowerCase().equals(decodeString("")))
      {
        BrowserFactory.loadEnabled = bValue;
        if(loopGuard == 0) return;
      }
      // The inner handlers log native failures; the outer one only sees exceptions from the key
      // comparison.
      try
      {
        setPrefPropertyNative(propKey, bValue);
      }
      catch(UnsatisfiedLinkError ex)
      {
        logLinkError(ex);
      }
      catch(Exception e)
      {
        logException(e);
      }
    }
    catch(Exception ex)
    {
      logException(ex);
    }
  }

  public synchronized native void setPrefPropertyNative(String propKey, int iValue);

  public synchronized void setPrefProperty(String propKey, int iValue)
  {
    try
    {
      setPrefPropertyNative(propKey, iValue);
    }
    catch(UnsatisfiedLinkError ex)
    {
      logLinkError(ex);
    }
    catch(Exception e)
    {
      logException(e);
    }
  }

  public synchronized native void setPrefPropertyNative(String propKey, String iValue);

  public synchronized void setPrefProperty(String propKey, String iValue)
  {
    try
    {
      setPrefPropertyNative(propKey, iValue);
    }
    catch(UnsatisfiedLinkError ex)
    {
      logLinkError(ex);
    }
    catch(Exception e)
    {
      logException(e);
    }
  }

  /**
   * Get the preference bool property
   */
  public synchronized native boolean getBoolPrefPropertyNative(String propKey);

  /**
   * Returns false when the preference cannot be read, which callers cannot tell apart from a
   * stored false.
   */
  public synchronized boolean getBoolPrefProperty(String propKey)
  {
    boolean result=false;
    try
    {
      result = getBoolPrefPropertyNative(propKey);
    }
    catch(UnsatisfiedLinkError ex)
    {
      logLinkError(ex);
    }
    catch(Exception e)
    {
      logException(e);
    }
    return result;
  }

  /**
   * Get the preference integer property
   */
  public synchronized native int getIntPrefPropertyNative(String propKey);

  /**
   * Returns 0 on failure; on success the native value is returned straight from inside the try.
   */
  public synchronized int getIntPrefProperty(String propKey)
  {
    try
    {
      return getIntPrefPropertyNative(propKey);
    }
    catch(UnsatisfiedLinkError ex)
    {
      logLinkError(ex);
    }
    catch(Exception e)
    {
      logException(e);
    }
    return 0;
  }

  /**
   * Get the preference string property
   */
  public synchronized native String getStringPrefPropertyNative(String propKey);

  public synchronized String getStringPrefProperty(String propKey)
  {
    String result = null;
    try
    {
      result = getStringPrefPropertyNative(propKey);
    }
    catch(UnsatisfiedLinkError ex)
    {
      logLinkError(ex);
    }
    catch(Exception e)
    {
      logException(e);
    }
    return result;
  }

  public synchronized native String getProxyBypassesNative();

  public synchronized String getProxyBypasses()
  {
    String bypass = null;
    try
    {
      bypass = getProxyBypassesNative();
    }
    catch(UnsatisfiedLinkError ex)
    {
      logLinkError(ex);
    }
    catch(Exception e)
    {
      logException(e);
    }
    return bypass;
  }

  public synchronized native void setProxyBypassesNative(String bypassURLs);

  public synchronized void setProxyBypasses(String bypassURLs)
  {
    try
    {
      setProxyBypassesNative(bypassURLs);
    }
    catch(UnsatisfiedLinkError ex)
    {
      logLinkError(ex);
    }
    catch(Exception e)
    {
      logException(e);
    }
  }

  public synchronized native void enableCookiesNative();

  public synchronized void enableCookies()
  {
    try
    {
      enableCookiesNative();
    }
    catch(UnsatisfiedLinkError ex)
    {
      logLinkError(ex);
    }
    catch(Exception e)
    {
      logException(e);
    }
  }

  public synchronized native void disableCookiesNative();

  public synchronized void disableCookies()
  {
    try
    {
      disableCookiesNative();
    }
    catch(UnsatisfiedLinkError ex)
    {
      logLinkError(ex);
    }
    catch(Exception e)
    {
      logException(e);
    }
  }

  public synchronized native boolean isCookiesEnabledNative();

  public synchronized boolean isCookiesEnabled()
  {
    boolean result = false;
    try
    {
      result = isCookiesEnabledNative();
    }
    catch(UnsatisfiedLinkError ex)
    {
      logLinkError(ex);
    }
    catch(Exception e)
    {
      logException(e);
    }
    return result;
  }

  /**
   * @return IDocument
   */
  public synchronized native IDocument getDocumentNative();

  /**
   * Casts the native result to the Windows Document class, records this canvas as its owner and
   * appends it to documents on every successful call. Returns null when the native side returns
   * none or fails. A result of another IDocument type throws ClassCastException, which is logged.
   */
  public synchronized IDocument getDocument()
  {
    Document doc = null;
    try
    {
      doc = (Document) getDocumentNative();
      if(doc != null)
      {
        doc.setOwningBrowser((IBrowserCanvas) this);
        addDocument(doc);
      }
    }
    catch(UnsatisfiedLinkError ex)
    {
      logLinkError(ex);
    }
    catch(Exception e)
    {
      logException(e);
    }
    return doc;
  }

  public synchronized native void setCookieModeNative(int iCookieMode);

  public synchronized void setCookieMode(int iCookieMode)
  {
    try
    {
      setCookieModeNative(iCookieMode);
    }
    catch(UnsatisfiedLinkError ex)
    {
      logLinkError(ex);
    }
    catch(Exception e)
    {
      logException(e);
    }
  }

  /**
   * @param bEnable boolean
   */
  public synchronized native void setCookieWarningsNative(boolean bEnable);

  public synchronized void setCookieWarnings(boolean bEnable)
  {
    try
    {
      setCookieWarningsNative(bEnable);
    }
    catch(UnsatisfiedLinkError ex)
    {
      logLinkError(ex);
    }
    catch(Exception e)
    {
      logException(e);
    }
  }

  public native boolean findInPageNative(String textToFind, boolean matchWholeWord, boolean matchCase, boolean wrapAround);

  public boolean findInPage(String textToFind, boolean matchWholeWord, boolean matchCase, boolean wrapAround)
  {
    boolean found = false;

    try
    {
      found = findInPageNative(textToFind, matchWholeWord, matchCase, wrapAround);
    }
    catch(UnsatisfiedLinkError ex)
    {
      logLinkError(ex);
    }
    catch(Exception e)
    {
      logException(e);
    }
    return found;
  }

  /**
   * @param sFileName String
   * @param bFullPage boolean
   */
  public native int savePageToBitmapImageNative(String sFileName, boolean bFullPage);

  /**
   * Normalizes the file name first; returns 0 when the native call fails.
   */
  public int savePageToBitmapImage(String sFileName, boolean bFullPage)
  {
    int result = 0;

    try
    {
      sFileName = normalizePath(sFileName);
      result = savePageToBitmapImageNative(sFileName, bFullPage);
    }
    catch(UnsatisfiedLinkError ex)
    {
      logLinkError(ex);
    }
    catch(Exception e)
    {
      logException(e);
    }
    return result;
  }

  /**
   * @param url String
   */
  public native void addBlockedURLNative(String url);

  public void addBlockedURL(String url)
  {
    try
    {
      addBlockedURLNative(url);
    }
    catch(UnsatisfiedLinkError ex)
    {
      logLinkError(ex);
    }
    catch(Exception e)
    {
      logException(e);
    }
  }

  /**
   * @param url String
   */
  public native void removeBlockedURLNative(String url);

  public void removeBlockedURL(String url)
  {
    try
    {
      removeBlockedURLNative(url);
    }
    catch(UnsatisfiedLinkError ex)
    {
      logLinkError(ex);
    }
    catch(Exception e)
    {
      logException(e);
    }
  }

  public void addJavascriptListener(JavascriptListener listener)
  {
    jsManager.addListener(listener);
  }

  public void removeJavascriptListener(JavascriptListener listener)
  {
    jsManager.removeListener(listener);
  }

  public void addBrowserListener(BrowserListener listener)
  {
    browserManager.addListener(listener);
  }

  public void removeBrowserListener(BrowserListener listener)
  {
    browserManager.removeListener(listener);
  }

  public void addNetworkListener(NetworkListener listener)
  {
    networkManager.addListener(listener);
  }

  public void removeNetworkListener(NetworkListener listener)
  {
    networkManager.removeListener(listener);
  }

  /**
   * This overloads rather than overrides Component.addMouseListener, because the parameter is the
   * melralix listener type. AWT mouse listeners added through Component do not go to mouseManager;
   * the key listener methods below work the same way.
   */
  public void addMouseListener(MouseListener listener)
  {
    mouseManager.addListener(listener);
  }

  public void removeMouseListener(MouseListener listener)
  {
    mouseManager.removeListener(listener);
  }

  public void addKeyListener(KeyListener listener)
  {
    keyManager.addListener(listener);
  }

  public void removeKeyListener(KeyListener listener)
  {
    keyManager.removeListener(listener);
  }

  public void addPrintListener(PrintListener listener)
  {
    printManager.addListener(listener);
  }

  public void removePrintListener(PrintListener listener)
  {
    printManager.removeListener(listener);
  }

  public void addWindowListener(com.melralix.event.WindowListener listener)
  {
    windowManager.addListener(listener);
  }

  public void removeWindowListener(com.melralix.event.WindowListener listener)
  {
    windowManager.removeListener(listener);
  }

  public void addDOMListener(DOMListener listener)
  {
    domManager.addListener(listener);
  }

  public void removeDOMListener(DOMListener listener)
  {
    domManager.removeListener(listener);
  }

  public void addPromptListener(PromptListener listener)
  {
    promptManager.addListener(listener);
  }

  public void removePromptListener(PromptListener listener)
  {
    promptManager.removeListener(listener);
  }

  /**
   * Propogates title changes
   * @param event BrowserEvent
   */
  public void browserTitleChangePropogator(BrowserEvent event)
  {
    browserManager.propogate(browserManager.new TitleChange(), event);
  }

  /**
   * Used by the native browser to propogate right click menu events
   * @param event BrowserEvent
   */
  public void browserContextMenuPropogator(BrowserEvent event)
  {
    browserManager.propogate(browserManager.new ContextMenu(), event);
  }

  /**
   * Used by the native browser to indicate navigation has been cancelled
   * @param event BrowserEvent
   */
  public void browserNavigationCanceledPropogator(BrowserEvent event)
  {
    browserManager.propogate(browserManager.new NavigationCancelled(), event);
  }

  /**
   * Used by the native browser to indicate a navigation request has been fired
   * @param event BrowserEvent
   */
  public void browserBeforeNavigatePropogator(BrowserEvent event)
  {
    browserManager.propogate(browserManager.new BeforeNavigate(), event);
  }

  /**
   * Asks the listeners whether to block the load
   * @param event BrowserEvent
   * @return boolean
   */
  public boolean browserOnBlockLoadPropogator(BrowserEvent event)
  {
    // Returns the event's block flag read after propagation, so listeners signal blocking by
    // setting it on the event.
    browserManager.propogate(browserManager.new BlockLoad(), event);
    return event.getBlockLoad();
  }

  /**
   * Prompt dialog
   * @param promptEvent PromptEvent
   * @return boolean
   */
  public boolean promptOnPromptDialogPropogator(PromptEvent promptEvent)
  {
    // Reads getBlockPromptDialog from the event once promptManager has propagated it.
    promptManager.propogate(promptManager.new PromptDialog(), promptEvent);
    return promptEvent.getBlockPromptDialog();
  }

  /**
   * Javascript dialog
   * @param promptEvent JavascriptEvent
   * @return boolean
   */
  public boolean promptOnJavaScriptDialogPropogator(JavascriptEvent promptEvent)
  {
    // Reads getBlockDialog from the event once jsManager has propagated it.
    jsManager.propogate(jsManager.new JavascriptDialog(), promptEvent);
    return promptEvent.getBlockDialog();
  }

  public void networkProgressChangePropogator(NetworkEvent event)
  {
    networkManager.propogate(networkManager.new ProgressChange(), event);
  }

  public void networkDocumentLoadPropogator(NetworkEvent event)
  {
    networkManager.propogate(networkManager.new DocumentLoad(), event);
  }

  /**
   * After the stop listeners run, a Mozilla canvas in edit mode has editing mode set again through
   * the unwrapped native method, so a link error here reaches the caller.
   */
  public void networkDocumentStopPropogator(NetworkEvent event)
  {
    networkManager.propogate(networkManager.new DocumentStop(), event);
    if(isEdit && this instanceof MozillaBrowserCanvas)
    {
      setHTMLEditingModeNative(true);
    }
  }

  public void networkHTTPResponse(NetworkEvent event)
  {
    networkManager.propogate(networkManager.new HTTPResponse(), event);
  }

  public void networkNavigateErrorPropogator(NetworkEvent event)
  {
    networkManager.propogate(networkManager.new NavigateError(), event);
  }

  /**
   * Sends the event through this component's AWT dispatchEvent first, then to the mouse listeners.
   * Mouse-down and mouse-move events skip the AWT step.
   */
  public void domClickPropogator(MouseEvent event)
  {
    dispatchEvent(event);
    mouseManager.propogate(mouseManager.new OnClick(), event);
  }

  public void domDblClickPropogator(MouseEvent event)
  {
    dispatchEvent(event);
    mouseManager.propogate(mouseManager.new OnDoubleClick(), event);
  }

  public void domMouseDownPropogator(MouseEvent event)
  {
    mouseManager.propogate(mouseManager.new OnMouseDown(), event);
  }

  public void domMouseMovePropogator(MouseEvent event)
  {
    mouseManager.propogate(mouseManager.new OnMouseMove(), event);
  }

  public void domMouseUpPropogator(MouseEvent event)
  {
    dispatchEvent(event);
    mouseManager.propogate(mouseManager.new OnMouseUp(), event);
  }

  public void dragEnterPropogator(DragEvent event)
  {
    dragManager.propogate(dragManager.new OnDragEnter(), event);
  }

  public void dragOverPropogator(DragEvent event)
  {
    dragManager.propogate(dragManager.new OnDragOver(), event);
  }

  public void dragExitPropogator(DragEvent event)
  {
    dragManager.propogate(dragManager.new OnDragExit(), event);
  }

  public void dragDropPropogator(DragEvent event)
  {
    dragManager.propogate(dragManager.new OnDragDrop(), event);
  }

  public void dragGesturePropogator(DragEvent event)
  {
    dragManager.propogate(dragManager.new OnDragGesture(), event);
  }

  /**
   * Every key propagator dispatches through AWT before the key listeners run.
   */
  public void domKeyDownPropogator(KeyEvent event)
  {
    dispatchEvent(event);
    keyManager.propogate(keyManager.new OnKeyDown(), event);
  }

  public void domKeyUpPropogator(KeyEvent event)
  {
    dispatchEvent(event);
    keyManager.propogate(keyManager.new OnKeyUp(), event);
  }

  public void domKeyPressPropogator(KeyEvent event)
  {
    dispatchEvent(event);
    keyManager.propogate(keyManager.new OnKeyPress(), event);
  }

  public void browserURLChangePropogator(BrowserEvent event)
  {
    browserManager.propogate(browserManager.new URLChange(), event);
  }

  public void browserLinkChangePropogator(BrowserEvent event)
  {
    browserManager.propogate(browserManager.new LinkChange(), event);
  }

  public void browserPrintStatusPropogator(PrintEvent event)
  {
    printManager.propogate(printManager.new StatusChange(), event);
  }

  public void browserNewWindowPropogator(WindowEvent event)
  {
    windowManager.propogate(windowManager.new NewWindow(), event);
  }

  public void browserNewWindowSizePropogator(WindowEvent event)
  {
    windowManager.propogate(windowManager.new WindowResize(), event);
  }

  public void browserCloseWindowPropogator(WindowEvent event)
  {
    windowManager.propogate(windowManager.new WindowDestroy(), event);
  }

  public void javascriptStatusChangePropogator(JavascriptEvent evt)
  {
    jsManager.propogate(jsManager.new StatusChange(), evt);
  }

  public void domCheckBoxCheckedPropogator(DOMEvent event)
  {
      domManager.propogate(domManager.new CheckBoxChecked(), event);
  }

  public void domCheckBoxUncheckedPropogator(DOMEvent event)
  {
    domManager.propogate(domManager.new CheckBoxUnchecked(), event);
  }

  public void domRadioSelectedPropogator(DOMEvent event)
  {
    domManager.propogate(domManager.new RadioSelected(), event);
  }

  public void domInputTextChangedPropogator(DOMEvent event)
  {
    domManager.propogate(domManager.new InputTextChanged(), event);
  }

  public void domButtonClickedPropogator(DOMEvent event)
  {
     domManager.propogate(domManager.new ButtonClicked(), event);
  }

  public void domDropdownChangedPropogator(DOMEvent event)
  {
    domManager.propogate(domManager.new DropdownChanged(), event);
  }

  /**
   * Returns an unbounded maximum size.
   */
  public Dimension getMaximumSize()
  {
    Dimension dim = null;

    try
    {
      // Returns a new Integer.MAX_VALUE by Integer.MAX_VALUE Dimension on each call, so layouts
      // may grow the canvas without limit.
      dim = new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }
    catch (UnsatisfiedLinkError e)
    {
      logLinkError(e);
    }
    catch(Exception ex)
    {
      logException(ex);
    }

    return dim;
  }

  protected synchronized native Dimension getWholeViewSize();

  /**
   * Returns the preferred size of the viewport, which is the preferred size.
   */
  public Dimension getPreferredScrollableViewportSize()
  {
    Dimension dim = null;

    try
    {
      // Returns the same shared prefSize object that getPreferredSize returns.
      dim = getPreferredSize();
    }
    catch (UnsatisfiedLinkError e)
    {
      logLinkError(e);
    }
    catch(Exception e)
    {
      logException(e);
    }
    return dim;
  }

  /**
   * Computes the scroll increment that aligns the view to the next
   * multiple of the maximum unit increment.
   *
   * @param visibleRect The view area visible within the viewport
   * @param orientation Either SwingConstants.VERTICAL or
   * SwingConstants.HORIZONTAL.
   * @param direction Less than zero to scroll up/left, greater than zero for
   * down/right.
   * @return The "unit" increment for scrolling in the specified direction.
   */
  public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction)
  {
    int position;
    // Returns the distance to the nearest multiple of maxUnitIncrement in the scroll direction, so
    // repeated steps snap to the grid. The position is x for horizontal and y otherwise.
    if(orientation == SwingConstants.HORIZONTAL)
    {
      position = visibleRect.x;
      // With loopGuard non-zero, the horizontal case reads y instead of x.
      if(loopGuard != 0)
        position = visibleRect.y;
    }
    else
    {
      position = visibleRect.y;
    }
    if(direction < 0)
    {
      // Distance back to the previous multiple: with a unit of 10 and position 25, comp is 25 - 20
      // = 5. At exactly 20, comp is 0, so a full unit of 10 is returned instead.
      int comp = position - position/maxUnitIncrement*maxUnitIncrement;
      return (comp == 0) ? maxUnitIncrement : comp;
    }
    // Distance forward to the next multiple: (25 / 10 + 1) * 10 - 25 = 5, and from 20 it is 10.
    return (position / maxUnitIncrement + 1) * maxUnitIncrement - position;
  }

  /**
   * Computes the block scroll increment: the visible size less one unit.
   *
   * @param visibleRect The view area visible within the viewport
   * @param orientation Either SwingConstants.VERTICAL or
   * SwingConstants.HORIZONTAL.
   * @param direction Less than zero to scroll up/left, greater than zero for
   * down/right.
   * @return The "block" increment for scrolling in the specified direction.
   */
  public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction)
  {
    // The visible size less one unit, so a 400-pixel-wide view with a unit of 10 scrolls 390;
    // direction is ignored.
    if(orientation == SwingConstants.HORIZONTAL)
    {
      return visibleRect.width - maxUnitIncrement;
    }
    else
      return visibleRect.height - maxUnitIncrement;
  }

  /**
   * Both tracking methods return false, so an enclosing scroll pane keeps the canvas at its own
   * size instead of stretching it to the viewport.
   */
  public boolean getScrollableTracksViewportWidth()
  {
    return false;
  }

  public boolean getScrollableTracksViewportHeight()
  {
    return false;
  }

  /**
   * Stored without checks; a value of 0 later makes getScrollableUnitIncrement divide by zero.
   */
  public void setMaxUnitIncrement(int pixels)
  {
    maxUnitIncrement = pixels;
  }

  public native boolean canGoBackNative();

  /**
   * Returns false on failure, as does canGoForward.
   */
  public boolean canGoBack()
  {
    boolean result = false;
    try
    {
      result = canGoBackNative();
    }
    catch(UnsatisfiedLinkError ex)
    {
      logLinkError(ex);
    }
    catch(Exception ex)
    {
      logException(ex);
    }

    return result;
  }

  public native boolean canGoForwardNative();

  public boolean canGoForward()
  {
    boolean result = false;
    try
    {
      result = canGoForwardNative();
    }
    catch(UnsatisfiedLinkError ex)
    {
      logLinkError(ex);
    }
    catch(Exception ex)
    {
      logException(ex);
    }

    return result;
  }

  public native void executeScriptNative(String script);

  /**
   * The script text goes to the native side unchanged; failures are logged and the caller gets no
   * result.
   */
  public void executeScript(String script)
  {
    try
    {
      executeScriptNative(script);
    }
    catch(UnsatisfiedLinkError ex)
    {
      logLinkError(ex);
    }
    catch(Exception ex)
    {
      logException(ex);
    }
  }

  public native String executeScriptWithReturnNative(String script);

  /**
   * Returns null on failure.
   */
  public String executeScriptWithReturn(String script)
  {
    String result = null;

    try
    {
      result = executeScriptWithReturnNative(script);
    }
    catch(UnsatisfiedLinkError ex)
    {
      logLinkError(ex);
    }
    catch(Exception ex)
    {
      logException(ex);
    }
    return result;
  }

  public native String getSelectedTextNative();

  public String getSelectedText()
  {
    String result = null;

    try
    {
      result = getSelectedTextNative();
    }
    catch(UnsatisfiedLinkError ex)
    {
      logLinkError(ex);
    }
    catch(Exception ex)
    {
      logException(ex);
    }
    return result;
  }

  public static native void setPOSTInterceptionNative(boolean interceptPost);

  /**
   * Static. Link errors are printed, but other exceptions are dropped without any log;
   * getPOSTinterception does the same and returns false.
   */
  public static void setPOSTInterception(boolean interceptPost)
  {
    try
    {
      setPOSTInterceptionNative(interceptPost);
    }
    catch(UnsatisfiedLinkError ex)
    {
      logLinkError(ex);
    }
    catch(Exception ex)
    {}
  }

  public static native boolean getPOSTinterceptionNative();

  public static boolean getPOSTinterception()
  {
    boolean result = false;

    try
    {
      result = getPOSTinterceptionNative();
    }
    catch(UnsatisfiedLinkError ex)
    {
      logLinkError(ex);
    }
    catch(Exception ex)
    {}
    return result;
  }

  /**
   * Always returns false
   */
  public boolean getHTTPSDialog()
  {
    return false;
  }


  /**
   * Returns if javascript is enabled for this browser
   * @return boolean <code>true</code> if javascript is enabled FALSE if not
   */
  public boolean getJavascriptEnabled()
  {
    return javaScriptEnabled;
  }

  /**
   * Goes through getDocument, which also appends the document to documents each time. Returns an
   * empty string when no document is available.
   */
  public String getTitle()
  {
    String title = "";
    try
    {
      IDocument document = getDocument();
      if(document != null) title = document.getTitle();
    }
    catch(Exception e)
    {
      logException(e);
    }
    return title;
  }

  public boolean isPopup()
  {
    return popup;
  }

  /**
   * Passes the license data to the BrowserFactory
   * @param licensePart1 String
   * @param licensePart2 String
   */
  public void setLicense(String licensePart1, String licensePart2)
  {
    try
    {
      // License data goes straight to BrowserFactory; exceptions are logged.
      BrowserFactory.setLicenseData(licensePart1, licensePart2);
    }
    catch(Exception e)
    {
      logException(e);
    }
  }

  /**
   * Retrieves the scroll bar(s) information of the browser control.
   */
  public ScrollBarInfo getScrollBarInfo()
  {
    ScrollBarInfo sb = null;
    try
    {
      // Reads the six native values in turn, vertical first. A failure in any of them aborts and
      // returns null rather than a partial ScrollBarInfo.
      int verticalRange = getScrollBarTotalHeightW();
      int verticalExtent = getScrollBarCurrentHeight();
      int verticalPos = getScrollBarYPos();
      int horizontalRange = getScrollBarTotalWidth();
      int horizontalExtent = getScrollBarCurrentWidth();
      int horizontalPos = getScrollBarXPos();
      sb = new ScrollBarInfo(verticalRange, verticalExtent, verticalPos,
                              horizontalRange, horizontalExtent, horizontalPos);
    }
    catch (UnsatisfiedLinkError e)
    {
      logLinkError(e);
    }
    catch(Exception e)
    {
      logException(e);
    }
    return sb;
  }

  /**
   * Vertical range of scrollbar
   */
  public final native int getScrollBarTotalHeightW();

  /**
   * vertical extension of scrollbar
   */
  public final native int getScrollBarCurrentHeight();

  /**
   * vertical position of scrollbar
   */
  public final native int getScrollBarYPos();

  /**
   * horizontal range of scrollbar
   */
  public final native int getScrollBarTotalWidth();

  /**
   * horizontal extent of scrollbar
   */
  public final native int getScrollBarCurrentWidth();

  /**
   * horizontal position of scrollbar
   */
  public final native int getScrollBarXPos();

  /**
   * @param bShowScrollBars Show?
   */
  public final native void showScrollBarsMoz(boolean bShowScrollBars);

  /**
   * scrollToX and scrollToY are not wrapped, so a link error reaches the caller.
   */
  public final native void scrollToX(int pos);

  public final native void scrollToY(int pos);

  /**
   * Computes whether this canvas should show when tp is a JTabbedPane above it. The canvas shows
   * only if it lies inside tp's selected tab, inside the selected tab of the nearest enclosing
   * pane when that is a different nested one, and only if visibleFlag allows it.
   */
  private void updateTabVisibility(JTabbedPane tp)
  {
    int loopFlag = loopGuard;
    try{
      boolean visible = false;
      boolean ancestor = false;
      Container topLevelContainer = this.getParent();
      Component activeTab = tp.getSelectedComponent();
      boolean check = (loopFlag == 0);
      // Climbs from the direct parent until it reaches tp's selected component or runs out of
      // parents. With loopGuard at 0 the test runs before each step, so a canvas with no parent
      // never enters the loop.
      while(!check || (topLevelContainer != null && topLevelContainer != activeTab))
      {
        topLevelContainer = topLevelContainer.getParent();
        check = true;
      }

      // The canvas is inside tp's selected tab only if the climb ended on that tab.
      if(topLevelContainer == activeTab)
        ancestor = true;

      if(ancestor)
      {
        // Finds the nearest enclosing JTabbedPane, which differs from tp when tabs are nested.
        Container immParent = this.getParent();
        check = (loopFlag == 0);
        while(!check || (immParent != null && !(immParent instanceof JTabbedPane)))
        {
          immParent = immParent.getParent();
          check = true;
        }
        if(immParent instanceof JTabbedPane)
        {
          // For a nested pane, the canvas must also be inside that inner pane's selected tab.
          if(immParent != tp)
          {
            // is this immediate parent tab visible w.r.t. its parent tab?
            Component comp = ((JTabbedPane)immParent).getSelectedComponent();
            Container compParent = this.getParent();
            check = (loopFlag == 0);
            while(!check || (compParent != null && compParent != comp))
            {
              compParent = compParent.getParent();
              check = true;
            }
            if(compParent == comp)
              visible = true;
          }
          else
          {
            visible = true;
          }
        }
      }

      // Even a canvas in the selected tab stays hidden when visibleFlag, the last value given to
      // setVisible, is false.
      if(visible)
        visible = visibleFlag;
      // Calls super.setVisible so visibleFlag is not overwritten by this computed value.
      super.setVisible(visible);
    }
    catch(Exception ex)
    {
      logException(ex);
    }
  }

  /**
   * Action part of setVisible. Also accessed from addNotify.
   */
  private void updateVisibility(boolean visible)
  {
    int loopFlag = loopGuard;
    try{
      // Inside a JTabbedPane, the tab logic decides and the pane is asked for change events.
      // Otherwise the canvas shows only if visible and visibleFlag are both true, so visible true
      // with visibleFlag false hides it.
      Component parent = getParent();
      boolean check = (loopFlag == 0);
      while(!check || (parent != null && !(parent instanceof JTabbedPane)))
      {
        parent = parent.getParent();
        check = true;
      }

      if(parent instanceof JTabbedPane)
      {
        updateTabVisibility((JTabbedPane) parent);
        // Runs on every pass through this branch. JTabbedPane keeps duplicate change listeners, so
        // repeated calls can register this canvas more than once.
        addTabChangeListener(parent);
        if(loopFlag == 0) return;
      }
      super.setVisible(visible ? visibleFlag : visible);
    }
    catch(Exception ex)
    {
      logException(ex);
    }
  }

  /**
   * Walks up from the direct parent to the first Window and stores it as ownerWindow, then listens
   * on it so windowClosing destroys the native control. A canvas outside any Window leaves
   * ownerWindow null and adds no listener.
   */
  private void findTopWindow()
  {
    parentContainer = getParent();
    boolean check = (loopGuard == 0);
    while(!check || (parentContainer != null && !(parentContainer instanceof Window)))
    {
      parentContainer = parentContainer.getParent();
      check = true;
    }
    ownerWindow = (Window) parentContainer;
    if(ownerWindow != null) ownerWindow.addWindowListener(this);
  }

  /**
   * The first call shows the canvas according to its ancestors' visibility, obtains the native
   * handle, sets up or reparents the widget and finds the owner window. A later call after
   * removeNotify brings the parked native window back.
   */
  public void addNotify()
  {
    int loopFlag = loopGuard;
    try
    {
      // The AWT peer is created before any native handle is read.
      super.addNotify();

      boolean visible = false;

      if(firstNotify)
      {
        // Starts from the direct parent's visibility, then climbs while ancestors are visible. The
        // climb stops at the first hidden ancestor or at the root.
        Container tabParent = getParent();
        if(tabParent != null)
        {
          visible = tabParent.isVisible();
          boolean check = (loopFlag == 0);
          while(!check || (tabParent.getParent() != null && tabParent.isVisible()))
          {
            tabParent = tabParent.getParent();
            check = true;
          }

          // If the climb stopped on a hidden ancestor, this canvas listens for that ancestor being
          // shown; componentShown then removes the listener and refreshes layout and clipping.
          if(tabParent != null && !tabParent.isVisible())
              tabParent.addComponentListener(this);
        }

        // visible is still false when there is no parent, so the canvas starts hidden in that
        // case.
        updateVisibility(visible);

        if(m_Handle == 0)
        {
          // m_Handle, the native window handle, is 0 only before the first fetch, so this block
          // runs once per canvas. firstNotify is cleared even if the fetch returned 0.
          m_Handle = getHandle();

          firstNotify = false;

          // Regular canvases initialize the widget on the new handle, and also reparent when
          // loopGuard is non-zero. Popup canvases already have a control and are only reparented.
          if(!hostedInPopup)
          {
            initWidget(m_Handle, ControlID);

            if(loopFlag != 0)
              reparentControl(m_Handle);
          }
          else
          {
            reparentControl(m_Handle);
          }
        }

        findTopWindow();
      }

      // Return from offscreen: the peer is new, so the handle is fetched again, the parked native
      // window is reparented into it, and visibility is recomputed.
      if(!reparentingInFrame && offscreen)
      {
        offscreen = false;
        m_Handle = getHandle();
        reparentFromOffscreen(m_Handle, this);
        updateVisibility(true);
      }
    }
    catch(Exception e)
    {
      logException(e);
    }
  }

  protected native void reparentFromOffscreen(int windowHandle, NativeBrowserCanvas obj);

  void addTabChangeListener(Component tab)
  {
    try
    {
      if(tab instanceof JTabbedPane)
        ((JTabbedPane)tab).addChangeListener(this);
    }
    catch(Exception ex)
    {
      logException(ex);
    }
  }

  /**
   * Moves the native part offscreen when the Java part is removed, so it
   * can be reparented later without reloading the page.
   */
  public void removeNotify()
  {
    try{
      // While reparentingInFrame is set, nothing happens at all and the peer is not released.
      // Otherwise a non-popup canvas with a handle is moved offscreen once before the peer is
      // released.
      if(!reparentingInFrame)
      {
        if(!offscreen && m_Handle != 0 && !isPopup())
        {
          try
          {
            moveToOffscreen();
            // Set only after moveToOffscreen returned, so a failed move is attempted again on the
            // next removeNotify.
            offscreen = true;
          }
          catch(UnsatisfiedLinkError ex)
          {
            logLinkError(ex);
          }
          catch (Exception ex)
          {
            logException(ex);
          }
        }

        // super.removeNotify runs after the move, so the native window is already parked when the
        // peer goes away.
        super.removeNotify();
      }
    }
    catch(Exception ex)
    {
      logException(ex);
    }
  }

  protected native void moveToOffscreen();

  /**
   * Releases the peer without parking the native window offscreen, and stops listening on the
   * owner window.
   */
  void removeNotifyLocal()
  {
    try{
      super.removeNotify();
      if(ownerWindow != null)
      {
        ownerWindow.removeWindowListener(this);
      }
    }
    catch(Exception ex){
      logException(ex);
    }
  }

  /**
   * Stores the requested visibility in visibleFlag before applying it; updateVisibility and
   * updateTabVisibility AND their results with that flag, so a tab switch does not show a canvas
   * hidden here.
   */
  public void setVisibleLocal(boolean visible)
  {
    try
    {
      visibleFlag = visible;
      super.setVisible(visible);
    }
    catch(Exception e)
    {
      logException(e);
    }
  }

  /**
   * Every setVisible call also overwrites visibleFlag, including the calls the lightweight-dialog
   * and internal-frame code make to hide the canvas.
   */
  public void setVisible(boolean visible)
  {
    try
    {
      setVisibleLocal(visible);
    }
    catch(Exception e)
    {
      logException(e);
    }
  }

  /**
   * Hosts this canvas inside a lightweight panel so it can live in the
   * given <code>JInternalFrame</code>.
   * @param frame Internal frame
   */
  public void enableJInternalFrame(JInternalFrame frame)
  {
    int loopFlag = loopGuard;

      try
      {
          // Moves the canvas into a BufferedImagePanel at its old index in its parent and wires
          // this canvas to the frame's events. It does nothing unless the canvas already has a
          // parent and a frame is given.
          parentContainer = getParent();

          if(parentContainer != null && frame != null)
          {
            internalFrame = frame;

            // The frame's internal-frame, component and container events all come to this canvas
            // until disableJInternalFrame removes these listeners.
            frame.addInternalFrameListener(this);
            frame.addComponentListener(this);
            frame.addContainerListener(this);

            // find this canvas in its parent
            int i = 0;
            boolean check = (loopFlag == 0);
            // With loopFlag at 0, the search stops at the first match; componentIndex keeps its
            // earlier value when nothing matches.
            while(true)
            {
              if(check)
              {
                if(i >= parentContainer.getComponentCount())
                  break;
                check = false;
              }
              else
              {
                if(parentContainer.getComponent(i) == this)
                {
                  componentIndex = i;
                  if(loopFlag == 0)
                    break;
                }
                i++;
                check = true;
              }
            }

          if(componentIndex != -99 )
            {
              // Set before remove so removeNotify leaves the native window and peer alone during
              // the swap.
              reparentingInFrame = true;
              parentContainer.remove(this);
              // The canvas goes into a new panel placed at its old index, is added to it under a
              // decoded layout constraint, and is sized to the parent.
              lightweightPanel = new BufferedImagePanel(this, null, this);

              lightweightPanel.setLayout(new BorderLayout());

              // add to Panel in same location at current canvas
              parentContainer.add(lightweightPanel, componentIndex);
              lightweightPanel.add(decodeString(""), this);

              setSize(parentContainer.getSize());
              // Selecting and then deselecting the frame fires internalFrameActivated and
              // internalFrameDeactivated on this listener. The deactivation snapshots and hides
              // the canvas if it is visible. A vetoed selection is ignored.
              if(!internalFrame.isSelected())
              {
                try{
                  internalFrame.setSelected(true);
                  internalFrame.setSelected(false);
                }
                catch(Exception e){}
              }

            }
            // The document-complete listener is added only when the load preference has set
            // BrowserFactory.loadEnabled.
            if(BrowserFactory.loadEnabled)
            {
              frameNetworkListener = new DocumentCompleteListener(this);
              addNetworkListener(frameNetworkListener);
            }
          }// if parentContainer != null
        }
      catch(Exception ex)
      {
        logException(ex);
      }

  }

  /**
   * Undoes enableJInternalFrame. It finds the panel's index, removes the panel, and puts the
   * canvas back at that index, in the content pane when the parent is a JFrame. It then drops the
   * frame listeners and the document-complete listener and clears the frame fields. After
   * internalFrameClosing has nulled lightweightPanel, this does nothing.
   */
  public void disableJInternalFrame()
  {
    int loopFlag = loopGuard;
    if(lightweightPanel != null)
    {
      // find the lightweight panel in the parent
      int i = 0;
      boolean check = (loopFlag == 0);
      while(true)
      {
        if(check)
        {
          if(i >= parentContainer.getComponentCount())
            break;
          check = false;
        }
        else
        {
          if(parentContainer.getComponent(i) == lightweightPanel)
          {
            componentIndex = i;
            if(loopFlag == 0)
              break;
          }
          i++;
          check = true;
        }
      }

      parentContainer.remove(lightweightPanel);

      if(parentContainer instanceof JFrame)
      {
        ((JFrame)parentContainer).getContentPane().add(this, componentIndex);
        if(loopFlag != 0) parentContainer.add(this, componentIndex);
      }
      else
        parentContainer.add(this, componentIndex);

      // Done with internal frames. Remove listeners for the host JInternalFrame
      internalFrame.removeInternalFrameListener(this);
      internalFrame.removeComponentListener(this);
      internalFrame.removeContainerListener(this);

      lightweightPanel = null;
      internalFrame = null;

      removeNetworkListener(frameNetworkListener);
      frameNetworkListener = null;
    }
  }

  /**
   * Shows the canvas in a lightweight fashion, if necessary.
   * A depth count is maintained for showingLightWeightDialog/doneLightWeightDialog calls.
   */
  public synchronized void showingLightWeightDialog()
  {
    int loopFlag = loopGuard;

    BufferedImage newImage = null;

    // The first call wraps the canvas in a panel at its old index. The outermost call then shows a
    // snapshot in the panel and hides the native canvas, and each call raises the nesting depth.
    if(lightweightPanel == null)
    {
      parentContainer = getParent();

      if(parentContainer != null)
      {
        // find this canvas in its parent
        int i = 0;
        boolean check = (loopFlag == 0);
        while(true)
        {
          if(check)
          {
            if(i >= parentContainer.getComponentCount())
              break;
            check = false;
          }
          else
          {
            if(parentContainer.getComponent(i) == this)
            {
              componentIndex = i;
              if(loopFlag == 0)
                break;
            }
            i++;
            check = true;
          }
        }

          if(componentIndex != -99)
          {
            // The snapshot is taken before remove, because removal runs this class's removeNotify,
            // which parks the native window offscreen. Adding the canvas to the panel brings it
            // back through addNotify.
            newImage = saveToBufferedImage(false);
            parentContainer.remove(this);

            lightweightPanel = new BufferedImagePanel(this, null, this);

            lightweightPanel.setLayout(new BorderLayout());

            // add to Panel in same location at current canvas
            parentContainer.add(lightweightPanel, componentIndex);
            lightweightPanel.add(decodeString(""), this);

            parentContainer.validate();
            parentContainer.repaint();
            lightweightPanel.addComponentListener(new ResizeListener(this));
          }
      }// if not null parent container
    }

    // Only the outermost call swaps to the image. With two nested dialogs, the depth goes from 0
    // to 1, which hides the canvas, then from 1 to 2, which changes nothing.
    if(lightWeightDepth == 0 && componentIndex != -99)
    {

      // save the image
      if(newImage == null)
        newImage = saveToBufferedImage(false);

      if(lightweightPanel != null && newImage != null)
      {
        // blt the image
        lightweightPanel.setBuffered(newImage);
        // System.gc is only a hint to reclaim the previous image.
        System.gc();
        // setVisible also sets visibleFlag false until doneLightWeightDialog shows the canvas
        // again.
        setVisible(false);
        lightweightPanel.repaint();
      }
    }

    lightWeightDepth++;
  }

  /**
   * Matches showingLightWeightDialog: when the depth reaches 0 and a panel exists, the canvas is
   * shown and the snapshot released. Extra calls are clamped, so the depth does not stay negative.
   */
  public synchronized void doneLightWeightDialog()
  {
    lightWeightDepth--;
    if(lightWeightDepth == 0 && componentIndex != -99 && lightweightPanel != null)
    {
      setVisible(true);
      if(lightweightPanel == null)
        return;

      // free image
      lightweightPanel.setBuffered(null);
      System.gc();
    }
    if(lightWeightDepth < 0)
      lightWeightDepth = 0;
  }

  /**
   * Reshows the canvas and frees the snapshot only when deactivation hid it and it was visible at
   * that time.
   */
  public void internalFrameActivated(InternalFrameEvent e)
  {
    try
    {
      if(componentIndex != -99 && hiddenByDeactivate && wasVisible)
      {
        setVisible(true);
        if(lightweightPanel == null)
          return;

          // free image
          lightweightPanel.setBuffered(null);
          System.gc();

      }
    }
    catch(Exception ex)
    {
      logException(ex);
    }
  }

  /**
   * Closing the frame removes this canvas through BrowserFactory.destroyBrowser; the cast needs a
   * subclass that implements IBrowserCanvas.
   */
  public void internalFrameClosed(InternalFrameEvent e)
  {
    // need to remove instance
    BrowserFactory.destroyBrowser((IBrowserCanvas) this);
  }

  /**
   * Dropping the panel reference here makes a later disableJInternalFrame do nothing for this
   * frame.
   */
  public void internalFrameClosing(InternalFrameEvent e)
  {
    lightweightPanel = null;
    frameClosing = true;
  }

  /**
   * Snapshots and hides the canvas only when it was found in its parent, is visible, and has a
   * panel to show the image.
   */
  public void internalFrameDeactivated(InternalFrameEvent e)
  {
    try
    {
      wasVisible = isVisible();
      if(componentIndex != -99 && wasVisible)
      {
        BufferedImage image = saveToBufferedImage(false);

        if(lightweightPanel != null && image != null)
        {
          lightweightPanel.setBuffered(image);
          hiddenByDeactivate = true;
          setVisible(false);
          // tell it to repaint
          lightweightPanel.repaint();
        }
      }
    }
    catch(Exception ex)
    {
      logException(ex);
    }
  }
  public void internalFrameDeiconified(InternalFrameEvent e)
  {
  }

  public void internalFrameIconified(InternalFrameEvent e)
  {
  }

  public void internalFrameOpened(InternalFrameEvent e)
  {

  }

  /**
   * Fires for any component this canvas listens to, such as the host internal frame or a hidden
   * ancestor from addNotify; setVisible also clears visibleFlag.
   */
  public void componentHidden(ComponentEvent e)
  {
    setVisible(false);
  }

  public void componentMoved(ComponentEvent e)
  {
  }

  public void componentResized(ComponentEvent e)
  {
  }

  /**
   * One-shot: removes this listener from the source, then revalidates and repaints the parent and
   * recomputes clipping through ancestorMoved. It does not change the canvas's own visibility.
   */
  public void componentShown(ComponentEvent event)
  {
    try
    {
      Component comp = (Component)event.getSource();

      if(comp != null)
        comp.removeComponentListener(this);


      if(getParent() != null)
      {
        getParent().validate();
        getParent().repaint();
        ancestorMoved(null);
      }
    }
    catch(Exception e)
    {
      logException(e);
    }
  }

  public void setPrintBackground(boolean printBackground)
  {
    try
    {
      setPrefProperty(decodeString(""), printBackground);
    }
    catch(Exception e)
    {
      logException(e);
    }
  }

  /**
   * Computes child's visible area in screen coordinates by intersecting its rectangle with the
   * visible areas of all its ancestors up to the top.
   */
  private static final void computeVisibleBounds(Component child, Rectangle r)
  {
    try
    {
      // Starts with a zero size, so an invisible component or a failure below leaves an empty
      // rectangle.
      r.height = r.width = 0;

      if (child.isVisible())
      {

        Container parent = child.getParent();
        Rectangle bounds = child.getBounds();
        // getLocationOnScreen throws IllegalComponentStateException when the component is not
        // showing; that and any other exception is swallowed.
        Point screenPos = child.getLocationOnScreen();

        // At a Window, an Applet or a missing parent, the walk stops with the component's own
        // screen rectangle.
        if (parent == null || parent instanceof Window || parent instanceof Applet)
        {
          r.setBounds(screenPos.x, screenPos.y, bounds.width, bounds.height);
          if(loopGuard == 0) return;
        }
        // The recursion first fills r with the parent's visible area, and the intersection then
        // trims it to this component. A canvas at screen 100,100 sized 500x400 inside a viewport
        // at 100,100 sized 300x200 yields 100,100,300,200.
        computeVisibleBounds(parent, r);
        SwingUtilities.computeIntersection(screenPos.x, screenPos.y, bounds.width, bounds.height, r);
      }
    }
    catch(Exception ex){}
  }

  /**
   * Clips only when the canvas is visible and its parent is a showing Swing JComponent; a
   * heavyweight AWT parent is never clipped. The rectangle is passed in screen coordinates, with
   * the popup flag as the style.
   */
  private void updateClipBounds()
  {
    try
    {
      Container p = getParent();

      if(isVisible() && p != null && p.isShowing() && p instanceof JComponent)
      {

        Rectangle visibleBound = new Rectangle();

        computeVisibleBounds(this, visibleBound);


        int x = visibleBound.x;
        int width = visibleBound.width;

        // native side exists now, set it with new bounds
        setClipBounds(x,visibleBound.y, width, visibleBound.height, popup);

      }
    }
    catch(Exception ex){
      logException(ex);
    }
  }

  /**
   * Runs the deferred canvas task inline on the Swing event thread, or queues it from any other
   * thread and, at loopGuard 0, returns. Hidden canvases are skipped, and componentShown calls
   * this with a null event.
   */
  public void ancestorMoved(HierarchyEvent e)
  {
    try
    {
      if(isVisible())
      {
        Runnable task = new DeferredCanvasTask(this);
        if(!SwingUtilities.isEventDispatchThread())
        {
          SwingUtilities.invokeLater(task);
          if(loopGuard == 0) return;
        }
        task.run();
      }
    }
    catch(Exception ex){
      logException(ex);
    }
  }

  /**
   * Same threading rule as ancestorMoved, but with AncestorResizedTask; reclipWindow calls this
   * with a null event.
   */
  public void ancestorResized(HierarchyEvent e)
  {
    try
    {
      if(isVisible())
      {
        Runnable task = new AncestorResizedTask(this);
        if(!SwingUtilities.isEventDispatchThread())
        {
            SwingUtilities.invokeLater(task);
            if(loopGuard == 0) return;
        }
        task.run();
      }
    }
    catch(Exception ex){
      logException(ex);
    }
  }

  /**
   * Writes the preference, stores the inverse flag, then reclips. reclipWindow acts only while
   * clipping is enabled, so disabling clipping does not reapply bounds.
   */
  public void disableClipping(boolean disableClipping)
  {
    try
    {
      setPrefProperty(decodeString(""), disableClipping);
      clippingEnabled = !disableClipping;
      reclipWindow();
    }
    catch(Exception e)
    {
      logException(e);
    }
  }

  /**
   * Reads the native preference, not clippingEnabled; false when it cannot be read.
   */
  public boolean isDisableClipping()
  {
    boolean disabled = false;
    try
    {
       disabled = getBoolPrefProperty(decodeString(""));
    }
    catch(Exception ex)
    {
      logException(ex);
    }
    return disabled;
  }

  // re-applies the clip bounds when clipping is enabled
  public void reclipWindow()
  {
    try
    {
      if(clippingEnabled)
      {
        ancestorResized(null);
      }
    }
    catch(Exception e)
    {
      logException(e);
    }
  }

  public native void setProxyAuthenticationNative(String username, String password);

  public void setProxyAuthentication(String username, String password)
  {
    try
    {
      setProxyAuthenticationNative(username, password);
    }
    catch(UnsatisfiedLinkError ex)
    {
      logLinkError(ex);
    }
    catch(Exception e)
    {
      logException(e);
    }
  }

  /**
    * Fires when a document's scroll position changes
    * @param x the x value of the scroller when it changes
    * @param y the y value of the scroller when it changes
    * @param doc the document pointer of the document whos scroller fired this
    */
  public void onScrollChange(long x, long y, int doc)
  {
    try
    {
      // A pointer not among the recorded documents drops the event without queuing a task. That
      // happens after onDownloadBegin clears the list, or for a document never fetched through
      // getDocument.
      Document document = findDocumentByPointer(doc);
      if(document != null)
        SwingUtilities.invokeLater(new ScrollChangeTask(this, document, x, y));
    }
    catch(Exception ex)
    {
      logException(ex);
    }
  }

  /**
   * Fired when the size has changed
   */
  public void onSizeChange(int width, int height)
  {
    try
    {
      SwingUtilities.invokeLater(new SizeChangeTask(this, width, height));
    }
    catch(Exception ex)
    {
      logException(ex);
    }
  }

  /**
   * adds a new document to the document store
   * @param doc the document to add
   */
  public void addDocument(IDocument doc)
  {
    try
    {
      // No duplicate check; Vector synchronizes each add.
      documents.add(doc);
    }
    catch(Exception ex)
    {
      logException(ex);
    }
  }

  /**
   * A linear scan that returns the first Document with this pointer, or null. An element that is
   * not the Windows Document type throws ClassCastException, which is logged, and null is
   * returned.
   */
  Document findDocumentByPointer(int docPointer)
  {
    Document doc = null;
    try
    {
      int i = 0;
      boolean check = (loopGuard == 0);
      while(true)
      {
        if(check)
        {
          if(i >= documents.size())
            return doc;
          check = false;
        }
        else
        {
          if(((Document)documents.elementAt(i)).getPointer() == docPointer)
            return (Document)documents.elementAt(i);
          i++;
          check = true;
        }
      }
    }
    catch(Exception ex)
    {
      logException(ex);
    }
    return doc;
  }

  /**
   * Fires on any tab change of a pane this canvas registered with, and recomputes visibility
   * against that pane.
   */
  public void stateChanged(ChangeEvent e)
  {
    try
    {
      JTabbedPane sourceTabbedPane = (JTabbedPane)e.getSource();
      updateTabVisibility(sourceTabbedPane);
    }
    catch(Exception ex)
    {
      logException(ex);
    }
  }

  public void windowActivated(java.awt.event.WindowEvent e)
  {
  }

  public void windowClosed(java.awt.event.WindowEvent e)
  {
  }

  /**
   * The native control is destroyed when the owner window starts closing; finalize may later call
   * destroy again.
   */
  public void windowClosing(java.awt.event.WindowEvent e)
  {
    try
    {
      // destroy the control before the window goes away
      destroy();
    }
    catch(Exception ex)
    {
      logException(ex);
    }
  }

  public void windowDeactivated(java.awt.event.WindowEvent e)
  {
  }

  public void windowDeiconified(java.awt.event.WindowEvent e)
  {
  }

  public void windowIconified(java.awt.event.WindowEvent e)
  {
  }

  public void windowOpened(java.awt.event.WindowEvent e)
  {
  }

  /**
   * returns the system default printer name
   */
  public native String getDefaultPrinterNameNative();
  public String getDefaultPrinterName()
  {
    String printer = null;

    try
    {
      printer = getDefaultPrinterNameNative();
    }
    catch(UnsatisfiedLinkError ex){
      logLinkError(ex);
    }
    catch(Exception ex)
    {
      logException(ex);
    }

    return printer;
  }

  /**
   * Gets the window handle for the IE browser object
   */
  public native int getIEBrowserHandle();

  /**
   * Blocks or unblocks native mouse input.
   * @param block <code>true</code> to block mouse actions
   *              <code>false</code> to unblock mouse actions
   */
  public static native void blockMouseInput(boolean block);

  public native String getCookie(String url);
  public native void setCookie(String url, String cookie);

  /**
   * Sets a cookie from an HTTP response header.
   */
  public native void setCookieFromHttp(String url, String cookie);

  /**
   * Uses getURL for the current page. If that returns null after a failed lookup, null is passed
   * to the unwrapped native getCookie; setCookie(String) below works the same way.
   */
  public String getCookie()
  {
    String cookie = null;

    try
    {
      cookie = getCookie(getURL());
    }
    catch(UnsatisfiedLinkError ex)
    {
      logLinkError(ex);
    }
    catch(Exception ex)
    {
      logException(ex);
    }
    return cookie;
  }

  public void setCookie(String cookie)
  {
    try
    {
      setCookie(getURL(), cookie);
    }
    catch(UnsatisfiedLinkError ex)
    {
      logLinkError(ex);
    }
    catch(Exception ex)
    {
      logException(ex);
    }
  }

  /**
   * Creates a buffered image of the given width, height and type
   */
  public BufferedImage createBufferedImage(int width, int height, int bandrmode)
  {
    BufferedImage retVal = null;
    try
    {
       // Returns null when BufferedImage rejects the arguments, such as a non-positive size or an
       // unknown image type, since it throws IllegalArgumentException.
       retVal = new BufferedImage(width, height, bandrmode);
    }
    catch(Exception ex)
    {
      logException(ex);
    }
    return retVal;
  }

  /**
   * This is the snapshot source for the lightweight-panel code, which passes false and checks for
   * the null returned on failure.
   */
  public BufferedImage saveToBufferedImage(boolean fullPage)
  {
    BufferedImage image = null;
    try
    {
      image = saveToBufferedImageNative(fullPage);
    }
    catch(UnsatisfiedLinkError ex)
    {
      logLinkError(ex);
    }
    catch(Exception e)
    {
      logException(e);
    }
    return image;
  }
  public native BufferedImage saveToBufferedImageNative(boolean fullPage);

  public BufferedImage saveToBufferedImage(boolean fullPage, boolean specialAlpha)
  {
    BufferedImage image = null;
    try
    {
      image = saveToBufferedImageAlphaNative(fullPage, specialAlpha);
    }
    catch(UnsatisfiedLinkError ex)
    {
      logLinkError(ex);
    }
    catch(Exception e)
    {
      logException(e);
    }
    return image;
  }
  public native BufferedImage saveToBufferedImageAlphaNative(boolean fullPage, boolean specialAlpha);

  public native void insertHTMLNative(String htmlElement);

  /**
   * Inserts an HTML element
   */
  public void insertHTML(String htmlElement)
  {
    try
    {
      insertHTMLNative(htmlElement);
    }
    catch (UnsatisfiedLinkError e)
    {
      logLinkError(e);
    }
    catch (Exception e)
    {
      logException(e);
    }
  }

  public native void sendKeyPressToElementNative(int elementPtr, int keyCode);

  /**
   * Sends a key press to an Element in the DOM
   */
  public void sendKeyPressToElement(int elementPtr, int keyCode)
  {
    try
    {
      sendKeyPressToElementNative(elementPtr, keyCode);
    }
    catch (UnsatisfiedLinkError e)
    {
      logLinkError(e);
    }
    catch (Exception e)
    {
      logException(e);
    }
  }

  /**
   * Gets the ID of the currently active operation
   */
  public native int getTransactionID();

  /**
   * Returns -1 when the id cannot be read, so tasks queued after such a failure carry -1.
   */
  private int currentTransactionId()
  {
    int id = -1;
    try
    {
      id = getTransactionID();
    }
    catch(UnsatisfiedLinkError ex)
    {
      logLinkError(ex);
    }
    catch(Exception ex)
    {
      logException(ex);
    }
    return id;
  }

  /**
   * Delete all Cookies for the currently loaded profile
   */
  public native void deleteCookiesNative();

  /**
   * Deletes all cookies
   */
  public void deleteCookies()
  {
    try
    {
      deleteCookiesNative();
    }
    catch (UnsatisfiedLinkError e)
    {
      logLinkError(e);
    }
    catch (Exception e)
    {
      logException(e);
    }
  }

  /**
   * Register protocol handler
   */
  public native void registerProtocolNative(String protocol);

  /**
   * Adds the listener, registers the scheme natively, appends its key to the static
   * registeredProtocols that all canvases share, and writes three preferences built from decoded
   * parts and the key. The shared string only grows, so registering a scheme twice adds its key
   * twice. registerProtocolNative is not wrapped, so a link error stops the method before any
   * preference is written.
   */
  public void registerProtocol(String protocol, ProtocolListener listener)
  {
    protocolManager.addListener(protocol, listener);

    // register with native
    registerProtocolNative(protocol);

    String protocolKey = new StringBuffer(decodeString("")).append(protocol).toString();

    // remember for subsequent canvases...
    registeredProtocols+=protocolKey+decodeString("");

    String extensions = new StringBuffer(protocol).append("").toString();
    setPrefProperty(decodeString(""), registeredProtocols);
    setPrefProperty(new StringBuffer(decodeString("")).append(protocolKey).append(decodeString("")).toString(), extensions);
    setPrefProperty(new StringBuffer(decodeString("")).append(protocolKey).append(decodeString("")).toString(), decodeString(""));
  }

  public native void protocolOnStartRequestNative(int requestId, String url);
  public native void protocolOnStartRequestNativeIE(int requestId, String url);

  /**
   * IE canvases use the IE-specific native and, at loopGuard 0, stop there; other canvases use the
   * generic one.
   */
  public void protocolOnStartRequest(int requestId, String url)
  {
    if(this instanceof IEBrowserCanvas)
    {
       protocolOnStartRequestNativeIE(requestId, url);
       if(loopGuard == 0) return;
    }
    protocolOnStartRequestNative(requestId, url);
  }

  public native void protocolOnStopRequestNative(int requestId, int status);
  public native void protocolOnStopRequestNativeIE(int requestId, int status);

  /**
   * The parameters arrive as (status, requestId), but both natives take (requestId, status), so
   * the call swaps them.
   */
  public void protocolOnStopRequest(int status, int requestId)
  {
    if(this instanceof IEBrowserCanvas)
    {
       protocolOnStopRequestNativeIE(requestId, status);
       if(loopGuard == 0) return;
    }
    protocolOnStopRequestNative(requestId, status);
  }

  public native void protocolOnDataAvailableNative(byte[] data, int requestId);
  public native void protocolOnDataAvailableNativeIE(byte[] data, int requestId);

  public void protocolOnDataAvailable(byte[]data, int requestId)
  {
    if(this instanceof IEBrowserCanvas)
    {
      protocolOnDataAvailableNativeIE(data, requestId);
      if(loopGuard == 0) return;
    }
    protocolOnDataAvailableNative(data, requestId);
  }

  /**
   * Starts a new thread for each request, so the task runs on neither the calling thread nor the
   * Swing event thread.
   */
  public void onProtocolOpen(String url, int requestId, int dlCtl, int intFlags, String headers)
  {
    ProtocolOpenTask task = new ProtocolOpenTask(this, url, requestId, dlCtl, intFlags, headers);
    new Thread(task).start();
  }

  /**
   * Passes an open request to the listener registered for the URL's protocol
   */
  public void protocolOnOpenPropogater(ProtocolEvent evt)
  {
    String url = evt.getURL();
    // The scheme is everything before the first colon, so myproto:data gives myproto. A URL
    // without a colon makes substring(0, -1) throw StringIndexOutOfBoundsException to the caller.
    String sProt = url.substring(0, url.indexOf(':'));
    protocolManager.onOpen(sProt, evt);
  }

  /**
   * Returns the new URI unchanged
   */
  public String onNewURI(String baseURI, String URI)
  {
    try
    {
      // Returns URI on every path; a null baseURI, or one without a colon, is caught.
      baseURI.substring(0, baseURI.indexOf(':'));
      return URI;
    }
    catch (Exception e)
    {
      return URI;
    }
  }

  /**
   * Returns the element at the caret, or its parent if it is a text node
   * and text nodes are not wanted.
   */
  public IElement getElementAtCaretPosition(boolean returnNode)
  {
    IElement element = getElementAtCaretPositionNative();
    // With returnNode false, a text node at the caret is replaced by its parent element; a null
    // result passes through.
    if( null != element && returnNode == false && element.isTextNode() )
    {
       // get the parent element
       element = element.getParentElement();
    }
    return element;
  }

  public IElement getElementAtCaretPosition()
  {
    // Returns the raw native result, which may be a text node.
    return getElementAtCaretPositionNative();
  }

  public native Element getElementAtCaretPositionNative();

  /**
   * Returns the x,y coordinate of the current caret.
   */
  public Point getCaretPosition()
  {
    return getCaretPositionNative();
  }

  public native Point getCaretPositionNative();

  /**
   * Create a Point instance.
   */
  public Point createPoint(int x, int y)
  {
     return new Point(x,y);
  }

  /**
   * Inserts text at the caret position
   * @param text String
   */
  public void insertTextAtCaretPosition(String text)
  {
    insertTextAtCaretPositionNative(text);
  }

  public native void insertTextAtCaretPositionNative(String text);

  /**
   * Lets listeners change the request headers; returns the changed
   * headers, or null if nothing changed.
   */
  public String onHttpHeaders(String url, String headers)
  {
    // Listeners edit a MutableRequestHeaders built from headers during synchronous propagation.
    // The method returns null when headers was null or its text is unchanged, and otherwise
    // returns the value of getChanged().
    NetworkEvent evt = new NetworkEvent(this, new MutableRequestHeaders(headers));
    evt.setURL(url);

    // propogate event to be hooked by listeners
    propogateHeaderIntercept(evt);

    if(headers== null || headers.equals(evt.getMutableRequestHeaders().toString()))
      return null;

    return evt.getMutableRequestHeaders().getChanged();
  }

  void propogateHeaderIntercept(NetworkEvent evt)
  {
    networkManager.propogate(networkManager.new NetworkHttpInterceptHeaders(), evt);
  }

  public void increaseTextZoom()
  {
    zoomText(true);
  }

  public void decreaseTextZoom()
  {
    zoomText(false);
  }

  /**
   * Not wrapped, so a link error reaches increaseTextZoom or decreaseTextZoom and their callers.
   */
  public native void zoomText(boolean in);

  /**
   * Sets the home directory
   * @param homeURL
   */
  public boolean setHomeDirectory(String homeURL)
  {
    // Delegates to BrowserFactory; this canvas keeps no copy.
    return BrowserFactory.setHomeDirectory(homeURL);
  }

  /**
   * Gets the home directory
   */
  public String getHomeDirectory()
  {
    return BrowserFactory.getHomeDirectory();
  }

  public native boolean findInPageWholeNative(String textToFind, boolean matchWholeWord, boolean matchCase, boolean wrapAround, boolean wholeWord);

  public boolean findInPage(String textToFind, boolean matchWholeWord, boolean matchCase, boolean wrapAround, boolean wholeWord)
  {
    boolean found = false;

    try
    {
      found = findInPageWholeNative(textToFind, matchWholeWord, matchCase, wrapAround, wholeWord);
    }
    catch(UnsatisfiedLinkError ex)
    {
      logLinkError(ex);
    }
    catch(Exception e)
    {
      logException(e);
    }
    return found;
  }

  /**
   * Retrieves the page width.
   * @return int width
   */
  public native int getPageSizeWidthNative();
  public native int getPageSizeHeightNative();

  /**
   * Width and height come from two separate native reads. Only link errors are caught, and they
   * return null.
   */
  public Dimension getPageSize()
  {
    Dimension size = null;

    try
    {
      size = new Dimension(getPageSizeWidthNative(), getPageSizeHeightNative());
    }
    catch (UnsatisfiedLinkError e)
    {
      logLinkError(e);
    }
    return size;
  }

  public native void enableImageLoadingNative(boolean enable);

  public void enableImageLoading(boolean enable)
  {
    // Not wrapped, so a link error reaches the caller.
    enableImageLoadingNative(enable);
  }

  public native byte[] getCertificateByNameNative(String name);
  /**
   * The native call sits outside the try, so its link error reaches the caller. Null data, or
   * bytes that do not parse, return null with no log.
   */
  public X509Certificate getCertificateByName(String name)
  {
    X509Certificate cert = null;

    byte[] certData = getCertificateByNameNative(name);
    try
    {
      ByteArrayInputStream bis = new ByteArrayInputStream(certData);
      CertificateFactory cf = CertificateFactory.getInstance(decodeString(""));
      cert = (X509Certificate)cf.generateCertificate(bis);
      bis.close();
    }
    catch(Exception ex){}
    return cert;
  }

  public native String[] getCertificateNameListNative();

  public String[] getCertificateNameList()
  {
    return getCertificateNameListNative();
  }

  /**
   * DER Certs
   */
  public native Object[] getCertificatesNative();

  /**
   * The array has one slot per native entry; an entry that fails to parse stays null while the
   * others are filled. A null array from the native side throws NullPointerException to the
   * caller.
   */
  public X509Certificate[] getCertificates()
  {
    X509Certificate[] certificates = null;

    Object[] nativeCerts = getCertificatesNative();

    certificates = new X509Certificate[nativeCerts.length];

    int i = 0;
    boolean check = (loopGuard == 0);
    while(true)
    {
      if(check)
      {
        if(i >= nativeCerts.length)
          return certificates;
        check = false;
        continue;
      }
      try
      {
        ByteArrayInputStream bis = new ByteArrayInputStream((byte[])nativeCerts[i]);
        CertificateFactory cf = CertificateFactory.getInstance(decodeString(""));
        certificates[i] = (X509Certificate)cf.generateCertificate(bis);
        bis.close();
      }
      catch(Exception ex){}
      i++;
      check = true;
    }
  }

  public native void importCertificateNative(byte[] certificate, int certLen, boolean trust, String name);

  /**
   * The name sent is cut from the subject DN. It starts three characters past where a decoded
   * marker occurs and ends before the next comma, or at the end of the string. If the marker is
   * absent, indexOf gives -1, so the name starts at index 2. Any exception is dropped without a
   * log.
   */
  public void importCertificate(X509Certificate cert, boolean trust)
  {
    try
    {
      byte[] certArray = cert.getEncoded();
      int certLen = certArray.length;
      String name = cert.getSubjectDN().getName();
      name = name.substring(name.indexOf(decodeString("")) + 3);
      int endOfCN = name.indexOf(',');
      if(endOfCN==-1)
          endOfCN = name.length();
      name = name.substring(0, endOfCN);
      importCertificateNative(certArray, certLen, trust, name);
    }
    catch(Exception ex){}
  }

  public native void setCertificateTrustNative(String issuer, boolean trusted);

  /**
   * Cuts the value it calls issuer from the subject DN, the same way importCertificate does;
   * exceptions are dropped silently.
   */
  public void setCertificateTrust(X509Certificate cert, boolean trusted)
  {
    try
    {
      String issuer = cert.getSubjectDN().getName();
      issuer = issuer.substring(issuer.indexOf(decodeString("")) + 3);
      int endOfCN = issuer.indexOf(',');
      if(endOfCN==-1)
          endOfCN = issuer.length();
      issuer = issuer.substring(0, endOfCN);
      setCertificateTrustNative(issuer, trusted);
    }
    catch(Exception ex){}
  }

  public native void deleteCertificateNative(String issuer);

  /**
   * Uses the same subject-DN extraction as importCertificate before deleting natively.
   */
  public void deleteCertificate(X509Certificate cert)
  {
    try
    {
      String issuer = cert.getSubjectDN().getName();
      issuer = issuer.substring(issuer.indexOf(decodeString("")) + 3);
      int endOfCN = issuer.indexOf(',');
      if(endOfCN==-1)
          endOfCN = issuer.length();
      issuer = issuer.substring(0, endOfCN);
      deleteCertificateNative(issuer);
    }
    catch(Exception ex){}
  }

  // applet support

  public void onAppletWrapperSetPeer(AppletWrapper wrapper,
                                            JVMTagInfo JVM,
                                            PluginTagInfo tagInfo,
                                            String cookie)
  {
    // Passes this canvas and the cookie to NativeAppletLibrary.setPeer; the three-argument setPeer
    // below passes neither.
    NativeAppletLibrary.setPeer(wrapper, JVM, tagInfo, this, cookie);
  }

  public native int getAppletWrapperHandle( Component awt, Applet level, int appletID );
  public native void doAppletShowDocument( int peer, String url, String target );
  public native long getAppletPluginInstancePeer(int appletID);
  public native Object getAppletJSObjectMember( String member );
  public native Object getAppletJSObjectSlot( int slot );
  public native void setAppletJSObjectMember( String member, Object obj );
  public native void setAppletJSObjectSlot( int slot, Object obj );
  public native void removeAppletJSObjectMember( String member );
  public native Object callAppletJSObject( String member, Object[] args );
  public native Object evalAppletJSObject( String member );
  public native String toStringAppletJSObject();
  public native void finalizeAppletJSObject();

  /**
   * This and the applet methods below delegate to static NativeAppletLibrary methods with their
   * arguments unchanged.
   */
  public AppletWrapper createAppletWrapper(int appletID)
  {
    return NativeAppletLibrary.createAppletWrapper(appletID);
  }

  public JVMTagInfo createTagInfo(String url, String mayscript, String vmVendor, String vmDLL, boolean restricted)
  {
    return NativeAppletLibrary.createTagInfo(url, mayscript, vmVendor, vmDLL, restricted);
  }

  public PluginTagInfo createPluginTagInfo(int appletID, String tagName, String altText)
  {
    return NativeAppletLibrary.createPluginTagInfo(appletID, tagName, altText);
  }

  public void destroy(AppletWrapper obj)
  {
    NativeAppletLibrary.destroy(obj);
  }

  public void stop(AppletWrapper obj)
  {
    NativeAppletLibrary.stop(obj);
  }

  public void start(AppletWrapper obj)
  {
    NativeAppletLibrary.start(obj);
  }

  public void setWindow(AppletWrapper wrapper, int x, int y, int width, int height, int clipX, int clipY, int clipWidth, int clipHeight, long canvasPointer)
  {
    NativeAppletLibrary.setWindow(wrapper, x, y, width, height, clipX, clipY, clipWidth, clipHeight, canvasPointer);
  }

  public void setPeer(AppletWrapper wrapper, JVMTagInfo JVM, PluginTagInfo tagInfo)
  {
    NativeAppletLibrary.setPeer(wrapper, JVM, tagInfo);
  }

  public void setParameters(PluginTagInfo tagInfo, int num, String names[], String values[])
  {
    NativeAppletLibrary.setParameters(tagInfo, num, names, values);
  }

  /**
   * enableJInternalFrame registers this on the host internal frame, so every child added or
   * removed there prints a decoded message to standard error.
   */
  public void componentAdded(ContainerEvent e)
  {
    System.err.println(decodeString(""));
  }

  public void componentRemoved(ContainerEvent e)
  {
    System.err.println(decodeString(""));
  }

  /*****   Package Friendly Access methods  *****/

  static void updateClip(NativeBrowserCanvas self)
  {
    // A package-level entry to the private updateClipBounds that takes the canvas explicitly.
    self.updateClipBounds();
  }

  static void logMessage(String message)
  {
    debugLog(message);
  }

  static boolean isDebugEnabled()
  {
    return debugEnabled;
  }

  /**
   * XORs each character with one of five fixed keys chosen by its index mod 5, so characters 0, 5
   * and 10 share a key. The output is as long as the input, and XOR undoes itself, so applying the
   * method twice returns the input. A null input throws NullPointerException.
   */
  private static String decodeString(String input)
  {
    char[] strArray = input.toCharArray();
    int key = 0;
    for(int i = 0, len = strArray.length; i < len; i++){
      int pos = i;
      char chr = strArray[pos];
      switch(i % 5){
        case 0:
          key = 0x73;
          break;
        case 1:
          key = 0x7e;
          break;
        case 2:
          key = 0x6e;
          break;
        case 3:
          key = 0x1c;
          break;
        default:
          key = 0x12;
      }
      strArray[pos] = (char)(chr ^ key);
    }
    return new String(strArray);
  }
}

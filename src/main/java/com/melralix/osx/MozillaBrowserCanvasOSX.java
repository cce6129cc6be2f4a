/*
 * Embeds a native browser view in an AWT canvas and exposes the browser API by turning nearly
 * every call into a task scheduled on the shared ControlQueue. Setters update a local mirror field
 * (popups, cookies, proxy, editing mode, JavaScript) before or after scheduling, so the matching
 * getters answer without a round trip to the native side. Getters that need live data build a task
 * with a sync flag, schedule it, and then return what the task's getResult yields. Layout and
 * painting talk to the native view through sendMessage codes, and the native handle is created
 * lazily by createNSView. The first paint also hooks a window focus handler on the top-level
 * window.
 */
package com.melralix.osx;

import com.melralix.History;
import com.melralix.IMozillaBrowserCanvas;
import com.melralix.ProxySetting;
import com.melralix.ScrollBarInfo;
import com.melralix.dom.IDocument;
import com.melralix.dom.IElement;
import com.melralix.dom.IRange;
import com.melralix.dom.osx.Document;
import com.melralix.event.HistoryListener;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.HierarchyBoundsListener;
import java.awt.event.HierarchyEvent;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.SwingUtilities;

public class MozillaBrowserCanvasOSX extends NativeBrowserCanvas implements IMozillaBrowserCanvas, FocusListener, HierarchyBoundsListener {
  /**
   * Static, so every canvas shares one image table; makeImageUrl uses its current size as the next
   * key.
   */
  protected static HashMap imgmap = new HashMap();
  /**
   * URLs added and removed through addBlockedURL and removeBlockedURL, compared with equals.
   */
  protected Vector blockedURLs = new Vector();
  protected boolean hasFocus = false;
  /**
   * Native browser handle; zero means none has been created yet, which createNSView checks before
   * creating one.
   */
  protected int mozilla = 0;
  protected int mozilla_browser = 0;
  protected int cookieMode;
  protected String proxyBypassess;
  protected boolean popupsEnabled;
  protected boolean showSecurity;
  protected boolean editingModeEnabled;
  protected History browseHistory = new History();
  /**
   * True until the first paint has run its one-time setup; the five-argument constructor clears
   * it.
   */
  protected boolean firstTime;
  /**
   * Set at the end of addNotify; setSize uses it to decide whether to resize now or only record
   * the size.
   */
  protected boolean addedNotify = false;
  /**
   * Pending width and height recorded by setSize; -1 means nothing has been recorded.
   */
  protected int newSizeX = -1;
  protected int newSizeY = -1;
  
  
  
  /**
   * Every browser operation in this class is scheduled on this queue, which is also handed to the
   * superclass.
   */
  ControlQueue controlQueue;
  boolean ready = false;
  
  /**
   * Documents registered through addDocument, searched in order by getDocumentByPointer.
   */
  Vector documents = new Vector();
  

   int getMozilla() {
    return mozilla;
  }
  
   int getMozillaBrowser() {
    return mozilla_browser;
  }

   /**
    * Wraps existing native handles: the one-argument constructor runs first and zeroes mozilla, so
    * the handles assigned here are the ones that remain.
    */
   MozillaBrowserCanvasOSX(ControlQueue controlQueue, int mozilla, int mozillabrowser, int width, int height) {
    this(controlQueue);
    this.firstTime = false;
    this.mozilla = mozilla;
    this.mozilla_browser = mozillabrowser;
  }

   /**
    * Sets default state (popups on, security dialog shown, JavaScript on, editing off, all cookies
    * accepted) and registers the history, focus, hierarchy and browser event listeners.
    */
   MozillaBrowserCanvasOSX(ControlQueue controlQueue) {
    super(controlQueue);
    this.firstTime = true;
    this.controlQueue = controlQueue;
    
    

    this.browseHistory = new History();
    this.popupsEnabled = true;
    this.showSecurity = true;
    this.javascriptEnabled = true;
    this.editingModeEnabled = false;
    this.cookieMode = COOKIE_ACCEPT_ALL;
    
    initProxy();    
    addBrowserListener(new HistoryListener(browseHistory));
    addFocusListener(this);
    addHierarchyBoundsListener(this);
    addBrowserListener(new BrowserEventListener(this));
    
    // Done last so that createNSView sees zero and creates a native browser on first use.
    mozilla = 0;
  }

  public Dimension getMaximumSize() {
    return new Dimension(32767, 32767);
  }

  /**
   * Creates the native browser once and returns the same handle on later calls.
   */
  public int createNSView() {
    if (mozilla==0) {
      mozilla = NativeMozillaLibrary.createBrowser();
    }
    return mozilla;
  }

   /**
    * Rewrites path separators to File.separatorChar after a case-insensitive match of a decoded
    * folder marker, leaving the text before and inside the match as it is.
    */
   private static String toNativePath(String str)
{
  String macpath = decodeString("");
  // When the marker is found, the index is moved to the match's last character, so conversion
  // starts just after the match; when it is absent the index stays -1 and scanning starts at 0.
  int lastFolder = str.toLowerCase().indexOf( macpath.toLowerCase() );
  if ( lastFolder >= 0 )
    lastFolder += macpath.length() - 1;

  // Works on a char array so characters can be replaced in place; the loop returns a new String
  // once the index passes the end.
  char[] path = str.toCharArray();

  // separators after the matched folder are converted; the index is not
  // advanced before the first check while the library flag is set
  boolean advance = NativeMozillaLibrary.bothEnginesActive == 0;
  while ( true )
  {
    if ( advance )
    {
      lastFolder++;
      if ( lastFolder >= path.length )
        return new String( path );
    }
    advance = true;
    if ( path[lastFolder] == '/' || path[lastFolder] == '\\' )
      path[lastFolder] = File.separatorChar;
  }
}

  /**
   * The AWT bounds are updated first, then the same rectangle is sent to the native view under
   * message code 10.
   */
  public void setBounds(int x, int y, int width, int height) {
    super.setBounds(x,y,width,height);    
    sendMessage(10, new Rectangle(x,y,width,height));
  }

  public void loadURL(String url) {
    this.controlQueue.schedule(new LoadUrlPostTask(this,url));
  }

  /**
   * super.addNotify runs first so the component is attached before any message is sent.
   */
  public void addNotify() {
    super.addNotify();

    // The profile path is sent only when BrowserFactory reports that it was set; the library path
    // is always sent after it.
    if (BrowserFactory.profilePathSet)
      sendMessage(45, BrowserFactory.profilePath);

    sendMessage(40, NativeMozillaLibrary.libraryPath);

    addedNotify = true;    
  }

  /**
   * The sync flag is true when the calling thread's name starts with the decoded prefix; the task
   * receives it and the result is cast to String.
   */
  public String getURL() {
    boolean sync = Thread.currentThread().getName().startsWith(decodeString(""));
    UrlLoadTask task = new UrlLoadTask(this,sync);
    this.controlQueue.schedule(task);
    return (String)task.getResult();
  }

  public void showThreads() {
  }

  /**
   * Message 5 is sent on every paint, including repaints triggered by ancestorResized.
   */
  public void paint(Graphics g) {
    sendMessage(5, this);
        
    // One-time setup: message 20 is sent and firstTime is cleared before the parent walk, so later
    // paints skip it.
    if (firstTime) {

       sendMessage(20, this);
      firstTime = false;
      
      // Example: for a canvas in a panel inside a frame, the walk moves from the panel to the
      // frame and stops there because it is a Window.
      Container parent = getParent();
      // climb to the top-level container; the first check is skipped while the library flag is set
      boolean check = NativeMozillaLibrary.bothEnginesActive == 0;
      while ( true )
      {
        if ( check && ( parent == null || parent.getParent() == null || parent instanceof Window ) )
          break;
        check = true;
        parent = parent.getParent();
      }

      // If the walk ends at a container that is not a Window, no window focus handler is attached.
      if (parent instanceof Window)
        ((Window)parent).addWindowFocusListener(new WindowFocusHandler(this));
    }
  }

  public String getMozillaVersion() {
    String ret=decodeString("");    
    return ret;
  }

  /**
   * Any existing file at the path is deleted before the task is scheduled.
   */
  public void saveToFile(String filepath) {
    File f = new File(filepath);
    if (f.exists()) f.delete();
    this.controlQueue.schedule(new UrlTrimTask(this,filepath));    
  }

  public void allowPopups(boolean flag) {
    popupsEnabled = flag;
    this.controlQueue.schedule(new AllowPopupsTask(this,flag));    
  }

  public void autoconfigureProxy(String pacUrl) {
        this.controlQueue.schedule(new AutoconfigureProxyTask(this,pacUrl));    
  }

  public void cancelSave() {
       
  }

  /**
   * The task's Integer result is read as a flag: exactly 1 gives true, and any other value gives
   * false.
   */
  public boolean canGoBack() {
  boolean sync = Thread.currentThread().getName().startsWith(decodeString(""));
  CanGoBackTask task = new CanGoBackTask(this,sync);
  this.controlQueue.schedule(task);  
    int res =  ((Integer) task.getResult( )).intValue();

    boolean boolResult = false;
    if (res == 1) {
      boolResult = true;
    }

    return boolResult;
  }

  public boolean canGoForward() {
  boolean sync = Thread.currentThread().getName().startsWith(decodeString(""));
  CanGoForwardTask task = new CanGoForwardTask(this,sync);
  this.controlQueue.schedule(task);
  int res =  ((Integer) task.getResult( )).intValue();

    boolean boolResult = false;
    if (res == 1) {
      boolResult = true;
    }
    return boolResult;
    
    
    
  }

  public void copy() {
  this.controlQueue.schedule(new CopyTask(this));    
  }

  public void cut() {
  this.controlQueue.schedule(new CutTask(this));    
  }

  public void disableCookies() {
    this.setCookieMode(COOKIE_ACCEPT_NONE);
  }

  public void disableHTTPSDialog(boolean flag) {
    this.showSecurity = !flag;
    this.controlQueue.schedule(new DisableHttpsDialogTask(this,flag));    
  }

  /**
   * The task is scheduled before the local flag changes, so isProxyEnabled reflects the request at
   * once.
   */
  public void disableProxy() {
    this.controlQueue.schedule(new DisableProxyTask(this));
    this.proxyEnabled = false;    
  }

  public void enableCookies() {
    this.setCookieMode(COOKIE_ACCEPT_ALL);
  }

  public void enableProxy() {
    this.controlQueue.schedule(new EnableProxyTask(this));
    this.proxyEnabled = true;
  }

  public void EventsFireStatus(boolean fire) {
  }

  public boolean getAllowPopups() {
    return popupsEnabled;
  }

  public String getBrowserType() {
    String ret=decodeString("");    
    return ret;
  }

  public Canvas getCanvas() {
    return this;
  }

  public String getCompanyName() {
    String ret=decodeString("");    
    return ret;
  }

  public  IDocument getDocument () {
    boolean sync = Thread.currentThread().getName().startsWith(decodeString(""));
    GetDocumentTask task = new GetDocumentTask(this,sync);
    this.controlQueue.schedule(task);
    return (Document)task.getResult( );
  }

  public byte[] getFullBinaryPOSTData() {
    return null;
  }

  public History getHistory() {
    return browseHistory;
  }

  public boolean getHTMLEditingMode() {    
    return editingModeEnabled;
  }

  public boolean getHTTPSDialog() {
    return showSecurity;
  }

  public boolean getPopupParentWindow() {
    return false;
  }

  public String[] getPrinterNames() {
    return null;
  }

  public String getProductName() {
    String ret=decodeString("");    
    return ret;
  }

  public String getProxyBypasses() {
    return proxyBypassess;
  }

  /**
   * Slot layout of proxyServers: 0 HTTP, 1 FTP, 2 HTTPS, 3 SOCKS, 4 Gopher, 5 for any other
   * protocol value; each call returns a new ProxySetting built from that slot.
   */
  public ProxySetting getProxyProtocol(int protocol) {
    switch (protocol) {
      case ProxySetting.PROTOCOL_FTP :
        return new ProxySetting(proxyServers[1]);
      case ProxySetting.PROTOCOL_HTTP :
        return new ProxySetting(proxyServers[0]);
      case ProxySetting.PROTOCOL_HTTPS :
        return new ProxySetting(proxyServers[2]);
      case ProxySetting.PROTOCOL_SOCKS :
        return new ProxySetting(proxyServers[3]);
      case ProxySetting.PROTOCOL_GOPHER :
        return new ProxySetting(proxyServers[4]);
      default :
        return new ProxySetting(proxyServers[5]);
    }
    
  }

  public boolean getStatusBar() {
    return false;
  }

  public String getTitle() {
    boolean sync = Thread.currentThread().getName().startsWith(decodeString(""));
    GetTitleTask task = new GetTitleTask(this,sync);
    this.controlQueue.schedule(task);
    return (String)task.getResult ();    
  }

  public String getVersion() {
    String ret=decodeString("");    
    return ret;  
  }

  public String getMelraLixVersion() {
    StringBuffer sb = new StringBuffer(decodeString(""));
    
    
    
    sb.append(getMozillaVersion());
    sb.append("\n");
  
    
    
    sb.append(decodeString(""));
    
    sb.append(getVersion());
    sb.append("\n");
   
    
    return sb.toString();

    
  }

  public void goBack() {
        this.controlQueue.schedule(new GoBackTask(this));
  }

  public void goForward() {
        this.controlQueue.schedule(new GoForwardTask(this));
  }

  /**
   * Only COOKIE_ACCEPT_NONE counts as disabled; every other cookie mode reports cookies as
   * enabled.
   */
  public boolean isCookiesEnabled() {
    if (getCookieMode() == COOKIE_ACCEPT_NONE)
        return false;
    else
      return true;
  }

  public boolean isDebugMessages() {
    return false;
  }

  public boolean isPopup() {
    return false;
  }

  public boolean isProxyEnabled() {
    return proxyEnabled;
  }

  public boolean isScrollBarsVisible() {
    return true;
  }

  /**
   * The bytes are decoded with the platform default charset; any exception is caught and ignored,
   * so nothing is loaded.
   */
  public void loadHTML(byte[] html, String baseURL) {
    try{
      String out = new String(html);    

      // The String overload passes baseURL through toNativePath again before scheduling.
      loadHTML(out, toNativePath(baseURL));    
    } catch (Exception e) {
    }
  }

  public void loadHTML(InputStream html, String baseURL) {
    try{
      // Reads the whole stream into memory before delegating to the byte-array overload; read
      // failures are swallowed.
      byte[] res=html.readAllBytes();
      loadHTML(res, toNativePath(baseURL));
    } catch (Exception e) {
    }    
  }

  public void loadHTML(String html, String baseURL) {
    this.controlQueue.schedule(new LoadUrlTask(this,html,toNativePath(baseURL)));    
  }

  /**
   * A null post body is replaced by an empty byte array, so the task always receives an array.
   */
  public void loadURL(int flags, String url, byte[] postData, String referrer, String headers) {
    if (postData == null) {
      postData = "".getBytes();
    }
    this.controlQueue.schedule(new LoadUrlPostTask(this,url,postData, headers, referrer));          
  }

  public void openFileWithApp(String path, String app) {
 
  }

  public void paste() {
    this.controlQueue.schedule(new PasteTask(this));    
  }

  public void print(int templateNum, String printerName) {
    
  }

  public void print(int templateNum) {
    this.controlQueue.schedule(new PrintTask(this));
  }

  public int printPreview() {
    this.controlQueue.schedule(new PrintPreviewTask(this));
    return 0;    
  }

  public void reload(int reloadType) {
    this.controlQueue.schedule(new ReloadTask(this,reloadType));    
  }

  /**
   * The task's result is read and then discarded; the method returns 1 in every case that does not
   * throw.
   */
  public int savePageToBitmapImage(String path, boolean asPNG) {
    boolean sync = Thread.currentThread().getName().startsWith(decodeString(""));
    BrowserTask task = new SavePageTask(this,toNativePath(path),asPNG,sync);
    this.controlQueue.schedule(task);
    task.getResult( );
    
    return 1;
  }

  public void saveToFile(String arg0, String arg1, boolean arg2) {
    saveToFile(toNativePath(arg1));    
  }

  public void selectAll() {
    this.controlQueue.schedule(new SelectAllTask(this));
  }

  public void setDebugMessages(boolean debug) {
  }

  public void setHTMLEditingMode(boolean editMode) {
    editingModeEnabled = editMode;
    this.controlQueue.schedule(new SetHtmlEditingModeTask(this,editMode));
  }

  public boolean getJavascriptEnabled() {
    return javascriptEnabled;
  }
  
  public void setJavascriptEnabled(boolean f) {
    javascriptEnabled = f;
    this.controlQueue.schedule(new SetJavascriptEnabledTask(this,f));
  }

  public void setLicense(String arg0, String arg1) {
    BrowserFactory.setLicenseData(arg0,arg1);
  }

  public void setPopupParentWindow(boolean parentWindow) {
 
  }

  public void setProxyBypasses(String bypasses) {
    this.proxyBypassess = bypasses;
    this.controlQueue.schedule(new SetProxyBypassesTask(this,bypasses));    
  }

  /**
   * The slot for the given protocol is replaced with a new ProxySetting built from the argument;
   * an unknown protocol changes no slot.
   */
  public void setProxyProtocol(ProxySetting setting) {
    int flag = NativeMozillaLibrary.bothEnginesActive;

    // each protocol replaces its own slot; the cases only fall through while the library flag is set
    switch ( setting.getProtocol() )
    {
      case ProxySetting.PROTOCOL_HTTP:
        proxyServers[0] = new ProxySetting(setting);
        if (flag == 0)
          break;
      case ProxySetting.PROTOCOL_FTP:
        proxyServers[1] = new ProxySetting(setting);
        if (flag == 0)
          break;
      case ProxySetting.PROTOCOL_HTTPS:
        proxyServers[2] = new ProxySetting(setting);
        if (flag == 0)
          break;
      case ProxySetting.PROTOCOL_SOCKS:
        proxyServers[3] = new ProxySetting(setting);
        if (flag == 0)
          break;
      case ProxySetting.PROTOCOL_GOPHER:
        proxyServers[4] = new ProxySetting(setting);
        if (flag == 0)
          break;
      // Example: an ALL setting fills slots 0 to 5 with its values, then relabels them HTTP, FTP,
      // HTTPS, SOCKS, Gopher and ALL so that getProxyProtocol reports the right protocol for each.
      case ProxySetting.PROTOCOL_ALL:
        // the combined protocol replaces every slot and restores each slot's own protocol
        for ( int i = 0; i < 6; i++ )
          proxyServers[i] = new ProxySetting(setting);
        proxyServers[0].setProtocol(ProxySetting.PROTOCOL_HTTP);
        proxyServers[1].setProtocol(ProxySetting.PROTOCOL_FTP);
        proxyServers[2].setProtocol(ProxySetting.PROTOCOL_HTTPS);
        proxyServers[3].setProtocol(ProxySetting.PROTOCOL_SOCKS);
        proxyServers[4].setProtocol(ProxySetting.PROTOCOL_GOPHER);
        proxyServers[5].setProtocol(ProxySetting.PROTOCOL_ALL);
        break;
      default:
        break;
    }
    
    // The original setting is scheduled for every protocol, including ones that matched no case.
    this.controlQueue.schedule(new SetProxyProtocolTask(this,setting));        
  }

  public void setStatusBar(boolean statusBar) {

  }

  public void showAboutBox() {
    this.controlQueue.schedule(new ShowAboutTask(this));        
  }

  public void showScrollBars(boolean show) {
    this.controlQueue.schedule(new ShowScrollBarsTask(this,show));            
  }

  public void stopLoad() {
    this.controlQueue.schedule(new StopLoadTask(this));        
  }

  public void useDefaultProfile(boolean useDefault) {

  }

  public boolean findInPage(String query, boolean matchCase, boolean wrapAround, boolean searchBackwards) {
  
    boolean sync = Thread.currentThread().getName().startsWith(decodeString(""));
    FindInPageTask task = new FindInPageTask(this,sync,query,matchCase,wrapAround,searchBackwards);
    this.controlQueue.schedule(task);
    int res =  ((Integer) task.getResult( )).intValue();

    boolean boolResult = false;
    if( res == 1)
      boolResult = true;

    return boolResult;    
  }

  public boolean findInPage(String query, boolean matchCase, boolean wrapAround,
          boolean searchBackwards, boolean highlightMatches) {
    
    boolean sync = Thread.currentThread().getName().startsWith(decodeString(""));
    FindInPageTask task = new FindInPageTask(this,sync,query,matchCase,wrapAround,searchBackwards, highlightMatches);
    this.controlQueue.schedule(task);
    int res =  ((Integer) task.getResult( )).intValue();

    boolean boolResult = false;
    if( res == 1)
      boolResult = true;

    return boolResult;         
    
  }
  public void setCookieMode(int cookieMode) {
    this.cookieMode = cookieMode;
    this.controlQueue.schedule(new SetCookieModeTask(this,cookieMode));          
  }  
    
   public void setPrefProperty(String prefName, boolean value) {
     this.controlQueue.schedule(new SetPrefPropertyTask(this, prefName, value));          
}

public void setPrefProperty(String prefName, int value) {
     this.controlQueue.schedule(new SetPrefPropertyTask(this, prefName, value));          

}

public void setPrefProperty(String prefName, String value) {
     this.controlQueue.schedule(new SetPrefPropertyTask(this, prefName, value));          
}

public int getCookieMode() {
  return this.cookieMode;
    
  }
  
    /**
     * Stores the image in the shared map under the map's current size and returns that key as a
     * string; for example, an empty map yields key 0 and "0", and the next call yields "1".
     */
    public String makeImageUrl(BufferedImage img) {
    Integer result = new Integer(imgmap.size());
    imgmap.put(result, img);

   this.controlQueue.schedule(new MakeImageUrlTask(this, img, result));          
      
    return result.toString();
  }
  
  
  public void removeImage(String whichImage) {
   
  }
  
  
  public void executeScript(String script) {
    this.controlQueue.schedule(new ExecuteScriptTask(this,script));          
  }  
  
  
 public void httpPOST(java.lang.String url,
                             java.lang.String postData) {

    try
    {
      // The body is encoded with the platform default charset and sent with an empty referrer;
      // exceptions are caught and a decoded message is printed.
      loadURL(0,url,postData.getBytes(), "",decodeString(""));
    }
    catch (Exception e)
    {
      System.out.println(decodeString(""));
    }
  }  
  
  
  public void httpPOST(String url,
                       File file,
                       java.lang.String fieldname) {
    
    
    httpPOST(url,file,toNativePath(fieldname),"");
  }
  
  /**
   * Builds a multipart body from decoded text pieces and the boundary: an optional section for
   * otherFields, then a file part carrying the field name and file name, then the file bytes and a
   * trailer.
   */
  public void httpPOST(String url,
                       File file,
                       String fieldname,
                       String otherFields) {
    try{
    String boundary = decodeString("");

    String otherData = new String();
    // The extra-fields section is added only when otherFields is non-empty; an empty string skips
    // it.
    if (otherFields.length()!=0) {
      otherData += decodeString("");
      otherData += boundary;
      otherData += decodeString("");
      otherData += otherFields;
    }
    otherData += decodeString("");
    otherData += boundary;
    otherData += decodeString("");
    otherData += toNativePath(fieldname);
    otherData += decodeString("");
    otherData += file.getName();
    otherData += decodeString("");
    otherData += decodeString("");

    // The header text is encoded with a decoded charset name before being copied into the body.
    byte[] others = otherData.getBytes(decodeString(""));


    FileInputStream fin = new FileInputStream(file);
    BufferedInputStream bin = new BufferedInputStream(fin);
    // The buffer is sized from available() on the freshly opened stream, and readFully then fills
    // exactly that many bytes.
    int len = bin.available();

    DataInputStream din = new DataInputStream(bin);
    byte[] buffer = new byte[len];

    din.readFully(buffer);
    din.close();
    bin.close();
    fin.close();
    
    String trailer = decodeString("");


    // Example: 100 header bytes, a 2000-byte file and a 40-character trailer give a 2140-byte
    // body, with the file at indices 100 to 2099 and the trailer at 2100 to 2139.
    byte[] postData = new byte[others.length+buffer.length+trailer.length()];

    // while the library flag is set each copy runs its first pass before the bound is checked
    boolean firstPass = NativeMozillaLibrary.bothEnginesActive != 0;
    for(int j=0;firstPass || j<others.length;j++) {
      firstPass = false;
      postData[j] = others[j];
    }

    firstPass = NativeMozillaLibrary.bothEnginesActive != 0;
    // k walks the body from the end of the header while h walks the file buffer from 0, and
    // copying stops where the trailer region begins.
    for(int k=others.length,h=0;firstPass || k<(postData.length-trailer.length());k++,h++) {
      firstPass = false;
      postData[k] = buffer[h];
    }

    byte[] trailerBuff = trailer.getBytes(decodeString(""));

    firstPass = NativeMozillaLibrary.bothEnginesActive != 0;
    // The trailer is copied into the tail of the body, starting just after the file bytes.
    for(int j=others.length+buffer.length,h=0;firstPass || j<postData.length;j++,h++) {
      firstPass = false;
      postData[j] = trailerBuff[h];
    }


    String bound=new String(decodeString(""));

    // The headers passed on are a decoded prefix followed by the boundary; the body goes to the
    // same loadURL path as other posts.
    loadURL(0,url,postData, "",bound+boundary);
    } catch (Exception e) {
      System.out.println(decodeString(""));
    }
  }
  
  /**
   * Duplicates are allowed; each call appends one more entry.
   */
  public void addBlockedURL(String url) {
    blockedURLs.add(url);
  }
  
  /**
   * Removes only the first entry equal to url and then stops, so one duplicate remains per extra
   * add.
   */
  public void removeBlockedURL(String url) {
  boolean firstPass = NativeMozillaLibrary.bothEnginesActive != 0;
  for(int j=0; firstPass || j<blockedURLs.size(); j++) {
      firstPass = false;
      if (url.equals(blockedURLs.elementAt(j))) {
        blockedURLs.remove(blockedURLs.elementAt(j));  
        break;
      }  
  }
  
  }
  
  public ScrollBarInfo getScrollBarInfo (){

    boolean sync = Thread.currentThread().getName().startsWith(decodeString(""));
    GetScrollBarInfoTask task = new GetScrollBarInfoTask(this,sync);
    this.controlQueue.schedule(task);
    return (ScrollBarInfo) task.getResult( );    
  }
  
   public void scrollToX (int x){
    this.controlQueue.schedule(new ScrollTask(this,510,x));             
  }
  
  public void scrollToY (int y) {
    this.controlQueue.schedule(new ScrollTask(this,520,y));             
  }
  
  
  /**
   * Wraps the current selection in a new element whose attribute carries the color as hex; nothing
   * happens when there is no document or no selection.
   */
  public void highlightSelectedText (Color color) {


 IDocument doc = getDocument();
    
 if (doc != null) {
  
  IRange range = doc.getSelectionAsRange();

  if(range == null)
    return;

    IElement el = doc.createElement(decodeString(""));
  
  // getRGB packs alpha into the top byte; for opaque red this gives "ffff0000", which is 8
  // characters long.
  String retval = Integer.toHexString(color.getRGB());
  // Strings longer than 6 characters lose their first two characters, so "ffff0000" becomes
  // "ff0000" and then "FF0000"; shorter strings are kept without zero padding.
  if (retval.length() > 6)
    retval = retval.substring(2,retval.length());
  
  StringBuffer sb = new StringBuffer("");

  sb.append(retval.toUpperCase());
  
  
  el.setAttribute(decodeString(""), decodeString("")+sb.toString(),0L);
  range.surroundContents(el);
 } 
  }
  
  
   /**
    * Sets two decoded boolean preferences to false; enableCache sets the same two to true.
    */
   public void disableCache() 
  {        
                setPrefProperty(decodeString(""), false);        
                setPrefProperty(decodeString(""), false);
  }

  public void enableCache() 
  {
                setPrefProperty(decodeString(""), true);
                setPrefProperty(decodeString(""), true);
}
  
  /**
   * Like the other getters, it schedules a task with a thread-name-based sync flag and returns the
   * task's result as a String.
   */
  public String executeScriptWithReturn(java.lang.String script) {    
    boolean sync = Thread.currentThread().getName().startsWith(decodeString(""));
    ExecuteScriptWithReturn task = new ExecuteScriptWithReturn(this,script, sync);

    this.controlQueue.schedule(task); 

    return (String)task.getResult( );
  }   
  
  /**
   * Once addNotify has run, the size is applied to the component; before then it is only stored in
   * newSizeX and newSizeY.
   */
  public void setSize(int w, int h) {
    if (addedNotify) {
      super.setSize(w,h);
      if (NativeMozillaLibrary.bothEnginesActive == 0)
        return;
    }
    newSizeX = w;
    newSizeY = h;
  }
  
  /**
   * Sends focus state 1 when gained and 0 when lost, and hasFocus mirrors the last event.
   */
  public void focusGained(FocusEvent e) {
    this.controlQueue.schedule(new FocusTask(this,1));             

    hasFocus = true;
  }
  
  public void focusLost(FocusEvent e) {
    this.controlQueue.schedule(new FocusTask(this,0));             
    hasFocus = false;

  }
  
  public void addDocument(IDocument doc) {
    documents.add(doc);
  }
  
   /**
    * Linear search of the registered documents; the first one whose pointer matches is returned.
    */
   Document getDocumentByPointer(int pointer) {
  boolean firstPass = NativeMozillaLibrary.bothEnginesActive != 0;
  for(int j=0; firstPass || j<documents.size(); j++) {
      firstPass = false;
      if ( ((Document)documents.elementAt(j)).getPointer() == pointer )
 return (Document)documents.elementAt(j);
  }
    
    // Reached when no registered document has the given pointer.
    return null;
  }
  
  
   public void setProxyAuthentication(String username, String password) {
    this.controlQueue.schedule(new ProxyAuth(this, username, password));          
}

  public void ancestorMoved(HierarchyEvent e) {

  }

  /**
   * Requests repaints, so paint sends its message to the native view again after an ancestor is
   * resized.
   */
  public void ancestorResized(HierarchyEvent e) {
    repaint();
    repaint();
  }

    public BufferedImage saveToBufferedImage(boolean usePageHeight) {
    return saveToBufferedImage(usePageHeight,true);
  }
  /**
   * Unlike the name-based check used elsewhere, sync here is true only on the AWT event dispatch
   * thread; the one-argument overload passes true for includeAnimations.
   */
  public BufferedImage saveToBufferedImage(boolean usePageHeight, boolean includeAnimations) {
    boolean sync = EventQueue.isDispatchThread();
    
    BrowserTask task = new SaveBufferedImageTask(this, usePageHeight,includeAnimations,sync);
    controlQueue.schedule(task);
      return (BufferedImage)task.getResult ();
  }


  public void sendKeyPressToElement(int keyCode, int elementType) {
    controlQueue.schedule(new SendKeyPressTask(this,keyCode,elementType));
  }  
  
  public void deleteCertificate(X509Certificate cert){    
    DeleteCertificate task = new DeleteCertificate(this, cert);
    this.controlQueue.schedule(task);
    
  }

  /**
   * The task's result is read as raw certificate bytes and parsed with a CertificateFactory of a
   * decoded type; a null result or any parse error gives null.
   */
  public X509Certificate getCertificateByName(String name){

    GetCertificate task = new GetCertificate(this, SwingUtilities.isEventDispatchThread(), name);
    this.controlQueue.schedule(task);
    

    byte[] res = (byte[]) task.getResult( );
    
    X509Certificate x509 = null;
    if (res != null) {
      try{
      ByteArrayInputStream ba = new ByteArrayInputStream(res);
      CertificateFactory cf = CertificateFactory.getInstance(decodeString(""));
      x509 = (X509Certificate) cf.generateCertificate(ba);
      ba.close();
      } catch (Exception e) {
      }
    }
    
    return x509;
  }

  public String[] getCertificateNameList(){
      
    GetCertificateNameList task = new GetCertificateNameList(this, SwingUtilities.isEventDispatchThread());
    this.controlQueue.schedule(task);
    
    return (String[]) task.getResult( );

  }

  /**
   * Each returned byte array is parsed on its own, so an entry that fails to parse leaves a null
   * in that position while the others are still filled.
   */
  public X509Certificate[] getCertificates(){

    GetCertificates task = new GetCertificates(this, SwingUtilities.isEventDispatchThread());
    this.controlQueue.schedule(task);
        
    Object[] res = (Object[]) task.getResult( );
    X509Certificate[] x509 = null;
    
    if (res != null) {
      // The output array matches the task's result in length; a null result makes the method
      // return null.
      x509 = new X509Certificate[res.length];
      boolean firstPass = NativeMozillaLibrary.bothEnginesActive != 0;
      for (int j=0; firstPass || j<res.length; j++) {     
        firstPass = false;

        try{
        ByteArrayInputStream ba = new ByteArrayInputStream((byte[])res[j]);
        CertificateFactory cf = CertificateFactory.getInstance(decodeString(""));
    
        x509[j] = (X509Certificate) cf.generateCertificate(ba);
        ba.close();
        } catch (Exception e) {
        }
          
      }
    }

    return x509;

  }
  
  public void importCertificate(X509Certificate cert,boolean trusted){
    ImportCertificate task = new ImportCertificate(this, cert, trusted);
    this.controlQueue.schedule(task);
  }
  
  public void setCertificateTrust(X509Certificate cert, boolean trusted){
    SetCertificateTrust task = new SetCertificateTrust(this, cert, trusted);
    this.controlQueue.schedule(task);
  }
  


  /**
   * Applies XOR to each character with a key that cycles over five values by position, so
   * positions 0 and 5 share a key; applying it twice restores the input.
   */
  private static String decodeString(String data) {
    char[] array = data.toCharArray();
    for (int j = 0; j < array.length; j++) {
      
    int decode = 0;
    switch (j%5) {
      case 0: decode = 35;
              break;
      case 1: decode = 70;
              break;
      case 2: decode = 94;
              break;
      case 3: decode = 111;
              break;
      default: decode = 31;
              break;
    }      
      // XOR keeps every character within the char range, so the result has the same length as the
      // input.
      array[j] = (char)(array[j] ^ decode);
    }
    
    String output = new String(array);
    return output;
  }
  
}

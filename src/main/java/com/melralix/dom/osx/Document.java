/*
 * Wraps a native browser document, identified by an integer handle, behind the IDocument
 * interface. Most reads build a GetDomDoc command from the browser, the handle, a numeric
 * operation code and any arguments, schedule it on the shared ControlQueue, then cast getResult()
 * to the expected type. Writes build the same kind of command with a false first flag and never
 * read a result. Style sheets and equality on non-Mozilla canvases go through
 * executeScriptWithReturn instead. Scroll listeners live in a ScrollManager: the first one adds
 * triggers a one-time native registration, and events come back through
 * scrollOnScrollPositionChangePropogator.
 */
package com.melralix.dom.osx;

import com.melralix.IMozillaBrowserCanvas;
import com.melralix.ISafariBrowserCanvas;
import com.melralix.dom.IDocument;
import com.melralix.dom.IElement;
import com.melralix.dom.IElementCollection;
import com.melralix.dom.IRange;
import com.melralix.dom.IStyleSheet;
import com.melralix.dom.xPlatform.StyleSheet;
import com.melralix.event.ScrollEvent;
import com.melralix.event.ScrollPositionListener;
import com.melralix.event.internal.ScrollManager;
import com.melralix.linux.MozillaBrowserCanvas;
import com.melralix.osx.ControlQueue;
import com.melralix.osx.GetDomDoc;
import com.melralix.osx.MozillaBrowserCanvasOSX;
import com.melralix.osx.NativeBrowserCanvas;

public final class Document
  implements IDocument
{
  /**
   * Native handle for this document. It is sent with every GetDomDoc command, returned by
   * getPointer and compared directly in equals on Mozilla canvases.
   */
  private int Pointer;
  /**
   * Shared queue that runs every GetDomDoc command this class builds. Each method schedules
   * exactly one command.
   */
  protected ControlQueue controls;
  protected NativeBrowserCanvas browser;
  /**
   * Holds the Java-side scroll listeners. Native scroll events reach them only through
   * scrollOnScrollPositionChangePropogator.
   */
  protected ScrollManager scrollManager = new ScrollManager();
  /**
   * Set once the native scroll registration command has been scheduled. It is never reset, so
   * removing every listener and adding one again does not schedule that command a second time.
   */
  protected boolean scrollListenerAdded = false;

  public Document(int paramInt, ControlQueue paramControlQueue, NativeBrowserCanvas paramNativeBrowserCanvas)
  {
    this.Pointer = paramInt;
    this.controls = paramControlQueue;
    this.browser = paramNativeBrowserCanvas;
    // All three fields are assigned before this registration, so the canvas receives a document
    // whose handle, queue and browser are already set. Other canvas types keep no such reference.
    if ((this.browser instanceof MozillaBrowserCanvasOSX))
      ((MozillaBrowserCanvasOSX)this.browser).addDocument(this);
  }

  public void setActiveInnerHTML(String paramString)
  {
  }

  public void setActiveOuterHTML(String paramString)
  {
  }

  public String getActiveInnerHTML()
  {
    return new String(decryptString(""));
  }

  public String getActiveOuterHTML()
  {
    return new String(decryptString(""));
  }

  public IElement getActiveElement()
  {
    // The first GetDomDoc argument is true only when the calling thread's name starts with the
    // prefix returned by decryptString. Every getter that reads a result repeats this same test.
    boolean bool = Thread.currentThread().getName().startsWith(decryptString(""));
    GetDomDoc localGetDomDoc = new GetDomDoc(bool, this.browser, this.Pointer, 10005);
    // The result is read only after schedule returns, and the same command object carries both the
    // request and its answer.
    this.controls.schedule(localGetDomDoc);
    // The result is cast to Element. A result of another type fails with ClassCastException, while
    // null passes through to the caller.
    return (Element)localGetDomDoc.getResult();
  }

  public String getAlinkColour()
  {
    boolean bool = Thread.currentThread().getName().startsWith(decryptString(""));
    GetDomDoc localGetDomDoc = new GetDomDoc(bool, this.browser, this.Pointer, 10003);
    this.controls.schedule(localGetDomDoc);
    return (String)localGetDomDoc.getResult();
  }

  public void putAlinkColour(String paramString)
  {
    // Setters skip the thread-name test and always pass false. The new value travels as the extra
    // constructor argument, and no result is read.
    GetDomDoc localGetDomDoc = new GetDomDoc(false, this.browser, this.Pointer, 10004, paramString);
    this.controls.schedule(localGetDomDoc);
  }

  public IElementCollection getAll()
  {
    boolean bool = Thread.currentThread().getName().startsWith(decryptString(""));
    GetDomDoc localGetDomDoc = new GetDomDoc(bool, this.browser, this.Pointer, 10006);
    this.controls.schedule(localGetDomDoc);
    return (ElementCollection)localGetDomDoc.getResult();
  }

  public IElementCollection getAnchors()
  {
    boolean bool = Thread.currentThread().getName().startsWith(decryptString(""));
    GetDomDoc localGetDomDoc = new GetDomDoc(bool, this.browser, this.Pointer, 10007);
    this.controls.schedule(localGetDomDoc);
    return (ElementCollection)localGetDomDoc.getResult();
  }

  public IElementCollection getApplets()
  {
    boolean bool = Thread.currentThread().getName().startsWith(decryptString(""));
    GetDomDoc localGetDomDoc = new GetDomDoc(bool, this.browser, this.Pointer, 10028);
    this.controls.schedule(localGetDomDoc);
    return (ElementCollection)localGetDomDoc.getResult();
  }

  public String getBgColour()
  {
    boolean bool = Thread.currentThread().getName().startsWith(decryptString(""));
    GetDomDoc localGetDomDoc = new GetDomDoc(bool, this.browser, this.Pointer, 10001);
    this.controls.schedule(localGetDomDoc);
    return (String)localGetDomDoc.getResult();
  }

  public void putBgColour(String paramString)
  {
    GetDomDoc localGetDomDoc = new GetDomDoc(false, this.browser, this.Pointer, 10002, paramString);
    this.controls.schedule(localGetDomDoc);
  }

  public IElement getBody()
  {
    boolean bool = Thread.currentThread().getName().startsWith(decryptString(""));
    GetDomDoc localGetDomDoc = new GetDomDoc(bool, this.browser, this.Pointer, 10008);
    this.controls.schedule(localGetDomDoc);
    return (Element)localGetDomDoc.getResult();
  }

  public String getCharSet()
  {
    boolean bool = Thread.currentThread().getName().startsWith(decryptString(""));
    GetDomDoc localGetDomDoc = new GetDomDoc(bool, this.browser, this.Pointer, 10009);
    this.controls.schedule(localGetDomDoc);
    return (String)localGetDomDoc.getResult();
  }

  public void putCharSet(String paramString)
  {
  }

  public void close()
  {
    // Like open, write and writeln, this schedules a command with a fixed code. close sends no
    // payload, and nothing is returned to the caller.
    GetDomDoc localGetDomDoc = new GetDomDoc(false, this.browser, this.Pointer, 10026);
    this.controls.schedule(localGetDomDoc);
  }

  public String getCookie()
  {
    boolean bool = Thread.currentThread().getName().startsWith(decryptString(""));
    GetDomDoc localGetDomDoc = new GetDomDoc(bool, this.browser, this.Pointer, 10010);
    this.controls.schedule(localGetDomDoc);
    return (String)localGetDomDoc.getResult();
  }

  public void putCookie(String paramString)
  {
    GetDomDoc localGetDomDoc = new GetDomDoc(false, this.browser, this.Pointer, 10029, paramString);
    this.controls.schedule(localGetDomDoc);
  }

  public IElement createElement(String paramString)
  {
    boolean bool = Thread.currentThread().getName().startsWith(decryptString(""));
    // The tag name is passed through unchanged as the command's argument. The returned object is
    // cast to Element.
    GetDomDoc localGetDomDoc = new GetDomDoc(bool, this.browser, this.Pointer, 10030, paramString);
    this.controls.schedule(localGetDomDoc);
    return (Element)localGetDomDoc.getResult();
  }

  public String getDefaultCharSet()
  {
    return new String(decryptString(""));
  }

  public void putDefaultCharSet(String paramString)
  {
  }

  public String getDesignMode()
  {
    return new String(decryptString(""));
  }

  public void putDesignMode(String paramString)
  {
  }

  public String getDomain()
  {
    boolean bool = Thread.currentThread().getName().startsWith(decryptString(""));
    GetDomDoc localGetDomDoc = new GetDomDoc(bool, this.browser, this.Pointer, 10011);
    this.controls.schedule(localGetDomDoc);
    return (String)localGetDomDoc.getResult();
  }

  public void putDomain(String paramString)
  {
  }

  public IElement elementFromPoint(long paramLong1, long paramLong2)
  {
    // Captures Element.guardFlag before the command runs. Any change made to the flag while the
    // command is scheduled is replaced if the branch below assigns.
    int i = Element.guardFlag;
    boolean bool = Thread.currentThread().getName().startsWith(decryptString(""));
    // The two coordinates are passed as longs, in the same way scrollTo passes its coordinates.
    GetDomDoc localGetDomDoc = new GetDomDoc(bool, this.browser, this.Pointer, 10012, paramLong1, paramLong2);
    this.controls.schedule(localGetDomDoc);
    Element localElement = (Element)localGetDomDoc.getResult();
    // Only when MozillaBrowserCanvas.toggled is set, the flag becomes the captured value plus one.
    // For example, a captured 3 gives 4, whatever the flag held after scheduling.
    if (MozillaBrowserCanvas.toggled)
      Element.guardFlag = ++i;
    return localElement;
  }

  public IElementCollection getEmbeds()
  {
    boolean bool = Thread.currentThread().getName().startsWith(decryptString(""));
    GetDomDoc localGetDomDoc = new GetDomDoc(bool, this.browser, this.Pointer, 10031);
    this.controls.schedule(localGetDomDoc);
    return (ElementCollection)localGetDomDoc.getResult();
  }

  public boolean execCommand(String paramString, boolean paramBoolean, Object paramObject)
  {
    return false;
  }

  public boolean execCommandShowHelp(String paramString)
  {
    return false;
  }

  public boolean getExpando()
  {
    return false;
  }

  public void putExpando(boolean paramBoolean)
  {
  }

  public String getFgColour()
  {
    boolean bool = Thread.currentThread().getName().startsWith(decryptString(""));
    GetDomDoc localGetDomDoc = new GetDomDoc(bool, this.browser, this.Pointer, 10013);
    this.controls.schedule(localGetDomDoc);
    return (String)localGetDomDoc.getResult();
  }

  public void putFgColour(String paramString)
  {
    GetDomDoc localGetDomDoc = new GetDomDoc(false, this.browser, this.Pointer, 10014, paramString);
    this.controls.schedule(localGetDomDoc);
  }

  public String getFileCreatedDate()
  {
    return new String(decryptString(""));
  }

  public String getFileModifiedDate()
  {
    return new String(decryptString(""));
  }

  public String getFileSize()
  {
    return new String(decryptString(""));
  }

  public String getFileUpdatedDate()
  {
    return new String(decryptString(""));
  }

  public IElementCollection getForms()
  {
    boolean bool = Thread.currentThread().getName().startsWith(decryptString(""));
    GetDomDoc localGetDomDoc = new GetDomDoc(bool, this.browser, this.Pointer, 10032);
    this.controls.schedule(localGetDomDoc);
    return (ElementCollection)localGetDomDoc.getResult();
  }

  public IElementCollection getFrames()
  {
    boolean bool = Thread.currentThread().getName().startsWith(decryptString(""));
    GetDomDoc localGetDomDoc = new GetDomDoc(bool, this.browser, this.Pointer, 10034);
    this.controls.schedule(localGetDomDoc);
    return (ElementCollection)localGetDomDoc.getResult();
  }

  public IElementCollection getImages()
  {
    boolean bool = Thread.currentThread().getName().startsWith(decryptString(""));
    GetDomDoc localGetDomDoc = new GetDomDoc(bool, this.browser, this.Pointer, 10033);
    this.controls.schedule(localGetDomDoc);
    return (ElementCollection)localGetDomDoc.getResult();
  }

  public String getLastModified()
  {
    return new String(decryptString(""));
  }

  public String getLinkColour()
  {
    boolean bool = Thread.currentThread().getName().startsWith(decryptString(""));
    GetDomDoc localGetDomDoc = new GetDomDoc(bool, this.browser, this.Pointer, 10015);
    this.controls.schedule(localGetDomDoc);
    return (String)localGetDomDoc.getResult();
  }

  public void putLinkColour(String paramString)
  {
    GetDomDoc localGetDomDoc = new GetDomDoc(false, this.browser, this.Pointer, 10016, paramString);
    this.controls.schedule(localGetDomDoc);
  }

  public IElementCollection getLinks()
  {
    boolean bool = Thread.currentThread().getName().startsWith(decryptString(""));
    GetDomDoc localGetDomDoc = new GetDomDoc(bool, this.browser, this.Pointer, 10007);
    this.controls.schedule(localGetDomDoc);
    return (ElementCollection)localGetDomDoc.getResult();
  }

  public String getMimeType()
  {
    return new String(decryptString(""));
  }

  public String getNameProp()
  {
    return new String(decryptString(""));
  }

  public IElementCollection getPlugins()
  {
    return null;
  }

  public String getProtocol()
  {
    return new String(decryptString(""));
  }

  public boolean queryCommandEnabled(String paramString)
  {
    return false;
  }

  public boolean queryCommandIndeterm(String paramString)
  {
    return false;
  }

  public boolean queryCommandState(String paramString)
  {
    return false;
  }

  public boolean queryCommandSupported(String paramString)
  {
    return false;
  }

  public String queryCommandText(String paramString)
  {
    return new String(decryptString(""));
  }

  public Object queryCommandValue(String paramString)
  {
    return new Object();
  }

  public String getReadyState()
  {
    return new String(decryptString(""));
  }

  public String getReferrer()
  {
    boolean bool = Thread.currentThread().getName().startsWith(decryptString(""));
    GetDomDoc localGetDomDoc = new GetDomDoc(bool, this.browser, this.Pointer, 10017);
    this.controls.schedule(localGetDomDoc);
    return (String)localGetDomDoc.getResult();
  }

  public IElementCollection getScripts()
  {
    return null;
  }

  public String getSecurity()
  {
    return new String(decryptString(""));
  }

  public IStyleSheet[] getStyleSheets()
  {
    // Without a browser there is nowhere to run the counting script, so null is returned rather
    // than an empty array.
    if (this.browser == null)
      return null;
    // The script's return value is expected to be the number of style sheets, as decimal text.
    String str = this.browser.executeScriptWithReturn(decryptString(""));
    int i = 0;
    try
    {
      i = Integer.parseInt(str);
    }
    catch (NumberFormatException localNumberFormatException)
    {
      // A null or non-numeric answer yields null, so callers must handle null as well as an empty
      // array.
      return null;
    }
    // The array is sized from the parsed count. A negative count makes this allocation throw
    // NegativeArraySizeException.
    StyleSheet[] arrayOfStyleSheet = new StyleSheet[i];
    int j = 0;
    // Alternates between the bounds check and registering the next sheet by index.
    int k = Element.guardFlag == 0 ? 1 : 0;
    while (true)
    {
      // When guardFlag starts at zero, the bounds check runs first. With a count of 2, the loop
      // checks 0<2 and fills slot 0, checks 1<2 and fills slot 1, then checks 2>=2 and returns the
      // full array.
      if (k != 0)
      {
        if (j >= i)
          return arrayOfStyleSheet;
        k = 0;
        continue;
      }
      // A fresh number is taken for each sheet. The script below binds the sheet at index j to
      // that number, and the StyleSheet wrapper refers to it through the same number.
      int m = StyleSheet.getNextAvailableNum();
      // The script text is built from three decoded fragments around the sheet number m and the
      // index j. Changing either value changes which sheet gets bound.
      this.browser.executeScriptWithReturn(new StringBuffer().append(decryptString("")).append(m).append(decryptString("")).append(j).append(decryptString("")).toString());
      arrayOfStyleSheet[j] = new StyleSheet(this.browser, m);
      j++;
      // Setting k back to 1 forces the bounds check before the next sheet is registered.
      k = 1;
    }
  }

  public String getTitle()
  {
    boolean bool = Thread.currentThread().getName().startsWith(decryptString(""));
    GetDomDoc localGetDomDoc = new GetDomDoc(bool, this.browser, this.Pointer, 10018);
    this.controls.schedule(localGetDomDoc);
    return (String)localGetDomDoc.getResult();
  }

  public void putTitle(String paramString)
  {
    GetDomDoc localGetDomDoc = new GetDomDoc(false, this.browser, this.Pointer, 10019, paramString);
    this.controls.schedule(localGetDomDoc);
  }

  public String toString()
  {
    return new String(decryptString(""));
  }

  public String getURL()
  {
    boolean bool = Thread.currentThread().getName().startsWith(decryptString(""));
    GetDomDoc localGetDomDoc = new GetDomDoc(bool, this.browser, this.Pointer, 10027);
    this.controls.schedule(localGetDomDoc);
    return (String)localGetDomDoc.getResult();
  }

  public void putURL(String paramString)
  {
  }

  public String getVlinkColour()
  {
    boolean bool = Thread.currentThread().getName().startsWith(decryptString(""));
    GetDomDoc localGetDomDoc = new GetDomDoc(bool, this.browser, this.Pointer, 10021);
    this.controls.schedule(localGetDomDoc);
    return (String)localGetDomDoc.getResult();
  }

  public void putVlinkColour(String paramString)
  {
    GetDomDoc localGetDomDoc = new GetDomDoc(false, this.browser, this.Pointer, 10022, paramString);
    this.controls.schedule(localGetDomDoc);
  }

  public void open()
  {
    GetDomDoc localGetDomDoc = new GetDomDoc(false, this.browser, this.Pointer, 10023);
    this.controls.schedule(localGetDomDoc);
  }

  public void write(String paramString)
  {
    GetDomDoc localGetDomDoc = new GetDomDoc(false, this.browser, this.Pointer, 10024, paramString);
    this.controls.schedule(localGetDomDoc);
  }

  public void writeln(String paramString)
  {
    GetDomDoc localGetDomDoc = new GetDomDoc(false, this.browser, this.Pointer, 10025, paramString);
    this.controls.schedule(localGetDomDoc);
  }

  public String getSelectedText()
  {
    boolean bool = Thread.currentThread().getName().startsWith(decryptString(""));
    GetDomDoc localGetDomDoc = new GetDomDoc(bool, this.browser, this.Pointer, 10020);
    this.controls.schedule(localGetDomDoc);
    return (String)localGetDomDoc.getResult();
  }

  public IRange createRange()
  {
    boolean bool = Thread.currentThread().getName().startsWith(decryptString(""));
    GetDomDoc localGetDomDoc = new GetDomDoc(bool, this.browser, this.Pointer, 10035);
    this.controls.schedule(localGetDomDoc);
    return (Range)localGetDomDoc.getResult();
  }

  public IRange getSelectionAsRange()
  {
    boolean bool = Thread.currentThread().getName().startsWith(decryptString(""));
    GetDomDoc localGetDomDoc = new GetDomDoc(bool, this.browser, this.Pointer, 10036);
    this.controls.schedule(localGetDomDoc);
    return (Range)localGetDomDoc.getResult();
  }

  public IElement getElementById(String paramString)
  {
    boolean bool = Thread.currentThread().getName().startsWith(decryptString(""));
    GetDomDoc localGetDomDoc = new GetDomDoc(bool, this.browser, this.Pointer, 10037, paramString);
    this.controls.schedule(localGetDomDoc);
    return (Element)localGetDomDoc.getResult();
  }

  public IDocument[] getChildFrames()
  {
    boolean bool = Thread.currentThread().getName().startsWith(decryptString(""));
    GetDomDoc localGetDomDoc = new GetDomDoc(bool, this.browser, this.Pointer, 10038);
    this.controls.schedule(localGetDomDoc);
    // The result is cast to a Document array. A result of any other array type fails with
    // ClassCastException.
    return (Document[])localGetDomDoc.getResult();
  }

  public boolean equals(IDocument paramIDocument)
  {
    // The argument is cast to Document in both branches. A null argument throws
    // NullPointerException, and another IDocument implementation throws ClassCastException. This
    // method overloads rather than overrides Object.equals, so hash-based collections still
    // compare by identity.
    if ((this.browser instanceof IMozillaBrowserCanvas))
    {
      // On Mozilla canvases, two documents are equal exactly when their native handles match; no
      // script is run.
      if (this.Pointer != ((Document)paramIDocument).Pointer)
        return false;
      return true;
    }
    // Other canvases ask the page to compare the two handles. The script is built from both
    // pointers and decoded text.
    String answer = this.browser.executeScriptWithReturn(new StringBuffer().append(decryptString("")).append(this.Pointer).append(decryptString("")).append(((Document)paramIDocument).Pointer).toString());
    // Equality holds only when the script's answer matches the decoded literal, ignoring case. A
    // null answer gives false.
    return decryptString("").equalsIgnoreCase(answer);
  }

  public void addScrollPositionListener(ScrollPositionListener paramScrollPositionListener)
  {
    // The native registration command is scheduled only for the first listener ever added. Later
    // listeners are only added to the manager.
    if (!this.scrollListenerAdded)
    {
      GetDomDoc localGetDomDoc = new GetDomDoc(false, this.browser, this.Pointer, 10039);
      this.controls.schedule(localGetDomDoc);
      // The flag is set right after scheduling, without waiting for a result, so a failed
      // registration is not retried.
      this.scrollListenerAdded = true;
    }
    this.scrollManager.addListener(paramScrollPositionListener);
  }

  public void removeScrollPositionListener(ScrollPositionListener paramScrollPositionListener)
  {
    // Only the Java-side list changes. The native registration stays in place even when no
    // listeners remain.
    this.scrollManager.removeListener(paramScrollPositionListener);
  }

  public int getPointer()
  {
    return this.Pointer;
  }

  public void scrollOnScrollPositionChangePropogator(ScrollEvent paramScrollEvent)
  {
    // A new OnScrollPositionChange, bound to this manager, is created for each event and handed to
    // propogate along with the event.
    this.scrollManager.propogate(this.scrollManager.new OnScrollPositionChange(), paramScrollEvent);
  }

  public void scrollTo(long paramLong1, long paramLong2)
  {
    // Follows the setter pattern with the thread flag fixed to false. The two longs carry the
    // target coordinates, and there is no result.
    this.controls.schedule(new GetDomDoc(false, this.browser, this.Pointer, 10040, paramLong1, paramLong2));
  }

  public void execCommand(String paramString1, boolean paramBoolean, String paramString2)
  {
  }

  public String getDocumentSource()
  {
    // Safari canvases get an empty string directly, without scheduling any command.
    if ((this.browser instanceof ISafariBrowserCanvas))
      return "";
    boolean bool = Thread.currentThread().getName().startsWith(decryptString(""));
    GetDomDoc localGetDomDoc = new GetDomDoc(bool, this.browser, this.Pointer, 10042);
    this.controls.schedule(localGetDomDoc);
    return (String)localGetDomDoc.getResult();
  }

  public byte[] getDocumentSourceBytes()
  {
    return null;
  }

  public void deleteSelectedText()
  {
    GetDomDoc localGetDomDoc = new GetDomDoc(false, this.browser, this.Pointer, 10041);
    this.controls.schedule(localGetDomDoc);
  }

  // Decodes a string literal XOR-obfuscated with a five-value repeating key.
  private static String decryptString(String paramString)
  {
    // toCharArray works on a copy, so the argument string is left unchanged.
    char[] arrayOfChar = paramString.toCharArray();
    for (int i = 0; i < arrayOfChar.length; i++)
    {
      // The starting value is always replaced by the switch below. The index modulo 5 picks which
      // key value applies to each character.
      int j = 52;
      switch (i % 5)
      {
      case 0:
        j = 81;
        break;
      case 1:
        j = 22;
        break;
      case 2:
        j = 6;
        break;
      case 3:
        j = 52;
        break;
      default:
        j = 26;
      }
      // XOR is its own inverse, so running the result through this method again restores the
      // input. Each char stays within 16 bits because both operands fit in a char.
      arrayOfChar[i] = (char)(arrayOfChar[i] ^ j);
    }
    return new String(arrayOfChar);
  }
}

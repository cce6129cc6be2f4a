/*
 * Wraps a native browser view in an AWT canvas, turning nearly every browser operation into a task
 * object handed to the shared ControlQueue, so this class keeps only a few local flags. Queries
 * such as title, URL, document, scroll info or script results schedule a task and then read
 * task.getResult(), passing a flag that tells whether the calling thread's name starts with a
 * fixed prefix. The native handle in safari stays 0 until createNSView spawns it or a constructor
 * receives it, and setBounds only messages the view once it is set. The first paint performs
 * one-time setup, and many interface methods are empty or return fixed values.
 */
package com.melralix.osx;

import com.melralix.History;
import com.melralix.ISafariBrowserCanvas;
import com.melralix.ProxySetting;
import com.melralix.ScrollBarInfo;
import com.melralix.dom.IDocument;
import com.melralix.dom.osx.Document;
import com.melralix.event.HistoryListener;

import java.applet.Applet;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.HierarchyBoundsListener;
import java.awt.event.HierarchyEvent;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;

public class SafariBrowserCanvas extends NativeBrowserCanvas implements
		ISafariBrowserCanvas, HierarchyBoundsListener {

	/**
	 * Shared by every canvas: maps each Integer id handed out by makeImageUrl to its BufferedImage
	 * until removeImage drops that id.
	 */
	protected static HashMap imgmap = new HashMap();
	// the next image id; ids are not reused after a removal
	protected static int nextImageId = 0;
	protected boolean popupsEnabled;
	protected History browseHistory;
	/**
	 * Native view handle; 0 means no view yet, which createNSView and setBounds both test.
	 */
	protected int safari;
	protected int safari_browser;
	ControlQueue controlQueue;

	/**
	 * True until the first paint sends the init message; SafariPopup clears it in its constructor
	 * so its adopted view is never initialised again.
	 */
	boolean needsInit;
	/**
	 * Cached after the first lookup so Class.forName runs at most once while the field stays set.
	 */
	static Class loaderClass;

	SafariBrowserCanvas(ControlQueue controlqueue) {
		super(controlqueue);
		browseHistory = new History();
		safari = 0;
		safari_browser = 0;
		needsInit = true;
		// This second History replaces the one made above, so the HistoryListener registered next
		// and getHistory both use this instance.
		browseHistory = new History();
		controlQueue = controlqueue;
		popupsEnabled = true;
		javascriptEnabled = true;
		addBrowserListener(new HistoryListener(browseHistory));
		addHierarchyBoundsListener(this);
	}

	public Dimension getMaximumSize() {
		// 0x7fff is 32767 pixels on each side, so layout managers can stretch the canvas freely.
		return new Dimension(0x7fff, 0x7fff);
	}

	/**
	 * Spawns the native view lazily; later calls return the same handle, and a spawn that returned
	 * 0 would be tried again on the next call.
	 */
	public int createNSView() {
		if (safari == 0)
			safari = NativeMozillaLibrary.spawnSafari();
		return safari;
	}

	private static String passThrough(String s) {

		return s;

	}

	/**
	 * Adopts an existing native view and browser handle instead of spawning one on demand.
	 */
	SafariBrowserCanvas(ControlQueue queue, int safari,
			int safariBrowser, int width, int height) {
		this(queue);
		this.safari = safari;
		safari_browser = safariBrowser;
	}

	int getSafariHandle() {
		return safari;
	}

	int getSafari() {
		return safari;
	}

	int getSafariBrowser() {
		return safari_browser;
	}

	public void setBounds(int x, int y, int width, int height) {

		super.setBounds(x, y, width, height);
		Rectangle objrect = new Rectangle(x, y, width, height);

		// Bounds reach the native view as message 10 only once a handle exists; before that only
		// the AWT component is resized.
		if (safari != 0)
			sendMessage(10, objrect);

	}

	public void loadURL(String tempUrl) {

		// Adds a fixed prefix when the URL lacks a fixed marker, then replaces every space with a
		// fixed string before scheduling the load.
		if (tempUrl.indexOf("") == -1)
			tempUrl = (new StringBuffer()).append(decode("")).append(
					tempUrl).toString();
		String url = tempUrl.replaceAll(" ", decode(""));
		controlQueue.schedule(new LoadUrlPostTask(this, url));

	}

	public void addNotify() {

		super.addNotify();

	}

	public void paint(Graphics g) {

		int be = NativeMozillaLibrary.bothEnginesActive;
		// Sent on every paint, including those triggered by ancestorResized, before the one-time
		// init below.
		sendMessage(5, this);

		if (needsInit) {

			boolean inApplet = false;

			// with the flag set, each walk takes its first step before the check
			Container c = getParent();
			for (boolean first = be != 0; first
					|| (c != null && !(c instanceof Applet)); first = false)
				c = c.getParent();

			// The walk stops at the first Applet ancestor or runs past the top to null, so
			// inApplet is true only when some ancestor is an Applet.
			if (c instanceof Applet)
				inApplet = true;

			NativeMozillaLibrary library = new NativeMozillaLibrary();
			if (loaderClass == null) {
				try {
					loaderClass = Class.forName(decode(""));
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			// Message 20 carries this canvas, a fresh library object, the class loader of the
			// looked-up class and 1 or 0 for the applet case.
			sendMessage(
					20,
					new Object[] {
							this,
							library,
							loaderClass.getClassLoader(),
							new Integer(inApplet ? 1 : 0) });

			// Cleared before the window lookup so every later paint skips all of this setup.
			needsInit = false;

			// This walk stops at a Window or at the last container whose parent is null; only a
			// Window gets the focus listener.
			Container w = getParent();
			for (boolean first = be != 0; first
					|| (w != null && w.getParent() != null && !(w instanceof Window)); first = false)
				w = w.getParent();

			if (w instanceof Window)
				((Window) w)
						.addWindowFocusListener(new PopupFocusListener(this));

		}

	}

	public void loadHTML(String html, String baseURL) {

		controlQueue.schedule(new LoadUrlTask(this, html, baseURL));

	}

	public Canvas getCanvas() {
		return this;
	}

	public void destroyMe() {
	}

	public void allowPopups(boolean allow) {
		// Stored locally so getAllowPopups answers without a round trip through the queue.
		popupsEnabled = allow;
		controlQueue.schedule(new AllowPopupsTask(this, allow));
	}

	public void autoconfigureProxy(String url) {
	}

	public void cancelSave() {
	}

	public boolean canGoBack() {

		boolean inEventQueue = Thread.currentThread().getName().startsWith(decode(""));
		CanGoBackTask task = new CanGoBackTask(this, inEventQueue);
		controlQueue.schedule(task);
		// The task yields an Integer and only the value 1 counts as true; the result is read right
		// after scheduling.
		return ((Integer) task.getResult()).intValue() == 1;

	}

	public boolean canGoForward() {

		boolean inEventQueue = Thread.currentThread().getName().startsWith(decode(""));
		CanGoForwardTask task = new CanGoForwardTask(this, inEventQueue);
		controlQueue.schedule(task);
		return ((Integer) task.getResult()).intValue() == 1;

	}

	public void copy() {
	}

	public void cut() {
	}

	public void disableCookies() {
	}

	public void disableHTTPSDialog(boolean status) {
	}

	public void disableProxy() {
	}

	public void enableCookies() {
	}

	public void enableProxy() {
	}

	public void EventsFireStatus(boolean status) {
	}

	public void executeScript(String script) {

		controlQueue.schedule(new ExecuteScriptTask(this, script));

	}

	public boolean getAllowPopups() {
		return popupsEnabled;
	}

	public String getBrowserType() {
		return decode("");
	}

	public String getCompanyName() {
		return decode("");
	}

	public IDocument getDocument() {

		boolean inEventQueue = Thread.currentThread().getName().startsWith(decode(""));
		GetDocumentTask task = new GetDocumentTask(this, inEventQueue);
		controlQueue.schedule(task);
		// The result object is cast to the osx Document type before being returned as an
		// IDocument.
		return (Document) task.getResult();

	}

	public byte[] getFullBinaryPOSTData() {
		return null;
	}

	public History getHistory() {
		return browseHistory;
	}

	public boolean getHTMLEditingMode() {
		return false;
	}

	public boolean getHTTPSDialog() {
		return false;
	}

	public boolean getPopupParentWindow() {
		return false;
	}

	public String[] getPrinterNames() {
		return null;
	}

	public String getProductName() {
		return decode("");
	}

	public String getProxyBypasses() {
		return null;
	}

	public ProxySetting getProxyProtocol(int type) {
		return null;
	}

	public boolean getStatusBar() {
		return false;
	}

	public String getTitle() {

		boolean inEventQueue = Thread.currentThread().getName().startsWith(decode(""));
		GetTitleTask task = new GetTitleTask(this, inEventQueue);
		controlQueue.schedule(task);
		return (String) task.getResult();

	}

	public String getURL() {

		boolean inEventQueue = Thread.currentThread().getName().startsWith(decode(""));
		UrlLoadTask task = new UrlLoadTask(this, inEventQueue);
		controlQueue.schedule(task);
		return (String) task.getResult();

	}

	public String getVersion() {
		return decode("");
	}

	public String getMelraLixVersion() {
		return (new StringBuffer()).append(decode("")).append(
				getVersion()).toString();
	}

	public void goBack() {

		controlQueue.schedule(new GoBackTask(this));

	}

	public void goForward() {

		controlQueue.schedule(new GoForwardTask(this));

	}

	public boolean isCookiesEnabled() {
		return true;
	}

	public boolean isDebugMessages() {
		return false;
	}

	public boolean isPopup() {
		return false;
	}

	public boolean isProxyEnabled() {
		return false;
	}

	public boolean isScrollBarsVisible() {
		return false;
	}

	public void loadHTML(byte document[], String baseURL) {
		try {

			// Bytes become text with the platform default charset; any exception from the
			// conversion or the load is swallowed.
			loadHTML(new String(document), passThrough(baseURL));
		} catch (Exception e) {
		}

	}

	public void loadHTML(InputStream stream, String baseURL) {
		try {

			// Reads the stream to its end and leaves it open for the caller to close; read
			// failures are ignored.
			byte document[] = stream.readAllBytes();
			loadHTML(document, passThrough(baseURL));
		} catch (Exception e) {
		}

	}

	public void loadURL(int method, String url, byte binaryPOSTData[],
			String refUrl, String docType) {

		// A null body is replaced by an empty array so the task always receives a non-null byte
		// array.
		if (binaryPOSTData == null)
			binaryPOSTData = "".getBytes();
		controlQueue.schedule(new LoadUrlPostTask(this, url, binaryPOSTData,
				docType, refUrl));

	}

	public void openFileWithApp(String fileName, String imgFormat) {
	}

	public void paste() {
	}

	public void print(int pagenum, String opt) {
	}

	public void print(int pagenum) {

		controlQueue.schedule(new PrintTask(this));

	}

	public int printPreview() {
		return 0;
	}

	public void reload(int t) {

		controlQueue.schedule(new ReloadTask(this, t));

	}

	public int savePageToBitmapImage(String path, boolean asPNG) {

		boolean inEventQueue = Thread.currentThread().getName().startsWith(decode(""));
		controlQueue.schedule(new SavePageTask(this, passThrough(path),
				asPNG, inEventQueue));
		// Returns 1 right after scheduling, without waiting for the save to finish or reporting
		// its outcome.
		return 1;

	}

	public void saveToFile(String path, String url, boolean saveAs) {
	}

	public void saveToFile(String path) {
	}

	public void selectAll() {

		controlQueue.schedule(new SelectAllTask(this));

	}

	public void setDebugMessages(boolean toggle) {
	}

	public void setHTMLEditingMode(boolean editingMode) {
	}

	public void setLicense(String lickey, String email) {

		BrowserFactory.setLicenseData(lickey, email);

	}

	public void setPopupParentWindow(boolean popupParent) {
	}

	public void setPrefProperty(String property, boolean booleanVal) {
		int be = NativeMozillaLibrary.bothEnginesActive;
		// With be at 0, each matched name schedules exactly one task (On for true, Off for false)
		// and returns. With be nonzero, true schedules On then Off, and control falls through to
		// test the following names as well.
		if (decode("").equalsIgnoreCase(property)) {

			if (booleanVal) {

				controlQueue.schedule(new SetPref1OnTask(this, this));

				if (be == 0)
					return;
			}

			controlQueue.schedule(new SetPref1OffTask(this, this));

			if (be == 0)
				return;
		}

		if (decode("")
				.equalsIgnoreCase(property)) {

			if (booleanVal) {

				controlQueue.schedule(new SetPref2OnTask(this, this));

				if (be == 0)
					return;
			}

			controlQueue.schedule(new SetPref2OffTask(this, this));

			if (be == 0)
				return;
		}

		if (decode("").equalsIgnoreCase(property)) {

			if (booleanVal) {

				controlQueue.schedule(new SetPref3OnTask(this, this));

				if (be == 0)
					return;
			}

			controlQueue.schedule(new SetPref3OffTask(this, this));
		}

	}

	public void setPrefProperty(String property, int intVal) {
	}

	public void setPrefProperty(String property, String stringVal) {
	}

	public ScrollBarInfo getScrollBarInfo() {

		boolean inEventQueue = Thread.currentThread().getName().startsWith(decode(""));
		GetScrollBarInfoTask task = new GetScrollBarInfoTask(this,
				inEventQueue);
		controlQueue.schedule(task);
		return (ScrollBarInfo) task.getResult();

	}

	public void scrollToX(int x) {

		controlQueue.schedule(new ScrollTask(this, 510, x));

	}

	public void scrollToY(int y) {

		controlQueue.schedule(new ScrollTask(this, 520, y));

	}

	public void setProxyBypasses(String proxies) {
	}

	public void setProxyProtocol(ProxySetting proxy) {
	}

	public void setStatusBar(boolean visible) {
	}

	public void showAboutBox() {

		controlQueue.schedule(new ShowAboutTask(this));

	}

	public void showScrollBars(boolean show) {
	}

	public void stopLoad() {

		controlQueue.schedule(new StopLoadTask(this));

	}

	public void useDefaultProfile(boolean use) {
	}

	public String makeImageUrl(BufferedImage bi) {
		// Ids come from a static counter, so they are unique across all canvases and never reused;
		// for example, the third image ever added gets the string "2", which removeImage accepts.
		Integer imageId = new Integer(nextImageId++);
		imgmap.put(imageId, bi);
		controlQueue.schedule(new MakeImageUrlTask(this, bi, imageId));
		return imageId.toString();
	}

	public void removeImage(String imgLoc) {
		// The string must be a decimal integer, or new Integer throws NumberFormatException before
		// the map or the native side is touched.
		Integer intloc = new Integer(imgLoc);
		imgmap.remove(intloc);
		controlQueue.schedule(new RemoveImageTask(this, intloc));
	}

	public boolean findInPage(String query, boolean matchCase, boolean wrapAround,
			boolean searchBackwards) {

		boolean inEventQueue = Thread.currentThread().getName().startsWith(decode(""));
		FindInPageTask task = new FindInPageTask(this, inEventQueue, query, matchCase,
				wrapAround, searchBackwards);
		controlQueue.schedule(task);
		// The task yields an Integer, and only 1 counts as a match.
		return ((Integer) task.getResult()).intValue() == 1;

	}

	public boolean getJavascriptEnabled() {
		return javascriptEnabled;
	}

	public void setJavascriptEnabled(boolean enabled) {
		javascriptEnabled = enabled;
		controlQueue.schedule(new SetJavascriptEnabledTask(this, enabled));
	}

	public void httpPOST(String url, String postForm) {
		try {
			// Sends the form string as POST bytes in the platform default charset, with an empty
			// referrer and a fixed doc type; any failure prints a fixed message.
			loadURL(0, url, postForm.getBytes(), "",
					decode(""));
		} catch (Exception e) {

			System.out.println(decode(""));

		}
	}

	public void httpPOST(String phpurl, File file, String fieldName) {
		// Delegates with empty form data, so the optional postData part of the body is skipped.
		this.httpPOST(phpurl, file, passThrough(fieldName), "");
	}

	public void httpPOST(String phpurl, File file, String fieldName,
			String postData) {
		int be = NativeMozillaLibrary.bothEnginesActive;
		try {
			String token = decode("");

			// ------ Building postData+fileHeader

			String postString = new String();
			// The postData part is written only when postData is non-empty; the file part always
			// follows.
			if (postData.length() != 0) {
				postString += decode("") + token;
				postString += decode("");
				postString += postData;
			}

			postString = postString + decode("") + token;
			postString += decode("");
			postString += passThrough(fieldName);
			postString += decode("");
			postString += file.getName();
			postString += decode("");
			String fileHeader = postString + decode("");

			// The header text is encoded with a named charset; an unsupported name throws and
			// lands in the catch below.
			byte[] fileHeader_bytes = fileHeader.getBytes(decode(""));

			// ------ Building file contents

			FileInputStream fis = new FileInputStream(file); // Read the file
			BufferedInputStream bis = new BufferedInputStream(fis);
			int fileSize = bis.available();
			DataInputStream in = new DataInputStream(bis);
			// The array is sized from available() on the freshly opened file and then filled
			// completely by readFully.
			byte[] data = new byte[fileSize];
			in.readFully(data);
			in.close();
			bis.close();
			fis.close();

			// ------ Building endPOST

			String endPOST = decode("");

			byte[] endPOST_bytes = endPOST.getBytes(decode(""));

			// ------ compiling the byte array

			int totalLength = data.length + fileHeader_bytes.length
					+ endPOST.length();
			// The body is header bytes, then file bytes, then trailer bytes; for example, a
			// 40-byte header and a 100-byte file put the file at 40..139 and the trailer from 140.
			byte[] binarypostDataTemp = new byte[totalLength];

			// with the flag set, each copy takes its first step before the check
			int i = 0;
			for (boolean first = be != 0; first
					|| i < fileHeader_bytes.length; first = false) {

				binarypostDataTemp[i] = fileHeader_bytes[i];

				i++;

			}

			int k = 0, j = fileHeader_bytes.length;
			for (boolean first = be != 0; first
					|| j < (totalLength - endPOST.length()); first = false) {

				binarypostDataTemp[j] = data[k];

				k++;
				j++;

			}

			int m = 0, n = data.length + fileHeader_bytes.length;
			for (boolean first = be != 0; first || n < totalLength; first = false) {

				binarypostDataTemp[n] = endPOST_bytes[m];

				m++;
				n++;

			}

			String docTypePrefix = new String(decode(""));
			// The doc type is a fixed prefix followed by the same token that was written between
			// the body parts.
			loadURL(0, phpurl, binarypostDataTemp, "",
					(new StringBuffer()).append(docTypePrefix)
							.append(token).toString());

		} catch (Exception e) {
			System.out.println(decode(""));
		}
	}

	public void addBlockedURL(String url) {
	}

	public void removeBlockedURL(String url) {
	}

	public void highlightSelectedText(Color color) {
	}

	public void disableCache() {
	}

	public void enableCache() {
	}

	public String executeScriptWithReturn(String script) {

		boolean inEventQueue = Thread.currentThread().getName().startsWith(decode(""));
		ExecuteScriptWithReturn task = new ExecuteScriptWithReturn(this,
				script, inEventQueue);
		controlQueue.schedule(task);
		return (String) task.getResult();

	}

	public void ancestorMoved(HierarchyEvent e) {
	}

	public void ancestorResized(HierarchyEvent e) {
		// Requests a repaint so paint resends message 5 after an ancestor changes size.
		repaint();
		repaint();
	}

	public BufferedImage saveToBufferedImage(boolean includeAlpha) {
		// Scaling defaults to on.
		return saveToBufferedImage(includeAlpha, true);
	}

	public BufferedImage saveToBufferedImage(boolean includeAlpha,
			boolean isToScale) {

		boolean inEventQueue = Thread.currentThread().getName().startsWith(decode(""));
		BrowserTask task = new SaveBufferedImageTask(this,
				includeAlpha, isToScale, inEventQueue);
		controlQueue.schedule(task);
		return (BufferedImage) task.getResult();

	}

	public void sendKeyPressToElement(int keycode, int elemtype) {
	}

	/**
	 * XORs each char with one of five fixed chars chosen by its index modulo 5; for example, index
	 * 7 gives 7 % 5 = 2, so the char is XORed with '_'. Applying it twice returns the input.
	 */
	private static String decode(String s) {

		char c[] = s.toCharArray();
		int l = c.length;

		for (int i = 0; i < l; i++) {

			c[i] ^= (i % 5) != 0 ? ((i % 5) != 1 ? ((i % 5) != 2 ? ((i % 5) != 3 ? 'h'
					: 'p')
					: '_')
					: 'E')
					: 'g';

		}

		return new String(c);

	}
}

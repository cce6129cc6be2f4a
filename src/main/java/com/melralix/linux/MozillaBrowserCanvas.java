/*
 * Embeds a native browser widget in an AWT Canvas and exposes navigation, HTML loading, proxy,
 * preference, cookie, certificate, editing and event APIs over it. Nearly every operation is
 * wrapped in a CanvasTask and handed to the shared ControlQueue, which is itself a Thread. Methods
 * that return data call getResult on the task after scheduling it, while the rest return as soon
 * as the task is queued. The widget is spawned on first paint or addNotify, moved offscreen by
 * removeNotify and reparented when the canvas is added again, with mozptr holding its native
 * pointer. Native callbacks come back through the fire and Propogator methods, which hand events
 * to one listener manager per event category.
 */
package com.melralix.linux;

import com.melralix.History;
import com.melralix.IMozillaBrowserCanvas;
import com.melralix.ProxySetting;
import com.melralix.ScrollBarInfo;
import com.melralix.dom.IDocument;
import com.melralix.dom.IElement;
import com.melralix.dom.IRange;
import com.melralix.dom.linux.Document;
import com.melralix.event.BrowserEvent;
import com.melralix.event.DOMEvent;
import com.melralix.event.DragEvent;
import com.melralix.event.HistoryListener;
import com.melralix.event.JavascriptEvent;
import com.melralix.event.KeyEvent;
import com.melralix.event.MouseEvent;
import com.melralix.event.NetworkEvent;
import com.melralix.event.ProtocolEvent;
import com.melralix.event.ProtocolListener;
import com.melralix.event.WindowEvent;
import com.melralix.event.internal.BrowserManager;
import com.melralix.event.internal.DOMManager2;
import com.melralix.event.internal.DragManager;
import com.melralix.event.internal.JavascriptManager;
import com.melralix.event.internal.KeyManager;
import com.melralix.event.internal.MouseManager;
import com.melralix.event.internal.NetworkManager;
import com.melralix.event.internal.PromptManager;
import com.melralix.event.internal.ProtocolManager;
import com.melralix.event.internal.WindowManager;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ComponentEvent;
import java.io.File;
import java.util.HashMap;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;

/**
 * Registers itself as its own focus, toolkit key, internal-frame, component and tab-change
 * listener, so most of the Swing and AWT integration below runs on callbacks into this same
 * object.
 */
public class MozillaBrowserCanvas extends java.awt.Canvas implements IMozillaBrowserCanvas,java.awt.event.FocusListener, java.awt.event.AWTEventListener,javax.swing.event.InternalFrameListener ,java.awt.event.ComponentListener,javax.swing.event.ChangeListener {
    /**
     * Shared by all canvases: addNotify increments it and schedules BrowserCountTask(false),
     * removeNotify decrements it, and once it drops below 1 BrowserCountTask(true) is scheduled.
     */
    static int instanceCount= 0;
    /**
     * Set only after a FocusTask(1) has completed and cleared after FocusTask(0); eventDispatched
     * forwards key presses to the widget only while it is true.
     */
    protected boolean hasFocus;
    /**
     * Set by enableOffscreen; while true, paint and addNotify skip spawning a widget because one
     * already exists offscreen.
     */
    protected boolean isOffscreen=false;
    protected FocusTracker mozAWTEventListener;
    protected boolean showSecurity;
    protected boolean javaScriptEnabled;
    protected boolean showScrollBars;
    protected java.awt.Dimension prefSize=new java.awt.Dimension(200,200);
    /**
     * Exact URL strings; addBlockedURL appends and removeBlockedURL drops the first equal entry.
     */
    protected java.util.Vector blockedURLs=new java.util.Vector();
    /**
     * Remembered so fireDocumentStop can switch edit mode back on after every finished load.
     */
    protected boolean inEditMode=false;
    protected final String COMPANY_NAME=unscramble("");

    protected final String PRODUCT_NAME=unscramble("");
    protected final String PRODUCT_VERSION="";
    protected final String BROWSER_TYPE=unscramble("");
    /**
     * Queue and worker thread for all native work; focusGained compares it with the current thread
     * to avoid queueing a task onto the thread that would run it.
     */
    protected ControlQueue controls;
    /**
     * Both flags start true and are cleared once the widget is created, so later paint and
     * addNotify calls only resize or reparent.
     */
    protected boolean firstTime=true;
    protected boolean firstTimeCreate=true;
    /**
     * True between removeNotify moving the widget offscreen and the next addNotify reparenting it
     * back.
     */
    protected boolean offscreenFromRemoveNotify=false;
    /**
     * Native widget pointer returned by SpawnTask or spawnOffscreen; 0 means no widget, which
     * removeNotify checks and destroy restores.
     */
    protected int mozptr;
    protected boolean isDestroyed = false;
    /**
     * Six slots in the order set by initProxy; getProxyProtocol and setProxyProtocol both map
     * protocols to these fixed indexes.
     */
    protected ProxySetting[] proxyServers = new ProxySetting[6];
    protected boolean proxyEnabled;
    protected boolean popupsOn;
    protected History browseHistory = new History();
    /**
     * Static, so image keys are shared by every canvas; makeImageUrl uses the map's size as the
     * next key.
     */
    protected static HashMap imgmap=new HashMap();

    protected BrowserManager browserManager = new BrowserManager();
    protected NetworkManager networkManager = new NetworkManager();
    protected WindowManager windowManager = new WindowManager();
    protected JavascriptManager javascriptManager = new JavascriptManager();
    protected MouseManager mouseManager = new MouseManager();
    protected KeyManager keyManager = new KeyManager();
    protected DOMManager2 domManager = new DOMManager2();
    protected PromptManager promptManager = new PromptManager();

    protected ProtocolManager protocolManager = new ProtocolManager();
    protected DragManager dragManager = new DragManager();

    private boolean ready = true;
    private boolean initialized = true;

    boolean tabVisible = true;
    java.awt.Container hostContainer;

    /**
     * -99 is the sentinel for "position in hostContainer not yet found"; the dialog and
     * internal-frame code search only while it holds that value.
     */
    int componentIndex = -99;

    /**
     * Static counter that numbers snapshot files across all canvases, so two frames never write
     * the same file name.
     */
    static int savedPageCount = 0;
    boolean shown = true;
    /**
     * Shows the last snapshot in place of the canvas while its internal frame is inactive.
     */
    javax.swing.JLabel placeholderLabel;

    /**
     * Panel that wraps the canvas at its old index in hostContainer while a lightweight dialog is
     * showing.
     */
    UrlChangeThread lightweightPanel;
    int lightweightDialogCount = 0;
    /**
     * Document wrappers registered through addDocument and searched by findDocumentByPointer;
     * cleared on every document load.
     */
    protected java.util.Vector documents = new java.util.Vector();
    /**
     * Visibility saved by stateChanged when the tab is left and restored when it is selected
     * again.
     */
    boolean wasVisible = true;
    boolean tabSelected = false;
    boolean tabActive = false;
    /**
     * Static list that registerProtocol keeps appending to, so each new scheme is written to the
     * preference together with all earlier ones.
     */
    static String registeredProtocols = "";
    public static boolean toggled = false;

    /**
     * Sets up listeners and default settings only; no native widget exists until paint or
     * addNotify spawns one.
     */
    MozillaBrowserCanvas(ControlQueue controls) {
        super();
        boolean branchFlag = MozillaPopupLinux.branchFlag;

        blockedURLs = new java.util.Vector();
        this.controls=controls;
        addComponentListener(new CanvasResizeListener(this));

        popupsOn = true;

        browseHistory = new History();
        // The history listener records navigation into browseHistory, which getHistory returns.
        this.addBrowserListener(new HistoryListener(browseHistory));
        this.addBrowserListener(new BlockedUrlInterceptor(this));
        // The AWT focus listener is added only when resourcePrefix matches and the platform is
        // neither macOS nor flagged with the mouse quirk.
        if (BrowserFactory.resourcePrefix.equals(unscramble("")) == true) {
            if(NativeMozillaLibrary.isMacOsX || NativeMozillaLibrary.hasMacMouseQuirk) {
            }
            else
            {
                addFocusListener(this);
            }
        }
        // Focus events are always tracked; with the mouse quirk mouse events are added too, unless
        // branchFlag is set, in which case the constructor also flips the static toggled flag.
        long mask=0;
        if(NativeMozillaLibrary.hasMacMouseQuirk)
        {
            mask = AWTEvent.MOUSE_EVENT_MASK | AWTEvent.FOCUS_EVENT_MASK;
            if(branchFlag) {
                toggled = !toggled;
                mask = AWTEvent.FOCUS_EVENT_MASK;
            }

        }
        else
        {
            mask = AWTEvent.FOCUS_EVENT_MASK;
        }
        mozAWTEventListener=new FocusTracker(this,this.controls);
        // Toolkit listeners see events for every component in the application, not only this
        // canvas.
        java.awt.Toolkit.getDefaultToolkit().addAWTEventListener(mozAWTEventListener,mask);
        // Every key event in the application reaches eventDispatched, which is why that method
        // checks hasFocus and the event source.
        java.awt.Toolkit.getDefaultToolkit().addAWTEventListener(this,AWTEvent.KEY_EVENT_MASK);

        // The proxy slots must exist before getProxyProtocol or setProxyProtocol index into the
        // array.
        initProxy();
        setJavascriptEnabled(true);
        showSecurity = true;
        showScrollBars = true;

        this.repaint();
    }

    public  void focusGained(java.awt.event.FocusEvent e) {
        // Without the mouse quirk every focus gain is sent to the widget; with it, only a gain
        // while not already focused, so repeated gains are not sent twice.
        if(!(NativeMozillaLibrary.hasMacMouseQuirk) || hasFocus != true) {
            // When resourcePrefix does not match, AWT focus is also requested for the canvas
            // before the native widget is focused.
            if (BrowserFactory.resourcePrefix.equals(unscramble("")) != true) {
                this.requestFocus();
            }
            CanvasTask ct = new FocusTask(this, 1);
            // On the queue thread the task runs inline instead of being queued onto the thread
            // that would have to run it; with branchFlag set it is queued as well.
            if (Thread.currentThread() == controls) {
                ct.task(null);
                if (MozillaPopupLinux.branchFlag) {
                    controls.schedule(ct);
                }
            }
            else
            {
                controls.schedule(ct);
            }
            // hasFocus is set only after the result is read, so key forwarding starts once the
            // widget has handled the focus task.
            ct.getResult();
            hasFocus = true;
        }
    }

    public void focusLost(java.awt.event.FocusEvent e) {
        // With the mouse quirk, a loss while not focused is ignored, mirroring the guard in
        // focusGained.
        if(!hasFocus && NativeMozillaLibrary.hasMacMouseQuirk){
            return;
        }
        try {
            // A loss with a known opposite component unfocuses the widget and, unless branchFlag
            // is set, ends here.
            if(e!=null && e.getOppositeComponent()!=null) {
                CanvasTask ct = new FocusTask(this,0);
                controls.schedule(ct);
                ct.getResult();
                hasFocus=false;

                if(!MozillaPopupLinux.branchFlag) {
                    return;
                }
            }

            // A null event, as from a direct call, or a matching resourcePrefix also unfocuses the
            // widget.
            if(e==null || BrowserFactory.resourcePrefix.equals(unscramble(""))) {
                CanvasTask ct = new FocusTask(this,0);
                controls.schedule(ct);
                ct.getResult();
                hasFocus=false;
            }
        }
        catch(java.lang.NoSuchMethodError e2) {
            hasFocus = false;
            CanvasTask ct = new FocusTask(this,0);
            controls.schedule(ct);
            ct.getResult();
        }
    }

    /**
     * destroy guards itself with isDestroyed, so an earlier explicit destroy makes this call do
     * nothing.
     */
    protected  void finalize() throws Throwable {
        destroy();
        super.finalize();
    }

    public  void paint(java.awt.Graphics g) {
        boolean branchFlag = MozillaPopupLinux.branchFlag;
        // Only the first paint does any setup; every later paint just re-sends the current size.
        if(firstTimeCreate){
            if(isOffscreen) {

            }
            else {
                // SpawnTask returns the new widget pointer as an Integer, which is waited for here
                // before the canvas is resized.
                SpawnTask st = new SpawnTask(this);
                controls.schedule(st);
                mozptr=((Integer)st.getResult()).intValue();

                // Without branchFlag the first paint ends after spawning; the reparent and
                // window-listener steps below run only with branchFlag set or for an offscreen
                // canvas.
                if(!branchFlag){
                    firstTime = false;
                    firstTimeCreate = false;
                    this.setSize(this.getWidth(), this.getHeight());
                    return;
                }
            }
            ReparentTask r = new ReparentTask(this);
            controls.schedule(r);
            r.getResult();
            java.awt.Container parentWindow = getParent();
            // Climbs parents until a Window or the top is reached, so the listener goes on the
            // top-level window holding the canvas.
            while(true) {
                if( !( (parentWindow != null) && (!(parentWindow instanceof java.awt.Window)) ) )
                {   break;      }
                parentWindow = parentWindow .getParent();
            }
            if(parentWindow instanceof java.awt.Window) {
                ((java.awt.Window)parentWindow).addWindowListener(new ParentWindowListener(this));
            }
        }
        firstTime = false;
        firstTimeCreate = false;
        // Re-sending the size makes setSize schedule a ResizeCanvasTask, so the widget matches the
        // canvas.
        this.setSize(this.getWidth(), this.getHeight());
    }

    /**
     * Creates the widget directly rather than through the queue, and setting isOffscreen first
     * keeps paint and addNotify from spawning a second one.
     */
    void enableOffscreen() {
        isOffscreen=true;
        mozptr=NativeMozillaLibrary.spawnOffscreen();
    }

    int getBrowserPointer() {
        return mozptr;
    }

    public String getCompanyName() {
        return unscramble("");
    }

    public String getVersion() {
        return BrowserFactory.getMelralixVersion();
    }

    public String getMelraLixVersion() {
        // Produces two lines, each ending in a newline: a label with getMozillaVersion, then a
        // label with getVersion.
        StringBuffer sb = new StringBuffer(unscramble(""));
        sb.append(getMozillaVersion()).append("\n");
        sb.append(unscramble("")).append(getVersion()).append("\n");
        return sb.toString();
    }

    public String getProductName() {
        return unscramble("");
    }

    public String getBrowserType() {
        return unscramble("");
    }

    /**
     * Zero or negative sizes, such as 0 by 300 during layout, are ignored entirely, so neither the
     * canvas nor the widget is resized to an empty area.
     */
    public void setSize(int w,int h) {
        if (w > 0 && h > 0) {
            super.setSize(w, h);
            controls.schedule(new ResizeCanvasTask(this, w, h));
        }
    }

    public void loadURL(String url) {
        // Fire and forget: returns once the task is queued, before loading starts.
        CanvasTask ct=new LoadUrlTask(this,url);
        controls.schedule(ct);
    }

    /**
     * Returns the key rather than a URL; with three images already stored the new key is 3, the
     * image goes into the shared map under it and "3" is returned.
     */
    public String makeImageUrl(java.awt.image.BufferedImage image) {
        java.lang.Integer noref=new java.lang.Integer(imgmap.size());
        imgmap.put(noref,image);
        CanvasTask makeurl = new MakeImageUrlTask(this,noref,image);
        controls.schedule(makeurl);
        return noref.toString();
    }

    public void removeImage(String noref) {
    }

    public void stopLoad() {
        CanvasTask ct=new StopLoadTask(this);
        controls.schedule(ct);
    }

    /**
     * The task yields a Boolean; methods like this wait on getResult, so a call blocks until the
     * queue has run it.
     */
    public boolean canGoBack() {
        CanvasTask ct=new CanGoBackTask(this);
        controls.schedule(ct);
        return ((Boolean)ct.getResult()).booleanValue();
    }

    public boolean canGoForward() {
        CanvasTask ct=new CanGoForwardTask(this);
        controls.schedule(ct);
        return ((Boolean)ct.getResult()).booleanValue();
    }

    public void goBack() {
        CanvasTask ct=new GoBackTask(this);
        controls.schedule(ct);
    }

    public void goForward() {
        CanvasTask ct=new GoForwardTask(this);
        controls.schedule(ct);
    }

    public void reload(int reloadType) {
        CanvasTask ct=new ReloadTask(this,reloadType);
        controls.schedule(ct);
    }

    public String getTitle() {
        CanvasTask ct=new GetTitleTask(this);
        controls.schedule(ct);
        return (String)ct.getResult();
    }

    public String getURL() {
        CanvasTask ct=new GetUrlTask(this);
        controls.schedule(ct);
        return (String)ct.getResult();
    }

    public void copy() {
        grabFocus();
        controls.schedule(new CopyTask(this));
    }

    public void selectAll() {
        grabFocus();
        controls.schedule(new SelectAllTask(this));
    }

    public void cut() {
        grabFocus();
        controls.schedule(new CutTask(this));
    }

    /**
     * Decodes with the platform default charset; any exception is swallowed and nothing is loaded.
     */
    public void loadHTML(byte[] html,String baseURL) {
        try {
            loadHTML(new String(html),baseURL);
        }
        catch(Exception e2) {;}
    }

    /**
     * Reads the whole stream into memory first; an I/O error is swallowed and nothing loads.
     */
    public void loadHTML(java.io.InputStream is,String baseURL) {
        try {
            loadHTML(is.readAllBytes(),baseURL);
        }
        catch(Exception e2) {;}
    }

    public void loadHTML(String html,String baseURL) {
        // baseURL goes through toNativePath, so its slashes become the platform separator before
        // the widget sees it.
        CanvasTask ct=new LoadHtmlTask(this,html,toNativePath(baseURL));
        controls.schedule(ct);
    }

    protected void initProxy() {
        // one slot per proxy protocol, the last one (31) stands for all of them
        for (int i = 0; i < 6; i++) {
            proxyServers[i] = new ProxySetting();
        }
        // Indexes 0 to 5 here must match the case order in getProxyProtocol and setProxyProtocol.
        proxyServers[0].setProtocol(ProxySetting.PROTOCOL_HTTP);
        proxyServers[1].setProtocol(ProxySetting.PROTOCOL_FTP);
        proxyServers[2].setProtocol(ProxySetting.PROTOCOL_HTTPS);
        proxyServers[3].setProtocol(ProxySetting.PROTOCOL_SOCKS);
        proxyServers[4].setProtocol(ProxySetting.PROTOCOL_GOPHER);
        proxyServers[5].setProtocol(ProxySetting.PROTOCOL_ALL);
        proxyEnabled = false;
    }

    public void enableProxy() {
        // Local state is updated right after queueing, so isProxyEnabled reports the new mode
        // before the widget has applied it.
        controls.schedule(new SetProxyModeTask(this,1));
        proxyEnabled = true;
    }

    public void disableProxy() {
        controls.schedule(new SetProxyModeTask(this,3));
        proxyEnabled = false;
    }

    public boolean isProxyEnabled() {
        return proxyEnabled;
    }

    /**
     * Returns a new ProxySetting each call, so editing the result does not change the stored slot;
     * an unknown protocol falls to the catch-all slot 5.
     */
    public ProxySetting getProxyProtocol(int protocol) {
        switch (protocol) {
            case ProxySetting.PROTOCOL_FTP:
                return new ProxySetting(proxyServers[1]);
            case ProxySetting.PROTOCOL_HTTP:
                return new ProxySetting(proxyServers[0]);
            case ProxySetting.PROTOCOL_HTTPS:
                return new ProxySetting(proxyServers[2]);
            case ProxySetting.PROTOCOL_SOCKS:
                return new ProxySetting(proxyServers[3]);
            case ProxySetting.PROTOCOL_GOPHER:
                return new ProxySetting(proxyServers[4]);
            default:
                return new ProxySetting(proxyServers[5]);
        }
    }

    public void setProxyProtocol(ProxySetting setting) {
        // A protocol that matches no case stores nothing locally, yet the setting is still sent to
        // the widget below.
        switch (setting.getProtocol()) {
            case ProxySetting.PROTOCOL_FTP:
                proxyServers[1] = new ProxySetting(setting);
                break;
            case ProxySetting.PROTOCOL_HTTP:
                proxyServers[0] = new ProxySetting(setting);
                break;
            case ProxySetting.PROTOCOL_HTTPS:
                proxyServers[2] = new ProxySetting(setting);
                break;
            case ProxySetting.PROTOCOL_SOCKS:
                proxyServers[3] = new ProxySetting(setting);
                break;
            case ProxySetting.PROTOCOL_GOPHER:
                proxyServers[4] = new ProxySetting(setting);
                break;
            case ProxySetting.PROTOCOL_ALL:
                // The catch-all case fills all six slots from the same setting, then restores each
                // slot's own protocol so later lookups still match their slot.
                for (int i = 0; i < 6; i++) {
                    proxyServers[i] = new ProxySetting(setting);
                }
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
        // The widget receives the caller's setting object, not one of the stored slots.
        controls.schedule(new SetProxyTask(this,setting));
    }

    protected void saveProxyFile() {
    }

    public String getProxyBypasses() {
        GetProxyBypassesTask task = new GetProxyBypassesTask(this);
        controls.schedule(task);
        return (String)task.getResult();
    }

    public void setProxyBypasses(String bypasses) {
        controls.schedule(new SetProxyBypassesTask(this,bypasses));
    }

    public void autoconfigureProxy(String url) {
        controls.schedule(new AutoconfigureProxyTask(this,url));
    }

    /**
     * Listeners mark the event to block it; the flag they leave is read after propagation, so with
     * no listeners the event's initial value decides.
     */
    boolean shouldBlockLoad(BrowserEvent event) {
        browserManager.propogate(browserManager.new BlockLoad(), event);
        return event.getBlockLoad();
    }

    void fireURLChange(BrowserEvent event) {
        browserManager.propogate(browserManager.new URLChange(), event);
    }

    void fireTitleChange(BrowserEvent event) {
        browserManager.propogate(browserManager.new TitleChange(), event);
    }

    void fireLinkChange(BrowserEvent event) {
        browserManager.propogate(browserManager.new LinkChange(), event);
    }

    void fireBeforeNavigate(BrowserEvent event) {
        browserManager.propogate(browserManager.new BeforeNavigate(), event);
    }

    void fireNavigationCanceled(BrowserEvent event) {
        browserManager.propogate(browserManager.new NavigationCanceled(), event);
    }

    void fireStatusChange(JavascriptEvent event) {
        javascriptManager.propogate(javascriptManager.new StatusChange(), event);
    }

    void fireProgressChange(NetworkEvent event) {
        networkManager.propogate(networkManager.new ProgressChange(), event);
    }

    /**
     * Wrappers from the previous page are dropped before listeners run, so findDocumentByPointer
     * cannot return one for the new page.
     */
    void fireDocumentLoad(NetworkEvent event) {
        documents.clear();
        networkManager.propogate(networkManager.new DocumentLoad(), event);
    }
    void fireDocumentStop(NetworkEvent event) {
        networkManager.propogate(networkManager.new DocumentStop(), event);
        // Edit mode is re-applied after each finished load so a new page stays editable.
        if(inEditMode) {
            controls.schedule(new SetEditModeTask(this,true));
        }
    }
    void fireNetworkStatus(NetworkEvent event) {
        networkManager.propogate(networkManager.new NetworkStatus(), event);
    }

    void fireNetworkError(NetworkEvent event) {
        networkManager.propogate(networkManager.new NetworkError(), event);
    }
    void fireNetworkHttpResponse(NetworkEvent event) {
        networkManager.propogate(networkManager.new NetworkHttpResponse(), event);
    }

    void fireNetworkHttpInterceptHeaders(NetworkEvent event) {
        networkManager.propogate(networkManager.new NetworkHttpInterceptHeaders(), event);
    }

    void fireNewWindow(WindowEvent event,MozillaPopupLinux popup) {
        // With no window listeners the popup is sized to the requested width and height here and,
        // unless branchFlag is set, no event is sent.
        if(windowManager.noListeners()) {
            popup.resizeWindow(event.getWidth(),event.getHeight());
            if(!MozillaPopupLinux.branchFlag) {
                return;
            }
        }
        windowManager.propogate(windowManager.new NewWindow(), event);
    }
    void fireWindowResize(WindowEvent event) {
        windowManager.propogate(windowManager.new WindowResize(), event);
    }
    void fireWindowDestroy(WindowEvent event) {
        windowManager.propogate(windowManager.new WindowDestroy(), event);
    }

    void fireCheckBoxChecked(DOMEvent event) {
        domManager.propogate(domManager.new CheckBoxChecked(), event);
    }
    void fireCheckBoxUnchecked(DOMEvent event) {
        domManager.propogate(domManager.new CheckBoxUnchecked(), event);
    }
    void fireRadioSelected(DOMEvent event) {
        domManager.propogate(domManager.new RadioSelected(), event);
    }
    void fireInputTextChanged(DOMEvent event) {
        domManager.propogate(domManager.new InputTextChanged(), event);
    }
    void fireButtonClicked(DOMEvent event) {
        domManager.propogate(domManager.new ButtonClicked(), event);
    }

    /**
     * The event goes to ordinary AWT listeners on the canvas first, then to the library's key
     * listeners.
     */
    public void domKeyDownPropogator(KeyEvent e) {
        this.dispatchEvent(e);
        keyManager.propogate(keyManager.new OnKeyDown(), e);
    }

    public void domKeyUpPropogator(KeyEvent e) {
        this.dispatchEvent(e);
        keyManager.propogate(keyManager.new OnKeyUp(), e);
    }

    public void domKeyPressPropogator(KeyEvent e) {
        this.dispatchEvent(e);
        keyManager.propogate(keyManager.new OnKeyPress(), e);
    }

    public void domClickPropogator(MouseEvent e) {
        this.dispatchEvent(e);
        mouseManager.propogate(mouseManager.new OnClick(), e);
    }

    public void domDblClickPropogator(MouseEvent e) {
        this.dispatchEvent(e);
        mouseManager.propogate(mouseManager.new OnDoubleClick(), e);
    }

    public void domMouseDownPropogator(MouseEvent e) {
        this.dispatchEvent(e);
        mouseManager.propogate(mouseManager.new OnMouseDown(), e);
    }

    public void domMouseUpPropogator(MouseEvent e) {
        this.dispatchEvent(e);
        mouseManager.propogate(mouseManager.new OnMouseUp(), e);
    }

    /**
     * Unlike the other mouse propagators, moves are not dispatched through AWT.
     */
    public void domMouseMovePropogator(MouseEvent e) {
        mouseManager.propogate(mouseManager.new OnMouseMove(), e);
    }
    public void dragEnterPropogator(DragEvent e) {
        dragManager.propogate(dragManager.new OnDragEnter(), e);
    }

    public void dragOverPropogator(DragEvent e) {
        dragManager.propogate(dragManager.new OnDragOver(), e);
    }

    public void dragExitPropogator(DragEvent e) {
        dragManager.propogate(dragManager.new OnDragExit(), e);
    }

    public void dragDropPropogator(DragEvent e) {
        dragManager.propogate(dragManager.new OnDragDrop(), e);
    }
    public void dragGesturePropogator(DragEvent e) {
        dragManager.propogate(dragManager.new OnDragGesture(), e);
    }

    public void allowPopups(boolean toggle) {
        popupsOn = toggle;
    }

    public boolean getAllowPopups() {
        return this.popupsOn;
    }

    public void eventDispatched(AWTEvent event) {
        boolean branchFlag = MozillaPopupLinux.branchFlag;
        // The cast holds because this listener is registered with KEY_EVENT_MASK only.
        java.awt.event.KeyEvent keyEvent = (java.awt.event.KeyEvent)event;
        // Only presses are sent to the widget, and only while it holds focus; without branchFlag
        // the method ends after queueing.
        if (hasFocus && keyEvent.getID() == java.awt.event.KeyEvent.KEY_PRESSED) {
            controls.schedule(new KeyEventTask(this,keyEvent.getID(),keyEvent.getKeyCode(),keyEvent.getModifiers(),keyEvent.getWhen(),
                    keyEvent.getKeyChar()));
            if (!branchFlag) {
                return;
            }
        }
        // Key events whose source is this canvas are re-targeted to the Swing component that owns
        // focus in the enclosing window, when a system property starts with a given value.
        if (System.getProperty(unscramble("")).startsWith(unscramble("")) && keyEvent.getSource() == this) {
            java.awt.Component parentWindow = getParent();
            while(true) {
                if( !( (parentWindow != null) && (!(parentWindow instanceof java.awt.Window)) ) )
                {   break;      }
                parentWindow = parentWindow.getParent();
            }
            if (parentWindow instanceof java.awt.Window) {
                // forward the key to the Swing component that owns the focus
                java.awt.Component focusOwner = ((java.awt.Window)parentWindow).getFocusOwner();
                if (focusOwner instanceof javax.swing.JComponent) {
                    // A new event is built because a key event's source cannot be changed; the id,
                    // time, modifiers, code and character are kept.
                    java.awt.event.KeyEvent forwarded = new java.awt.event.KeyEvent(focusOwner,keyEvent.getID(),
                            keyEvent.getWhen(),keyEvent.getModifiers(),keyEvent.getKeyCode(),keyEvent.getKeyChar());
                    focusOwner.dispatchEvent(forwarded);
                }
            }
        }
    }

    public void addPrintListener(com.melralix.event.PrintListener listener) {
    }

    public void removePrintListener(com.melralix.event.PrintListener listener) {
    }

    public void cancelSave() {
    }

    public void enableDefaultContextMenu(boolean bol) {
    }

    public boolean getDefaultContextMenuStatus() {
        return false;
    }

    public byte[] getFullBinaryPOSTData() {
        return null;
    }

    public boolean getHTMLEditingMode() {
        return this.inEditMode;
    }

    public boolean getPopupParentWindow() {
        return false;
    }

    public String[] getPrinterNames() {
        return null;
    }

    public void EventsFireStatus(boolean bol) {
    }

    public java.awt.Canvas getCanvas() {
        return this;
    }

    public boolean getStatusBar() {
        return false;
    }

    public boolean isDebugMessages() {
        return false;
    }

    public boolean isScrollBarsVisible() {
        return this.showScrollBars;
    }

    public void loadURL(int flag,String url,byte[] postdata,String header,String referrer) {
        // Null post data becomes an empty array, so the task never receives null.
        if (postdata == null) {
            postdata="".getBytes();
        }
        CanvasTask ct=new LoadUrlPostTask(this,flag,url,postdata,header,referrer);
        controls.schedule(ct);
    }

    public void openFileWithApp(String path,String app) {
    }

    public void paste() {
        grabFocus();
        controls.schedule(new PasteTask(this));
    }

    public void print(int templateNum) {
        controls.schedule(new PrintTask(this,templateNum));
    }

    public void print(int templateNum,String printerName) {
    }

    public int printPreview() {
        return 0;
    }

    public int savePageToBitmapImage(String fileName,boolean visible) {
        // The file name is converted to the platform separator; the result is waited for, yet 1 is
        // always returned.
        SavePageBitmapTask sbit = new SavePageBitmapTask(this,toNativePath(fileName),visible);
        controls.schedule(sbit);
        sbit.getResult();
        return 1;
    }

    public void saveToFile(String url, String fileName, boolean nofile) {
        // Only fileName is used; url and nofile do not affect the save.
        this.saveToFile(toNativePath(fileName));
    }

    public void setDebugMessages(boolean bol) {
    }

    public void setPopupParentWindow(boolean bol) {
    }

    public void setStatusBar(boolean bol) {
    }

    public void showScrollBars(boolean bol) {
        this.showScrollBars = bol;
        controls.schedule(new SetShowScrollBars(this,bol));
    }

    public void useDefaultProfile(boolean bol) {
    }

    public String getMozillaVersion() {
        return unscramble("");
    }

    public java.awt.Dimension getMinimumSize() {
        return new java.awt.Dimension(1,1);
    }
    public java.awt.Dimension getPreferredSize() {
        return prefSize;
    }

    public boolean getHTTPSDialog() {
        return showSecurity;
    }

    public void disableHTTPSDialog(boolean isDisable) {
        // showSecurity stores the opposite of the argument, so disabling sets it false.
        showSecurity = !isDisable;
        CanvasTask ct=new DisableHttpsDialogTask(this,isDisable);
        controls.schedule(ct);
    }

    public void setPrefProperty(String prefname,boolean bol) {
        // One preference name, matched ignoring case, sets a BrowserFactory flag instead, and
        // reaches the widget only when branchFlag is set.
        if(unscramble("").equalsIgnoreCase(prefname)) {
            BrowserFactory.useDefaultLocation = bol;
            if(!MozillaPopupLinux.branchFlag) {
                return;
            }
        }
            CanvasTask ct=new SetPrefTask(this,prefname,bol);
            controls.schedule(ct);
    }

    public void setPrefProperty(String prefname,int iValue) {
        CanvasTask ct=new SetPrefIntTask(this,prefname,iValue);
        controls.schedule(ct);
    }

    public void setPrefProperty(String prefname,String sValue) {
        // Same interception as the boolean overload, here for a string preference stored into
        // BrowserFactory.mozillaPrefix.
        if(unscramble("").equalsIgnoreCase(prefname)) {
            BrowserFactory.mozillaPrefix = sValue;
            if(!MozillaPopupLinux.branchFlag) {
                return;
            }
        }
        CanvasTask ct=new SetPrefStringTask(this,prefname,sValue);
        controls.schedule(ct);
    }

    public boolean getBoolPrefProperty(String prefname) {
        GetBoolPrefTask task = new GetBoolPrefTask(this,prefname);
        controls.schedule(task);
        // The widget reports an Integer; only 1 reads as true and any other value as false.
        return ((Integer)task.getResult()).intValue() == 1;
    }

    public boolean getdisableHTTPSDialog() {
        return showSecurity;
    }

    public int getIntPrefProperty(String prefname) {
        GetIntPrefTask task = new GetIntPrefTask(this,prefname);
        controls.schedule(task);
        return ((Integer)task.getResult()).intValue();
    }

    public String getStringPrefProperty(String prefname) {
        GetStringPrefTask task = new GetStringPrefTask(this,prefname);
        controls.schedule(task);
        return (String)task.getResult();
    }

    public void executeScript(String code) {
        controls.schedule(new ExecuteScriptTask(this,code));
    }

    public ScrollBarInfo getScrollBarInfo() {
        GetScrollBars gsb =new GetScrollBars(this);
        controls.schedule(gsb);
        return (ScrollBarInfo)gsb.getResult();
    }

    public void scrollToY(int y) {
        controls.schedule(new ScrollToY(this,y));
    }
    public void scrollToX(int x) {
        controls.schedule(new ScrollToX(this,x));
    }

    /**
     * Builds a whole request body in memory: header text, the file's bytes, then a footer, sent as
     * POST data through loadURL.
     */
    public void httpPOST(String sURL,File file,String sContentType,String sAdditionalHeader) {
        try {
            String sLine = unscramble("");
            String sHeader=new String();
            // Extra header text is inserted only when non-empty; a null sAdditionalHeader throws
            // and ends up in the catch below.
            if(sAdditionalHeader.length() != 0) {
                sHeader+=unscramble("")+sLine;
                sHeader+=unscramble("");
                sHeader+=sAdditionalHeader;
            }
            sHeader+=unscramble("")+sLine;
            sHeader+=unscramble("");
            sHeader+= toNativePath(sContentType);
            sHeader+=unscramble("")+file.getName()+unscramble("");
            sHeader+=unscramble("");
            byte [] bHeader = sHeader.getBytes(unscramble(""));
            java.io.FileInputStream fis = new java.io.FileInputStream(file);
            java.io.BufferedInputStream bis = new java.io.BufferedInputStream(fis);
            // The file's length is taken from available() on the buffered stream, and readFully
            // then reads exactly that many bytes.
            int iSize =  bis.available();
            java.io.DataInputStream dis = new java.io.DataInputStream(bis);
            byte[] bFile = new byte[iSize];
            dis.readFully(bFile);
            dis.close();
            bis.close();
            fis.close();
            String sFooter=unscramble("");
            // With a 120-byte header, a 1000-byte file and a 40-character footer the buffer is
            // 1160: header at 0 to 119, file at 120 to 1119, footer at 1120 to 1159.
            int iBufferSize = iSize + bHeader.length + sFooter.length();
            byte[] bPost = new byte [iBufferSize];
            for(int i = 0; i < bHeader.length; i++) {
                bPost[i] = bHeader[i];
            }
            int index = 0;
            // index walks the file array while i walks the body, both starting right after the
            // header.
            for (int i = bHeader.length; i < (iBufferSize - sFooter.length()); i++,index++){
                bPost[i] = bFile[index];
            }
            index = 0;
            byte [] bFooter = sFooter.getBytes(unscramble(""));
            for(int i = (bHeader.length + bFile.length); i < iBufferSize; i++, index++ ) {
                bPost[i] = bFooter[index];
            }
            String sHeader_New = new String(unscramble(""));
            sHeader_New+=sLine;
            // The built text is passed as the fifth argument of loadURL and an empty string as the
            // fourth.
            loadURL(0,sURL, bPost, "",sHeader_New);
        }
        catch(Exception e) {
            System.out.println(unscramble(""));
        }
    }

    /**
     * Encodes with the platform default charset and posts through the same five-argument loadURL.
     */
    public void httpPOST(String sURL,String sPOST) {
        try {
            loadURL(0,sURL, sPOST.getBytes(),"",unscramble(""));
        }
        catch(Exception e) {
            System.out.println(unscramble(""));
        }
    }

    public void httpPOST(String sURL, File file, String sContentType) {
        httpPOST(sURL,file,toNativePath(sContentType),"");
    }

    public void setPreferredSize(int w,int h) {
        this.prefSize=new java.awt.Dimension(w,h);
    }

    /**
     * The preference holds "enabled", so disabling writes false.
     */
    public void disableCache(boolean disable) {
        this.setPrefProperty(unscramble(""),!disable);
    }

    public boolean isCacheDisabled() {
        // Reads the same preference and negates it, giving "disabled".
        return !this.getBoolPrefProperty(unscramble(""));
    }

    public void removeBlockedURL(String url) {
        // Stops at the first equal entry, so a URL added twice needs two calls; a null url throws.
        for (int i=0;i!=blockedURLs.size();i++) {
            if (url.equals(blockedURLs.elementAt(i)) == true) {
                blockedURLs.remove(blockedURLs.elementAt(i));
                return;
            }
        }
    }

    public void destroy() {
        // The synchronized flag is set first, so a second call, including one from finalize, does
        // nothing.
        if(!isDestroyed()) {
            setDestroyed(true);
            // Off a thread with a given name, teardown is queued and waited for; on that thread
            // the widget is killed directly, since waiting there would need that same thread.
            if (!Thread.currentThread().getName().equals(unscramble("")))
            {
                DestroyTask destroy_gtk = new DestroyTask(this);
                controls.schedule(destroy_gtk);
                destroy_gtk.getResult();
                BrowserFactory.releaseBrowser(this);
                if(MozillaPopupLinux.branchFlag) {
                    NativeMozillaLibrary.killGtkWidget(this.getBrowserPointer());
                    BrowserFactory.releaseBrowser(this);
                }
            }
            else
            {
                NativeMozillaLibrary.killGtkWidget(this.getBrowserPointer());
                BrowserFactory.releaseBrowser(this);
            }
            // Clearing the pointer makes removeNotify treat the canvas as having no widget.
            mozptr = 0;
        }
    }

    public int getScale() {
        return 0;
    }

    public boolean getScaleMode() {
        return false;
    }

    public String getSelectedText() {
        CanvasTask ct=new GetSelectedTextTask(this,this);
        controls.schedule(ct);
       return (String)ct.getResult();
    }
    
    public void addBlockedURL(String url) {
        this.blockedURLs.add(url);
    }

    public void addDOMListener(com.melralix.event.DOMListener listener) {
        this.domManager.addListener(listener);
    }

    public void addDragListener(com.melralix.event.DragListener listener) {
        this.dragManager.addListener(listener);
    }

    public boolean promptOnPromptDialogPropogator(com.melralix.event.PromptEvent e) {
        this.promptManager.propogate(this.promptManager.new PromptDialog(), e);
        return e.getBlockPromptDialog();
    }

    public void removeDOMListener(com.melralix.event.DOMListener listener) {
        this.domManager.removeListener(listener);
    }

    public void removeDragListener(com.melralix.event.DragListener listener) {
        this.dragManager.removeListener(listener);
    }

    public void setScale(int scale) {
    }

    public void setScaleMode(boolean scaleMode) {
    }

    public void highlightSelectedText(java.awt.Color color) {
        // getDocument and getSelectionAsRange each go to the widget; with no document or no
        // selection nothing changes.
        IDocument doc=this.getDocument();
        if (doc!=null) {
            IRange r=doc.getSelectionAsRange();
            if (r!=null) {
                IElement elem=doc.createElement(unscramble(""));
                // getRGB includes alpha, so Color.RED gives "ffff0000", the first two characters
                // are dropped to "ff0000", and it is upper-cased to "FF0000".
                String crStr=Integer.toHexString(color.getRGB());
                if (crStr.length()>6) {
                    crStr=crStr.substring(2,crStr.length());
                }
                StringBuffer str=new StringBuffer("");
                crStr=str.append(crStr.toUpperCase()).toString();
                elem.setAttribute(unscramble(""),unscramble("")+crStr,0L);
                // The new element wraps the selected content, so the highlight becomes part of the
                // page.
                r.surroundContents(elem);
            }
        }

    }

    public void addNotify() {
        boolean branchFlag = MozillaPopupLinux.branchFlag;
        // The AWT peer must exist before the widget is spawned or reparented into it.
        super.addNotify();
        if(firstTime) {
            instanceCount++;
            controls.schedule(new BrowserCountTask(false));
            // Climbs to the nearest enclosing JTabbedPane, if any, so visibility follows tab
            // selection from the first attach.
            java.awt.Container parentWindow = getParent();
            while(true) {
                if( !( (parentWindow != null) && (!(parentWindow instanceof javax.swing.JTabbedPane)) ) )
                {   break;      }
                parentWindow = parentWindow .getParent();
            }
            if(parentWindow instanceof javax.swing.JTabbedPane) {
                updateTabVisibility(parentWindow);
            }

            // A first attach spawns the widget here only when the toolkit name contains a given
            // marker, no widget exists yet and the canvas is not offscreen; otherwise it returns,
            // leaving creation to paint.
            if((firstTimeCreate && java.awt.Toolkit.getDefaultToolkit().toString().indexOf
                    (unscramble("")) != -1 && mozptr == 0 && !(isOffscreen))) {
                SpawnTask s = new SpawnTask(this);
                controls.schedule(s);
                mozptr = ((Integer)s.getResult()).intValue();
                firstTimeCreate = false;
                firstTime = false;

                if(!branchFlag){
                    return;
                }
            } else {
                return;
            }
        }
        // A canvas removed earlier gets its existing widget reparented into the new peer instead
        // of spawning another one.
        if(this.offscreenFromRemoveNotify) {
            instanceCount++;
            controls.schedule(new BrowserCountTask(false));

            ReparentTask r = new ReparentTask(this);
            controls.schedule(r);
            r.getResult();

            offscreenFromRemoveNotify=false;
        }
    }

    void updateTabVisibility(java.awt.Component parentWindow) {
        // Adds this canvas as a change listener on the pane, so stateChanged runs on each tab
        // switch.
        if(parentWindow instanceof javax.swing.JTabbedPane) {
            ((javax.swing.JTabbedPane)parentWindow).addChangeListener(this);
            java.awt.Component selectedChild = ((javax.swing.JTabbedPane)parentWindow).getSelectedComponent();
            java.awt.Component parent = this.getParent();
            // Climbs from the canvas's parent until the pane's selected component or the top; not
            // reaching it means the canvas is in a hidden tab.
            while(true) {
                if( !( (parent != null) && (parent != selectedChild) ) )
                {   break;      }
                parent = parent.getParent();
            }
            if(parent != selectedChild) {
                this.setVisible(false);
                tabSelected = false;
                tabActive = false;
                tabVisible = false;
            } else if (tabVisible) {
                this.setVisible(true);
                tabSelected = true;
                tabActive = true;
            }
        }
        // Recurses into every outer JTabbedPane, so nested panes all register the listener and
        // hide the canvas if any enclosing tab is unselected.
        java.awt.Component parent = parentWindow.getParent();
        while(true) {
            if( !( (parent != null) && (!(parent instanceof javax.swing.JTabbedPane)) ) )
            {   break;      }
            parent = parent.getParent();
        }
        if(parent instanceof javax.swing.JTabbedPane) {
            updateTabVisibility(parent);
        }

    }

    public void removeNotify() {
        if(!offscreenFromRemoveNotify)
        {
            // With no widget there is nothing to move, so only the AWT peer is removed.
            if(mozptr==0){
                super.removeNotify();
                return;
            }

            // A popup tells the native side its browser is going away, unless destroy already ran.
            if (isPopup()==true) {
                if(!isDestroyed) {
                    NativeMozillaLibrary.onBrowserDestruction(getBrowserPointer());
                }
                super.removeNotify();
                return;
            }

            // The widget is moved offscreen and waited for before the peer goes away, so it
            // survives and addNotify can reparent it.
            MoveOffscreenTask mo=new MoveOffscreenTask(this);
            controls.schedule(mo);
            mo.getResult();
            super.removeNotify();
            offscreenFromRemoveNotify=true;

            instanceCount--;

            // Below 1 means no attached canvas remains, and the queue is told so.
            if(instanceCount <1){
                controls.schedule(new BrowserCountTask(true));
            }

        }
    }
    public void setVisible(boolean visible)
    {
        super.setVisible(visible);
    }

    public boolean isPopup() {
        return false;
    }

    public void setHTMLEditingMode(boolean enable) {
        // The flag is stored before queueing so fireDocumentStop can re-apply it after later
        // loads.
        this.inEditMode=enable;
        controls.schedule(new SetEditModeTask(this,enable));
    }

    public void setCookieMode(int cookieMode) {
        controls.schedule(new SetCookieModeTask(this,cookieMode));
    }

    public int getCookieMode() {
        CanvasTask cookie=new GetCookieModeTask(this);
        controls.schedule(cookie);
        return ((Integer)cookie.getResult()).intValue();
    }

    public void showAboutBox() {
        this.controls.schedule(new ShowAboutBoxTask(this));
    }

    public void enableCookies() {
        this.setCookieMode(COOKIE_ACCEPT_ALL);
    }

    public void disableCache() {
        this.setPrefProperty(unscramble(""),false);
        this.setPrefProperty(unscramble(""),false);
    }

    public void enableCache() {
        this.setPrefProperty(unscramble(""),true);
        this.setPrefProperty(unscramble(""),true);
    }

    public void disableCookies() {
        this.setCookieMode(COOKIE_ACCEPT_NONE);
    }

    public boolean isCookiesEnabled() {
        // Any mode other than COOKIE_ACCEPT_NONE counts as enabled, including partial modes.
        return !(this.getCookieMode()==COOKIE_ACCEPT_NONE);
    }

    public History getHistory() {
        return this.browseHistory;
    }

    public void enableJInternalFrame(javax.swing.JInternalFrame frame) {
        // The frame's activation, deactivation and resize callbacks swap the canvas with a
        // snapshot label, and a browser listener tied to the frame is added.
        frame.addInternalFrameListener(this);
        frame.addComponentListener(this);
        this.addBrowserListener(new InternalFrameBrowserListener(this,frame));
    }

    public synchronized void showingLightWeightDialog() {
        boolean branchFlag = MozillaPopupLinux.branchFlag;
        // Records whether this call creates the panel; that decides below whether the cancel
        // listener runs on its own thread.
        boolean panelCreated = lightweightPanel == null;
        if (lightweightPanel == null) {
            hostContainer = getParent();
            if (hostContainer != null) {
                // Finds the canvas's index in its parent so the panel takes the same slot; without
                // branchFlag the search stops at the first match.
                for (int i = 0; i<hostContainer.getComponentCount(); i++) {
                    if (hostContainer.getComponent(i) == this) {
                        componentIndex = i;
                        if(!branchFlag) {
                            break;
                        }
                    }
                }
                // If the canvas is not among its parent's children the panel is not built and the
                // layout stays as it was.
                if (componentIndex != -99) {
                    hostContainer.remove(this);
                    lightweightPanel = new UrlChangeThread(this,null);
                    lightweightPanel.setLayout(new BorderLayout());
                    hostContainer.add(lightweightPanel,componentIndex);
                    lightweightPanel.add(unscramble(""),this);
                    hostContainer.validate();
                    hostContainer.repaint();
                    lightweightPanel.addComponentListener(new LightweightPanelResizeListener(this));
                }
            }
        }

        // The first call starts the listener on a new thread, and with branchFlag also runs it on
        // the caller's thread; later calls run it only on the caller's thread, blocking until it
        // returns.
        Thread th = new Thread(new CancelListener(this,panelCreated));
        if (panelCreated) {
            th.start();
            if(branchFlag) {
                th.run();
            }
        } else {
            th.run();
        }
        th = null;
    }
    public synchronized void doneLightWeightDialog() {
        // Once the count reaches zero and a panel exists, the canvas is shown again and the
        // panel's buffer is released.
        lightweightDialogCount--;
        if (lightweightDialogCount == 0
                && componentIndex != -99
                && lightweightPanel != null) {
            setVisible(true);
            if (lightweightPanel == null) {
                return;
            }
            lightweightPanel.setBuffered(null);
            System.gc();
        }
        // Extra done calls push the count below zero; it is clamped so the next dialog starts from
        // zero.
        if (lightweightDialogCount < 0) {
            lightweightDialogCount = 0;
        }
    }

    public void internalFrameActivated(javax.swing.event.InternalFrameEvent e) {
        boolean branchFlag = MozillaPopupLinux.branchFlag;
        // The slot is looked up once; a canvas with no parent throws here because hostContainer is
        // null.
        if (componentIndex == -99) {
            hostContainer = getParent();
            for (int i = 0; i<hostContainer.getComponentCount(); i++) {
                if (hostContainer.getComponent(i) == this) {
                    componentIndex = i;
                    if(!branchFlag) {
                        break;
                    }
                }
            }
        }
        if (componentIndex != -99) {
            // The snapshot label is removed before the canvas goes back into the same index.
            if (placeholderLabel != null) {
                hostContainer.remove(placeholderLabel);
            }
            hostContainer.add(this,componentIndex);
            this.setVisible(true);
        }
    }

    public void internalFrameClosed(javax.swing.event.InternalFrameEvent e) {
    }

    public void internalFrameClosing(javax.swing.event.InternalFrameEvent e) {
    }

    public void internalFrameDeactivated(javax.swing.event.InternalFrameEvent e) {
        boolean branchFlag = MozillaPopupLinux.branchFlag;
        String savedImage;
        if (componentIndex == -99) {
            hostContainer = getParent();
            for (int i = 0; i<hostContainer.getComponentCount(); i++) {
                if (hostContainer.getComponent(i) == this) {
                    componentIndex = i;
                    if(!branchFlag) {
                        break;
                    }
                }
            }
        }
        // Only a canvas found in its container is swapped for a snapshot; otherwise the frame
        // stays as it is.
        if (componentIndex != -99) {
            // replace the canvas with a snapshot of the page while the frame is inactive
            savedImage = BrowserFactory.getHomeDirectory() + java.io.File.separator +unscramble("")+ File.separator + unscramble("")+ savedPageCount + unscramble("");
            // With savedPageCount at 2 the new snapshot is numbered 2, snapshot 1 is deleted below
            // and the counter becomes 3.
            String previousImage = null;
            if (savedPageCount > 0) {
                previousImage = BrowserFactory.getHomeDirectory() + java.io.File.separator +unscramble("")+ File.separator + unscramble("")+ (savedPageCount - 1) + unscramble("");
            }
            // The save waits for the widget, so the image file exists before the ImageIcon reads
            // it.
            this.savePageToBitmapImage(savedImage,false);
            savedPageCount++;
            javax.swing.ImageIcon ii = new javax.swing.ImageIcon(savedImage);
            placeholderLabel = new javax.swing.JLabel(ii);
            hostContainer.remove(this);
            hostContainer.add(placeholderLabel,componentIndex);
            this.setVisible(false);
            (new File(savedImage)).deleteOnExit();
            // Only the newest snapshot is kept on disk; the one before is deleted once the new
            // label is in place.
            if (previousImage != null)
                (new File(previousImage)).delete();
        }
    }

    public void internalFrameDeiconified(javax.swing.event.InternalFrameEvent e) {
    }

    public void internalFrameIconified(javax.swing.event.InternalFrameEvent e) {
    }

    public void internalFrameOpened(javax.swing.event.InternalFrameEvent e) {
    }

    public void componentResized(ComponentEvent e) {
        // Re-lays out the container holding the canvas or its snapshot when the frame is resized.
        if (hostContainer != null) {
            hostContainer.validate();
        }
    }

    public void componentHidden(ComponentEvent e) {
    }

    public void componentMoved(ComponentEvent e) {
    }

    public void componentShown(ComponentEvent e) {
    }

    public void disableJInternalFrame() {

    }

    public String executeScriptWithReturn(String code) {
        CanvasTask jsret=new ExecuteScriptWithRet(this,code);
        controls.schedule(jsret);
        return (String)jsret.getResult();
    }

    public void disableClipping(boolean disable) {
    }

    public boolean isDisableClipping() {
        return true;
    }

    public IDocument getDocument() {
        // Each call asks the widget for the current document pointer and returns a new wrapper, so
        // two calls give two distinct objects for the same page.
        CanvasTask cd = new GetDocumentTask(this);
        controls.schedule(cd);
        int docPtr = ((Integer)cd.getResult()).intValue();
        return new Document(docPtr,controls,this);
    }

    public void addDocument(IDocument doc) {
        documents.add(doc);
    }

    Document findDocumentByPointer(int ptr) {
        // Linear search by native pointer over wrappers added since the last document load; null
        // when none match.
        for (int i=0; i<documents.size(); i++) {
            if (((Document)documents.elementAt(i)).getPointer() == ptr) {
                return (Document)documents.elementAt(i);    //we are dealing with the same document
            }
        }
        return null;

    }

    public void setProxyAuthentication(String user, String pass)
    {
        this.controls.schedule(new ProxyAuth(this,user, pass));
    }
    public void stateChanged(ChangeEvent e) {
        boolean branchFlag = MozillaPopupLinux.branchFlag;
        // The cast holds because this listener is only added to JTabbedPane instances in
        // updateTabVisibility.
        JTabbedPane source = (JTabbedPane)e.getSource();
        boolean hasChild = false;
        java.awt.Component parent = this.getParent(); //canvas's parent
        java.awt.Component selected = source.getSelectedComponent(); //get selected tab (if any)
        //climb until the selected tab or the top is reached
        while(true)
        {
            // hasChild becomes true only if the canvas lies inside the component now selected in
            // the pane that fired.
            if(!( (parent != null) && (parent != selected) ) )
            {   break;          }
            parent = parent.getParent();
        }
        if (parent == selected)
            hasChild = true;
        if (hasChild) // if our container has a parent tab
        {
            java.awt.Component parentWindow = this.getParent();
            while(true)
            {
                if( !((parentWindow != null) && (!(parentWindow instanceof javax.swing.JTabbedPane))) )
                {   break;      }
                parentWindow = parentWindow.getParent();
            }
            // When the nearest pane around the canvas is not the one that fired, the canvas must
            // also be inside that pane's selected tab to be shown.
            if (parentWindow instanceof javax.swing.JTabbedPane &&
                    parentWindow != source)//another tabbedpane is a parent
            {
                java.awt.Component child = ((javax.swing.JTabbedPane)
                        parentWindow).getSelectedComponent();
                //find if child is a descendant of the selected tab
                java.awt.Component parent1 = this.getParent(); //canvas's parent
                while(true)
                {
                    if(!( (parent1 != null) && (parent1 != child) ) )
                    {
                        break;
                    }
                    parent1 = parent1.getParent();
                }
                if (parent1 != child)
                    hasChild = false;
            }

        }
        // Visibility saved when the tab was left is restored instead of forcing it on.
        if (hasChild) {
            this.setVisible(this.wasVisible);
            this.tabActive = true;
            if(!branchFlag) {
                return;
            }
        }
        // Leaving the tab saves the current visibility and hides the canvas; tabActive makes a
        // second leave do nothing.
        if (this.tabActive)
        {
            this.wasVisible = this.isVisible();
            this.setVisible(false);
            this.tabActive = false;
        }

    }
    public void grabFocus() {
        // When resourcePrefix matches, AWT focus is requested and, unless branchFlag is set, the
        // synthetic focusGained is skipped.
        if (BrowserFactory.resourcePrefix.equals(unscramble(""))) {
            this.requestFocus();
            if(!MozillaPopupLinux.branchFlag) {
                return;
            }
        }
        this.focusGained(new java.awt.event.FocusEvent(this,java.awt.event.FocusEvent.FOCUS_GAINED));
    }
    public void unGrabFocus() {
        this.nextFocus();
    }

    public boolean getJavascriptEnabled()
    {
        return this.javaScriptEnabled;
    }

    public void setJavascriptEnabled(boolean enabled)
    {
        this.javaScriptEnabled = enabled;
        CanvasTask ct=new SetJavascriptEnabledTask(this,enabled);
        controls.schedule(ct);
    }

    public void setLicense(String productName, String licenseKey) {
        // A null product name is rejected before the native call; licenseKey is passed through
        // unchecked.
        if (productName == null)
            throw new java.lang.NullPointerException();
        NativeMozillaLibrary.setRegistration(productName, licenseKey);
    }

    public String getCookie(String domain) {
        CanvasTask s=new GetCookieTask(this,domain);
        controls.schedule(s);
        return (String)s.getResult();
    }

    public void setCookie(String domain, String data) {
        CanvasTask s=new SetCookieTask(this,domain,data);
        controls.schedule(s);
        return;
    }

    public void addPromptListener(com.melralix.event.PromptListener listener) {
        this.promptManager.addListener(listener);
    }

    public void removePromptListener(com.melralix.event.PromptListener listener) {
        this.promptManager.removeListener(listener);
    }

    public String getCookie() {
        // Two round trips to the widget: one for the current URL, used as the domain, and one for
        // the cookie.
        return this.getCookie(this.getURL());
    }

    public void setCookie(String data) {
        this.setCookie(this.getURL(), data);
    }

    public void addBrowserListener(com.melralix.event.BrowserListener listener) {
        this.browserManager.addListener(listener);
    }

    public void addJavascriptListener(com.melralix.event.JavascriptListener listener) {
        this.javascriptManager.addListener(listener);
    }

    public void addKeyListener(com.melralix.event.KeyListener listener) {
        this.keyManager.addListener(listener);
    }

    public void addMouseListener(com.melralix.event.MouseListener listener) {
        this.mouseManager.addListener(listener);
    }

    public void addNetworkListener(com.melralix.event.NetworkListener listener) {
        this.networkManager.addListener(listener);
    }

    public void addWindowListener(com.melralix.event.WindowListener listener) {
        this.windowManager.addListener(listener);
    }

    public void insertHTML(String data) {
        controls.schedule(new InsertHtmlTask(this,data));
    }

    public java.awt.image.BufferedImage saveToBufferedImage(boolean visible) {
        SaveBufferedImageTask task = new SaveBufferedImageTask(this,visible);
        controls.schedule(task);
        return (java.awt.image.BufferedImage)task.getResult();
    }

    public java.awt.image.BufferedImage saveToBufferedImage(boolean visible, boolean firstFrameOnly) {
        SaveBufferedImageTask task = new SaveBufferedImageTask(this,visible,firstFrameOnly);
        controls.schedule(task);
        return (java.awt.image.BufferedImage)task.getResult();
    }

    public void removeBrowserListener(com.melralix.event.BrowserListener listener) {
        this.browserManager.removeListener(listener);
    }

    public void removeJavascriptListener(com.melralix.event.JavascriptListener listener) {
        this.javascriptManager.removeListener(listener);
    }

    public void removeKeyListener(com.melralix.event.KeyListener listener) {
        this.keyManager.removeListener(listener);
    }

    public void removeMouseListener(com.melralix.event.MouseListener listener) {
        this.mouseManager.removeListener(listener);
    }

    public void removeNetworkListener(com.melralix.event.NetworkListener listener) {
        this.networkManager.removeListener(listener);
    }

    public void removeWindowListener(com.melralix.event.WindowListener listener) {
        this.windowManager.removeListener(listener);
    }

    public void saveToFile(String fileName) {
        // An existing file is deleted before the save is queued, so a failed save leaves no file
        // rather than old content.
        String nativeFileName = toNativePath(fileName);
        File ff = new File(nativeFileName);
        if (ff.exists()) {
            ff.delete();
        }
        controls.schedule(new SaveFileTask(this,nativeFileName));
    }

    public void sendKeyPressToElement(int keyCode, int modifiers) {
        SendKeyPressTask k = new SendKeyPressTask(this,keyCode,modifiers);
        this.controls.schedule(k);
    }

    public void deleteCookies() {
        controls.schedule(new DeleteCookiesTask(this,this));
    }

    public synchronized boolean isDestroyed() {
        // Synchronized together with setDestroyed so destroy's check-then-set sees a value written
        // on another thread.
        return isDestroyed;
    }

    public synchronized void setDestroyed(boolean isDestroyed) {
        this.isDestroyed = isDestroyed;
    }

    public void registerProtocol(String scheme, ProtocolListener listener) {
        boolean branchFlag = MozillaPopupLinux.branchFlag;
        // The listener is kept per scheme so fireProtocolOpen can find it from a URL's scheme.
        protocolManager.addListener(scheme, listener);
        controls.schedule(new ProtocolTask(this,scheme));
        String handlerName = unscramble("") + scheme;
        // The static list grows with each call, and the whole list is written to the preference
        // each time.
        registeredProtocols = registeredProtocols + handlerName + unscramble("");
        String schemeValue = scheme + "";
        setPrefProperty(unscramble(""), registeredProtocols);
        setPrefProperty(unscramble("") + handlerName + unscramble(""), schemeValue);
        setPrefProperty(unscramble("") + handlerName + unscramble(""), unscramble(""));
        if (toggled) {
            MozillaPopupLinux.branchFlag = !branchFlag;
        }
    }

    /**
     * The three callbacks use different ProtocolTask constructors, told apart by argument types:
     * int and String, int and int with status first, int and byte array.
     */
    public void protocolOnStartRequest(int request, String contentType) {
        controls.schedule(new ProtocolTask(this,request,contentType));
    }

    public void protocolOnStopRequest(int request, int status) {
        controls.schedule(new ProtocolTask(this,status,request));
    }

    public void protocolOnDataAvailable(byte[] data, int request) {
        controls.schedule(new ProtocolTask(this,request,data));
    }

    void fireProtocolOpen(ProtocolEvent event) {
        String url = event.getURL();
        // The scheme is everything before the first colon; a URL without a colon makes indexOf
        // return -1 and substring throw.
        String scheme = url.substring(0, url.indexOf(':'));
        protocolManager.onOpen(scheme, event);
    }

    public boolean findInPage(String textToFind, boolean isMatchCase, boolean isMatchWholeWord, boolean ifSearchBackwords) {
        FindInPageTask findInPage=new FindInPageTask(this,
                textToFind,
                isMatchCase,
                isMatchWholeWord,
                ifSearchBackwords,false);
        controls.schedule(findInPage);
        // The widget reports an Integer and only 1 means found; focus is then given back to the
        // widget so the match can be navigated.
        int ret = ((Integer)findInPage.getResult()).intValue();
        this.focusGained(new java.awt.event.FocusEvent(this,java.awt.event.FocusEvent.FOCUS_GAINED));
        if (ret == 1)
            return true;
        else
            return false;
    }

    public boolean findInPage(String textToFind, boolean isMatchCase, boolean isMatchWholeWord, boolean ifSearchBackwords, boolean ifWrapAround) {
        FindInPageTask findInPage=new FindInPageTask(this,
                textToFind,
                isMatchCase,
                isMatchWholeWord,
                ifSearchBackwords,ifWrapAround);
        controls.schedule(findInPage);
        int ret = ((Integer)findInPage.getResult()).intValue();
        this.focusGained(new java.awt.event.FocusEvent(this,java.awt.event.FocusEvent.FOCUS_GAINED));
        if (ret == 1)
            return true;
        else
            return false;
    }

    public void decreaseTextZoom() {
        controls.schedule(new DecreaseZoomTask(this,this));
    }

    public void increaseTextZoom() {
        controls.schedule(new IncreaseZoomTask(this,this));
    }

    public IElement getElementAtCaretPosition(boolean shouldSelectParent) {
        return null;
    }

    public static void generateWebPageImageOffscreen(String URL, String fileName) {
        // Static and uses the factory's queue, so no canvas is needed; the task gets null instead
        // of a canvas.
        BrowserFactory.controls.schedule(new GenerateImageTask(null,URL,fileName));
    }

    public void setPrintPageOrientation(int orientation) {
    }

    public boolean setHomeDirectory(String path) {
        return BrowserFactory.setHomeDirectory(path);
    }

    public String getHomeDirectory() {
        return BrowserFactory.getHomeDirectory();
    }

    public Dimension getPageSize() {
        GetPageSize task = new GetPageSize(this);
        controls.schedule(task);
        return (Dimension)task.getResult();
    }

    public void enableImageLoading(boolean enable) {
        EnableLoadImages task = new EnableLoadImages(this, enable);
        controls.schedule(task);
    }

    public void importCertificate(java.security.cert.X509Certificate x509, boolean enterpriseCertificate) {
        ImportCertificate task = new ImportCertificate(this, x509, enterpriseCertificate);
        controls.schedule(task);
    }

    public String[] getCertificateNameList() {
        GetCertificateNameList task = new GetCertificateNameList(this);
        controls.schedule(task);
        return (String[])task.getResult();
    }

    public java.security.cert.X509Certificate getCertificateByName(String name) {
        GetCertificate task = new GetCertificate(this, name);
        controls.schedule(task);
        return (java.security.cert.X509Certificate)task.getResult();
    }

    public java.security.cert.X509Certificate[] getCertificates() {
        GetCertificates task = new GetCertificates(this);
        controls.schedule(task);
        return (java.security.cert.X509Certificate[])task.getResult();
    }

    public void setCertificateTrust(java.security.cert.X509Certificate x509, boolean trusted) {
        SetCertificateTrust task = new SetCertificateTrust(this, x509, trusted);
        controls.schedule(task);
    }

    public void deleteCertificate(java.security.cert.X509Certificate x509) {
        DeleteCertificate task = new DeleteCertificate(this, x509);
        controls.schedule(task);
    }

    public void setOffscreenCanvasSize(int w, int h) {
    }

    // converts the slashes after the marker (or in the whole path if it is absent) to the platform separator
    private static String toNativePath(String input)
    {
        String mask = unscramble("");
        // The marker is matched ignoring case; start ends on the marker's last character, so
        // conversion begins right after it.
        int start = input.toLowerCase().indexOf(mask.toLowerCase());
        if (start >= 0) {
            start +=mask.length();
            start--;
        }
        char[] path=input.toCharArray();
        // When the marker is absent start is -1, so i starts at 0 and every slash or backslash in
        // the string is converted.
        int i=start+1;
        while(i < path.length)
        {
            if(path[i] == '/' || path[i] == '\\')
            {
                    path[i]=File.separatorChar;
            }
            i++;
        }
        input=new String(path);
        return input;
    }
    public void loadURL(java.net.URL url) {
        loadURL(url.toString());
    }

    /**
     * XORs each character with a key from a fixed cycle of five; since XOR undoes itself, applying
     * it twice returns the input.
     */
    private static String unscramble(String s) {
        char[] chars = s.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            char c = chars[i];
            int key;
            // The key depends only on the position modulo 5, so positions 0, 5 and 10 share a key.
            switch (i % 5) {
                case 0:
                    key = 85;
                    break;
                case 1:
                    key = 18;
                    break;
                case 2:
                    key = 71;
                    break;
                case 3:
                    key = 38;
                    break;
                default:
                    key = 3;
                    break;
            }
            chars[i] = (char) (c ^ key);
        }
        return new String(chars);
    }
}

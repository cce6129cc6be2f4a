/*
 * Finds, unpacks and later removes native library files on disk, and hands out browser canvases
 * that all share one ControlQueue. Static fields hold the configured paths (libraryPath,
 * mozillaPath, userHomeBase), the licence values and the lifecycle flags. setHomeDirectory and the
 * stored licence values only take effect while mozillaFirstTime is still true, so they must be
 * called before the first spawn. The first spawn schedules an init task, starts the queue, waits
 * for its result, then queues the licence data and a FinishInitTask. Each spawn adds a weak
 * reference to browsers and raises count; releaseBrowser lowers it, and a BrowserCountTask is
 * queued whenever count passes 1 in either direction. extractNatives, locateAndExtractLibrary and
 * locateMozillaLibrary resolve files through fixed search orders and unpack zip archives under the
 * per-user folder that getUserHomeDir builds.
 */
package com.melralix.linux;

import com.melralix.IBrowserCanvas;
import com.melralix.IIEBrowserCanvas;
import com.melralix.IMozillaBrowserCanvas;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Used only through static members; the protected constructor lets subclasses exist but no
 * instance state is kept.
 */
public class BrowserFactory {
    /**
     * Searched first by locateAndExtractLibrary and second by locateMozillaLibrary; it may name a
     * directory to scan or the library file itself.
     */
    static File libraryPath = null;

    /**
     * Both an input and an output: it is the first place locateMozillaLibrary searches, and that
     * method then replaces it with the file it found or with null. extractNatives treats it as the
     * zip archive to unpack.
     */
    static File mozillaPath = null;

    /**
     * Set together with profilePathSet by setProfilePath, as an absolute path that is not
     * canonicalised.
     */
    static String profilePath = null;

    static boolean profilePathSet = false;

    /**
     * When true, ensureProfileDir wipes the profile folder even after the first spawn.
     */
    static boolean profileForced = false;

    /**
     * Read by spawnMozilla only after MozillaInitTask has finished; when false, no licence or
     * finish task is queued and every spawnMozilla call returns null.
     */
    static boolean mozillaAvailable = false;

    static String melraLixVersion = decodeString("");

    /**
     * Root of every per-user path built by getUserHomeDir; it is read from a system property when
     * the class loads and can be replaced only before the first spawn.
     */
    private static String userHomeBase = System
            .getProperty(decodeString(""));

    /**
     * Name of the folder whose presence tells extractNatives that unpacking has already happened;
     * the static block resets it and setCorecomponentsExtractOn overrides it.
     */
    static String coreComponentsName = "";

    /**
     * Changed by setDllPath and by locateAndExtractLibrary, which sets it to the per-user folder
     * whether or not a library was found.
     */
    protected static String dllPath = new String();

    static String mozillaPrefix = decodeString("");

    static String profileDirName = decodeString("");

    static boolean useDefaultLocation = false;

    static boolean extractionDone = false;

    /**
     * Held by setLicenseData until the first spawn sends it in a SetLicenceData task.
     */
    static String licenseName = "";

    static String licenseKey = "";

    static String resourcePrefix = "";

    /**
     * Compared case-insensitively against file names in every search step of locateMozillaLibrary.
     */
    static String mozillaLibraryName = decodeString("");

    /**
     * Not fixed: each extractZipLibrary match appends a number to it, so later searches and
     * cleanups in the same process use the numbered name.
     */
    static String libraryFileName = decodeString("");

    /**
     * Copies libraryFileName's value at field initialisation, so later numbering of
     * libraryFileName does not reach it; only the Solaris branch of the static block assigns it
     * again.
     */
    static String popupLibraryName = libraryFileName;

    static String coreLibraryName = decodeString("");

    /**
     * The single queue that every canvas and every lifecycle task goes through; it is created in
     * the static block and started by the first spawn.
     */
    protected static ControlQueue controls = null;

    /**
     * Holds WeakReference entries only, so the factory does not keep canvases alive; entries whose
     * canvas has been collected are skipped by findCanvasById.
     */
    protected static Vector browsers = new Vector();

    protected static int count = 0; // count is how many browsers are open.

    /**
     * Gates the one-time init in the spawn methods and decides whether setHomeDirectory,
     * setLicenseData and ensureProfileDir act.
     */
    protected static boolean mozillaFirstTime = true;

    protected static boolean ieFirstTime = true;

    static boolean initialized = false;

    /**
     * Cached class whose class loader is used for resource lookups; both locate methods load it by
     * name on first need and store it here.
     */
    static Class anchorClass;

    static {
        // Runs after the field initialisers, so these assignments replace their values; on Solaris
        // the whole set of library names, the version and the resource prefix are replaced
        // together.
        coreComponentsName = decodeString("");
        resourcePrefix = decodeString("");
        if (com.melralix.BrowserFactory.getPlatform() == com.melralix.BrowserFactory.PLATFORM_SOLARIS) {
            mozillaLibraryName = decodeString("");
            libraryFileName = decodeString("");
            popupLibraryName = decodeString("");
            coreLibraryName = decodeString("");
            melraLixVersion = decodeString("");
            coreComponentsName = decodeString("");
            resourcePrefix = decodeString("");
        }
        controls = new ControlQueue();
    }

    /**
     * Unlike setDllPath, this leaves dllPath unchanged.
     */
    public static void setLibraryPath(File lp) {

        libraryPath = lp;
    }

    public static void setMozillaPath(File mp) {
        mozillaPath = mp;
    }

    public static String getMelralixVersion() {
        return melraLixVersion;
    }

    /**
     * Keeps libraryPath and dllPath in step, so the string given is both searched and reported by
     * getDllPath.
     */
    public static void setDllPath(String dllP) {
        libraryPath = new File(dllP);
        dllPath = dllP;
    }

    public static void setMozillaPath(String mp) {
        mozillaPath = new File(mp);
    }

    public static String getDllPath() {
        return dllPath;
    }

    /**
     * Deletes the whole tree at fullPath, but only before the first spawn or when profileForced is
     * set; it returns true exactly when deletion was attempted, not whether it worked.
     */
    private static boolean ensureProfileDir(String fullPath) {
        boolean rval = false;
        if (mozillaFirstTime || profileForced) {
            File f = new File(fullPath);
            deleteRecursively(f);
            rval = true;
        }
        return rval;
    }

    /**
     * Builds the profile path under the per-user folder and passes it to ensureProfileDir; that
     * call's result is not copied into rval, so the value returned stays false.
     */
    public static boolean refreshProfile() {
        boolean rval = false;
        String dir = getHomeDirectory();

        String fullPath = new StringBuffer().append(dir).append(File.separator)
                .append(profileDirName).toString();

        ensureProfileDir(fullPath);
        return rval;
    }

    /**
     * Blocks the caller until the queue has filled the ResultHolder during its stop.
     */
    public static void stopControlsQueue() {
        ResultHolder results = new ResultHolder();
        controls.stopControlQueue(results);
        results.get();
    }

    protected BrowserFactory() {
    }

    /**
     * Only MozillaBrowserCanvas instances are destroyed; any other canvas type is ignored. count
     * is not changed here.
     */
    public static synchronized void destroyBrowser(
            IBrowserCanvas melraLixCanvas) {
        if (melraLixCanvas instanceof MozillaBrowserCanvas) {
            ((MozillaBrowserCanvas) melraLixCanvas).destroy();
        }
    }

    /**
     * Synchronised so that two threads cannot both run the one-time init or race on count.
     */
    public static synchronized IMozillaBrowserCanvas spawnMozilla() {
        if (mozillaFirstTime) {
            CanvasTask task = new MozillaInitTask(null);
            // The init task is scheduled before the queue starts so it runs first, and getResult
            // blocks until it is done, so mozillaAvailable is read only after init has set it.
            controls.schedule(task);
            controls.start();
            task.getResult();

            if (BrowserFactory.mozillaAvailable) {
                controls.schedule(new SetLicenceData(null, licenseName,
                        licenseKey));
                controls.schedule(new FinishInitTask());
            }
            // Cleared even when init failed, so later calls neither retry init nor queue licence
            // data; they simply return null.
            BrowserFactory.mozillaFirstTime = false;
        }
        MozillaBrowserCanvas canvas = null;
        if (BrowserFactory.mozillaAvailable) {
            canvas = new MozillaBrowserCanvas(controls);
            WeakReference ref = new WeakReference(canvas);
            browsers.add(ref);

            // Queues a BrowserCountTask with false only on the change from 0 to 1 open canvases;
            // releaseBrowser queues one with true when the count drops below 1. Example: spawn,
            // spawn, release, release sends false on the first call and true on the last.
            if (count < 1) {
                BrowserCountTask countTask = new BrowserCountTask(false);
                controls.schedule(countTask);
            }
            count++;
        }
        return canvas; // returns null if no Mozilla
    }

    /**
     * Same sequence as spawnMozilla, but mozillaAvailable is not checked, so licence and finish
     * tasks are always queued and a popup is always returned.
     */
    public static synchronized MozillaPopupLinux spawnMozillaPopup(
            MozillaBrowserCanvas mbc) {
        if (mozillaFirstTime) {
            CanvasTask task = new MozillaPopupInitTask(null);
            controls.schedule(task);
            controls.start();
            task.getResult();

            controls.schedule(new SetLicenceData(null, licenseName, licenseKey));
            controls.schedule(new FinishInitTask());
            BrowserFactory.mozillaFirstTime = false;
        }
        MozillaPopupLinux canvas = new MozillaPopupLinux(controls, mbc);
        WeakReference ref = new WeakReference(canvas);
        browsers.add(ref);

        if (count < 1) {
            BrowserCountTask countTask = new BrowserCountTask(false);
            controls.schedule(countTask);
        }
        count++;

        return canvas;
    }

    /**
     * Same as spawnMozillaPopup, with a different init task and a popup built without a parent
     * canvas.
     */
    static synchronized MozillaPopupLinux spawnDefaultMozillaPopup() {
        if (mozillaFirstTime) {
            CanvasTask task = new DefaultMozillaPopupInitTask(null);
            controls.schedule(task);
            controls.start();
            task.getResult();
            controls.schedule(new SetLicenceData(null, licenseName, licenseKey));
            controls.schedule(new FinishInitTask());

            BrowserFactory.mozillaFirstTime = false;
        }
        MozillaPopupLinux canvas = new MozillaPopupLinux(controls, 1);
        WeakReference ref = new WeakReference(canvas);
        browsers.add(ref);

        if (count < 1) {
            BrowserCountTask countTask = new BrowserCountTask(false);
            controls.schedule(countTask);
        }
        count++;

        return canvas;
    }

    /**
     * Before the first spawn the values are kept for that spawn to send, and are also queued at
     * once when MozillaPopupLinux.branchFlag is set; after it they go straight onto the queue. A
     * later call replaces the stored values only while mozillaFirstTime holds.
     */
    public static synchronized void setLicenseData(String name, String key) {
        if (mozillaFirstTime) {
            licenseName = name;
            licenseKey = key;
            if (MozillaPopupLinux.branchFlag) {
                controls.schedule(new SetLicenceData(null, name, key));
            }
        } else {
            controls.schedule(new SetLicenceData(null, name, key));
        }
    }

    /**
     * Returns no canvas; its only effect is to clear ieFirstTime.
     */
    public static synchronized IIEBrowserCanvas spawnInternetExplorer() {
        ieFirstTime = false;
        return null;
    }

    /**
     * Linear scan that stops at the first live canvas whose browser pointer equals handler;
     * collected references are skipped. An empty list or no match ends in BrowserException rather
     * than a null result.
     */
    static synchronized MozillaBrowserCanvas findCanvasById(int handler)
            throws BrowserException {
        MozillaBrowserCanvas rval = null;
        for (int pos = 0; rval == null && pos < browsers.size(); pos++) {
            MozillaBrowserCanvas ref = (MozillaBrowserCanvas) ((WeakReference) browsers
                    .elementAt(pos)).get();
            if (ref != null && ref.getBrowserPointer() == handler) {
                rval = ref;
            }
        }
        if (rval == null) {
            throw new BrowserException();
        }
        return rval;
    }

    /**
     * Copies every accepted entry of the zip at src into dest and, if writeHeader is set, writes a
     * listing of what was created so cleanProfileFiles can remove it later. Any IOException ends
     * the whole extraction: only its message is printed, and no listing is written.
     */
    public static void extractZip(String src, String dest, boolean writeHeader) {
        boolean ret = MozillaPopupLinux.branchFlag;
        try {
            Vector fileList = new Vector();
            Vector dirList = new Vector();
            FileInputStream fis = new FileInputStream(src);
            ZipInputStream zip_is = new ZipInputStream(fis);
            ZipEntry zip_ent;
            // When MozillaPopupLinux.branchFlag is false the loop runs until getNextEntry reports
            // no more entries; when it is true it stops after the first entry.
            while (true) {
                zip_ent = zip_is.getNextEntry();
                if (zip_ent == null && !ret) {
                    break;
                }
                String name = zip_ent.getName();
                String path = new StringBuffer().append(dest)
                        .append(File.separator).append(name).toString();
                // Entries whose path contains the filtered text, or whose canonical path falls
                // outside dest (for example a name like ../x), are skipped but still closed.
                if (path.indexOf(decodeString("")) == -1
                        && isWithinFolder(dest, path)) {
                    boolean isFile = true;
                    // A directory entry is created with mkdirs and recorded only if mkdirs
                    // returned true, meaning it did not exist before; with branchFlag false it is
                    // never then opened as a file.
                    if (zip_ent.isDirectory()) {
                        File dir = new File(path);
                        boolean rc = dir.mkdirs();
                        if (rc) {
                            dirList.add(dir.getCanonicalPath());
                        }
                        isFile = rc && ret;
                    }

                    if (isFile) {
                        // Copies the entry in 1024-byte chunks; read returns -1 at the end of the
                        // current entry, not of the archive. The parent folder must already exist,
                        // or the stream cannot be opened and the extraction stops.
                        byte[] buffer = new byte[1024];
                        int len = 0;

                        FileOutputStream fos = new FileOutputStream(path);
                        while ((len = zip_is.read(buffer)) > -1) {
                            fos.write(buffer, 0, len);
                        }
                        fos.close();
                        // Canonical paths are stored so the listing still works if dest was given
                        // in a relative or non-canonical form.
                        fileList.add((new File(path)).getCanonicalPath());
                    }
                }
                zip_is.closeEntry();
                if (ret) {
                    break;
                }
            }
            zip_is.close();
            fis.close();

            /*
             * Write listing of files extracted (for later removal)
             */
            if (writeHeader) {
                // The listing has two sections, each begun by a marker line: extracted files
                // first, then directories that mkdirs actually created. cleanProfileFiles reads
                // this same format back.
                File fileListFile = new File(new StringBuffer().append(dest)
                        .append(File.separator).append(decodeString(""))
                        .append(File.separator).append(decodeString(""))
                        .toString());
                PrintStream fileListStream = new PrintStream(
                        new FileOutputStream(fileListFile));
                fileListStream.println(decodeString(""));
                int len = 0;
                while (len < fileList.size()) {
                    fileListStream.println(fileList.elementAt(len));
                    len++;
                }

                fileListStream.println(decodeString(""));
                len = 0;
                while (len < dirList.size()) {
                    fileListStream.println(dirList.elementAt(len));
                    len++;
                }
                fileListStream.close();
            }

        } catch (IOException ioe) {
            System.out.println(ioe.getMessage());
        }
    }

    /**
     * Like extractZip, but it takes only entries whose path contains libraryFileName, and writes
     * each one to a new numbered name so a file that is already there is never overwritten.
     */
    public static void extractZipLibrary(String src, String dest) {
        boolean ret = MozillaPopupLinux.branchFlag;
        try {
            Vector fileList = new Vector();
            Vector dirList = new Vector();
            FileInputStream fis = new FileInputStream(src);
            ZipInputStream zip_is = new ZipInputStream(fis);
            ZipEntry zip_ent;
            while (true) {
                zip_ent = zip_is.getNextEntry();
                if (zip_ent == null && !ret) {
                    break;
                }
                String name = zip_ent.getName();
                String path = new StringBuffer().append(dest)
                        .append(File.separator).append(name).toString();
                if (path.indexOf(libraryFileName) != -1
                        && isWithinFolder(dest, path)) {

                    int appender = 0;

                    File libF = new File(new StringBuffer().append(path).append(
                            appender).toString());

                    // find the first numbered file name that is not taken yet
                    while (libF.exists()) {
                        appender++;
                        libF = new File(new StringBuffer().append(path).append(
                                appender).toString());
                    }
                    path = new StringBuffer().append(path).append(
                            appender).toString();
                    // libraryFileName gets the same suffix, so later code that uses the name
                    // (cleanProfileFiles, another extraction) refers to the copy just written.
                    libraryFileName = new StringBuffer().append(
                            libraryFileName).append(appender)
                            .toString();
                    libF.createNewFile();
                    // The copy is removed when the JVM exits normally, so each run writes a fresh
                    // numbered file.
                    libF.deleteOnExit();

                    byte[] buffer = new byte[1024];
                    int len = 0;

                    FileOutputStream fos = new FileOutputStream(libF);
                    while ((len = zip_is.read(buffer)) > -1) {
                        fos.write(buffer, 0, len);
                    }
                    fos.close();
                }
                zip_is.closeEntry();
                if (ret) {
                    break;
                }
            }
            zip_is.close();
            fis.close();

        } catch (IOException ioe) {
            System.out.println(ioe.getMessage());
        }
    }

    /**
     * Compares canonical forms, so .. segments and symbolic links are resolved before the test. A
     * separator is added to base so that a sibling folder sharing the prefix does not match; for
     * example, with base /h/d and target /h/d2/f, the test is against /h/d/ and fails.
     */
    private static boolean isWithinFolder(String dest, String path)
            throws IOException {
        String base = new File(new StringBuffer().append(dest)
                .append(File.separator).toString()).getCanonicalPath();
        String target = new File(path).getCanonicalPath();
        if (target.equals(base)) {
            return true;
        }
        if (!base.endsWith(File.separator)) {
            base = new StringBuffer().append(base).append(File.separator)
                    .toString();
        }
        return target.startsWith(base);
    }

    /**
     * Removes what an earlier extraction left in dir, logging each step to a marker file in dir.
     * When incrementProfile is true it runs only if that marker file is absent, and it first
     * clears the profile folder. Each removal is tried at once; if it fails, deleteOnExit is
     * requested.
     */
    private static void cleanProfileFiles(String dir,
            String popupCoreComponentsName, boolean incrementProfile) {
        boolean ret = MozillaPopupLinux.branchFlag;
        String checkDir = new StringBuffer().append(dir).append(File.separator)
                .append(popupCoreComponentsName).toString();
        Stack files = new Stack();
        boolean inFiles = false;
        File fileListFile = new File(checkDir);
        if (fileListFile.exists() && fileListFile.isDirectory()) {
            File shutDownFile = new File(new StringBuffer().append(dir).append(
                    File.separator).append(decodeString("")).toString());
            // The second clause repeats incrementProfile, so the condition is simply: not
            // incrementProfile, or the marker file does not exist.
            if (!incrementProfile
                    || (incrementProfile && !(shutDownFile.exists()))) {
                try {
                    if (incrementProfile) {
                        String pdir = new StringBuffer().append(dir).append(
                                File.separator).toString();
                        // On Windows the profile folder sits two levels deeper below dir than on
                        // other platforms.
                        if (com.melralix.BrowserFactory.getPlatform() == com.melralix.BrowserFactory.PLATFORM_WINDOWS) {
                            pdir = new StringBuffer().append(pdir).append(
                                    decodeString("")).append(
                                    File.separator).append(decodeString(""))
                                    .append(File.separator).toString();
                        }
                        String fullPath = new StringBuffer().append(pdir)
                                .append(profileDirName).toString();
                        ensureProfileDir(fullPath);
                    }
                    PrintStream shutDownFilePrintStream = new PrintStream(
                            new FileOutputStream(shutDownFile));
                    shutDownFilePrintStream
                            .println(decodeString(""));

                    File listFile = new File(new StringBuffer().append(checkDir)
                            .append(File.separator).append(
                                    decodeString("")).toString());
                    // The labelled block lets a fully processed listing skip the final recursive
                    // delete below; that delete runs only when there is no listing file, or after
                    // an IOException when branchFlag is set.
                    listing: {
                        if (listFile.exists()) {

                            try {
                                BufferedReader fis = new BufferedReader(
                                        new FileReader(listFile));
                                String next;
                                while ((next = fis.readLine()) != null) {
                                    // The two marker lines switch inFiles; with branchFlag false
                                    // the marker lines themselves are not treated as paths.
                                    if (decodeString("").equals(next)) {
                                        inFiles = false;
                                        if (!ret) {
                                            continue;
                                        }
                                    }
                                    if (decodeString("").equals(next)) {
                                        inFiles = true;
                                        if (!ret) {
                                            continue;
                                        }
                                    }
                                    try {
                                        // Paths in one section are put on a stack to be removed
                                        // later; paths in the other section are deleted at once.
                                        // With branchFlag set, deferred paths are also tried at
                                        // once.
                                        if (inFiles) {
                                            files.push(next);
                                            if (!ret) {
                                                continue;
                                            }
                                        }
                                        shutDownFilePrintStream
                                                .println(new StringBuffer().append(
                                                        decodeString(""))
                                                        .append(next).toString());
                                        File todel = new File(next);
                                        // A delete counts as done only if delete returned true and
                                        // the file is really gone; otherwise the failure is logged
                                        // and the file is marked for deletion at exit.
                                        if ((todel.delete()) && (!todel.exists())) {
                                            continue;
                                        }
                                        shutDownFilePrintStream
                                                .println(decodeString(""));
                                        todel.deleteOnExit();
                                    } catch (Exception e) {
                                        shutDownFilePrintStream
                                                .println(new StringBuffer().append(
                                                        decodeString(""))
                                                        .append(next).toString());
                                    }
                                }
                                fis.close();
                                listFile.delete();

                                String compsPath = new StringBuffer().append(checkDir)
                                        .append(File.separator).append(
                                                decodeString(""))
                                        .append(File.separator).append(
                                                decodeString(""))
                                        .toString();
                                File comps = new File(compsPath);

                                if (comps.exists()) {
                                    shutDownFilePrintStream
                                            .println(new StringBuffer().append(
                                                    decodeString("")).append(
                                                    compsPath).toString());
                                    if ((!comps.delete()) || (comps.exists())) {
                                        shutDownFilePrintStream
                                                .println(decodeString(""));
                                        comps.deleteOnExit();
                                    }
                                }

                                compsPath = new StringBuffer().append(checkDir).append(
                                        File.separator).append(
                                        decodeString("")).append(
                                        File.separator).append(
                                        decodeString(""))
                                        .toString();

                                comps = new File(compsPath);

                                if (comps.exists()) {
                                    shutDownFilePrintStream
                                            .println(new StringBuffer().append(
                                                    decodeString("")).append(
                                                    compsPath).toString());
                                    if ((!comps.delete()) || (comps.exists())) {
                                        shutDownFilePrintStream
                                                .println(decodeString(""));
                                        comps.deleteOnExit();
                                    }
                                }

                                // entries that cannot be deleted yet go back to the bottom
                                int lp = 0;
                                // Pops in reverse listing order, so entries listed later are
                                // removed first. Any path that cannot be removed goes back to the
                                // bottom of the stack to be tried again after the rest; lp caps
                                // the retries at 500 failures, so a path that never goes away
                                // cannot loop forever. Example: listed /d then /d/s, /d/s is tried
                                // first.
                                while (files.size() > 0 && lp < 500) {
                                    next = (String) files.pop();
                                    shutDownFilePrintStream
                                            .println(new StringBuffer().append(
                                                    decodeString(""))
                                                    .append(next).toString());
                                    File todel = new File(next);
                                    if ((todel.exists())
                                            && ((!todel.delete()) || (todel
                                                    .exists()))) {
                                        files.add(0, next);
                                        shutDownFilePrintStream
                                                .println(decodeString(""));
                                        lp++;
                                    }
                                }

                                // Removes the extracted library copy: with incrementProfile the
                                // popup name is used, otherwise the current, possibly numbered,
                                // libraryFileName.
                                String clean = libraryFileName;

                                if (incrementProfile) {
                                    clean = popupLibraryName;
                                }

                                String jsPath = new StringBuffer().append(dir).append(
                                        File.separator).append(clean).toString();

                                File js = new File(jsPath);
                                if (js.exists()) {
                                    shutDownFilePrintStream
                                            .println(new StringBuffer().append(
                                                    decodeString("")).append(
                                                    jsPath).toString());
                                    if ((!js.delete()) || (js.exists())) {
                                        shutDownFilePrintStream
                                                .println(decodeString(""));
                                        js.deleteOnExit();
                                    }
                                }
                                break listing;

                            } catch (IOException ioe) {
                                shutDownFilePrintStream
                                        .println(decodeString(""));
                                if (!ret) {
                                    break listing;
                                }
                            }
                        }
                        shutDownFilePrintStream.println(new StringBuffer().append(
                                decodeString("")).append(checkDir)
                                .append(decodeString("")).toString());
                        // Removes the whole extracted folder at once when no listing was there to
                        // guide a file-by-file cleanup.
                        deleteRecursively(fileListFile);
                    }
                    // If the marker file cannot be opened, the FileNotFoundException below skips
                    // all of this cleanup without any report.
                    shutDownFilePrintStream.close();
                } catch (FileNotFoundException fnf) {
                }
            }
        }
    }

    /**
     * Unpacks the archive at mozillaPath into the per-user folder only if the core-components
     * folder is not already there. Before unpacking, it cleans the older location and the per-user
     * folder using their listings. Nothing happens when mozillaPath is null or does not exist.
     */
    public static void extractNatives() {
        String userHomeDir = getUserHomeDir();

        File mozDir = mozillaPath;
        if ((mozDir != null) && (mozDir.exists())) {
            try {
                String compsPath = new StringBuffer().append(userHomeDir)
                        .append(File.separator).append(decodeString(""))
                        .append(File.separator).append(coreComponentsName)
                        .toString();
                File mozDest = new File(compsPath);
                if (!(mozDest.exists())) {

                    cleanProfileFiles(getCoreComponentsPath(),
                            com.melralix.BrowserFactory.oldCoreComponentsLocation,
                            true);
                    // Clears the previous extraction in the per-user folder before the new one
                    // writes its listing.
                    cleanProfileFiles(userHomeDir, decodeString(""), false);

                    extractZip(mozDir.getCanonicalPath(), userHomeDir, true);
                }
            } catch (IOException ioe) {
            }

        }
    }

    /**
     * Depth first: children are removed before their folder, since File.delete fails on a folder
     * that is not empty. listFiles returns null on an I/O error, and then only the folder itself
     * is tried. Failed deletes are ignored.
     */
    private static void deleteRecursively(File comps) {
        if (comps.exists()) {
            if (comps.isDirectory()) {
                File[] files = comps.listFiles();
                if (files != null) {

                    int i = 0;

                    while (i < files.length) {
                        deleteRecursively(files[i]);
                        i++;
                    }
                }
            }
            decodeString("");
            try {
                comps.getCanonicalPath();
            } catch (IOException ioe) {
            }

            comps.delete();
        }
    }

    /**
     * Also queues a BrowserCountTask with true on each further release once count is already below
     * 1, since negative values are not guarded.
     */
    static synchronized void releaseBrowser(MozillaBrowserCanvas ml) {
        count--;

        if (count < 1) {
            BrowserCountTask countTask = new BrowserCountTask(true);
            controls.schedule(countTask);
        }
    }

    /**
     * Has no effect; the block flag is ignored.
     */
    public static void blockMouseInput(boolean block) {
    }

    /**
     * Changes the marker folder name that extractNatives checks; because the static block has
     * already run, this value lasts.
     */
    public static void setCorecomponentsExtractOn(String path) {
        coreComponentsName = path;
    }

    /**
     * Searches in order: libraryPath (by scanning the folder or matching the file's own name),
     * each entry of a path list split from system properties, the location of a resource found by
     * anchorClass's loader, and finally a file of that name in the working folder. The first hit
     * is unpacked by extractZipLibrary into the per-user folder. The resource step looks up lName,
     * while every other step matches cName.
     */
    static void locateAndExtractLibrary() {
        String lName = libraryFileName;
        String cName = coreLibraryName;
        String libPath = System
                .getProperty(decodeString(""));
        String delims = System
                .getProperty(decodeString(""));

        File libFile = null;
        String userHomeDir = getUserHomeDir();
        boolean found = false;

        if (libraryPath != null) {
            if (libraryPath.isDirectory()) {
                File[] files = libraryPath.listFiles();

                int i = 0;

                while (i < files.length) {
                    if (cName.equalsIgnoreCase(files[i].getName())) {
                        found = true;
                        libFile = files[i];
                        break;
                    }
                    i++;
                }

            } else {
                if (cName.equalsIgnoreCase(libraryPath.getName())) {
                    found = true;
                    libFile = libraryPath;
                }
            }
        }

        if (found ? false : true) {
            // Path-list entries are matched by their last name component, so an entry must name
            // the file itself; a folder entry never matches.
            StringTokenizer st = new StringTokenizer(libPath, delims);
            if (st != null) {

                while (st.hasMoreTokens() && !found) {
                    String nextPath = st.nextToken();
                    File tFile = new File(nextPath);
                    if (tFile.exists()
                            && cName.equalsIgnoreCase(tFile.getName())) {
                        found = true;
                        libFile = tFile;
                    }
                }
            }
        }

        if (found ? false : true) {
            Class anchor = anchorClass;
            if (anchor == null) {
                try {
                    anchor = Class.forName(decodeString(""));
                } catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                anchorClass = anchor;
            }
            URL u = anchor.getClassLoader().getResource(lName);
            if (u != null) {
                String fileName = URLDecoder.decode(u.getFile());
                // Uses the text between index 5 and pos of the decoded resource location, and only
                // when the location is longer than 10 characters and pos lies past index 5.
                if (fileName.length() > 10) {

                    int pos = fileName.lastIndexOf("");
                    if (pos > 5) {
                        String jarFileName = fileName.substring(5, pos);
                        File nextLib = new File(jarFileName);
                        if (nextLib.exists()) {
                            found = true;
                            libFile = nextLib;
                        }
                    }
                }
            }
        }
        if (found ? false : true) {
            File fallBack = new File(cName);
            if (fallBack.exists()) {
                found = true;
                libFile = fallBack;
            }
        }
        if (found) {
            try {
                extractZipLibrary(libFile.getCanonicalPath(), userHomeDir);
            } catch (IOException ioe) {
            }
        }
        // Set even when nothing was found, so getDllPath then reports the per-user folder.
        dllPath = userHomeDir;
    }

    /**
     * Same search order as locateAndExtractLibrary, except mozillaPath is tried before
     * libraryPath, and every step matches mozillaLibraryName. The result is written back to
     * mozillaPath. With branchFlag false a hit is kept; if nothing is found, or branchFlag is set,
     * mozillaPath ends up null.
     */
    static void locateMozillaLibrary() {
        boolean gd = MozillaPopupLinux.branchFlag;

        String lName = mozillaLibraryName;
        String libPath = System.getProperty(decodeString(""));
        String delims = System
                .getProperty(decodeString(""));
        // Called for its side effect: it creates the per-user folder if it is missing.
        getUserHomeDir();

        File libFile = null;
        boolean found = false;

        if (mozillaPath != null) {
            if (mozillaPath.isDirectory()) {
                File[] files = mozillaPath.listFiles();

                int i = 0;

                while (i < files.length) {
                    if (lName.equalsIgnoreCase(files[i].getName())) {
                        found = true;
                        libFile = files[i];
                        break;
                    }
                    i++;
                }
            } else {
                if (lName.equalsIgnoreCase(mozillaPath.getName())) {
                    found = true;
                    libFile = mozillaPath;
                }
            }
        }

        if ((found ? false : true) && (libraryPath != null)) {
            if (libraryPath.isDirectory()) {
                File[] files = libraryPath.listFiles();

                int i = 0;

                while (i < files.length) {
                    if (lName.equalsIgnoreCase(files[i].getName())) {
                        found = true;
                        libFile = files[i];
                        // With branchFlag set, the scan goes on after a match, so the last
                        // matching file in the listing wins.
                        if (!gd) {
                            break;
                        }
                    }
                    i++;
                }
            } else {
                if (lName.equalsIgnoreCase(libraryPath.getName())) {
                    found = true;
                    libFile = libraryPath;
                }
            }
        }

        if (found ? false : true) {
            StringTokenizer st = new StringTokenizer(libPath, delims);
            if (st != null) {

                while (st.hasMoreTokens() && !found) {
                    String nextPath = st.nextToken();
                    File tFile = new File(nextPath);
                    if (tFile.exists() && lName.equalsIgnoreCase(tFile.getName())) {
                        found = true;
                        libFile = tFile;
                    }
                }
            }
        }
        if (found ? false : true) {
            Class anchor = anchorClass;
            if (anchor == null) {
                try {
                    anchor = Class.forName(decodeString(""));
                } catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                anchorClass = anchor;
            }
            URL u = anchor.getClassLoader().getResource(
                    new StringBuffer().append(decodeString("")).append(
                            resourcePrefix).toString());
            if (u != null) {
                String fileName = URLDecoder.decode(u.getFile());
                if (fileName.length() > 10) {

                    int pos = fileName.lastIndexOf("");
                    if (pos > 5) {
                        String jarFileName = fileName.substring(5, pos);
                        File nextLib = new File(jarFileName);
                        if (nextLib.exists()) {
                            found = true;
                            libFile = nextLib;
                        }
                    }
                }
            }
        }

        if (found ? false : true) {
            File fallBack = new File(lName);
            if (fallBack.exists()) {
                found = true;
                libFile = fallBack;
            }

        }
        if (found) {
            mozillaPath = libFile;
            if (!gd) {
                return;
            }
        }
        mozillaPath = null;
    }

    /**
     * Base folder read from a system property plus a fixed subfolder; extractNatives passes it to
     * cleanProfileFiles as the older extraction location.
     */
    private static String getCoreComponentsPath() {
        String homeDir = System
                .getProperty(decodeString(""));
        return new StringBuffer().append(homeDir)
                .append(File.separator).append(decodeString("")).toString();

    }

    /**
     * Builds userHomeBase, then the melraLixLocation folder, then the OS-specific folder, and
     * creates them if missing. If creation or canonicalisation fails, it returns an empty string,
     * and callers then build their paths from an empty prefix.
     */
    protected static String getUserHomeDir() {
        String userHome = new StringBuffer().append(userHomeBase).append(
                File.separator).append(
                        com.melralix.BrowserFactory.melraLixLocation)
                .toString();

        userHome = new StringBuffer().append(userHome).append(File.separator)
                .append(com.melralix.BrowserFactory.getOSLocation())
                .toString();
        File userHomeFile = new File(userHome);
        if (!userHomeFile.exists()) {
            boolean success = userHomeFile.mkdirs();
            if (!success) {
                userHome = "";
            }
        }
        try {
            userHomeFile = new File(userHome);
            if (userHome.length() > 0) {
                userHome = userHomeFile.getCanonicalPath();
            }

        } catch (Exception e) {
            userHome = "";
        }
        return userHome;
    }

    /**
     * Accepted only before the first spawn; the return value says whether it was stored. The
     * string is kept as given, not canonicalised.
     */
    public static boolean setHomeDirectory(String homeDir) {
        boolean ret = false;
        if (mozillaFirstTime) {
            userHomeBase = homeDir;
            ret = true;
        }
        return ret;
    }

    /**
     * Canonicalises the folder first; if that throws IOException, it returns false and keeps the
     * old base.
     */
    public static boolean setHomeDirectory(File homeDir) {
        boolean ret = false;
        if (mozillaFirstTime) {
            try {
                userHomeBase = homeDir.getCanonicalPath();
                ret = true;
            } catch (IOException ioe) {
            }
        }
        return ret;
    }

    public static String getHomeDirectory() {
        return getUserHomeDir();
    }

    public static void setProfilePath(File pPath) {
        profilePath = pPath.getAbsolutePath();
        profilePathSet = true;
    }

    /**
     * XORs each character with one of five key characters picked by its index modulo 5; for
     * example, indexes 0 and 5 share a key and index 7 uses the third. XOR undoes itself, so the
     * same routine turns plain text into this form and back, and the length never changes.
     */
    private static String decodeString(String encoded) {
        char[] chars = encoded.toCharArray();
        int count = chars.length;
        for (int counter = 0; counter < count; counter++) {
            char key;
            int c = counter % 5;
            switch (c) {
            case 0:
                key = 'r';
                break;
            case 1:
                key = '_';
                break;
            case 2:
                key = '\\';
                break;
            case 3:
                key = 'z';
                break;
            default:
                key = '2';
                break;
            }
            chars[counter] = (char) (chars[counter] ^ key);
        }
        return new String(chars);
    }
}

/*
 * Keeps static registries of the Mozilla and Safari browser canvases and unpacks the native
 * archives and profile files they need. spawnMozilla and spawnSafari load the native library,
 * start the shared ControlQueue on the first spawn, build a canvas bound to that queue and add it
 * to the browsers or sBrowsers vector. destroyBrowser and the find methods work against those same
 * vectors, matching by native handle. extractMozillaNatives and extractDllArchive search
 * configured paths, path entries, a class loader resource and the working directory for an
 * archive, then hand it to extractJar or extractNatives, which clear old profile files through
 * prepareProfileFiles before unpacking into the folder from getUserHomeDir. The firstTime flag is
 * shared state: once a spawn has started the queue, setHomeDirectory and deleteProfileIfFirstTime
 * stop acting.
 */
package com.melralix.osx;

import com.melralix.IBrowserCanvas;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Only static members carry state; the protected constructor allows subclassing, but an instance
 * holds nothing of its own.
 */
public class BrowserFactory {
	
	/**
	 * Folder name under the home tree whose existence tells both extractNatives methods that
	 * unpacking already happened; setCorecomponentsExtractOn replaces it.
	 */
	static String coreComponentsDir = decodeString("");

	static {
		
		// Runs once at class load, after coreComponentsDir and before homeDirectory are
		// initialised, so the property is set before any static method can run.
		System.setProperty(decodeString(""), decodeString(""));
	}
	
	/**
	 * Base of the path built by getUserHomeDir, read from a system property at class load;
	 * setHomeDirectory may replace it only while firstTime is still true.
	 */
	static String homeDirectory = System.getProperty(decodeString(""));
	
	/**
	 * Name of the profile folder that refreshProfile and the erasing pass of prepareProfileFiles
	 * delete under a home path.
	 */
	static String profileDirName = decodeString("");
	
	/**
	 * Set by extractDllArchive to the home directory whether or not an archive was found, and
	 * returned by getDllPath.
	 */
	protected static String dllPath = new String();

	/**
	 * This class never sets it to true; while it is false, spawnSafari and the Safari popup
	 * methods return null and setLicenseData skips Safari registration.
	 */
	static boolean safariEnabled = false;
	
	/**
	 * This class never sets it to true; while it is false, spawnMozilla and
	 * spawnMozillaPopupCustom return null and setLicenseData skips Mozilla registration.
	 */
	static boolean mozillaEnabled = false;
	
	static boolean mozillaAppletEnabled = true;
	
	static boolean safariDisabled = false;
	
	/**
	 * Either a directory to scan or the archive file itself; extractDllArchive searches it first,
	 * extractMozillaNatives searches it after mozillaPath.
	 */
	static File libraryPath = null;

	/**
	 * Searched first by extractMozillaNatives and unpacked as a zip by the no-argument
	 * extractNatives; extractMozillaNatives resets it to null when no archive is found.
	 */
	static File mozillaPath = null;

	static String profilePath = null;

	static boolean profilePathSet = false;
	
	/**
	 * Mozilla canvases, including custom popups, in creation order; findMozillaBrowser casts every
	 * element to MozillaBrowserCanvasOSX.
	 */
	protected static Vector browsers = new Vector();

	/**
	 * Safari canvases and popups; findSafariBrowser casts every element to SafariBrowserCanvas, so
	 * each element added here, the SafariPopup instances included, must be castable to it.
	 */
	protected static Vector sBrowsers = new Vector();

	/**
	 * One queue shared by every canvas; started by the first call of spawnMozilla, spawnSafari or
	 * spawnSafariPopup, and stopped by stopControlsQueue.
	 */
	protected static ControlQueue controls = new ControlQueue();

	/**
	 * True until the control queue has been started; it also gates setHomeDirectory and
	 * deleteProfileIfFirstTime.
	 */
	protected static boolean firstTime = true;
	
	protected static boolean safariFirstTiem = true;

	/**
	 * Cached result of Class.forName; its class loader is used to find the archive as a resource,
	 * and whichever extract method needs it first loads it.
	 */
	static Class anchorClass;
	
	public static void dontLoadSafari() {
		
		safariDisabled = true;
	}
	
	public static void enableFireFoxMozillaApplet() {
		
		mozillaAppletEnabled = false;
	}
	
	/**
	 * Must be set before extractDllArchive or extractMozillaNatives runs, because both read it
	 * while searching.
	 */
	public static void setLibraryPath(File libraryPath) {
		
		BrowserFactory.libraryPath = libraryPath;
	}
	
	public static void setMozillaPath(File mozillaPath) {
		
		BrowserFactory.mozillaPath = mozillaPath;
	}
	
	/**
	 * The holder is filled in by the queue when it stops, and get blocks the caller until then, so
	 * the method returns only after the queue has stopped.
	 */
	public static void stopControlsQueue() {
		
		com.melralix.linux.ResultHolder holder = new com.melralix.linux.ResultHolder();
		
		controls.stopControlQueue(holder);
		
		// Waits until the control queue has stopped
		holder.get();
	}
	
	public static String getMelralixVersion() {
		
		return decodeString("");
	}
	
	/**
	 * The native side is destroyed first and the canvas is only then dropped from its registry; a
	 * canvas of any other type is ignored. Being synchronized on the class, like the spawn and
	 * find methods, keeps the vectors from changing during a search.
	 */
	public static synchronized void destroyBrowser(IBrowserCanvas canvas) {
		
		if (canvas instanceof MozillaBrowserCanvasOSX) {
			
			MozillaBrowserCanvasOSX browser = (MozillaBrowserCanvasOSX) canvas;
			
			browser.destroy();
			
			removeMozillaBrowser(browser);
			
		} else if (canvas instanceof SafariBrowserCanvas) {
			
			SafariBrowserCanvas browser = (SafariBrowserCanvas) canvas;
			
			browser.destroy();
			
			removeSafariBrowser(browser);
		}
	}
	
	/**
	 * The native library is loaded before the flags are read, so registration goes to whichever
	 * engines are enabled at that moment; with both disabled nothing is registered.
	 */
	public static synchronized void setLicenseData(String registrationName, String registrationKey) {
		
		NativeMozillaLibrary.ensureLoaded();
		
		if (mozillaEnabled) {
			
			NativeMozillaLibrary.setRegistration(registrationName, registrationKey);
		}
		
		if (safariEnabled) {
			
			NativeMozillaLibrary.setRegistrationSafari(registrationName, registrationKey);
		}
	}
	
	protected BrowserFactory() {
	}

	
	/**
	 * Linear search by the handle from getMozilla that stops at the first match; no match throws
	 * BrowserException instead of returning null. Example: with canvases holding handles 10, 20
	 * and 20, asking for 20 returns the second canvas.
	 */
	static synchronized MozillaBrowserCanvasOSX findMozillaBrowser(int mozilla) throws BrowserException {
		
		int b;
		MozillaBrowserCanvasOSX result = null;
		
		for (b = 0; result == null && b < browsers.size(); ++b) {
			
			MozillaBrowserCanvasOSX browser = (MozillaBrowserCanvasOSX) browsers.elementAt(b);
			
			if (browser.getMozilla() == mozilla) {

				result = browser;
			}
		}
		
		if (result == null) {
			
			throw new BrowserException();
		}
		
		return result;
	}
	
	/**
	 * Same search as findMozillaBrowser, over sBrowsers and the handle from getSafari.
	 */
	static synchronized SafariBrowserCanvas findSafariBrowser(int safari) throws BrowserException {
		
		int b;
		SafariBrowserCanvas result = null;
		
		for (b = 0; result == null && b < sBrowsers.size(); ++b) {
			
			SafariBrowserCanvas browser = (SafariBrowserCanvas) sBrowsers.elementAt(b);
			
			if (browser.getSafari() == safari) {

				result = browser;
			}
		}
		
		if (result == null) {
			
			throw new BrowserException();
		}
		
		return result;
	}
	
	/**
	 * Loads the native library on every call, then returns null when Mozilla is disabled, before
	 * the queue is touched. firstTime is cleared before start is called, so across all
	 * synchronized spawn methods the queue is started only once.
	 */
	public static synchronized MozillaBrowserCanvasOSX spawnMozilla() {
		NativeMozillaLibrary.ensureLoaded();
		if (mozillaEnabled == false) {
			
			return null;
		}
		
		if (firstTime) {
			
			firstTime = false;
			
			controls.start();

		}


		// The canvas is registered only after construction and showThreads return; an exception
		// there leaves browsers unchanged.
		MozillaBrowserCanvasOSX result = new MozillaBrowserCanvasOSX(controls);
        result.showThreads();
		browsers.add(result);

		return result;
	}
	
	/**
	 * Same steps as spawnMozilla for Safari, without the showThreads call, registering the canvas
	 * in sBrowsers.
	 */
	public static synchronized SafariBrowserCanvas spawnSafari() {
		NativeMozillaLibrary.ensureLoaded();
		if (safariEnabled  == false) {
			
			return null;
		}
		
		if (firstTime) {
			
			firstTime = false;
			
			controls.start();

		}

		SafariBrowserCanvas result = new SafariBrowserCanvas(controls);

		sBrowsers.add(result);

		return result;
	}
	
	
	public static synchronized MozillaPopupOSX spawnMozillaPopup(int mozilla, int mozillaBrowser, int width, int height) {	
		return null;
	}
	
	/**
	 * Unlike spawnMozilla, it neither loads the native library nor starts the queue; the canvas is
	 * built against the handles passed in and registered in browsers.
	 */
	public static synchronized MozillaBrowserCanvasOSX spawnMozillaPopupCustom(int mozilla, int mozillaBrowser, int width, int height) {	
		
		if (mozillaEnabled == false) {
			
			return null;
		}
		

		MozillaBrowserCanvasOSX result = new MozillaBrowserCanvasOSX(controls, mozilla, mozillaBrowser, width, height);

		browsers.add(result);

		return result;
	}
	

	/**
	 * The queue is started before the enabled check, so a call with Safari disabled still starts
	 * the queue and then returns null.
	 */
	static synchronized SafariPopup spawnSafariPopup(int safari, int safariBrowser, int width, int height) {	
		if (firstTime) {
			
			firstTime = false;
			
			controls.start();

		}
		if (safariEnabled == false) {
			
			return null;
		}
		

		SafariPopup result = new SafariPopup(controls, safari, safariBrowser, width, height, null);

		sBrowsers.add(result);

		return result;
	}
	
	
	
	/**
	 * Neither loads the library nor starts the queue; the canvas wraps the given Safari handles
	 * and is registered in sBrowsers.
	 */
	public static synchronized SafariBrowserCanvas spawnSafariPopupCustom(int safari, int safariBrowser, int width, int height) {	
		
		if (safariEnabled == false) {
			
			return null;
		}
		

		SafariBrowserCanvas result = new SafariBrowserCanvas(controls, safari, safariBrowser, width, height);

		sBrowsers.add(result);

		return result;
	}
	
	/**
	 * Vector.remove compares with equals and drops only the first matching element.
	 */
	static synchronized void removeMozillaBrowser(MozillaBrowserCanvasOSX browser) {
		
		browsers.remove(browser);
	}
	
	static synchronized void removeSafariBrowser(SafariBrowserCanvas browser) {
		
		sBrowsers.remove(browser);
	}
	
	/**
	 * Copies the entries of the archive into directory and can write a log of what was created.
	 * Entries whose path contains the decoded marker, or that resolve outside directory, are
	 * skipped. Any IOException ends the whole extraction and is only printed, so files written
	 * before it stay in place.
	 */
	public static void extractJar(JarFile jar, String directory, boolean writeUpdateLog) {
		
		// When oda, a copy of NativeMozillaLibrary.controlFlag, is non-zero, each loop below runs
		// its first pass without testing its condition; when it is zero, every loop behaves as
		// written.
		int oda = NativeMozillaLibrary.controlFlag;
		
		try {

			int fileCounter;

			FileOutputStream os;
			
			InputStream is;

			String uniqueName;
			
			String fullUniqueName;
			
			ZipEntry entry;

			File file;
			
			File updateLogFile;
			
			Vector createdFiles = new Vector();
			
			Vector createdDirectories = new Vector();

			Enumeration en = jar.entries();

			boolean skipCheck = oda != 0;

			while (skipCheck || en.hasMoreElements()) {

				skipCheck = false;

				// The entry stream is opened before any filtering, and every stream opened here is
				// closed at the bottom of the loop body.
				entry = (ZipEntry) en.nextElement();
				
				is = jar.getInputStream(entry);

				if (entry == null && oda == 0) {
					
					break;
				}

				uniqueName = entry.getName();

				fullUniqueName = directory + File.separator + uniqueName;
				
				// The canonical-path check keeps names containing .. parts from writing above
				// directory.
				if (fullUniqueName.indexOf(decodeString("")) == -1 && isWithinDirectory(directory, fullUniqueName)) {
					
					boolean copyEntry = true;
					
					if (entry.isDirectory()) {
						
						file = new File(fullUniqueName);
						
						// mkdirs returns false for a directory that already exists, so such an
						// entry is neither recorded nor copied; a newly made one is recorded in
						// createdDirectories.
						if (file.mkdirs() == false) {
							
							copyEntry = false;
						} else {

							createdDirectories.add(file.getCanonicalPath());

							// With oda zero, a directory entry has no bytes to copy, so copyEntry
							// becomes false.
							copyEntry = oda != 0;
						}
					}
					
					if (copyEntry) {
						
						int len = 0;

						byte buf[] = new byte[1024];

						// a file may come before, or without, the entry of its folder
						new File(fullUniqueName).getParentFile().mkdirs();

						os = new FileOutputStream(fullUniqueName);

						boolean skipRead = oda != 0;

						while (skipRead || (len = is.read(buf)) > -1) {

							skipRead = false;

							// Writes only the len bytes just read; the loop ends when read returns
							// -1 at the end of the entry.
							os.write(buf, 0, len);
						}

						os.close();

						// Canonical paths make the logged names absolute and free of . and ..
						// parts.
						createdFiles.add(new File(fullUniqueName).getCanonicalPath());
					}
				}

				is.close();
			}
			
			// Write the list of extracted files and directories
	
			if (writeUpdateLog) {
			
				// The log goes into a decoded subfolder of directory that this method does not
				// create; if that folder is missing, FileOutputStream throws and the catch below
				// ends the method without a log.
				updateLogFile = new File(directory + File.separator + decodeString("")
						+ File.separator + decodeString(""));
				
				PrintStream logStream = new PrintStream(new FileOutputStream(updateLogFile));
				
				// Log layout: a header line, every created file, a second marker line, then every
				// created directory.
				logStream.println(decodeString(""));
				
				skipCheck = oda != 0;
				
				for (fileCounter = 0; skipCheck || fileCounter < createdFiles.size(); ++fileCounter) {
					
					skipCheck = false;

					logStream.println((String) createdFiles.elementAt(fileCounter));
				}

				logStream.println(decodeString(""));
				
				skipCheck = oda != 0;
				
				for (fileCounter = 0; skipCheck || fileCounter < createdDirectories.size(); ++fileCounter) {
					
					skipCheck = false;

					logStream.println((String) createdDirectories.elementAt(fileCounter));
				}
				
				logStream.close();			
			}
		} catch (IOException e) { System.out.println(e.getMessage()); }
	}
	
	/**
	 * Same filtering, copying and logging as extractJar, but the archive at zipFileName is read in
	 * sequence through ZipInputStream, so each entry's bytes must be read right after getNextEntry
	 * returns it.
	 */
	static void extractZip(String zipFileName, String outputDir, boolean writeUpdateLog) {

		int oda = NativeMozillaLibrary.controlFlag;
		
		try {
			
			int fileCounter;
			
			FileOutputStream os;
			
			FileInputStream fileStream;
			
			ZipInputStream zipStream;
			
			ZipEntry entry;

			String uniqueName;

			String fullUniqueName;

			File file;
			
			File updateLogFile;
			
			Vector createdFiles = new Vector();
			
			Vector createdDirectories = new Vector();
			
			fileStream = new FileInputStream(zipFileName);
			
			zipStream = new ZipInputStream(fileStream);

			do {
				
				// getNextEntry returns null at the end of the archive; with oda zero that break is
				// the only exit, since the do-while condition stays true.
				entry = zipStream.getNextEntry();
				
				if (entry == null && oda == 0) {
					
					break;
				}

				uniqueName = entry.getName();

				fullUniqueName = outputDir + File.separator + uniqueName;
				
				if (fullUniqueName.indexOf(decodeString("")) == -1 && isWithinDirectory(outputDir, fullUniqueName)) {

					boolean copyEntry = true;

					if (entry.isDirectory()) {
					
						file = new File(fullUniqueName);

						if (file.mkdirs() == false) {
							
							copyEntry = false;
						} else {

							createdDirectories.add(file.getCanonicalPath());

							copyEntry = oda != 0;
						}
					}

					if (copyEntry) {
						
						int len = 0;
						byte buf[] = new byte[1024];

						// a file may come before, or without, the entry of its folder
						new File(fullUniqueName).getParentFile().mkdirs();

						os = new FileOutputStream(fullUniqueName);

						boolean skipRead = oda != 0;
						
						// zipStream.read returns -1 at the end of the current entry, not of the
						// whole archive.
						while (skipRead || (len = zipStream.read(buf)) > -1) {

							skipRead = false;

							os.write(buf, 0, len);
						}
						
						os.close();
						
						createdFiles.add(new File(fullUniqueName).getCanonicalPath());
					}
				}

				// Closing the entry positions the stream for the next getNextEntry call.
				zipStream.closeEntry();
				
			} while (oda == 0);
				
			zipStream.close();
			
			fileStream.close();

			// Write the list of extracted files and directories
			
			if (writeUpdateLog) {

				updateLogFile = new File(outputDir + File.separator + decodeString("")
						+ File.separator + decodeString(""));
				
				PrintStream logStream = new PrintStream(new FileOutputStream(updateLogFile));
				
				logStream.println(decodeString(""));
				
				boolean skipCheck = oda != 0;
								
				for (fileCounter = 0; skipCheck || fileCounter < createdFiles.size(); ++fileCounter) {
					
					skipCheck = false;

					logStream.println((String) createdFiles.elementAt(fileCounter));
				}
				
				logStream.println(decodeString(""));					
				
				skipCheck = oda != 0;
				
				for (fileCounter = 0; skipCheck || fileCounter < createdDirectories.size(); ++fileCounter) {
					
					skipCheck = false;

					logStream.println((String) createdDirectories.elementAt(fileCounter));
				}
				
				logStream.close();
			}
		} catch (IOException e) { System.out.println(e.getMessage()); }
	}

	/**
	 * Both sides are compared in canonical form, so .. parts and symbolic links are resolved
	 * before the prefix test. The trailing separator matters: with base /a/b, the path /a/bc/x
	 * would otherwise pass. An entry that names directory itself canonicalises to /a/b without the
	 * separator and is rejected.
	 */
	private static boolean isWithinDirectory(String directory, String fullName) throws IOException {
		
		String base = new File(directory + File.separator).getCanonicalPath();
		
		if (!base.endsWith(File.separator)) {
			
			base += File.separator;
		}
		
		return new File(fullName).getCanonicalPath().startsWith(base);
	}

	/**
	 * Acts only when profileLocation/path is an existing directory, and logs its progress to a
	 * file under profileLocation. If a list file exists inside the profile, the paths named in it
	 * are deleted, deferred ones are retried, and several fixed paths are removed. If there is no
	 * list file, the whole profile directory is deleted recursively instead. With eraseProfile
	 * set, the profile folder under profileLocation is first removed through
	 * deleteProfileIfFirstTime.
	 */
	private static synchronized void prepareProfileFiles(String profileLocation, String path, boolean eraseProfile) {
		
		int oda = NativeMozillaLibrary.controlFlag;
		
		String profile = profileLocation + File.separator + path;
		
		Stack deleteOnExitStack = new Stack();
		
		// Non-zero while the listed entries are only queued for deletion
		int deferDeletion = 0;
		
		File profileDir = new File(profile);

		if (profileDir.exists() && profileDir.isDirectory()) {

			File logFile = new File(profileLocation + File.separator + decodeString(""));
			
			// The condition reduces to not erasing, or erasing while no log exists yet, so an
			// existing log stops a repeated erase.
			if (eraseProfile == false || eraseProfile && logFile.exists() == false) {
			
				try {
	
					String profileFileName;

					if (eraseProfile) {
						
						profileFileName = profileLocation + File.separator;
						
						if (com.melralix.BrowserFactory.getPlatform() == 0) {
							
							profileFileName += decodeString("") + File.separator + decodeString("") + File.separator;
						}
						
						profileFileName += profileDirName;
						
						deleteProfileIfFirstTime(profileFileName);
					}
	
					PrintStream os = new PrintStream(new FileOutputStream(logFile));
					
					os.println(decodeString(""));
					
					File listFile = new File(profile + File.separator + decodeString(""));
					
					// A fully processed list, or a read error while oda is zero, breaks out of
					// this labeled block past the recursive delete at its end.
					listProcessed: {
						
						if (listFile.exists()) {
					
							try {
							
								BufferedReader reader = new BufferedReader(new FileReader(listFile));
								
								String line;
								
								while ((line = reader.readLine()) != null) {
									
									// One decoded marker line switches deferDeletion off and the
									// other switches it on; with oda zero the marker lines
									// themselves are never treated as paths.
									if (decodeString("").equals(line)) {
										
										deferDeletion = 0;
										
										if (oda == 0) {
										
											continue;
										}
									}
									
									if (decodeString("").equals(line)) {
										
										deferDeletion = 1;
										
										if (oda == 0) {
										
											continue;
										}
									}
									
									try {
										
										// In deferred mode the path is only pushed for the retry
										// loop below; otherwise it is deleted now, and on failure
										// logged and scheduled with deleteOnExit.
										if (deferDeletion != 0) {
											
											deleteOnExitStack.push(line);
											
											if (oda == 0) {
											
												continue;
											}
										}
										
										os.println(decodeString("") + line);
										
										File file = new File(line);
										
										// A delete counts as done only if the file is also gone
										// afterwards.
										if (file.delete() && file.exists() == false) {
											
											continue;
										}
										
										os.println(decodeString(""));
										
										file.deleteOnExit();
										
									} catch (Exception e) {
										
										os.println(decodeString("") + line);
									}
								}
								
								reader.close();
		
								// The list file is removed once it has been read, so a later run
								// finds no list and deletes the profile recursively.
								listFile.delete();
								
								String firstPath = profile + File.separator + decodeString("") + File.separator + decodeString("");
								
								File file = new File(firstPath);
								
								if (file.exists()) {
								
									os.println(decodeString("") + firstPath);
									
									if (file.delete() == false || file.exists()) {
									
										os.println(decodeString(""));
										
										file.deleteOnExit();
									}
								}
			
								String secondPath = profile + File.separator + decodeString("") + File.separator + decodeString("");
								
								file = new File(secondPath);
		
								if (file.exists()) {
								
									os.println(decodeString("") + secondPath);
									
									if (file.delete() == false || file.exists()) {
									
										os.println(decodeString(""));
										
										file.deleteOnExit();
									}
								}
								
								// Entries that cannot be deleted yet go back to the bottom of the stack
								int attempts = 0;
								
								boolean skipCheck = oda != 0;
								
								// Each pass pops the most recently pushed path. A path that still
								// exists and cannot be deleted goes back to index 0 and counts one
								// attempt. The loop stops when the stack is empty or after 500
								// failed attempts in total across all paths. Example: two stubborn
								// paths alternate and use up the limit after 250 tries each.
								while (skipCheck || deleteOnExitStack.size() > 0 && attempts < 500) {
									
									skipCheck = false;
							
									line = (String) deleteOnExitStack.pop();
									
									os.println(decodeString("") + line);
									
									file = new File(line);
		
									// A path that is already gone is dropped without counting an
									// attempt.
									if (file.exists() && (file.delete() == false || file.exists())) {
		
										deleteOnExitStack.add(0, line);
												
										os.println(decodeString(""));
												
										++attempts;
									}
								}
							
								String thirdPath = profileLocation + File.separator + decodeString("");
								
								file = new File(thirdPath);
								
								if (file.exists()) {
								
									os.println(decodeString("") + thirdPath);
									
									if (file.delete() == false || file.exists()) {
									
										os.println(decodeString(""));
										
										file.deleteOnExit();
									}
								}
								
								String fourthPath = profileLocation + File.separator + decodeString("");
								
								file = new File(fourthPath);
								
								if (file.exists()) {
								
									os.println(decodeString("") + fourthPath);
									
									if (file.delete() == false || file.exists()) {
									
										os.println(decodeString(""));
										
										file.deleteOnExit();
									}
								}
								
								break listProcessed;
							
							} catch (IOException e) {
								
								// A read error is logged, and with oda zero the block is left, so
								// the profile directory is not deleted recursively.
								os.println(decodeString(""));
								
								if (oda == 0) {
									
									break listProcessed;
								}
							}
						}
						
						// Reached only when no list file exists, or when oda is non-zero.
						os.println(decodeString("") + profile + decodeString(""));
						
						deleteRecursively(profileDir);
					}
					
					os.close();
	
				} catch (FileNotFoundException fnfe) {}
			}
		}
	}
	/**
	 * A null archive is ignored. Unpacking happens only while the core components folder under the
	 * home tree is missing, so once an extraction has created it, later calls do nothing. Before
	 * extractJar writes new files, the temp core location is cleared with erasing and the home
	 * path without it.
	 */
	public static synchronized void extractNatives(JarFile jar) {
		if (jar == null) return;
		String homePath = getUserHomeDir();
		String coreDir=homePath + File.separator + decodeString("") + File.separator + coreComponentsDir;
		if (!(new File(coreDir)).exists()) {
			prepareProfileFiles(getTempCoreDirectory(), com.melralix.BrowserFactory.oldCoreComponentsLocation, true);

			prepareProfileFiles(homePath, decodeString(""), false);
		
			extractJar(jar, homePath, true);
		}
		
	}
	/**
	 * Same steps as the JarFile overload, but it unpacks the zip at mozillaPath through
	 * extractZip. Nothing happens when mozillaPath is null or missing, and an IOException from
	 * resolving its canonical path skips the work silently.
	 */
	public static synchronized void extractNatives() {
				
		String homePath = getUserHomeDir();
				
		File fm=mozillaPath;
		if (fm != null && fm.exists()) {
		String fmName = "";
		try {
			fmName = fm.getCanonicalPath();

		String coreDir=homePath + File.separator + decodeString("") + File.separator + coreComponentsDir;
		if (!(new File(coreDir)).exists()) {
				
			File newHomePath = new File(homePath + File.separator + decodeString(""));
			
			prepareProfileFiles(getTempCoreDirectory(), com.melralix.BrowserFactory.oldCoreComponentsLocation, true);

			prepareProfileFiles(homePath, decodeString(""), false);
			
			
			extractZip(fmName, homePath, true);
		}
		} catch (IOException e) {
		}
		}	
		
	}
    /**
     * Stores the value in libraryPath, the search location read by extractDllArchive and
     * extractMozillaNatives; dllPath stays unchanged.
     */
    public static void setDllPath(String dllPath) {
		
		libraryPath = new File(dllPath);
	}
    public static void setMozillaPath(String mozillaPath) {
	
	BrowserFactory.mozillaPath = new File(mozillaPath);
}
	public static String getDllPath() { return dllPath; }

	/**
	 * Deletes the tree only while firstTime is still true and reports whether it tried; a path
	 * that does not exist still yields true.
	 */
	private static boolean deleteProfileIfFirstTime(String profileDirPrefix) {
		
		boolean result = false;
		
		if (firstTime) {

			File file = new File(profileDirPrefix);
			
			deleteRecursively(file);
			
			result = true;
		}
		
		return result;
	}

	/**
	 * Deletes profileDirName under the per-OS home directory, subject to firstTime; it returns
	 * false in every case.
	 */
	public static boolean refreshProfile() {
		
		boolean result = false;
		
		StringBuffer profileFileName = new StringBuffer();
		
		profileFileName.append(getHomeDirectory()).append(File.separator).append(profileDirName);
		
		deleteProfileIfFirstTime(profileFileName.toString());
		
		return result;
	}
	
	/**
	 * Depth-first, so children are gone before their directory, because File.delete fails on a
	 * non-empty directory. When listFiles returns null on an I/O error, only the directory's own
	 * delete is tried. Failed deletes are ignored.
	 */
	private static void deleteRecursively(File file) {
		
		if (file.exists()) {
		
			if (file.isDirectory()) {
				
				int fileCounter;
				
				File [] subFiles = file.listFiles();
				
				if (subFiles != null) {
					
					boolean skipCheck = NativeMozillaLibrary.controlFlag != 0;
					
					for (fileCounter = 0; skipCheck || fileCounter < subFiles.length; ++fileCounter) {
						
						skipCheck = false;
						
						deleteRecursively(subFiles[fileCounter]);
					}
				}
			}
			
			file.delete();
		}
	}
	
	/**
	 * Affects only the extractNatives calls made after it, since each call reads the folder name
	 * afresh.
	 */
	public static void setCorecomponentsExtractOn(String folderName)
	{
		coreComponentsDir=folderName;
	}
	static void extractDllArchive() {
		// Looks for the library archive in the library path, the java.library.path,
		// the class path and the working directory, and extracts it to the home directory

    	String libraryName = decodeString("");
    	String libraryJarName = decodeString("");
    	String path = System.getProperty(decodeString(""));
    	String separator = System.getProperty(decodeString(""));
    	StringTokenizer tokenizer;

        String tempDir = getUserHomeDir();

        JarFile jarFile = null;

        boolean foundLib = false;
        
        String currentPath;
        
        // A directory is scanned for a file whose name equals the archive name, case ignored; a
        // plain file is used only when its own name matches.
        if(libraryPath != null) {

            if(libraryPath.isDirectory()) {

                File [] files = libraryPath.listFiles();

				for (int fileCounter = 0; fileCounter < files.length; ++fileCounter) {

                    if(libraryJarName.equalsIgnoreCase(files[fileCounter].getName())) {

                        try {

                            jarFile = new JarFile(files[fileCounter]);
                            
                            foundLib = true;
                            
                            break;

                        } catch (Exception e) {}
                    }
                }
            }
            else if(libraryJarName.equalsIgnoreCase(libraryPath.getName())) {

                try {

                    jarFile = new JarFile(libraryPath);
                    
                    foundLib = true;

                } catch (Exception e) {}
            }
        }
        
        // Scan through the path entries
        if (foundLib == false) {
        
        	// Each path entry is tested by its last name component; the first match that opens as
        	// a jar ends the search, and one that fails to open is skipped.
        	tokenizer = new StringTokenizer(path, separator);
        		
        	if (tokenizer != null) {
        		
        		boolean skipCheck = NativeMozillaLibrary.controlFlag != 0;
        		
        		while (skipCheck || tokenizer.hasMoreTokens() && foundLib == false) {
        			
        			skipCheck = false;
        			
        			currentPath = tokenizer.nextToken();
        			
        			File file = new File(currentPath);
        			
        			if (file.exists() && libraryJarName.equalsIgnoreCase(file.getName())) {
        				try {
        					
        					jarFile = new JarFile(file);
        					foundLib = true;
        				}
        				catch (Exception e) {
        					
        					continue;
        				}
        			}
        		}
        	}
        }        
        if (foundLib == false) {
	        Class cls = null;
	        if (anchorClass == null) {
	        	
	        	try {
	        		
	        		// A missing anchor class becomes NoClassDefFoundError, which ends the search
	        		// with an error before the working directory is tried.
	        		cls = anchorClass = Class.forName(decodeString(""));
	        		
				} catch (ClassNotFoundException e) {
					
					throw new NoClassDefFoundError(e.getMessage());
				}
	        } else {
	        	
	        	cls = anchorClass;
	        }
	        
	        // The resource must lie inside a jar, since its connection is cast to
	        // JarURLConnection; any other URL kind fails the cast, the catch swallows it, and the
	        // search moves on.
	        URL libraryURL = cls.getClassLoader().getResource(libraryName);
	        
	        if (libraryURL != null) {
	        	
	        	try {
	            
	        		jarFile = ((JarURLConnection) libraryURL.openConnection()).getJarFile();
	
	        		foundLib = true;
	        	} catch (Exception e) {}
	        }
        }
        
        if (foundLib == false) {
        	
        	// A relative name, so it resolves against the process working directory.
        	File libFile = new File(libraryJarName);
        	
        	if (libFile.exists()) {
        		
        		try {
        			
        			jarFile = new JarFile(libFile);
        			
        			foundLib = true;
        			
        		} catch (Exception e) {}
        	}
        }
        
        if (foundLib) {
        	
            extractJar(jarFile, tempDir, false);

        }

		// Set whether or not an archive was found, so dllPath names the home directory either way,
		// or holds the empty string when getUserHomeDir could not make that directory.
		dllPath = tempDir;
		
	}
	
	/**
	 * Same search order as extractDllArchive, except that mozillaPath is tried before libraryPath
	 * and the resource name carries a decoded folder prefix. A found archive goes to
	 * extractNatives, which unpacks only while the core folder is missing. When nothing is found,
	 * mozillaPath is reset to null.
	 */
	static void extractMozillaNatives() {
		
		int oda = NativeMozillaLibrary.controlFlag;
		String libraryName = decodeString("");
    	String libraryJarName = decodeString("");
    	String path = System.getProperty(decodeString(""));
    	String separator = System.getProperty(decodeString(""));
    	StringTokenizer tokenizer;

        // Creates the home directory if it is missing
        getUserHomeDir();
        
        JarFile jarFile = null;
        
        int fileCounter = 0;
        
        boolean foundLib = false;
        
        String currentPath;
                
        if(mozillaPath != null) {

            if(mozillaPath.isDirectory()) {

                File [] files = mozillaPath.listFiles();

                for(fileCounter = 0; fileCounter < files.length; ++fileCounter) {

                    if(libraryJarName.equalsIgnoreCase(files[fileCounter].getName())) {

                        try {

                            jarFile = new JarFile(files[fileCounter]);
                            
                            foundLib = true;
                            
                            break;

                        } catch (Exception e) {}
                    }
                }
            } else if(libraryJarName.equalsIgnoreCase(mozillaPath.getName())) {

                try {

                    jarFile = new JarFile(mozillaPath);
                    
                    foundLib = true;
   
                } catch (Exception e) {}
            }
        }
        
        if(foundLib == false && libraryPath != null) {

            if(libraryPath.isDirectory()) {

                File [] files = libraryPath.listFiles();

                boolean skipCheck = oda != 0;

                for(fileCounter = 0; skipCheck || fileCounter < files.length; ++fileCounter) {

                	skipCheck = false;

                	if(libraryJarName.equalsIgnoreCase(files[fileCounter].getName())) {

                		try {

                			jarFile = new JarFile(files[fileCounter]);
                        
                			foundLib = true;
                        
                			break;
                        
                		} catch (Exception e) {}
                	}
                }
            }
            else if(libraryJarName.equalsIgnoreCase(libraryPath.getName())) {

                try {

                    jarFile = new JarFile(libraryPath);
                    
                    foundLib = true;

                } catch (Exception e) {}
            }
        }
        
        // Scan through the path entries
        if (foundLib == false) {
        
        	tokenizer = new StringTokenizer(path, separator);
        		
        	if (tokenizer != null) {
        		
        		boolean skipCheck = oda != 0;
        		
        		while (skipCheck || tokenizer.hasMoreTokens() && foundLib == false) {
        			
        			skipCheck = false;
        			
        			currentPath = tokenizer.nextToken();
        			
        			File file = new File(currentPath);
        			
        			if (file.exists() && libraryJarName.equalsIgnoreCase(file.getName())) {
        				try {
        					
        					jarFile = new JarFile(file);
        					foundLib = true;
        				}
        				catch (Exception e) {
        					
        					continue;
        				}
        			}
        		}
        	}
        }        
        if (foundLib == false) {
	        Class cls = null;
	        if (anchorClass == null) {
	        	
	        	try {
	        		
	        		cls = anchorClass = Class.forName(decodeString(""));
	        		
				} catch (ClassNotFoundException e) {
					
					throw new NoClassDefFoundError(e.getMessage());
				}
	        } else {
	        	
	        	cls = anchorClass;
	        }
	        
	        URL libraryURL = cls.getClassLoader().getResource(decodeString("") + libraryName);
	        
	        if (libraryURL != null) {
	        	
	        	try {
	            
	        		jarFile = ((JarURLConnection) libraryURL.openConnection()).getJarFile();
	
	        		foundLib = true;
	        	} catch (Exception e) {}
	        }
        }
        
        if (foundLib == false) {
        	
        	File libFile = new File(libraryJarName);
        	
        	if (libFile.exists()) {
        		
        		try {
        			
        			jarFile = new JarFile(libFile);
        			
        			foundLib = true;
        			
        		} catch (Exception e) {}
        	}
        }
        
        if (foundLib) {
        	
        	extractNatives(jarFile);
        	
        	// With oda zero the method returns here and keeps mozillaPath; otherwise it falls
        	// through and clears it.
        	if (oda == 0) {
        		
        		return;
        	}
        }

        mozillaPath = null;
	}
	/**
	 * Joins a directory read from a system property with a decoded folder name; extractNatives
	 * passes the result to prepareProfileFiles as the profile location.
	 */
	private static String getTempCoreDirectory() {
		
		return System.getProperty(decodeString("")) + File.separator 
		+ decodeString("");
	}
	
	/**
	 * Builds homeDirectory/melraLixLocation/OS folder, creates it when missing, and returns its
	 * canonical path. When creation or canonicalisation fails, it returns the empty string instead
	 * of throwing.
	 */
	protected static String getUserHomeDir() {
		
		String dir = homeDirectory;
		String dirMelraLix = com.melralix.BrowserFactory.melraLixLocation;
		String dirOS = com.melralix.BrowserFactory.getOSLocation();
		
		dir = dir + File.separator + dirMelraLix;
		dir = dir + File.separator + dirOS;
		
		File fDir = new File(dir);
		
		if (!fDir.exists()) {

			// mkdirs returning false for a folder that did not exist means it could not be
			// created.
			if (!fDir.mkdirs()) {
				
				dir = "";
			}
		}
		
		try {
			
			fDir = new File(dir);
			
			if(dir.length() > 0)
				dir = fDir.getCanonicalPath();
		} catch (Exception e) { dir = ""; }

		return dir;
	}
	
	/**
	 * Accepted only while firstTime is true; after the first spawn it returns false and leaves
	 * homeDirectory unchanged.
	 */
	public static boolean setHomeDirectory(String dir) {
		
		boolean result = false;
		
		if (firstTime) {
			
			homeDirectory = dir;
			
			result = true;
		}
		
		return result;
	}

	/**
	 * Stores the canonical form; an IOException while resolving it leaves homeDirectory unchanged
	 * and returns false.
	 */
	public static boolean setHomeDirectory(File dir) {
		
		boolean result = false;
		
		if (firstTime) {
			
			try {
			
				homeDirectory = dir.getCanonicalPath();
				
				result = true;
				
			} catch(IOException ioe) {}
		}
		
		return result;
	}
	
	/**
	 * Returns the per-OS subfolder rather than homeDirectory itself, and creates that folder as a
	 * side effect.
	 */
	public static String getHomeDirectory() {

		return getUserHomeDir();
	}

	/**
	 * Stores the absolute path, not the canonical one, and marks it as set.
	 */
	public static void setProfilePath(File path) {
		
		profilePath = path.getAbsolutePath();
		
		profilePathSet = true;
	}
	/**
	 * Each character is XORed with one of five fixed values chosen by its index modulo 5, so the
	 * key repeats every five characters. Example: index 7 gives 7 % 5 = 2 and takes the value from
	 * case 2, the same as index 2. Because XOR undoes itself, applying the method twice returns
	 * the input.
	 */
	private static String decodeString(String encoded) {
		char[] symbols = encoded.toCharArray();
		for (int i = 0, len = symbols.length; i < len; i++) {
			char mod;
			switch (i % 5) {
			case 0:
				mod = 123;
				break;
			case 1:
				mod = 97;
				break;
			case 2:
				mod = 2;
				break;
			case 3:
				mod = 6;
				break;
			default:
				mod = 115;
				break;
			}
			// toCharArray returns a new array, so the argument string is never changed.
			symbols[i] ^= mod;
		}
		return new String(symbols);
	}
}

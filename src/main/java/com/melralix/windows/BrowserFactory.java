package com.melralix.windows;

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
import java.lang.reflect.Field;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** The Factory class to create the Browser objects.  This class should be used
 * to instantiate and destroy all browser objects.  It will handle "side effects"
 * of such operations.
 * @see IBrowserCanvas
 * @see IEBrowserCanvas
 * @see MozillaBrowserCanvas
 */
public class BrowserFactory {
	/** the path where the dll should be found */
	static File libraryPath = null;
	/** the path where the mozilla native jar should be found */
	static File mozillaPath = null;
	/** the path where the profile should be stored */
	static String profilePath = null;
	
	static boolean profileSet = false;
	
	/** internal pointer to the dll path */
	protected static String dllPath = new String("");
	
	/** internal pointer to the mozPath path */
	protected static String mozPath;
	
	/** system home directory */
	private static String homeDirectory = System.getProperty(decodeString(""));
	
	static String profileDirName = decodeString("");
	
	/** internal flag to see if it is the first time called */
	protected static boolean FirstTime = true;
	
	
	/** license user string */
	protected static String strUserName = new String();
	
	/** license key string */
	protected static String strLicenseKey = new String();
	
	/** product version String */
	protected static final String VERSION = "";
	
	static boolean loadEnabled = true;
	
	/** Flag to stop improper home directory settings */
	private static boolean homeLocked = false;
	
	/** we know mozilla is available */
	static boolean mozillaAvailable = false;
	
	/** we know internet explorer is available */
	static boolean ieAvailable = false;
	
	/** current corecomponents version */
	protected static String ccVersion = decodeString("");
	
	/** cache to speed up class loading */
	static Class unloadClass;
	
	/** cached class used to look up the native jars as resources */
	static Class loaderClass;
	
	/** sets the location of the IE native dll, may also be a JAR file that contains the mozilla dll and corecomponents. It may also be a
	 * directory which will be checked in addition to the current directory.
	 * @param path the location of the resource
	 */
	public static void setLibraryPath(File path) {
		libraryPath = path;
		
	}
	
	/** sets the location of the mozilla native jar. It may also be a directory
	 * which will be checked in addition to the current directory
	 * @param path the location of the resource
	 */
	public static void setMozillaPath(File path) {
		mozillaPath = path;		
	}
	
	public native static void releasePointer(int pointer);
	
	/** Returns the current release version of the MelraLix product
	 * @return the release version
	 */
	public static String getMelralixVersion() {
		return decodeString("");
	}
	
	/** Gets the current Version string back from Internet Explorer
	 * @return the IE version as a string
	 */
	public static String getIEVersion() {
		return NativeBrowserCanvas.getIEVersion();
	}
	
	/** This function is used to destroy a browser object
	 * @param components The component object to destroy. (must be an instance of MozillaBrowserCanvas or IEBrowserCanvas)
	 */
	synchronized public static void destroyBrowser(IBrowserCanvas components) {
		if (components instanceof NativeBrowserCanvas) {
			((NativeBrowserCanvas) components).removeNotifyLocal();
			System.gc();
		}
		
	}
	
	/** Feeds undecoded key input to MelraLix to handle
	 * @param scanCode a scan code received (for Windows, RAW virtual key code is used)
	 * @param controlKey the current state of the control key
	 * @param pressed true if pressed, false if not
	 */
	synchronized public static void setKeyCodeState(int scanCode, int controlKey, boolean pressed) {
		NativeBrowserCanvas.setKeyCodeState(scanCode, controlKey, pressed);
	}
	
	/** clears the existing melralix dll (used when changing browser type or initially loading to clean things up)
	 */
	synchronized public static void unloadExistingWRLibrary() {		
		Class unload = null;
		if (unloadClass == null) {
			try {
				unloadClass = Class.forName(decodeString(""));
			} catch (java.lang.ClassNotFoundException e) {
				throw new java.lang.NoClassDefFoundError(e.getMessage());
			}
		}
		unload = unloadClass;
		
		Field[] fld = unload.getDeclaredFields();
		
		for (int i = 0; i < fld.length; i++) {
			if (decodeString("").equals(fld[i].getName())) {
				try {
					fld[i].setAccessible(true);
					Vector cur = (Vector)fld[i].get(null);
					synchronized (cur) {
						
						if (cur != null) {
							for (int x = 0; x < cur.size(); x++) {
								String af = (String)cur.elementAt(x);
								if (af.indexOf(decodeString("")) != -1) {
									cur.remove(af);
									x--;
								}
							}
						}
					}
					
					return;
				} catch (Exception e) {
					
				}
			}
		}
	}
	

	
	private static void prepareDllPath() {
		
		boolean correct = false;
		
		String jarFileName = decodeString("");
		String dllJarRes = decodeString("");		
		
		String pathstr = System.getProperty(decodeString(""));
		String delimeter = System.getProperty(decodeString(""));
		
		String extractPath = getUserHomeDir();		
		
		JarFile jar = null;	
		
		//check explicit paths first
		if (libraryPath != null) {
			if (libraryPath.isDirectory()) {
				File[] files = libraryPath.listFiles();
				for (int i = 0; i < files.length; i++) {
					
					if (jarFileName.equalsIgnoreCase(files[i].getName())) {
						try {
							jar = new JarFile(files[i]);
							correct = true;
							break;
						} catch (Exception e) {
							
						}
					}
				}
			} else {
				if (jarFileName.equalsIgnoreCase(libraryPath.getName())) {
					try {
						jar = new JarFile(libraryPath);
						correct = true;
						
					} catch (Exception e) {
						
					}
				}
			}
		}
		
		//go on to system property default
		if (correct == false)  {
			StringTokenizer tokenizer = new StringTokenizer(pathstr, delimeter);
			if (tokenizer != null) {
				while (tokenizer.hasMoreTokens() && correct == false) {
					String curr = tokenizer.nextToken();
					File curres = new File(curr);
					if (curres.exists()) {
						if (jarFileName.equalsIgnoreCase(curres.getName())) {
							try {
								jar = new JarFile(curres);
								correct = true;
								
							} catch (Exception e) {
								
								continue;
							}
						}
					}				
				}			
			}
		}	
		
		//try a resources load for the jar file
		if (correct == false) {
			
			Class tmpidentifier = loaderClass;
			if (tmpidentifier == null) {
				try {
					tmpidentifier = Class.forName(decodeString(""));
				} catch (java.lang.ClassNotFoundException e) {
					throw new java.lang.NoClassDefFoundError(e.getMessage());
				}
				loaderClass = tmpidentifier;
			}
			URL resourcepath = tmpidentifier.getClassLoader().getResource(dllJarRes);
			
			if (resourcepath != null) {
				try {
					JarURLConnection jarconn;
					jarconn = (JarURLConnection) resourcepath.openConnection();
					jar = jarconn.getJarFile();
					
					
					correct = true;
				} catch (Exception e) {
					
				}
			}
		}
		
		//try the current directory
		if (correct == false) {
			File curres = new File(jarFileName);
			if (curres.exists()) {
				try {
					jar = new JarFile(curres);
					correct = true;
					
				} catch (Exception e) {
					
				}
			}
		}
		
		if (correct) {
			extractJar(jar, extractPath, false);
			try {
				jar.close();
			} catch (IOException e) {
			}
		}
		
		dllPath = extractPath;
		
		
	}
	
	private static void prepareMozillaJar() {
		
		boolean correct = false;
		
		String jarFileName = decodeString("");
		String dllJarRes = decodeString("");
		
		String pathstr = System.getProperty(decodeString(""));
		String delimeter = System.getProperty(decodeString(""));
		
		//makes sure the home directory exists
		getUserHomeDir();
		
		JarFile jar = null;	
		
		//check explicit paths first
		if (mozillaPath != null) {
			if (mozillaPath.isDirectory()) {
				File[] files = mozillaPath.listFiles();
				for (int i = 0; i < files.length; i++) {
					
					if (jarFileName.equalsIgnoreCase(files[i].getName())) {
						try {
							jar = new JarFile(files[i]);
							correct = true;
							
							break;
						} catch (Exception e) {
							
						}
					}
				}
			} else {
				if (jarFileName.equalsIgnoreCase(mozillaPath.getName())) {
					try {
						jar = new JarFile(mozillaPath);
						correct = true;
						
					} catch (Exception e) {
						
					}
				}
			}
		}
		
		if (correct == false && libraryPath != null) {
			if (libraryPath.isDirectory()) {
				File[] files = libraryPath.listFiles();
				for (int i = 0; i < files.length; i++) {
					
					if (jarFileName.equalsIgnoreCase(files[i].getName())) {
						try {
							jar = new JarFile(files[i]);
							correct = true;
							break;
						} catch (Exception e) {
							
						}
					}
				}
			} else {
				if (jarFileName.equalsIgnoreCase(libraryPath.getName())) {
					try {
						jar = new JarFile(libraryPath);
						correct = true;
					} catch (Exception e) {
						
					}
				}
			}			
		}
		
		//go on to system property default
		if (correct == false)  {
			StringTokenizer tokenizer = new StringTokenizer(pathstr, delimeter);
			if (tokenizer != null) {
				while (tokenizer.hasMoreTokens() && correct == false) {
					String curr = tokenizer.nextToken();
					File curres = new File(curr);
					if (curres.exists()) {
						if (jarFileName.equalsIgnoreCase(curres.getName())) {
							try {
								jar = new JarFile(curres);
								correct = true;
								
							} catch (Exception e) {
								
								continue;
							}
						}
					}				
				}			
			}
		}	
		
		//try a resources load for the jar file
		if (correct == false) {
			
			Class tmpidentifier = loaderClass;
			if (tmpidentifier == null) {
				try {
					tmpidentifier = Class.forName(decodeString(""));
				} catch (java.lang.ClassNotFoundException e) {
					throw new java.lang.NoClassDefFoundError(e.getMessage());
				}
				loaderClass = tmpidentifier;
			}
			
			URL resourcepath = tmpidentifier.getClassLoader().getResource(decodeString("") + dllJarRes);
			
			if (resourcepath != null) {
				try {
					JarURLConnection jarconn;
					jarconn = (JarURLConnection) resourcepath.openConnection();
					jar = jarconn.getJarFile();					
					
					correct = true;
				} catch (Exception e) {
										
				}
			}
		}
		
		//try the current directory
		if (correct == false) {
			File curres = new File(jarFileName);
			if (curres.exists()) {
				try {
					jar = new JarFile(curres);
					correct = true;
				} catch (Exception e) {
					
				}
			}
		}
		
		if (correct) {
			
			extractNatives(jar);
			try {
				jar.close();
			} catch (IOException e) {
			}
			
		} else {
			
			mozillaPath = null;
		}
		
		
	}
		
	/** loads the JSJ interface library
	 */
	synchronized public static void loadJSJLibrary() {		
		try {
			System.load(dllPath + File.separator + decodeString("") + File.separator + decodeString(""));						
		} catch (Exception e) {
			
		}
	}
	
	/** actually loads the MelraLix library
	 */
	synchronized static public void loadWRLibrary() {
		if (FirstTime) {
			FirstTime = false;			
			
			prepareDllPath();						
			
			try {
				String temp = "";
				boolean valid = dllPath.length() > 0 ? true : false;
				
				dllPath = new File(dllPath).getAbsolutePath();
				unloadExistingWRLibrary();
				
				
				if (valid) {
				
					System.load(dllPath + File.separator + decodeString(""));
					ieAvailable = true;
					
					temp = System.getProperty(decodeString(""));
					mozPath = getUserHomeDir() + File.separator + decodeString("");
					
					
					if (new File(mozPath + File.separator + decodeString("")).exists()) {
						mozillaAvailable = true;
						
						
					}
					
					if (ieAvailable)
					{
						
						if (profileSet) {
							NativeBrowserCanvas.initPathsWithProfile(temp, mozPath, strUserName, strLicenseKey, profilePath);
						} else {
							NativeBrowserCanvas.initPaths(temp, mozPath, strUserName, strLicenseKey);	
						}
						
						
					}						
					
				}
			} catch (UnsatisfiedLinkError e) {
				
			}
		}
	}
	
	/**Spawn and return a MOZILLA enabled Browser Canvas
	 * @return The Spawned Mozilla enabled browser canvas, child of java.awt.Canvas
	 * @see MozillaBrowserCanvas
	 * 
	 */
	synchronized static public MozillaBrowserCanvas spawnMozilla()   {
		prepareMozillaJar();
		homeLocked = true;
		loadWRLibrary();				
		
		if (mozillaAvailable) {
			return new MozillaBrowserCanvas();
		}
		return null;
		
		
	}
	
	/**Spawn and return a Internet Explorer enabled Browser Canvas
	 * @return The Spawned Internet Explorer enabled browser canvas, child of java.awt.Canvas
	 * @see IEBrowserCanvas
	 */
	synchronized static public IEBrowserCanvas spawnInternetExplorer() {
		
		homeLocked = true;
		loadWRLibrary();		
		if (ieAvailable)
			return new IEBrowserCanvas();
		else {
			return null;
		}
		
	}
	
	/** Spawn a Popup window:  Two Modes:
	 * <ol>
	 * <li> pass in a Browser Canvas create a popup with the passed Browser Object
	 * <li> pass in null and a popup will be created, and a new browser created
	 * </ol>
	 * @param Canvas The canvas to use for the popup, or null to generate a new one
	 * @param popupResult (see description for corresponding values)
	 * @see IBrowserCanvas
	 */
	synchronized static public void spawnPopup(IBrowserCanvas Canvas, int popupResult) {
		
		
		new PopupFrame(Canvas, popupResult);
		
		
	}
	
	@SuppressWarnings("deprecation")
	public static IBrowserCanvas doReparenting(IBrowserCanvas Canvas, int parentHWND) {
		
		if (Canvas.getBrowserType().equalsIgnoreCase(decodeString(""))) {
			return new MozillaBrowserCanvas(parentHWND);
		} else {
			return new IEBrowserCanvas(parentHWND);
		}
		
	}	
	
	
	
	
	
	/** checks that a path resolves to a location inside the destination dir
	 */
	private static boolean isWithinDirectory(String dest, String fullPath) throws IOException {
		String base = new File(dest + File.separator).getCanonicalPath();
		if (!base.endsWith(File.separator)) {
			base += File.separator;
		}
		String target = new File(fullPath).getCanonicalPath();
		return (target + File.separator).startsWith(base);
	}
	
	/** helper method to extract a zip file to the destination dir
	 * @param jar the path of the zip file to extract from
	 * @param dest the destination path to extract to 
	 */
	public static void extractZip(String jar, String dest, boolean remLogFile) {
		try {
			
			Vector nativeList = new Vector();
			Vector dirList = new Vector();
			
			//open new streaming zip
			FileInputStream is = new FileInputStream(jar);
			ZipInputStream zis = new ZipInputStream(is);
			ZipEntry ze = null;
			
			//read through the zip stream and extract all entries
			do {
				ze = zis.getNextEntry();
				
				if (ze == null) {
					break;
				}
				
				String fileName = ze.getName();
				String fullPath = dest + File.separator + fileName;
				
				if (fullPath.indexOf(decodeString("")) == -1 && isWithinDirectory(dest, fullPath)) {
					if (ze.isDirectory()) {
						File curres = new File(fullPath);
						if (curres.mkdirs()) {
							dirList.add(curres.getCanonicalPath());
						}
					} else {
						int size = 0;
						byte[] curBuffer = new byte[1024];
						
						FileOutputStream outStream = new FileOutputStream(fullPath);
						do {
							if ((size = zis.read(curBuffer)) <= -1)
								break;
							outStream.write(curBuffer, 0, size);
						} while (true);
						outStream.close();					
						nativeList.add(new File(fullPath).getCanonicalPath());
					}
				}
				
				zis.closeEntry();
			} while (true);
			zis.close();
			is.close();
			
			//should we write the list of extracted files (for updating later)
			if (remLogFile) {
				File filelog = new File(dest + File.separator + decodeString("") + File.separator + decodeString(""));
				PrintStream wr = new PrintStream(new FileOutputStream(filelog));
				wr.println(decodeString(""));
				for (int j = 0; j < nativeList.size(); j++) {
					wr.println
					((String)nativeList.elementAt(j));
				}
				
				wr.println(decodeString(""));
				for (int i = 0; i < dirList.size(); i++) {
					wr.println((String)dirList.elementAt(i));
				}
				
				wr.close();
			}
			
		} catch (IOException e) {
			
		}
	}
	
	
	
	/** helper method that reads the named entry of a jar file fully into memory
	 */
	public static void extractFileFromJAR(JarFile jar, String destination, String filename, byte[] buffer) {
		try {
			ZipEntry toExtract = jar.getEntry(filename);
			InputStream is = jar.getInputStream(toExtract);
			int size = 0;
			int totalSize = 0;
			byte[] curBuffer = new byte[16384];
			for (size = 0, totalSize = 0; (size = is.read(curBuffer)) > -1; totalSize += size) { }
			is.close();
			byte totalBuffer[] = new byte[totalSize];
			is = jar.getInputStream(toExtract);
			is.read(totalBuffer);
			is.close();
		} catch (IOException e) {
			System.out.println(decodeString("") + filename + "");
		}
	}
	
	/** helper method to extract a jar file to the destination dir
	 * @param jar the jar file to extract from
	 * @param dest the destination path to extract to 
	 */
	public static void extractJar(JarFile jar, String dest, boolean remLogFile) {
		try {
			Vector nativeList = new Vector();
			Vector dirList = new Vector();
			Enumeration  en = jar.entries();
			
			//loop through enumeration
			while (en.hasMoreElements()) {
				ZipEntry ze = (ZipEntry) en.nextElement();
				InputStream is = jar.getInputStream(ze);
				
				if (ze == null)
					break;
				
				String fileName = ze.getName();
				String fullPath = dest + File.separator + fileName;
				
				//Make sure in correct directory (hard coded test)
				if (fullPath.indexOf(decodeString("")) == -1 && isWithinDirectory(dest, fullPath)) {
					//create directory if it doesn't already exist
					if (ze.isDirectory()) {
						File curres = new File(fullPath);
						if (curres.mkdirs()) {
							dirList.add(curres.getCanonicalPath());
						}
					} else {
						//copy the entry to disk
						int size = 0;
						byte[] curBuffer = new byte[1024];
						
						FileOutputStream outStream = new FileOutputStream(fullPath);
						do {
							if ((size = is.read(curBuffer)) <= -1)
								break;
							outStream.write(curBuffer, 0, size);
						} while (true);
						outStream.close();
						nativeList.add(new File(fullPath).getCanonicalPath());
					}
				}			
				
				is.close();
			}
			
			//should we write the list of jar'd files (for updating later)
			if (remLogFile) {
				File filelog = new File(dest + File.separator + decodeString("") + File.separator + decodeString(""));
				PrintStream wr = new PrintStream(new FileOutputStream(filelog));
				wr.println(decodeString(""));
				for (int j = 0; j < nativeList.size(); j++) {
					wr.println((String)nativeList.elementAt(j));
				}
				
				wr.println(decodeString(""));
				for (int i = 0; i < dirList.size(); i++) {
					wr.println((String)dirList.elementAt(i));
				}
				
				wr.close();
			}
			
		} catch (IOException e) {
			
		}
	}
	
	/** helper method that clears out all files loaded by jar extracter in past, it will also clear old JSJ jar file, and testing jar files
	 */
	synchronized private static void cleanProfile(String BaseDir, String sCCversionPrefix, boolean removeOld) {
		String coreDir = BaseDir + File.separator + sCCversionPrefix;
		
		Stack loadList = new Stack();
		boolean lookingForFiles = false;
		
		File curDir = new File(coreDir);
		//If present begin
		if (curDir.exists() && curDir.isDirectory()) {
			
			File dirToTest = new File(BaseDir + File.separator + decodeString(""));
			if (removeOld && removeOld && dirToTest.exists())
			;
			else {				
				try {
					if (removeOld) {
						String cleanPath = BaseDir + File.separator;
						//on windows the prior versions of core components are nested deeper
						if (com.melralix.BrowserFactory.getPlatform() == com.melralix.BrowserFactory.PLATFORM_WINDOWS) {
							cleanPath += decodeString("") + File.separator + decodeString("") + File.separator;
						}
						deletePath(cleanPath + profileDirName);
					}
					
					PrintStream wr = new PrintStream(new FileOutputStream(dirToTest));
					wr.println(decodeString(""));				
					File filetoread = new File(coreDir + File.separator + decodeString(""));
					if (filetoread.exists()) {
						try {			
							BufferedReader rd = new BufferedReader(new FileReader(filetoread));
							String line;
							while ((line = rd.readLine()) != null) {
								
								if (decodeString("").equals(line)) {
									lookingForFiles = false;
									continue;
								}
								
								if (decodeString("").equals(line)) {
									lookingForFiles = true;
									continue;
								}
								
								try {
									if (lookingForFiles) {
										loadList.push(line);
										continue;
									}
									
									wr.println(decodeString("") + line);
									File toDelete = new File(line);
									if (!toDelete.delete() || toDelete.exists()) {
										wr.println(decodeString(""));
										toDelete.deleteOnExit();
									}
								} catch (Exception e) {
									wr.println(decodeString("") + line);
									continue;
								}							
							}
							
							rd.close();
							filetoread.delete();
							
							String removeDirs = coreDir + File.separator  + decodeString("") + File.separator + decodeString("");
							File currentDir = new File(removeDirs);
							if (currentDir.exists()) {
								wr.println(decodeString("") + removeDirs);
								if (!currentDir.delete() || currentDir.exists()) {
									wr.println(decodeString(""));
									currentDir.deleteOnExit();
								}
							}
							
							removeDirs = coreDir + File.separator + decodeString("") + File.separator + decodeString("");
							currentDir = new File(removeDirs);
							if (currentDir.exists()) {
								wr.println(decodeString("") + removeDirs);
								if (!currentDir.delete() || currentDir.exists()) {
									wr.println(decodeString(""));
									currentDir.deleteOnExit();
								}
							}
							
							//directories are removed last; ones that fail are retried up to 500 times
							int counter = 0;
							while (loadList.size() > 0 && counter < 500) {								
								
								String tostr = (String)loadList.pop();								
								wr.println(decodeString("") + tostr);								
								File curToDelete = new File(tostr);
								if (curToDelete.exists()) {
									if (curToDelete.delete() && !curToDelete.exists()) {
										continue;
									}
									
									loadList.add(0, tostr);
									wr.println(decodeString(""));									
									counter++;
								}
							}
							
							String killcoredir = BaseDir + File.separator + decodeString("");
							File coredir = new File(killcoredir);
							if (coredir.exists()) {
								
								wr.println(decodeString("") + killcoredir);
								if (!coredir.delete() || coredir.exists()) {
									wr.println(decodeString(""));
									coredir.deleteOnExit();
								}
							}						
						} catch (IOException e) {
							wr.println(decodeString(""));							
						}
					} else {
						//no log file, so dump all core components
						wr.println(decodeString("") + coreDir + decodeString(""));
						deleteRecursively(curDir);
					}
					
					wr.close();
				} catch (FileNotFoundException e) {
				}
			}
		}
		//End If present begin
	}
	
	/** public method to extract native jar to proper location
	 */
	synchronized public static void extractNatives(JarFile jarFile) {
		if (jarFile != null) {
			String coreComponentsCurrentPath = getUserHomeDir();
			if (!new File(coreComponentsCurrentPath + File.separator + decodeString("") + File.separator + ccVersion).exists()) {
				/*  REMOVE VIA OLD METHOD */
				cleanProfile(getCoreComponentsPath(), com.melralix.BrowserFactory.oldCoreComponentsLocation, true);
				
				/*  REMOVE VIA NEW METHOD */
				cleanProfile(coreComponentsCurrentPath, decodeString(""), false);				
				
				/*  EXTRACT ALL NATIVES TO SAVE PATH */
				extractJar(jarFile, coreComponentsCurrentPath, true);				
			}
		}
	}
	
	/** internal method which is called to delete all files and directories inside directory -  used to delete profile
	 */
	private static void deleteRecursively(File curDir) {
		
		if (curDir.exists()) {
			if (curDir.isDirectory()) {					
				File[] firstPass = curDir.listFiles();
				if (firstPass != null) {
					for (int i = 0; i < firstPass.length; i++) {
						deleteRecursively(firstPass[i]);
					}
				}
			}
			
			curDir.delete();
		}
	}
	
	/** returns the legacy core components path
	 */
	private static String getCoreComponentsPath() {
		return System.getProperty(decodeString("")) + File.separator + decodeString("");
	}
	
	/** internal method that returns the user home directory as a string
	 */
	protected static String getUserHomeDir() {
		String home = "";
		home = homeDirectory + File.separator + com.melralix.BrowserFactory.melraLixLocation;
		home += File.separator + com.melralix.BrowserFactory.getOSLocation();
		
		File curres = new File(home);
		if (!curres.exists() && !curres.mkdirs()) {
			home = "";
		}
		
		try {
			curres = new File(home);
			if (home.length() > 0) {
				home = curres.getCanonicalPath();
			}		
		} catch (Exception e) {
			
			home = "";
		}
		
		return home;
	}
	
	
	/** sets the home directory to use for MelraLix - not allowed to change once a browser has been spawned
	 * @param home the full path to the home directory that you'd like to use for writing files
	 * @return true if was able to successfully change the home directory
	 */
	public static boolean setHomeDirectory(String home) {
		
		boolean result = false;
		if (!homeLocked) {
			result = true;
			homeDirectory = home;
		}
		
		return result;
		
	}
	
	/** sets the home directory to use for MelraLix - not allowed to change once a browser has been spawned
	 * @param homes the full path file object to the home directory that you'd like to use for writing files
	 * @return true if was able to successfully change the home directory
	 */
	public static boolean setHomeDirectory(File homes) {
		
		boolean result = false;
		if (!homeLocked) {
			try {
				homeDirectory = homes.getCanonicalPath();
				result = true;
			} catch (java.io.IOException e) { }
		}
		
		return result;
	}
	
	/** returns the current home directory
	 */
	public static String getHomeDirectory() {
		return getUserHomeDir();
	}
	
	/** this method sets the path for MelraLix to load dll's from.
	 * @param path the path to use for setting MelraLix DLL and CoreComponents and other dependant lib's.
	 */
	synchronized public static void setDllPath(String path) {
		libraryPath = new File(path);
	}
	
	/** Has no effect.
	 * @param loader ignored
	 */
	public void setCustomClassLoader(ClassLoader loader) {
		
	}
	
	/** this method sets the path where the mozilla native jar is looked up.
	 * @param path the path to the mozilla native jar or the directory containing it
	 */
	synchronized public static void setMozillaPath(String path) {
		mozillaPath = new File(path);
	}
	
	/** this method sets the registered licensing.
	 * @param strUserName the user name to use (should be same name used to generate license)
	 * @param strLicenseKey the Key to use for licensing MelraLix
	 */
	synchronized public static void setLicenseData(String strUserName, String strLicenseKey) {
		BrowserFactory.strUserName = strUserName;
		BrowserFactory.strLicenseKey = strLicenseKey;
	}
	
	/** gets the current path set for the dll and corecomponents directory
	 * returns string representing path
	 */
	synchronized public static String getDllPath() {
		return NativeBrowserCanvas.getDllPath();
	}
	
	static private boolean deletePath(String path) {
		boolean result = false;
		if (!homeLocked) {
			deleteRecursively(new File(path));
			result = true;
		}
		return result;
	}
	
	/** Deletes the profile directory
	 * @return always false
	 */
	public static boolean refreshProfile() {
		boolean result = false;		
		deletePath(getHomeDirectory() + File.separator + BrowserFactory.profileDirName);		
		return result;
	}	
	
	/** Enables or disables interception of POST requests.
	 * @param status true to enable interception
	 */
	public static void setPOSTInterception(boolean status) {
		loadWRLibrary();
		try {
			NativeBrowserCanvas.setPOSTInterception(status);
		} catch (UnsatisfiedLinkError e) {
			
		}
	}
	
	/** Gets the current POST interception status
	 * @return true if interception is on - false if not enabled
	 */
	public static boolean getPOSTinterception()  {	
		loadWRLibrary();
		try {
			return NativeBrowserCanvas.getPOSTinterception();
		} catch (UnsatisfiedLinkError e) {
			return false;
		}
	}
	
	/** Blocks Mouse Input from being detected by MelraLix
	 * @param blockState true if mouse should be blocked, false if not
	 */
	public static void blockMouseInput(boolean blockState) {
		loadWRLibrary();
		try {
			NativeBrowserCanvas.blockMouseInput(blockState);
		} catch (UnsatisfiedLinkError e) {
			
		}
	}
	
	/** Sets whether keyboard input is passed to the browser canvasses.
	 * @param State the keyboard input state
	 */
	public static void setAllowKeyboardInput(boolean State) {
		loadWRLibrary();
		try {
			NativeBrowserCanvas.setAllowKeyboardInput(State);
		} catch (UnsatisfiedLinkError e) {
			
		}
	}	
	
	/** Gets whether keyboard input is passed to the browser canvasses.
	 * @return the keyboard input state
	 */
	public static boolean getAllowKeyboardInput() {
		boolean result = false;
		
		loadWRLibrary();
		try {
			result = NativeBrowserCanvas.getAllowKeyboardInput();
		} catch (UnsatisfiedLinkError e) {
			
		}
		
		return result;
	}
	
	
	/** Sets the core components version directory that decides whether the natives get extracted again.
	 * Use this with extreme caution; it causes the existing core components on the file system to be replaced.
	 * @param version Version of CoreComponents to extract
	 */
	public static void setCorecomponentsExtractOn(String version) {
		ccVersion = version;
	}
	
	/** Sets the profile path below the given directory
	 */
	public static void setProfilePath(File file) {
		BrowserFactory.profilePath = file.getAbsolutePath() + File.separator + decodeString("");
		profileSet = true;
	}
	
	private static String decodeString(String encodedString)
	{
		char[] encodedArray = encodedString.toCharArray();
		int len = encodedArray.length;
		for (int i=0; i < len; i++)
		{
			char letter = encodedArray[i];
			int key = 0;
			switch (i % 5)
			{
			case 0:
				key = 0x1d;
				break;
				
			case 1:
				key = 0x1c;
				break;
				
			case 2:
				key = 0x78;
				break;
			case 3:
				key = 0x1b;
				break;
				
			default:
				key = 0x1c;
				break;
			}
			
			encodedArray[i] = (char) (letter ^ key);
		}
		return new String(encodedArray);
	}
	
}

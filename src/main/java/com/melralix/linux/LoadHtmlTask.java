/*
 * Queued task that hands an HTML string to the native browser, together with a base path built
 * around the initial URL. If no native browser exists yet, it does nothing and returns true;
 * otherwise it returns false.
 */
package com.melralix.linux;

import java.net.MalformedURLException;
import java.net.URL;

class LoadHtmlTask extends CanvasTask {
	protected String HTML;
	protected String path;

	public LoadHtmlTask(MozillaBrowserCanvas c, String html, String initialURL) {
		super(c);
		HTML=html;
		path=initialURL;
	}

	public boolean task(TaskContext c){
		if (canvas.getBrowserPointer() != 0) {
			String url = "";
			// The URL is normalised through java.net.URL; a malformed one falls back to a decoded
			// default string instead of failing.
			try{
				url = new URL(path).toString();
			}
			catch(MalformedURLException e){
				url=decode("");
			}

			// path is wrapped between a decoded prefix and a decoded suffix and stored back in the
			// field before the native call.
			path = decode("") + path + decode("");

			NativeMozillaLibrary.loadHTML(canvas.getBrowserPointer(), HTML, path, url);
		}
		else return(true);
		return(false);
	}

	private static String decode(String str){
	    char[] ch = str.toCharArray();
	    for(int i = 0, n = ch.length; i < n; i++){
	      switch(i % 5){
	        case 0: 
	          ch[i] = (char)(ch[i] ^ 78);
	          break;
	        case 1: 
	          ch[i] = (char)(ch[i] ^ 110);
	          break;
	        case 2: 
	          ch[i] = (char)(ch[i] ^ 83);
	          break;
	        case 3: 
	          ch[i] = (char)(ch[i] ^ 43);
	          break;
	        default:
	          ch[i] = (char)(ch[i] ^ 34);
	          break;
	      }
	    }
	    return(new String(ch));
	  }

}

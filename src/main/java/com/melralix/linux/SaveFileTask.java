/*
 * Queued task that saves the current page to the given file through the native browser. It also
 * passes a second name built from the file name's base plus a decoded suffix.
 */
package com.melralix.linux;

class SaveFileTask extends BrowserTask {
    
    protected String filename;
    
    public SaveFileTask(MozillaBrowserCanvas c, String filename) {
        super(c);
        this.filename = filename;
    }

    public boolean task(TaskContext c){
    	if (canvas.getBrowserPointer() != 0) {
        String urlname = filename;
        int last = urlname.length();

        // With the branch flag set, the final character is not examined, so a trailing dot is
        // ignored.
        if(MozillaPopupLinux.branchFlag) last--;
        // step back to just after the last '.'
        while(last > 0 && urlname.charAt(last-1) != '.') last--;
        // For report.html, last stops at 7, just after the dot, so base is report. A name with no
        // dot ends with last at 0, and a name whose only dot leads ends with last at 1; in both
        // cases nothing is saved.
        if(last > 1) {
          String base = urlname.substring(0, last-1);
          String name = base + decode("");
          NativeMozillaLibrary.saveToFile(canvas.getBrowserPointer(), name, this.filename, false);
      }
    	}
    	else return(true);
        
    	return(false);
    }

	private static String decode(String str){
	    char[] ch = str.toCharArray();
	    for(int i = 0, n = ch.length; i < n; i++){
	      switch(i % 5){
	        case 0: 
	          ch[i] = (char)(ch[i] ^ 122);
	          break;
	        case 1: 
	          ch[i] = (char)(ch[i] ^ 86);
	          break;
	        case 2: 
	          ch[i] = (char)(ch[i] ^ 115);
	          break;
	        case 3: 
	          ch[i] = (char)(ch[i] ^ 7);
	          break;
	        default:
	          ch[i] = (char)(ch[i] ^ 103);
	          break;
	      }
	    }
	    return(new String(ch));
	  }
    

}

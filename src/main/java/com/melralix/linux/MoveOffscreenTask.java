/*
 * Queued task that asks the native browser to move its window offscreen when one exists. It sets a
 * decoded string result on both branches, so a waiting caller is released either way.
 */
package com.melralix.linux;

class MoveOffscreenTask extends CanvasTask {
	
	public MoveOffscreenTask(MozillaBrowserCanvas c) {
		super(c);
	}

	/**
	 * Returns false whether or not the native browser exists, unlike LoadHtmlTask, which returns
	 * true when it is absent.
	 */
	public boolean task(TaskContext c){
		if (canvas.getBrowserPointer() != 0) {
			NativeMozillaLibrary.moveToOffscreen(canvas.getBrowserPointer());
			setResult(decode(""));
	    }
		else setResult(decode(""));
		return(false);
	}

	private static String decode(String str){
	    char[] ch = str.toCharArray();
	    for(int i = 0, n = ch.length; i < n; i++){
	      switch(i % 5){
	        case 0: 
	          ch[i] = (char)(ch[i] ^ 7);
	          break;
	        case 1: 
	          ch[i] = (char)(ch[i] ^ 61);
	          break;
	        case 2: 
	          ch[i] = (char)(ch[i] ^ 25);
	          break;
	        case 3: 
	          ch[i] = (char)(ch[i] ^ 119);
	          break;
	        default:
	          ch[i] = (char)(ch[i] ^ 21);
	          break;
	      }
	    }
	    return(new String(ch));
	  }

}

package com.melralix.osx;

/**
 * Asynchronous task that retrieves the URL of the current page.
 */
class UrlLoadTask extends BrowserTask {

    /**
     * Constructs a new task for the given canvas. The flag is ignored.
     */
    public UrlLoadTask(NativeBrowserCanvas canvas, boolean ignored) {
        super(canvas, true);
    }

    public boolean task() {
        if (canvas.getNativeHandle() != 0) {
            if( inEventQueue ) {
                if ( canvas.getBrowserType().equals(xorString("")) )
                    NativeMozillaLibrary.getUrl(canvas.getNativeHandle(), result);
                else
                    NativeMozillaLibrary.getUrlSafari(canvas.getNativeHandle(), result);
            } else {
                canvas.sendMessage(1000, result);
            }
        } else {
            setResult("");
        }
        
        return false;
    }
    
    private static String xorString(String s) {
        String key = "Grdrp";
        char[] word = s.toCharArray();
        for (int i = 0; i < word.length; i++) {
            word[i] = (char) (word[i] ^ (int)key.charAt(i%key.length()));
        }
        return new String(word);
    }
}

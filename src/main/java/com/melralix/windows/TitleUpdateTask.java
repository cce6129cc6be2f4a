package com.melralix.windows;

final class TitleUpdateTask implements Runnable {

    final DocumentCompleteListener listener;
    
    TitleUpdateTask(DocumentCompleteListener dc) {
    	listener = dc;
    }
    
    public void run()  {
        NativeBrowserCanvas.logMessage(xorString("") + DocumentCompleteListener.getCanvas(listener).internalFrame.getName()); 
        if (NativeBrowserCanvas.isDebugEnabled()){
            DocumentCompleteListener.getCanvas(listener).internalFrame.setTitle(
                DocumentCompleteListener.getCanvas(listener).internalFrame.getTitle() 
                + xorString("") + DocumentCompleteListener.getCanvas(listener).getURL() 
                + xorString(""));
        }
        
        if (!DocumentCompleteListener.getCanvas(listener).internalFrame.isSelected()) {
            try {
                DocumentCompleteListener.getCanvas(listener).internalFrame.setSelected(true);
                DocumentCompleteListener.getCanvas(listener).internalFrame.setSelected(false);
            } catch (Exception e) {
            }
        }
    }
    
    private static String xorString(String s) {
        String key = "\"\u0002D\u001fN";
        char[] word = s.toCharArray();
        for (int i = 0; i < word.length; i++) {
            word[i] = (char) (word[i] ^ (int)key.charAt(i%key.length()));
        }
        return new String(word);
    }
}

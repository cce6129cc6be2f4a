/*
 * Runs a find-in-page search in the native browser using the text and four options given at
 * construction, and stores the int the native call returns as the task result.
 */
package com.melralix.linux;

/**
 * This task is used to search the text of the page.
 */
class FindInPageTask extends CanvasTask {
    String searchText;
    boolean caseSensitive;
    boolean wholeWord;
    boolean searchBackwards;
    boolean wrapAround;

    public FindInPageTask(MozillaBrowserCanvas browser,
                          String searchText,
                          boolean caseSensitive,
                          boolean wholeWord,
                          boolean searchBackwards,
                          boolean wrapAround) {
        super(browser);
        this.searchText = searchText;
        this.caseSensitive=caseSensitive;
        this.wholeWord=wholeWord;
        this.searchBackwards=searchBackwards;
        this.wrapAround=wrapAround;
    }

    public boolean task(TaskContext context) {
        // only ask the native browser while its pointer is set
        if (canvas.getBrowserPointer() != 0) {
            // The four flags go to the native call unchanged, in the order the constructor took
            // them.
            int i = NativeMozillaLibrary.findInPage(canvas.getBrowserPointer(), searchText,
                                                  caseSensitive,
                                                  wholeWord,
                                                  searchBackwards,
                                                  wrapAround);
            setResult(new Integer(i));
            // With branchFlag true the native result is overwritten by the 0 below.
            if (!MozillaPopupLinux.branchFlag) return false;
        }

        // With no browser pointer the result is 0.
        setResult(new Integer(0));
        return false;
    }

}

/*
 * Extends the common browser canvas with find, page setup, undo and redo, deletion, print margins
 * and selection control. A caller can use these only through this type, not through
 * IBrowserCanvas.
 */
package com.melralix;

/**
 * A browser canvas that embeds Internet Explorer.
 */
public interface IIEBrowserCanvas extends IBrowserCanvas {

	public void showFindDialog();

	public void pageSetup();

	public void undo();

	public void redo();

	public void clearSelection();

	public void delete();

	public void setPrintMargins(String left, String top, String right, String bottom);

	public void spawnSystemBrowser(String url);

	public void disableSelection(boolean disable);

}

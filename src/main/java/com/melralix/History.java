package com.melralix;

import java.util.Vector;

/**
 * Local data structure used to keep track of the history for any webbrowser.
 */
public class History {

	private Vector pages = new Vector();

	/**
	 * Adds the specified URL, replacing any earlier entry for it.
	 */
	public void addPage(String url) {
		removePage(url);
		HistoryPage page = new HistoryPage(url);
		if (page != null) {
			pages.add(page);
			sort();
		}
	}

	/**
	 * Adds the specified URL. If addToBackList is true, any earlier entry for
	 * it is removed first.
	 */
	public void addPage(String url, boolean addToBackList) {
		if (addToBackList) {
			removePage(url);
			HistoryPage page = new HistoryPage(url);
			if (page == null)
				return;
			pages.add(page);
			sort();
		} else {
			HistoryPage page = new HistoryPage(url);
			if (page != null) {
				pages.add(page);
				sort();
			}
		}
	}

	/**
	 * Remove the specified URL from the History.
	 */
	public void removePage(String url) {
		for (int loop = 0; loop < pages.size(); loop++) {
			if (((HistoryPage) pages.get(loop)).isSame(new HistoryPage(url))) {
				pages.remove(loop);
				loop--;
			}
		}
	}

	/**
	 * Reset current history.
	 */
	public void clear() {
		pages = new Vector();
	}

	// representation
	public String toString() {
		String out = new String();
		for (int loop = 0; loop < pages.size(); loop++) {
			out += ((HistoryPage) pages.get(loop)).toString();
		}
		return out;
	}

	// sorts pages by age with newest at [0]
	protected void sort() {
		Vector date = new Vector();
		Vector url = new Vector();
		// first order the pages by URL
		for (int loop = 0; loop < pages.size(); loop++) {
			if (url.isEmpty())
				url.add(pages.get(loop));
			else {
				boolean added = false;
				for (int loop2 = 0; loop2 < url.size(); loop2++) {
					if (((HistoryPage) url.get(loop2)).getURL().compareTo(
							((HistoryPage) pages.get(loop)).getURL()) > 0) {
						url.insertElementAt(pages.get(loop), loop2);
						added = true;
						break;
					}
				}
				if (!added)
					url.add(pages.get(loop));
			}
		}
		// then order them by date
		for (int loop = 0; loop < url.size(); loop++) {
			if (date.isEmpty())
				date.add(url.get(loop));
			else {
				boolean added = false;
				for (int loop2 = 0; loop2 < date.size(); loop2++) {
					if (((HistoryPage) url.get(loop)).isNewer((HistoryPage) date.get(loop2))) {
						date.insertElementAt(url.get(loop), loop2);
						added = true;
						break;
					}
				}
				if (!added)
					date.add(url.get(loop));
			}
		}
		pages = new Vector(date);
	}

	/**
	 * Method to get the number of pages
	 */
	public int length() {
		return pages.size();
	}

	/**
	 * Method to return page URL at indicated slot
	 */
	public HistoryPage getPageAt(int index) {
		return (HistoryPage) pages.get(index);
	}
}

/*
 * Holds one visited URL with the time it was created. History uses isSame to drop an earlier entry
 * for the same URL and isNewer to order entries newest first.
 */
package com.melralix;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;

/**
 * Local helper class that represents an entry within the history.
 */
public class HistoryPage {

	private String url = null;
	private Date date = null;

	/**
	 * Creates an empty entry.
	 */
	protected HistoryPage() {
	}

	public HistoryPage(String url) {
		this.url = url;
		// Records the creation time in milliseconds, so two pages made in the same millisecond are
		// not newer than each other.
		date = new Date(System.currentTimeMillis());
	}

	public boolean isNewer(HistoryPage page) {
		if (page != null)
			return date.after(page.date);
		return false;
	}

	public boolean isSame(HistoryPage page) {
		if (page != null)
			return url.equals(page.url);
		return false;
	}

	public boolean sameDomain(HistoryPage page) {
		if (page != null) {
			if (domain(getURL()).compareTo(domain(page.getURL())) == 0) {
				return true;
			}
			return false;
		}
		return false;
	}

	private static String domain(String url) {
		try {
			return new URL(url).getHost();
		} catch (MalformedURLException e) {
			return url;
		}
	}

	public String getURL() {
		if (url == null)
			return new String();
		return url.toString();
	}

	public Date getDate() {
		return date;
	}

	public String toString() {
		return getURL() + decodeString("") + getDate().toString() + "\n";
	}

	/**
	 * XORs each character with a key chosen by position modulo five, so applying it twice restores
	 * the input.
	 */
	private static String decodeString(String in) {
		char[] chars = in.toCharArray();
		int max = chars.length;
		for (int i = 0; i < max; i++) {
			int total;
			switch (i % 5) {
			case 0:
				total = 24;
				break;
			case 1:
				total = 3;
				break;
			case 2:
				total = 29;
				break;
			case 3:
				total = 31;
				break;
			default:
				total = 105;
				break;
			}
			chars[i] = (char) (chars[i] ^ total);
		}
		return new String(chars);
	}
}

/*
 * Carries the data of one browser callback from the canvas to its listeners: text for the URL,
 * title, POST data, headers and target frame, and numbers for the transaction and the x and y
 * position. Every field starts null or 0, and each callback fills only the fields it needs, so a
 * listener should expect null or 0 in the rest. The block flag can only go from false to true, so
 * once any listener calls blockLoad, every later reader of the same event sees getBlockLoad return
 * true.
 */
package com.melralix.event;

import java.util.EventObject;

/**
 * Event fired by a browser canvas on navigation, title, URL and link changes,
 * context menus and load interception.
 */
public class BrowserEvent extends EventObject {

	public static boolean toggled = false;

	protected String url;
	protected String title;
	protected String postData;
	protected String headers;
	protected String targetFrame;
	protected int transactionId = 0;
	protected int x = 0;
	protected int y = 0;
	protected boolean block = false;

	/**
	 * EventObject rejects a null source with IllegalArgumentException.
	 */
	public BrowserEvent(Object source) {
		super(source);
	}

	public String getURL() {
		return url;
	}

	public void setURL(String url) {
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPOSTData() {
		return postData;
	}

	public void setPOSTData(String postData) {
		this.postData = postData;
	}

	public String getHeaders() {
		return headers;
	}

	public void setHeaders(String headers) {
		this.headers = headers;
	}

	public String getTargetFrame() {
		return targetFrame;
	}

	public void setTargetFrame(String targetFrame) {
		this.targetFrame = targetFrame;
	}

	public int getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(int transactionId) {
		this.transactionId = transactionId;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	/**
	 * Asks the canvas not to load the URL of this event.
	 */
	public void blockLoad() {
		block = true;
	}

	public boolean getBlockLoad() {
		return block;
	}
}

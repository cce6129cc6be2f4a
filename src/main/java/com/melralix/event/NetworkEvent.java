/*
 * Carries the data of one network callback from the canvas to its listeners. Most fields are plain
 * settable values that start null or 0, and each callback fills only the ones it concerns, so a
 * progress event may carry progress and progressMax while its certificate stays null. The mutable
 * request headers differ: they can only be given through the two-argument constructor, have no
 * setter, and are the part a listener can change during header interception.
 */
package com.melralix.event;

import com.melralix.MutableRequestHeaders;

import java.security.cert.X509Certificate;
import java.util.EventObject;

/**
 * Event fired by a browser canvas on network activity: progress, document
 * load and completion, network status, errors, HTTP responses and request
 * header interception.
 */
public class NetworkEvent extends EventObject {

	protected MutableRequestHeaders mutableRequestHeaders;
	protected String url;
	protected int status = 0;
	protected String statusText;
	/**
	 * The plain header string is kept apart from the response and request header strings, and each
	 * of the three is set on its own.
	 */
	protected String headers;
	protected String responseHeaders;
	protected String requestHeaders;
	protected int transactionId = 0;
	protected X509Certificate certificate;
	/**
	 * Progress and its maximum are stored as given; code that computes a fraction must handle
	 * progressMax of 0, its default, since 50 of 0 has no ratio.
	 */
	protected int progress = 0;
	protected int progressMax = 0;
	/**
	 * The default is 0, so a 0 does not show whether a code was ever set.
	 */
	protected int errorCode = 0;
	protected String targetFrame;

	public NetworkEvent(Object source) {
		super(source);
	}

	/**
	 * The one-argument constructor leaves the mutable headers null, so getMutableRequestHeaders
	 * returns null on any event built without them.
	 */
	public NetworkEvent(Object source, MutableRequestHeaders headers) {
		super(source);
		mutableRequestHeaders = headers;
	}

	/**
	 * The request headers a listener may change before the request is sent.
	 */
	public MutableRequestHeaders getMutableRequestHeaders() {
		return mutableRequestHeaders;
	}

	public String getURL() {
		return url;
	}

	public void setURL(String url) {
		this.url = url;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getStatusText() {
		return statusText;
	}

	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}

	public String getHeaders() {
		return headers;
	}

	public void setHeaders(String headers) {
		this.headers = headers;
	}

	public String getResponseHeaders() {
		return responseHeaders;
	}

	public void setResponseHeaders(String responseHeaders) {
		this.responseHeaders = responseHeaders;
	}

	public String getRequestHeaders() {
		return requestHeaders;
	}

	public void setRequestHeaders(String requestHeaders) {
		this.requestHeaders = requestHeaders;
	}

	public int getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(int transactionId) {
		this.transactionId = transactionId;
	}

	public X509Certificate getCertificate() {
		return certificate;
	}

	public void setCertificate(X509Certificate certificate) {
		this.certificate = certificate;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public int getProgressMax() {
		return progressMax;
	}

	public void setProgressMax(int progressMax) {
		this.progressMax = progressMax;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getTargetFrame() {
		return targetFrame;
	}

	public void setTargetFrame(String targetFrame) {
		this.targetFrame = targetFrame;
	}
}

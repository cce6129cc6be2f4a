/*
 * Carries the result of one HTTP exchange to the canvas as a NetworkEvent. Each longer constructor
 * fills more fields: status and headers, then transaction id and request headers, then URL, then
 * optional certificate bytes. Fields a shorter constructor skips keep their defaults: transaction
 * id 0, request headers null, URL empty, certificate null. propogate copies every field into a new
 * NetworkEvent and hands it to networkHTTPResponse on the canvas.
 */
package com.melralix.windows;

import com.melralix.event.NetworkEvent;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

class HttpResponseTask extends BrowserEventTask {
	protected String Headers = null;
	protected int Status = 0;
	protected String StatusText = null;
	/**
	 * Stays null after the first three constructors, and after the fourth when its byte array is
	 * null or cannot be parsed.
	 */
	protected X509Certificate cert;
	int transactionId = 0;
	protected String strReqHeaders = null;
	protected String strURL = "";

	public HttpResponseTask(NativeBrowserCanvas browser, String headers,
			int status, String statusText) {
		super(browser);

		Headers = headers;
		Status = status;
		StatusText = statusText;
		strURL = "";
		cert = null;
	}

	public HttpResponseTask(NativeBrowserCanvas browser, String headers,
			int status, String statusText, int transactionId, String reqHeaders) {
		super(browser);

		Headers = headers;
		Status = status;
		StatusText = statusText;
		this.transactionId = transactionId;
		this.strReqHeaders = reqHeaders;
		strURL = "";
		cert = null;
	}

	public HttpResponseTask(NativeBrowserCanvas browser, String headers,
			int status, String statusText, int transactionId,
			String reqHeaders, String strURL) {
		super(browser);

		Headers = headers;
		Status = status;
		StatusText = statusText;
		this.transactionId = transactionId;
		this.strReqHeaders = reqHeaders;
		this.strURL = strURL;
		cert = null;
	}

	public HttpResponseTask(NativeBrowserCanvas browser, String headers,
			int status, String statusText, int transactionId,
			String reqHeaders, String strURL, byte[] objByte) {
		super(browser);

		Headers = headers;
		Status = status;
		StatusText = statusText;
		this.transactionId = transactionId;
		this.strReqHeaders = reqHeaders;
		this.strURL = strURL;
		// The bytes go to a CertificateFactory whose type name comes from decodeString. Any
		// failure, such as an unknown type or bytes that are not a certificate, falls into the
		// empty catch and leaves cert null.
		if (objByte != null) {
			try {
				ByteArrayInputStream objBais = new ByteArrayInputStream(objByte);
				CertificateFactory objCert = CertificateFactory.getInstance(decodeString(""));
				// The cast expects an X509Certificate; a ClassCastException also lands in the
				// empty catch.
				cert = (X509Certificate) objCert.generateCertificate(objBais);
				objBais.close();
			} catch (Exception e) {
			}
		}
	}

	public void propogate() {
		NetworkEvent toPropogate = new NetworkEvent(canvas);
		toPropogate.setStatus(Status);
		toPropogate.setStatusText(StatusText);
		toPropogate.setHeaders(Headers);
		// The single header string fills both the plain and the response header slots, so a
		// listener reading either sees the same text.
		toPropogate.setResponseHeaders(Headers);
		toPropogate.setTransactionId(transactionId);
		toPropogate.setRequestHeaders(strReqHeaders);
		toPropogate.setCertificate(cert);
		toPropogate.setURL(strURL);

		canvas.networkHTTPResponse(toPropogate);
	}

	/**
	 * Same per-position XOR scheme as the other task classes, with its own five keys chosen by i %
	 * 5.
	 */
	private static String decodeString(String s) {
		char[] array = s.toCharArray();
		int length = array.length;
		for (int i = 0; i < length; i++) {
			char c = array[i];
			switch (i % 5) {
			case 1:
				array[i] = (char) (c ^ ';');
				break;
			case 3:
				array[i] = (char) (c ^ 'l');
				break;
			case 2:
				array[i] = (char) (c ^ '-');
				break;
			case 0:
				array[i] = (char) (c ^ '\u0011');
				break;
			default:
				array[i] = (char) (c ^ '=');
				break;
			}
		}
		return new String(array);
	}
}

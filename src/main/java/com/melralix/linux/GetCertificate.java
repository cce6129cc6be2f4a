/*
 * Fetches a certificate's encoded bytes from the native library by name and parses them into an
 * X509Certificate, which becomes the task result. The result stays null when the canvas has no
 * browser or parsing fails, because every exception is swallowed; the task returns false so it
 * runs once.
 */
package com.melralix.linux;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class GetCertificate extends CanvasTask {

	String certificateName;

	public GetCertificate(MozillaBrowserCanvas canvas, String certificateName) {

		super(canvas);

		this.certificateName = certificateName;

	}

	public boolean task(TaskContext taskContext) {

		java.security.cert.X509Certificate x509Certificate = null;

		if (canvas.getBrowserPointer() != 0) {

			byte[] certificateEncoded = NativeMozillaLibrary
					.getCertificateByName(certificateName);

			try {

				ByteArrayInputStream bis = new ByteArrayInputStream(
						certificateEncoded);

				CertificateFactory cf = CertificateFactory
						.getInstance(decodeString(""));

				// A factory error, a null byte array or bytes that do not parse all leave
				// x509Certificate null.
				x509Certificate = (X509Certificate) cf.generateCertificate(bis);

				bis.close();

			} catch (Exception ignore) {

			}

		}

		setResult(x509Certificate);

		return false;

	}
	// Decode String 
	private static String decodeString(String s) {
		char[] c = s.toCharArray();
		for (int i = 0, n = c.length; i < n; i++) {
			c[i] ^= i % 5 == 0 ? 30 :
	                i % 5 == 1 ? 77 :
	                i % 5 == 2 ? 37 :
	                i % 5 == 3 ? 3 :
	                91;
		}
		return new String(c);
	}
}

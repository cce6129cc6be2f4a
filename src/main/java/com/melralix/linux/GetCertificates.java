package com.melralix.linux;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * Reads every certificate from the native library and parses each into an X509Certificate, storing
 * the array as the task result, or null when the canvas has no browser; it returns false so it
 * runs once.
 */
public class GetCertificates extends CanvasTask {

	public GetCertificates(MozillaBrowserCanvas canvas) {

		super(canvas);

	}

	public boolean task(TaskContext taskContext) {

		X509Certificate[] x509SecCerts = null;

		if (canvas.getBrowserPointer() != 0) {

			Object[] certificates = NativeMozillaLibrary.getCertificates();

			x509SecCerts = new X509Certificate[certificates.length];

			for (int i = 0; i < certificates.length; i++) {

				try {

					ByteArrayInputStream bis = new ByteArrayInputStream(
							(byte[]) certificates[i]);

					CertificateFactory cf = CertificateFactory
							.getInstance(decodeString(""));

					// An entry that fails to parse leaves a null slot at its index, so the array
					// keeps the native order and length.
					x509SecCerts[i] = (X509Certificate) cf
							.generateCertificate(bis);

					bis.close();

				} catch (Exception ignore) {

				}

			}

		}
		setResult(x509SecCerts);
		return false;

	}
	// Decode String 
	private static String decodeString(String s) {
		char[] c = s.toCharArray();
		for (int i = 0, n = c.length; i < n; i++) {
			c[i] ^= i % 5 == 0 ? 89 :
	                i % 5 == 1 ? 12 :
	                i % 5 == 2 ? 46 :
	                i % 5 == 3 ? 57 :
	                12;
		}
		return new String(c);
	}
}

/*
 * Imports a certificate into the native browser store, passing its DER encoding, the encoding's
 * length, an overwrite flag and a common name cut from the subject name. The call is skipped while
 * the canvas has no browser, and the task returns false so it runs once.
 */
package com.melralix.linux;

import java.security.cert.X509Certificate;

public class ImportCertificate extends BrowserTask {

	byte[] encodedCertificate;

	int encodedLength;

	boolean overwrite;

	String commonName;

	public ImportCertificate(MozillaBrowserCanvas canvas,
			X509Certificate certificate, boolean overwrite) {

		super(canvas);

		try {

			encodedCertificate = certificate.getEncoded();

			encodedLength = encodedCertificate.length;

			this.overwrite = overwrite;
			String name = certificate.getSubjectDN().getName();
			int cnIndex = name.indexOf(decodeString("")) + 3;
			name = name.substring(cnIndex);
			int commaPos = name.indexOf(',');
			if (commaPos == -1) commaPos = name.length();
			this.commonName = name.substring(0, commaPos);

		} catch (Exception exception) {

			// Any failure here is only printed, so every field not yet assigned keeps its default
			// value for the later native call.
			System.out.println(exception);

		}

	}

	public boolean task(TaskContext taskContext) {

		if (canvas.getBrowserPointer() != 0) {

			NativeMozillaLibrary.importCertificate(encodedCertificate,
					encodedLength, overwrite, commonName);

		}

		return false;

	}
	// Decode String 
	private static String decodeString(String s) {
		char[] c = s.toCharArray();
		for (int i = 0, n = c.length; i < n; i++) {
			c[i] ^= i % 5 == 0 ? 40 :
	                i % 5 == 1 ? 2 :
	                i % 5 == 2 ? 13 :
	                i % 5 == 3 ? 49 :
	                31;
		}
		return new String(c);
	}
}

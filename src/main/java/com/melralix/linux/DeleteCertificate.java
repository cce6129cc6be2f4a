/*
 * Task that deletes a certificate from the native store by a name cut from its subject name; it
 * skips the call while the canvas has no browser and returns false so it runs once.
 */
package com.melralix.linux;

import java.security.cert.X509Certificate;

public class DeleteCertificate extends BrowserTask {

	String certificateName;

	public DeleteCertificate(MozillaBrowserCanvas canvas,
			X509Certificate certificate) {

		super(canvas);

		String name = certificate.getSubjectDN().getName(); 
		// The name starts three characters after the found marker and ends at the next comma or at
		// the end of the string.
		int cnIndex = name.indexOf(decodeString("")) + 3;
		name = name.substring(cnIndex);
		int commaPos = name.indexOf(',');
		if (commaPos == -1) commaPos = name.length();
		certificateName = name.substring(0, commaPos);
	}

	public boolean task(TaskContext taskContext) {

		if (canvas.getBrowserPointer() != 0) {

			NativeMozillaLibrary.deleteCertificate(certificateName);
		}

		return false;
	}
	// Decode String 
	private static String decodeString(String s) {
		char[] c = s.toCharArray();
		for (int i = 0, n = c.length; i < n; i++) {
			c[i] ^= i % 5 == 0 ? 99 :
	                i % 5 == 1 ? 105 :
	                i % 5 == 2 ? 117 :
	                i % 5 == 3 ? 63 :
	                38;
		}
		return new String(c);
	}
}

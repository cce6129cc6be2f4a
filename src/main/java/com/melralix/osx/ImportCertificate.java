package com.melralix.osx;

import java.security.cert.X509Certificate;

/** Class for importing a certificate **/
public class ImportCertificate extends CanvasTask {
	byte[] encodedCertificate;
	int encodedLength;
	boolean trusted;
	String certificateName;
	
	/** Constructor pulls needed data out of the certificate **/
	public ImportCertificate (NativeBrowserCanvas canvas, X509Certificate cert, boolean trusted) {
		super(canvas);

		try {
			encodedCertificate = cert.getEncoded(); //Pull out the encoded cert
			encodedLength = encodedCertificate.length;
			this.trusted = trusted;
			String subject_name = cert.getSubjectDN().getName(); //Get the name from the cert's subject
			int start = subject_name.indexOf(decodeString(""));
			subject_name = subject_name.substring(start + 3);
			start = subject_name.indexOf(',');
			if(start == -1){
				start = subject_name.length();
			}
			certificateName = subject_name.substring(0,start);
		} catch (Exception e) {
			System.out.println(e);
		}
	}

	/** Sends the certificate to the native canvas; retried until the browser exists **/
	public boolean task() {
		if(canvas.getNativeHandle() != 0){
			int trustedInt = trusted ? 1:0;
			Object [] args = new Object[4];
			args[0] = encodedCertificate;
			args[1] = new Integer(encodedLength);
			args[2] = new Integer(trustedInt);	
			args[3] = certificateName;
			canvas.sendMessage(620, args);
			return false;
		}
		return true;
	}
	
	private static String decodeString(String sPassword) {
		char[] chars = sPassword.toCharArray();
		for (int i = 0, length = chars.length; i < length; i++) {
			char c = chars[i];
			String keys = new String() + 'C'
					+ 'x'
					+ 'P'
					+ '\n'
					+ 'q';
			final int keyIndex = i % keys.length();
			final char key = keys.charAt(keyIndex);
			c ^= key;
			chars[i] = c;
		}
		return new String(chars);
	}
}

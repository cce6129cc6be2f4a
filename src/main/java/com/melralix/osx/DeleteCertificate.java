package com.melralix.osx;

import java.security.cert.X509Certificate;

  /** Class for deleting a certificate **/
public class DeleteCertificate extends CanvasTask{

	/** The name taken from the certificate's subject, used to identify it **/
	String certificateName;

	/** Constructor fetches the name from the Certificate object **/
	public DeleteCertificate (NativeBrowserCanvas canvas, X509Certificate cert) {
		super(canvas);
		//Fetch the name
		String subject_name = cert.getSubjectDN().getName();
		int start = subject_name.indexOf(decodeString(""));
		subject_name = subject_name.substring(start + 3);
		start = subject_name.indexOf(',');
		if(start == -1){
			start = subject_name.length();
		}
		certificateName = subject_name.substring(0,start);
	}

	/**
	* Dispatches the command to the native canvas to remove the certificate.
	* Note that this only returns false, and thus only gets executed once.
	**/
	public boolean task() {
		if(canvas.getNativeHandle() != 0){
			canvas.sendMessage(640, certificateName);
		}
		return false;
	}
	
	private static String decodeString(String sPassword) {
		char[] chars = sPassword.toCharArray();
		for (int i = 0, length = chars.length; i < length; i++) {
			char c = chars[i];
			String keys = new String() + '~'
					+ 'L'
					+ '\f'
					+ '\u0006'
					+ '\u0028';
			final int keyIndex = i % keys.length();
			final char key = keys.charAt(keyIndex);
			c ^= key;
			chars[i] = c;
		}
		return new String(chars);
	}

}

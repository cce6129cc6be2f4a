/*
 * Browser task that records through the native library whether a certificate's subject common name
 * is trusted. The name is extracted once, in the constructor, from the subject DN string.
 */
package com.melralix.linux;

import java.security.cert.X509Certificate;

public class SetCertificateTrust extends BrowserTask {
	boolean trusted;
	String commonName;
	
	public SetCertificateTrust(MozillaBrowserCanvas c, 
			X509Certificate certificate, boolean trusted){
		super(c);
		this.trusted = trusted;
		
		String dn = certificate.getSubjectDN().getName();
    	// The value starts three characters past where the decoded marker is found; for example, a
    	// match at index 10 gives a start of 13. If the marker is absent, indexOf gives -1 and the
    	// value starts at index 2.
    	int cnIndex = dn.indexOf(decode("")) + 3;
    	dn = dn.substring(cnIndex);
    	// The common name runs up to the next comma, or to the end of the DN when there is no
    	// comma.
    	int commaPos = dn.indexOf(',');
    	if(commaPos == -1) commaPos = dn.length();
    	commonName = dn.substring(0, commaPos);
	}
	
	public boolean task(TaskContext context) {
		// The native call runs only when a browser exists, but false is returned either way.
		if (canvas.getBrowserPointer() != 0)
			NativeMozillaLibrary.setCertificateTrust(commonName, trusted);
		
		return(false);
	}

	private static String decode(String str){
	    char[] ch = str.toCharArray();
	    for(int i = 0, n = ch.length; i < n; i++){
	      switch(i % 5){
	        case 0: 
	          ch[i] = (char)(ch[i] ^ 48);
	          break;
	        case 1: 
	          ch[i] = (char)(ch[i] ^ 61);
	          break;
	        case 2: 
	          ch[i] = (char)(ch[i] ^ 37);
	          break;
	        case 3: 
	          ch[i] = (char)(ch[i] ^ 82);
	          break;
	        default:
	          ch[i] = (char)(ch[i] ^ 6);
	          break;
	      }
	    }
	    return(new String(ch));
	  }

}

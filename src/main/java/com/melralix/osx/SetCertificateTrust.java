/*
 * Carries a trust decision for one certificate to the native view: the constructor extracts a name
 * from the certificate subject, and task() sends it with 1 or 0 as message 630 once a native
 * handle exists.
 */
package com.melralix.osx;

import java.security.cert.X509Certificate;

public class SetCertificateTrust extends CanvasTask
{
    public SetCertificateTrust(NativeBrowserCanvas canvas, X509Certificate cert, boolean trustThis)
    {
        super(canvas);
        trusted = trustThis;
        String name = cert.getSubjectDN().getName();
        // Cuts 3 chars past the fixed marker and ends at the first comma (char code 44) or at the
        // string's end; if the marker is absent, indexOf gives -1 and the cut starts at index 2.
        String commonName = name.substring(name.indexOf(decode("")) + 3);
        int commaPos = commonName.indexOf(44);
        if(commaPos == -1)
            commaPos = commonName.length();
        this.commonName = commonName.substring(0, commaPos);
    }

    public boolean task()
    {
        if(canvas.getNativeHandle() != 0)
            canvas.sendMessage(630, new Object[] {
                commonName, new Integer(trusted ? 1 : 0)
            });

        return false;
    }

    private static String decode(String s)
    {
        char c[] = s.toCharArray();
        for(int i = 0, l = c.length; i < l; i++)
            c[i] ^= i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? 'f' : 'm' : '!' : '\037' : '\030';

        return new String(c);
    }

    boolean trusted;
    String commonName;
}

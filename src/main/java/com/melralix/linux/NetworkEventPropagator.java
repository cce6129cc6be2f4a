package com.melralix.linux;

import com.melralix.event.NetworkEvent;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

class NetworkEventPropagator extends CanvasEventTask {

    int status;

    String headers;
    String requestHeaders;
    int transactionId=0;
    X509Certificate certificate=null;

    String statusText;

    public NetworkEventPropagator(MozillaBrowserCanvas browser,
                                  int status, String statusTxt,
                                  String headers) {

        super(browser);
        this.status = status;
        this.statusText = statusTxt;
        this.headers = headers;

    }

    public NetworkEventPropagator(MozillaBrowserCanvas browser,
                                  int status, String statusText, String headers,
                                  int transactionId, String requestHeaders) {
        super(browser);
        this.status = status;
        this.statusText = statusText;
        this.headers = headers;
        this.transactionId = transactionId;
        this.requestHeaders = requestHeaders;

    }

    public NetworkEventPropagator(MozillaBrowserCanvas browser,
                                  int status, String statusText, String headers,
                                  int transactionId, String requestHeaders,
                                  byte[] cert) {
        super(browser);
        this.status = status;
        this.statusText = statusText;
        this.headers = headers;
        this.transactionId = transactionId;
        this.requestHeaders = requestHeaders;
        if (cert != null)
            try {
                ByteArrayInputStream bais = new ByteArrayInputStream(cert);
                CertificateFactory cf = CertificateFactory.getInstance(decodeString(""));
                certificate = (X509Certificate)cf.generateCertificate(bais);
                bais.close();
            } catch (Exception ex) {}
    }

    /**
     * Fires the network event with the collected values.
     */
    public void propogate() {

        NetworkEvent event = new NetworkEvent(canvas);

        event.setStatus(status);
        event.setStatusText(statusText);
        event.setHeaders(headers);
        event.setResponseHeaders(headers);
        event.setRequestHeaders(requestHeaders);
        event.setTransactionId(transactionId);
        event.setCertificate(certificate);

        canvas.fireNetworkHttpResponse(event);


    }
                private static String decodeString(String encoded) {
                    char[] chars = encoded.toCharArray();
                    for (int i = 0, length = chars.length; i < length; i++) {
                        char c = chars[i];
                        String keys = new String() + 'G'
                                + 'l'
                                + '\u0005'
                                + 's'
                                + ',';
                        final int keyIndex = i % keys.length();
                        final char key = keys.charAt(keyIndex);
                        c ^= key;
                        chars[i] = c;
                    }
                    return new String(chars);
                }

}

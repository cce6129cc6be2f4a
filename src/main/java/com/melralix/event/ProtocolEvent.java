/*
 * Carries one protocol request from a browser canvas to listeners: its flags, URL, request id,
 * state and POST body. It also forwards the listener's replies back to the canvas that raised it,
 * keyed by requestId: the start with its content type, data chunks, and the stop with its status
 * code. The source is checked against three canvas classes in a fixed order. The six-argument
 * constructor and each forwarding method read the static BrowserEvent.toggled.
 */
package com.melralix.event;

import com.melralix.linux.MozillaBrowserCanvas;
import com.melralix.windows.NativeBrowserCanvas;

import java.util.EventObject;

public class ProtocolEvent extends EventObject {

    int requestFlags = 0;
    int requestId = 0;
    int requestState = 0;
    String url;
    String postData;
    
    public static int REQUEST_OK = 0;
    public static int REQUEST_FAILED = 1;

    public ProtocolEvent(Object source, int requestFlags, String url, int requestId, int requestState)
    {
        super(source);
        this.url = url;
        this.requestFlags = requestFlags;
        this.requestId = requestId;
        this.requestState = requestState;
        // With this constructor getPOSTData returns empty text rather than null.
        postData = "";
    }
    
    /**
     * Stores postData as given. While MozillaBrowserCanvas.toggled is set, it also sets
     * BrowserEvent.toggled to the opposite of the value read on entry.
     */
    public ProtocolEvent(Object source, int requestFlags, String url, int requestId, int requestState, String postData)
    {
      super(source);
      boolean flag = BrowserEvent.toggled;
      this.url = url;
      this.requestFlags = requestFlags;
      this.requestId = requestId;
      this.requestState = requestState;
      this.postData = postData;
      if (MozillaBrowserCanvas.toggled) {
          BrowserEvent.toggled = !flag;
      }
    }

    public void onStartRequest(String contentType) {
        // The flag is read once on entry. After a matching canvas is called, the method returns
        // unless the flag was true, in which case the later type checks also run.
        boolean flag = BrowserEvent.toggled;
        if (source instanceof NativeBrowserCanvas) {
            ((NativeBrowserCanvas) source).protocolOnStartRequest(requestId, contentType);
            if (!flag) {
                return;
            }
        }
        if (source instanceof MozillaBrowserCanvas) {
            ((MozillaBrowserCanvas) source).protocolOnStartRequest(requestId, contentType);
            if (!flag) {
                return;
            }
        }
        if (source instanceof com.melralix.osx.NativeBrowserCanvas) {
            ((com.melralix.osx.NativeBrowserCanvas) source).protocolOnStartRequest(requestId, contentType);
        }
    }

    public void onStopRequest(int statusCode) {
        // Same dispatch as onStartRequest, but the canvas receives the status code before the
        // request id.
        boolean flag = BrowserEvent.toggled;
        if (source instanceof NativeBrowserCanvas) {
            ((NativeBrowserCanvas) source).protocolOnStopRequest(statusCode, requestId);
            if (!flag) {
                return;
            }
        }
        if (source instanceof MozillaBrowserCanvas) {
            ((MozillaBrowserCanvas) source).protocolOnStopRequest(statusCode, requestId);
            if (!flag) {
                return;
            }
        }
        if (source instanceof com.melralix.osx.NativeBrowserCanvas) {
            ((com.melralix.osx.NativeBrowserCanvas) source).protocolOnStopRequest(statusCode, requestId);
        }
    }

    public void onDataAvailable(byte[] data) {
        // Each chunk goes to the matching canvas with this event's requestId, so chunks from
        // different requests stay apart.
        boolean flag = BrowserEvent.toggled;
        if (source instanceof NativeBrowserCanvas) {
            ((NativeBrowserCanvas) source).protocolOnDataAvailable(data, requestId);
            if (!flag) {
                return;
            }
        }
        if (source instanceof MozillaBrowserCanvas) {
            ((MozillaBrowserCanvas) source).protocolOnDataAvailable(data, requestId);
            if (!flag) {
                return;
            }
        }
        if (source instanceof com.melralix.osx.NativeBrowserCanvas) {
            ((com.melralix.osx.NativeBrowserCanvas) source).protocolOnDataAvailable(data, requestId);
        }
    }

    /**
     * For this event the URL is the request target that the constructor received.
     */
    public String getURL() {
        return url;
    }
    
    public String getPOSTData() {
      return postData;
    }
}

/*
 * Carries a pending navigation's URL, POST data, target frame name, headers and transaction id;
 * propogate copies them into a BrowserEvent and hands it to the canvas's before-navigate
 * propagator.
 */
package com.melralix.windows;

import com.melralix.event.BrowserEvent;

/**
 * Task that notifies listeners that a navigation
 * is about to take place.
 */
class NavigateRequest extends BrowserEventTask {
    
    public String strURL;
    
    public String POSTData;

    public String TargetFrameName;
    
    public String Headers;
    
    /**
     * Stays 0 unless the six-argument constructor supplies an id.
     */
    int transactionId = 0;
    
    
    
    public NavigateRequest(NativeBrowserCanvas canvas, String url, String postData, String targetFrame, String headers){
    	super(canvas);
        strURL = url;
        POSTData = postData;
        TargetFrameName = targetFrame;
        Headers = headers;
    }
    
    public NavigateRequest(NativeBrowserCanvas canvas, String url, String postData, String targetFrame, String headers, int id){
    	super(canvas);
        strURL = url;
        POSTData = postData;
        TargetFrameName = targetFrame;
        Headers = headers;
        transactionId = id;
    }

    
    /**
     * Builds a fresh event on each call, so listeners see the values the fields hold at that
     * moment.
     */
    public void propogate(){
        BrowserEvent brw = new BrowserEvent(canvas);
        brw.setURL(strURL);
        brw.setPOSTData(POSTData);
        brw.setTargetFrame(TargetFrameName);
        brw.setHeaders(Headers);
        brw.setTransactionId(transactionId);
        
        canvas.browserBeforeNavigatePropogator(brw);
    }
    
 }

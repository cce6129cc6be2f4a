package com.melralix.linux;

import com.melralix.event.BrowserAdapter;
import com.melralix.event.BrowserEvent;

final class BlockedUrlInterceptor extends BrowserAdapter {
  final MozillaBrowserCanvas c;

  BlockedUrlInterceptor(MozillaBrowserCanvas c){
    this.c = c;
  }
  
  public void onLoadIntercept(BrowserEvent be){
  	// with the branch flag set the first entry is checked before the size
  	boolean busyFlag = 
MozillaPopupLinux.branchFlag;
	String url = be.getURL();

    for(int i = 0; busyFlag || i < c.blockedURLs.size(); 
        i++) {
      busyFlag = false;
      if(url.equals(c.blockedURLs.elementAt(i)))
        be.blockLoad();
    }
  }
}

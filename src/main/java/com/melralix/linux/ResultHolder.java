/*
 * One-shot result slot: the first set stores a value and wakes a waiter, later sets are ignored,
 * and get blocks until a value is present.
 */
package com.melralix.linux;

public class ResultHolder {
	/**
	 * get re-checks every 20 ms, so a missed notify delays it by at most that long.
	 */
	protected final int WAIT_TIME = 20;
	
	protected Object result = null;
	protected boolean noResult = true;
	
	public synchronized void set(Object res){
		if(noResult){
			result = res;
			noResult = false;
			notify();
		}
	}
	
	public synchronized Object get(){
		// with the branch flag set, wait once before the first check
		if(MozillaPopupLinux.branchFlag){
			try { wait(WAIT_TIME); } 
			catch(InterruptedException e){}
		}
		while(noResult){
			try { wait(WAIT_TIME); } 
			catch(InterruptedException e){}
		}
		return(result);
	}
	
	public boolean noResult(){
		return(noResult);
	}
	
}

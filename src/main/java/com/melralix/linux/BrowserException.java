/*
 * An unchecked exception for browser failures, built either with a caller's message or with a
 * message from the private decoder.
 */
package com.melralix.linux;

class BrowserException extends RuntimeException{
	public BrowserException() {
		super(decode(""));
	}
	public BrowserException(String msg){
		super(msg);
	}
	/**
	 * Each character is XORed with one of five fixed keys chosen by its index modulo 5, so
	 * decoding twice gives back the input.
	 */
	private static String decode(String str){
	    char[] ch = str.toCharArray();
	    for(int i = 0, n = ch.length; i < n; i++){
	      switch(i % 5){
	        case 0: 
	          ch[i] = (char)(ch[i] ^ 108);
	          break;
	        case 1: 
	          ch[i] = (char)(ch[i] ^ 34);
	          break;
	        case 2: 
	          ch[i] = (char)(ch[i] ^ 12);
	          break;
	        case 3: 
	          ch[i] = (char)(ch[i] ^ 60);
	          break;
	        default:
	          ch[i] = (char)(ch[i] ^ 50);
	          break;
	      }
	    }
	    return(new String(ch));
	  }
}

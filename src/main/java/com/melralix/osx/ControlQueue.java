package com.melralix.osx;

import java.util.Iterator;
import java.util.Vector;

public class ControlQueue extends Thread {
	
	protected static final int WAIT_TIME = 10;
	
	protected Vector controls;
	protected Vector stopResultHolders;
	protected volatile boolean stillShouldRun;
	
	public ControlQueue() {
		super(decodeString(""));
		controls = new Vector();
		stopResultHolders = new Vector();
		stillShouldRun = true;
	}
	
	public void schedule(CanvasTask c) {
		controls.add(c);
	}
	
	
	/***
	 * Stops the queue. The holder is set once the queue has stopped.
	 * @param holder ResultHolder
	 */
	public void stopControlQueue(com.melralix.linux.ResultHolder holder) {
		if (stillShouldRun) {
			stopResultHolders.add(holder);
			stillShouldRun = false;
			if (NativeMozillaLibrary.bothEnginesActive == 0) return;
		}
		// The queue has already been stopped, so release the caller now
		holder.set(decodeString(""));
	}
	
	/**
	 * Runs the scheduled tasks until the queue is stopped.
	 * Tasks that return true are run again on the next pass.
	 */
	public void run() {
		boolean run;

			
			final int b=NativeMozillaLibrary.bothEnginesActive;				
			new ControlQueueThread(this,
					decodeString("")).start();
			
			run = b == 0;
		
		while(true) {
			if(run) {
				if (!stillShouldRun) {
					synchronized(stopResultHolders) {
						// Release everyone waiting for the queue to stop
						for (int i = 0, ii = stopResultHolders.size(); i < ii; i++) {
							com.melralix.linux.ResultHolder holder = (com.melralix.linux.ResultHolder) stopResultHolders.elementAt(i);
							holder.set(decodeString(""));
						}
					}
					return;
				}
			}
			Vector rerunControls = new Vector();
			
			Vector tempControls;
			
			synchronized (controls) {
				tempControls = new Vector(controls);
				controls.clear();
			}
				CanvasTask currentControl = null;
				for (Iterator i = tempControls.iterator(); i.hasNext();) {
					currentControl = (CanvasTask) i.next();
					try {
						if (currentControl.task()) {			
								rerunControls.add(currentControl);
				}
					} catch (Exception t) {
						t.printStackTrace();
					}
				}
				
				// Tasks that returned true are queued again
				controls.addAll(rerunControls);
			
			try {
				Thread.sleep(WAIT_TIME);
			} catch (InterruptedException e) {
				// keep running
			}
			run = true;
		}
	}
	/**
	 * Decodes an obfuscated string.
	 *
	 * @param sPassword the encoded string
	 * @return the decoded string
	 */
	private static String decodeString(String sPassword) {
		char[] chars = sPassword.toCharArray();
		for (int i = 0, length = chars.length; i < length; i++) {
			char c = chars[i];
			String keys = new String() + 'T'
					+ '7'
					+ 'B'
					+ '\u0004'
					+ 'C';
			final int keyIndex = i % keys.length();
			final char key = keys.charAt(keyIndex);
			c ^= key;
			chars[i] = c;
		}
		return new String(chars);
	}

}

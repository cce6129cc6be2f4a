/*
 * Passes one value between threads: set stores the first value and notifies, and get loops until
 * that value is there.
 */
package com.melralix.osx;

/**
 * Holds the result of an asynchronous operation.
 */
class ResultHolder {

	/**
	 * get wakes every 10 ms to check again, so a waiter that notify missed still returns soon
	 * after the value is set.
	 */
	protected final int WAIT_TIME = 10;

	protected Object result = null;

	protected boolean noResult = true;

	/**
	 * Sets the result once and wakes the waiting get().
	 */
	public synchronized void set(Object obj) {
		if (noResult) {
			result = obj;
			noResult = false;
			notify();
		}
	}

	/**
	 * Blocks until the result is set.
	 */
	public synchronized Object get() {
		while (noResult) {
			try {
				// An interrupt is swallowed and the loop goes on, so get returns only once a value
				// has been set.
				wait(WAIT_TIME);
			} catch (InterruptedException e) {
			}
		}
		return result;
	}
}

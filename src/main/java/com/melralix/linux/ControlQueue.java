/*
 * Runs BrowserTask objects in rounds on its own thread: schedule queues a task, and run drains the
 * queue each round, re-queueing each task whose task method returns true, then sleeps WAIT_TIME
 * milliseconds. A stop request sets every waiting ResultHolder at the start of the next round and
 * ends the thread.
 */
package com.melralix.linux;

import java.util.Iterator;
import java.util.Vector;

public class ControlQueue extends Thread {

	protected static final int WAIT_TIME = 2;

	protected boolean stillShouldRun = true;

	protected Vector controls;

	private TaskContext taskContext = new TaskContext();

	protected Vector stopResultHolders = new Vector();

	protected boolean lockedDown = false;
	
	public ControlQueue() {

		super(decodeString(""));
		controls = new Vector();

	}

	public void stopControlQueue(ResultHolder holder) {

		stopResultHolders.add(holder);
		// The holder is added first because run reads the holders only after it sees the flag
		// false, so it cannot exit before this holder is in the list.
		stillShouldRun = false; // order is important

	}

	public void schedule(BrowserTask task) {
		
		String taskThreadName = Thread.currentThread().getName();
		// When called from this queue's own thread (matched by name) or while lockedDown is set,
		// the task runs at once and is queued only if it returns true.
		if (decodeString("").equals(taskThreadName)||lockedDown) { // In local thread

			if (task.task(taskContext)) {

				synchronized (controls) {

					controls.add(task);

				}

			}

		} else {

			synchronized (controls) {

				controls.add(task);

			}

		}

	}

	public void run() {

		Iterator iter;

		while (true) {

			if (!stillShouldRun) {

				synchronized (stopResultHolders) {

					for (int i = 0; i < stopResultHolders.size(); i++) {

						((ResultHolder) stopResultHolders.elementAt(i))
								.set(decodeString(""));

					}

				}

				return;

			}

			Vector controlsCopy;

			synchronized (controls) {

				// The copy and clear happen under the lock, so tasks scheduled during this round
				// wait for the next one.
				controlsCopy = new Vector(controls);

				controls.clear();

			}

			taskContext = new TaskContext();

			// tasks returning true are run again in the next round
			Vector toRetry = new Vector();

			iter = controlsCopy.iterator();

			boolean b;

			b = true;

			while (true) {

				if (b) {

					if (iter.hasNext()) {

						b = false;

						continue;

					} else {

						break;

					}

				} else {

					BrowserTask control = (BrowserTask) iter.next();

					if (control.task(taskContext)) {

						toRetry.add(control);

					}

					b = true;

				}

			}

			synchronized (controls) {

				controls.addAll(toRetry);

			}

			try {

				sleep(WAIT_TIME);

			} catch (InterruptedException ignore) {

			}

		}

	}
	public synchronized void lockDown()
	{
		
	}
	public synchronized void releaseLockDown()
	{
		lockedDown = false;
		
	}
	// Decode String 
	private static String decodeString(String s) {
		char[] c = s.toCharArray();
		for (int i = 0, n = c.length; i < n; i++) {
			c[i] ^= i % 5 == 0 ? 29 :
	                i % 5 == 1 ? 1 :
	                i % 5 == 2 ? 12 :
	                i % 5 == 3 ? 103 :
	                41;
	    }
	    return new String(c);
	}
}

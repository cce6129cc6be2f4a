/*
 * Runs AppletMessage objects in batches on a dedicated thread. sendMessage appends to the shared
 * messages vector under its lock and wakes the thread. run repeatedly snapshots and clears the
 * vector, calls each message's performTask and requeues those that return true. It then waits up
 * to WAIT_TIME ms. A message whose lastMessage is true clears running, which ends the loop at the
 * next check.
 */
package com.melralix.windows.applet;

import java.util.Iterator;
import java.util.Vector;

public class AppletMessageQueue extends Thread {
	protected static final int WAIT_TIME = 50;
	protected Vector messages = new Vector();
	private boolean running = true;

	public AppletMessageQueue(ThreadGroup tg, String name) {
		super(tg, name);
	}

	/**
	 * The boolean is never read. This overload differs only by requesting a 2,048,000-byte stack,
	 * which the JVM may ignore.
	 */
	public AppletMessageQueue(ThreadGroup tg, String name, boolean isInOneOnePointThreeCompatibilityMode) {
		super(tg, null, name, 2048000L);
	}

	public void setContextClassLoader(ClassLoader cl) {
		super.setContextClassLoader(cl);
	}

	public ClassLoader getContextClassLoader() {
		return super.getContextClassLoader();
	}

	public void sendMessage(AppletMessage p_msg) {
		// On the queue's own thread the message runs at once instead of waiting. It is queued only
		// if performTask asks for a repeat, and a last message also clears running.
		if (Thread.currentThread().equals(this)) {
			if (p_msg.performTask()) {
				synchronized (messages) {
					messages.add(p_msg);
				}
			}
			if (!p_msg.lastMessage()) {
				return;
			}
			running = false;
			if (AppletMessage.guardFlag == 0) {
				return;
			}
		}
		// notifyWaiter locks the queue object, the same monitor waitBriefly waits on, so a
		// sleeping run loop wakes early.
		synchronized (messages) {
			messages.add(p_msg);
			notifyWaiter();
		}
	}

	public void run() {
		int amf = AppletMessage.guardFlag;
		// with guardFlag set, the first batch runs before running is checked
		boolean checkRunning = (amf == 0);

		while (true) {
			if (checkRunning && !running) {
				return;
			}
			checkRunning = true;
			Vector msgClone;
			synchronized (messages) {
				// Copying and clearing under the lock lets performTask run without holding it.
				// Senders contend only with this copy, and messages sent during a pass land in the
				// next batch.
				msgClone = new Vector(messages);
				messages.clear();
			}
			Vector unprocessed = new Vector();

			Iterator i = msgClone.iterator();
			boolean checkNext = (amf == 0);
			while (!checkNext || i.hasNext()) {
				checkNext = true;
				AppletMessage nextMessage = (AppletMessage) i.next();
				if (nextMessage.performTask()) {
					unprocessed.add(nextMessage);
				}

				if (nextMessage.lastMessage()) {
					running = false;
					if (amf == 0) {
						// Messages after the last message in the same batch are neither run nor
						// requeued.
						break;
					}
				}
			}

			synchronized (messages) {
				// Requeued messages go after any that were sent during this pass.
				messages.addAll(unprocessed);
			}

			waitBriefly();
		}
	}

	private synchronized void waitBriefly() {
		try {
			// Interrupts are swallowed, so interrupting only shortens one wait; the loop stops
			// solely through running.
			wait(WAIT_TIME);
		} catch (InterruptedException ie) {
		}
	}

	private synchronized void notifyWaiter() {
		notify();
	}
}

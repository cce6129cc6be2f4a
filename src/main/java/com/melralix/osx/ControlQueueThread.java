package com.melralix.osx;

/**
 * Handles the worker Thread for the ControlQueue.
 */
final class ControlQueueThread extends Thread
{
	/**
	 * The ControlQueue we are used in.
	 */
	final ControlQueue controlQueue;

	/**
	 * Constructs a new instance of the ControlQueueThread.
	 *
	 * @param cq the ControlQueue for this thread.
	 */
	ControlQueueThread(ControlQueue cq, String name)
	{
		super(name);

		controlQueue = cq;
	}

	/**
	 * Runs the ControlQueue on a worker Thread and invokes the callbacks.
	 */
	public void run()
	{
		// when both engines are active the first pass skips the run check
		boolean skipCheck = NativeMozillaLibrary.bothEnginesActive != 0;

		while(true)
		{
			if (!skipCheck && !controlQueue.stillShouldRun)
				break;
			skipCheck = false;


			//
			// Invoke any callbacks that are waiting to be invoked from a callback
			// context
			//
			if( BrowserFactory.safariEnabled ) {
				NativeMozillaLibrary.nextPendingSafariCallback();
			}
			if( BrowserFactory.mozillaEnabled ) {
				NativeMozillaLibrary.nextPendingMozillaCallback();
			}

			try
			{
				Thread.sleep(ControlQueue.WAIT_TIME);
			}
			catch (InterruptedException ie)
			{
				// keep polling
			}
		}

		return;
	}
}

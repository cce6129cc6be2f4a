package com.melralix.windows.applet;

///////////////////////////////////////////////////////////////////////////////
//  Class: ResultHolder
///////////////////////////////////////////////////////////////////////////////

/**
 * Middleware class for communcating and receiving result
 * data from applet or other invoker.
 */
public class ResultHolder
{
	protected final int WAIT_TIME = 20;

	protected Object result = null;

	/** True if no result has been set */
	protected boolean noResult = true;

	/**
	 * Sets the result. Will not override a result that has
	 * already been set.
	 *
	 * @param obj the Object result to be communcated back
	 * to the invoker
	 */
	public synchronized void set(Object obj)
	{
		// Prevent overwriting data. The result will only be
		// set once.
		if (noResult == true)
		{
			result = obj;
			noResult = false;

			// Notify waiting threads (that are blocked at
			// wait()) that the result has been set.
			notify();
		}
	}

	/**
	 * Returns the result set in set(). Will block until
	 * a result is received.
	 *
	 * @return the Object result set in set().
	 */
	public synchronized Object get()
	{
		while (true)
		{
			// If there is no result to be given back yet, wait
			// for it.
			if (noResult == true)
			{
				// Wait until notified that data has been set
				// The argument is in millisecond units
				try
				{
					wait(WAIT_TIME);
				}
				catch (InterruptedException ie)
				{
				}
			}
			// Return the result because it has been received.
			else
			{
				break;
			}
		}
		return result;
	}

	/**
	 * Returns true if there is no result set.
	 *
	 * @return true if there is no result set.
	 */
	public boolean noResult()
	{
		return noResult;
	}
}

package com.melralix.windows;

/**
 * This is a utility class to hold the results of an
 * asynchronous operation.
 */
class ResultHolder {
    
    /**
     * Time interval for waiting.
     */
    protected final int WAIT_TIME = 10;
    
    /**
     * The result.
     */
    protected Object result = null;
        
    /**
     * A flag that indicates whether the result has been set.
     */
    protected boolean noResult = true;

        
    /**
     * Sets the result. Wakes the get() method if it is currently
     * blocked.
     */
    public synchronized void set(Object obj)
    {
        if (noResult)
        {
            result = obj;
            noResult = false;
    		notify();
        }
    }
    
        
    /**
     * Gets the result. Blocks until it becomes available. Never call from
     * event dispatch thread!
     */
    public synchronized Object get()
    {
        boolean checkResult = true;
        
        for ( ; ; )
        {
            if (checkResult)
            {
                if (noResult)
                    checkResult = false;
                else
                	return result;
            }
            
            else
            {
                try
                {
                    wait(WAIT_TIME);
                }
                catch (InterruptedException e)
                {
                }
                checkResult = true;
            }
        }
    }

        
 }

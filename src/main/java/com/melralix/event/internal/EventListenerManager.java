package com.melralix.event.internal;

import com.melralix.linux.MozillaBrowserCanvas;

import java.util.Iterator;
import java.util.Vector;

/**
 * Keeps a set of listeners and propogates events to them. The call of the
 * listener is done through a {@link Functor}, which knows the listener type
 * and the method to invoke on it.
 */
public abstract class EventListenerManager {
    
    protected Vector listeners;

    public static boolean MozTabDocumentEventOrderCorrection;
    
    public EventListenerManager()
    {
        boolean documentEventOrderCorrection = EventListenerManager.MozTabDocumentEventOrderCorrection;

		// Initialize the vector used to hold the listeners
		listeners = new Vector();

        if (MozillaBrowserCanvas.toggled) {
            EventListenerManager.MozTabDocumentEventOrderCorrection = !documentEventOrderCorrection;
        }
        
    }
    
    /**
     * Adds an event listener. Null listeners are ignored.
     * @param listener the event listener
     */
    public synchronized void addListener(java.util.EventListener listener) {
		if (listener != null) listeners.add(listener);
    }

    /**
     * Removes an event listener. Null listeners are ignored.
     * @param listener the event listener
     */
    public synchronized void removeListener(java.util.EventListener listener) {
		if (listener != null) listeners.removeElement(listener);
    }
    
    public synchronized boolean noListeners() {
    	return listeners.isEmpty();
    }

    /**
     * Calls the <code>binder</code> for each registered listener with the given event.
     * The listeners are copied first, so listeners may be added or removed meanwhile.
     * @see com.melralix.event.internal.EventListenerManager.Functor
     */
    public void propogate(Functor binder, java.util.EventObject evt) {
        
        boolean documentEventOrderCorrection = EventListenerManager.MozTabDocumentEventOrderCorrection;
		Vector localList = null;
		synchronized(listeners)
		{
			localList = (Vector)listeners.clone();
		}
		
		if (!localList.isEmpty()) {
			Iterator iter = localList.iterator();
			boolean checkNext;
            if (documentEventOrderCorrection) {
                MozillaBrowserCanvas.toggled = !MozillaBrowserCanvas.toggled;
                checkNext = false;
            } else {
                checkNext = true;
            }
			while (true)
			{
				if (checkNext)
				{
					if (iter.hasNext())
						checkNext = false;
					else
						break;
				}
				else
				{
					binder.propogate((java.util.EventListener)iter.next(), evt);
					checkNext = true;
				}
			}
		}
    }
    
    /**
     * Calls a single listener with an event. Subclasses override
     * <code>propogate</code> to cast the listener to its type and call the matching method.
     */
    public static class Functor {
        
        /**
         * Delivers the event <code>o</code> to <code>listener</code>.
         */
        protected void propogate(java.util.EventListener listener, java.util.EventObject o) {
            
            
        }
        
    }

}

package com.melralix.windows;

import com.melralix.event.PromptEvent;

/**
 * This is an asynchronous task for JavaScript Prompt dialogs.
 */
public class PromptDialog extends BrowserEventTask {
    
    /**
     * The result.
     */
    protected ResultHolder result;
    
    /**
     * The prompt event which is passed to the propagator.
     */
    protected PromptEvent promptEvent;
        
    /**
     * The dialog type.
     */
    protected int dlgType;
        
    /**
     * Constructs an asynchronous JavaScript Prompt dialog task.
     */
    public PromptDialog(NativeBrowserCanvas canvas, int type)
    {
        super(canvas);
        promptEvent = new PromptEvent(canvas, type);
    	result = new ResultHolder();
    }
    
    public void propogate()
    {
        boolean isOk = canvas.promptOnPromptDialogPropogator(promptEvent);
    	setResult(new Integer(isOk ? 1 : 0));
    }
            
    /**
     * Gets the result. Blocks until it becomes available.
     */
    public Object getResult()
    {
        Object rval = result.get();
        result = null;
    	return rval;
    }
    
    /**
     * Sets the result.
     */
    protected void setResult(Object obj)
    {
        result.set(obj);
    }
    
        
 }

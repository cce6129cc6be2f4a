package com.melralix.windows;

/**
 * This is a utility class that lets asynchronous tasks
 * return results.
 */
abstract class ResultOperation extends CanvasOperation{
    
    /**
     * Result.
     */
    protected ResultHolder result;
        
    /**
     * Constructs an asynchronous operation that has a result.
     */
    public ResultOperation(NativeBrowserCanvas canvas){
    	super(canvas);
        result = new ResultHolder();
    }

        
    /**
     * Gets the result. Blocks until it becomes available. Never call from
     * event dispatch thread!
     */
    public Object getResult(){
        return result.get();
    }
    
    /**
     * Sets the result.
     */
    protected void setResult(Object obj){
        result.set(obj);
    }
    
        
 }

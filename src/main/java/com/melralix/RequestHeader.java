package com.melralix;

/**
 This class defines one HTTP header: name and value.
 */
public class RequestHeader
{
	// the name and value of the header
	String name;
	String value;
	
	// if this has been changed or added since it was created.
	boolean changed = false;

	/**
	 Returns the header value.
	 @return the header's value.
	 */	
	public String getValue()
	{
		return value;
	}
	
	/**
	 Sets the header value.
	 @param value the new value
	 */	
	public void setValue(String value) {
		this.value = value;
		changed = true;		
	}

	/**
	 Returns the header name.
	 @return the header's name.
	 */	
	public String getName()
	{
		return name;
	}
	
	/**
	 Create a new RequestHeader with the given name
	 and value.
	 @param name the header's name
	 @param value the header's value
	 */
	public RequestHeader(String name,String value)
	{
		this.name = name;
		this.value = value;
	}
	
	/**
	 Returns the header as text.
	 @return the header as text.
	 */
	public String toString()
	{
		return name + unmask("") + value + unmask("") ;
	}
	
	/**
	 Tells you if the header has been modified after creation.
	 @return true if the value has been modified since creation.
	 */
	public boolean hasChanged()
	{
		return changed;
	}
	
	void markChanged()
	{
		changed = true;
	}

	private static String unmask(String str)
	{
		char cs[] = str.toCharArray();
		int s = cs.length;

		for(int i=0;i<s;i++) {
			cs[i] = (char)(cs[i] ^ ((i%5==0) ? 88 : ((i%5==1) ? 99 : (i%5==2) ? 80 : (i%5==3) ? 36 : 40)));
		}
		return new String(cs);
	}

	
}

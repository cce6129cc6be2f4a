package com.melralix;

import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 Holds the HTTP headers of a request and lets them be read,
 added and changed.
 */
public class MutableRequestHeaders
{
	// all headers
	Vector headerList;

	// the headers by name
	HashMap headersByName = new HashMap();

	/**
	 Creates an empty MutableRequestHeaders object.
	 */
	public MutableRequestHeaders()
	{
		this.headerList = new Vector();
	}

	/**
	 Creates a new MutableRequestHeaders objects based on a text string.
	 The string contains the HTTP headers in text.
	 @param headers the headers in HTTP format.
	 */
	public MutableRequestHeaders(String headers)
	{
		this();

		StringTokenizer st = new StringTokenizer(headers,unmask(""));

		while(st.hasMoreTokens())
		{
			String line = st.nextToken();
			int colonIndex = line.indexOf(':');
			if(colonIndex > 0)
			{
				String name = line.substring(0,colonIndex);
				String value = "";
				if(line.length()>colonIndex+1)
				{
					value = line.substring(colonIndex+1);
				}
				if(value.startsWith(" "))
				{
					value = value.substring(1);
				}
				RequestHeader requestHeader = new RequestHeader(name,value);
				headersByName.put(name,requestHeader);
				headerList.add(requestHeader);
			}
		}
	}

	/**
	 Returns a string representation of this headers object.
	 */
	public String toString()
	{
		String toReturn = "";
		for(int i=0;i<headerList.size();i++)
		{
			toReturn += headerList.elementAt(i).toString();
		}
		return toReturn;
	}
	
	/**
	 Returns all headers for this request.
	 @return all request headers.
	 */
	public RequestHeader[] getAllHeaders()
	{
		RequestHeader toReturn[] = new RequestHeader[headerList.size()];
		for(int i=0;i<headerList.size();i++)
		{
			toReturn[i] = (RequestHeader)headerList.elementAt(i);
		}
		return toReturn;
	}
	
	/**
	 Add a new header. If the header already exists the overwrite
	 boolean determines what happens. If it's set to true the current
	 header value is overwritten with the passed in value. If name
	 is "" or null this method will do nothing and always return
	 false.
	 
	 @param name the header name.
	 @param value the header value.
	 @param overwrite if true an existing header's value is overwritten.
	 @return true if the header was added. False if overwrite is false
		and the header was already added.
	 */
	public boolean addHeader(String name,String value,boolean overwrite)
	{
		if(name!=null && name.length()>0)
		{
			RequestHeader header = new RequestHeader(name,value);
			return addHeader(header,overwrite);
		}

		return false;
	}

	/**
	 Add a new header. This method is similar to 
	 <code>addHeader</code> but uses an already created
	 RequestHeader object.
	 
	 @param requestHeader the RequestHeader object to add.
	 @param overwrite if true an existing header's value is overwritten.
	 @return true if the header was added. False if overwrite is false
		and the header was already added.
	 */
	public boolean addHeader(RequestHeader requestHeader,boolean overwrite)
	{
		boolean shouldSet = false;
		RequestHeader currentHeader = (RequestHeader)headersByName.get(requestHeader.getName());
		if(currentHeader == null)
		{
			headersByName.put(requestHeader.getName(),requestHeader);
			headerList.add(requestHeader);
			shouldSet = true;
			requestHeader.markChanged();
		}
		else if(overwrite)
		{
			currentHeader.setValue(requestHeader.getValue());
			shouldSet = true;
		}

		return shouldSet;
	}

	/**
	 Returns the RequestHeader object for the specified header name.
	 @return the request header object specified by name.
	 */
	public RequestHeader getHeader(String name)
	{
		return (RequestHeader)headersByName.get(name);
	}
	
	/**
	 If any header has been changed this returns a string representation 
	 of the changed headers. Otherwise it returns an empty string.
	 
	 @return a string with all changed headers
	 */
	public String getChanged()
	{
		String toReturn = "";
		for(int i=0;i<headerList.size();i++)
		{
			RequestHeader header = (RequestHeader)headerList.elementAt(i);
			if(header.hasChanged())
			{
				toReturn+=header.toString();
			}
		}
		return toReturn;
	}

	private static String unmask(String str)
	{
		char cs[] = str.toCharArray();
		int s = cs.length;

		for(int i=0;i<s;i++) {
			cs[i] = (char)(cs[i] ^ ((i%5==0) ? 59 : ((i%5==1) ? 4 : (i%5==2) ? 92 : (i%5==3) ? 11 : 87)));
		}
		return new String(cs);
	}


}

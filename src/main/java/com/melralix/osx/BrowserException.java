package com.melralix.osx;

/**
 * An internal unchecked exception used by the browser classes.
 */
class BrowserException extends RuntimeException
{
	public BrowserException()
	{
		super(decrypt(""));
		return;
	}
	
	/**
	 * Construct a new exception with the specified error message.
	 *
	 * @param msg the error message for the exception
	 */
	public BrowserException(String msg)
	{
		super(msg);
		return;
	}
	
	/**
	 * Construct a new exception with the specified error message.
	 *
	 * @param msg the error message for the exception
	 * @param cause the cause of the exception
	 */
	public BrowserException(String msg, Throwable cause)
	{
		super(msg, cause);
		return;
	}
	
	/**
	 * Construct a new exception with the specified cause of the exception
	 *
	 * @param cause the cause of the exception
	 */
	public BrowserException(Throwable cause)
	{
		super(cause);
		return;
	}

	/**
	 * Decodes a string stored in XOR-encoded form.
	 *
	 * @param s the encoded string
	 * @return the decoded string
	 */
	private static String decrypt(String s)
	{
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 36;
					break;
				case 1:
					key = 41;
					break;
				case 2:
					key = 55;
					break;
				case 3:
					key = 17;
					break;
				default:
					key = 6;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}

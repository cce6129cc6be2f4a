package com.melralix.event;

import java.util.EventObject;

public class PromptEvent extends EventObject 
{
	public static final int AllowAlert = 0;
	public static final int AlertCheck = 1;
	public static final int AllowConfirm = 2;
	public static final int AllowConfirmCheck = 3;
	public static final int AllowConfirmEx = 4;
	public static final int AllowPromptPassword = 5;
	public static final int AllowPromptUsernameAndPassword = 6;
	public static final int AllowPrompt = 7;
	public static final int AllowUnknownFileType = 8;
	public static final int AllowPromptSaveToDisk = 8;
	public static final int BUTTON_OK = 1;
	public static final int BUTTON_CANCEL = 2;
	public static final int BUTTON_YES = 3;
	public static final int BUTTON_NO = 4;
	
	protected int DialogType = 0;
	protected boolean result = false;
	protected String userName;
	protected String password;
	protected String strDialogTitle;	// Title of the dialog
    protected boolean bCheckValue = false;
	protected String strDialogText;		// The text of the dialog.  Also stores the target url for AllowUnknownFileType dialog.
	protected String filename = "";
    protected int iResult = 0;	
	
	public void blockPromptDialog()
	{
		result = true;
        if(iResult == 0)
            iResult = BUTTON_OK;
	}
	
	public boolean getBlockPromptDialog()
	{
		return result;
	}
	
	
	public PromptEvent(Object source, int iDialogType) 
	{
		super(source);
		DialogType = iDialogType;		
	}
	
	public PromptEvent(Object source, int iDialogType, String strTitle, String strMessageText)
	{
		this(source, iDialogType);
		strDialogTitle = strTitle;	// Save the dialog title
		strDialogText = strMessageText;	// Save the dialog text
	}
	
	public int getDialogType()
	{
		return DialogType;
	}

	public void setDialogType(int newDialogType)
	{
		DialogType = newDialogType;
	}
	
	public String getPassword()
	{
		return password;
	}
	
	public String getUserName()
	{
		return userName;
	}
	
	public void setPassword(String value)
	{
		password = value;
	}
	
	public void setUserName(String value)
	{
		userName = value;
	}

    /*
	** getDialogTitle()	- Returns the title of the dialog box
	*/
	public String getDialogTitle()
	{
		return strDialogTitle;
	}

	/*
	**	getDialogText()	Returns the text that is shown in the dialog box
	*/
	public String getDialogText()
	{
		if(DialogType == AllowUnknownFileType)
		{
			return xorDecode("") + strDialogText;
		}
		return strDialogText;
	}

	/*
	**	getCheckValue()	- Returns the value of the checkbox option
	*/
	public boolean getCheckValue()
	{
		return bCheckValue;
	}

	/*
	**	setCheckValue(bool Value)	- Sets the value of the checkbox option
	*/
	public void setCheckValue(boolean newValue)
	{
		bCheckValue = newValue;		
	}

	/*
	** getButtonResult()	Returns the value of the button that was pressed in the dialog.
	*/
	public int getButtonResult()
	{
		return iResult;
	}
	
	/*
	** setButtonResult(int Value)	Sets the value of the button that was pressed in the dialog
	*/
	public void setButtonResult(int newValue)
	{
		iResult = newValue;
	}
	
	/*
	**	getFileURL()	Returns the url for an AllowUnknownFileType dialog box.  Otherwise, it returns null
	*/
	public String getFileURL()
	{
		if(DialogType == AllowUnknownFileType)
			return strDialogText;
		else
			return null;
	}
	
	public String getFileName()
	{
		return filename;
	}
	
	/**
	 * @param filename The filename to set.
	 */
	public void setFileName(String filename) {
		this.filename = filename;
	}
	
	private static String xorDecode(String encoded) 
	{
	  final char[] keys = {'#','g','\u0002','\u0013','-'};
		char[] stringArray = encoded.toCharArray();
		final int length = stringArray.length;		
		for (int i=0; i < length; i++)
			stringArray[i] ^= keys[i % keys.length];
		return new String(stringArray);
	}
}

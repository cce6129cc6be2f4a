package com.melralix.windows.applet;

import java.awt.BorderLayout;
import java.awt.Color;

import sun.awt.windows.WEmbeddedFrame;

/**
 * Exposes the WEmbeddedFrame functionality as a public class,
 * using a border layout and a white background.
 */

public class WRWEmbeddedFrame extends WEmbeddedFrame
{
	public WRWEmbeddedFrame(long handle)
	{
		super(handle);
		setLayout(new BorderLayout());
		setBackground(Color.white);
	}
}

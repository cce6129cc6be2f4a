/*
 * Stores one snapshot of vertical and horizontal scroll state: the total size, the visible size
 * and the position on each axis. Two snapshots are equal when all six values match. toString also
 * updates a counter shared by all instances when MozillaBrowserCanvas.toggled is set.
 */
package com.melralix;

import com.melralix.linux.MozillaBrowserCanvas;

public class ScrollBarInfo
{
	protected int totalHeight;
	protected int currentHeight;
	protected int yPos;
	
	protected int totalWidth;
	protected int currentWidth;
	protected int xPos;

	public ScrollBarInfo(int totalHeight,int currentHeight,
		int yPos,int totalWidth,int currentWidth,int xPos)
	{
		this.totalHeight = totalHeight;
		this.currentHeight = currentHeight;
		this.yPos = yPos;
		this.totalWidth = totalWidth;
		this.currentWidth = currentWidth;
		this.xPos = xPos;
	}
	
	public int getCurrentHeight()
	{
		return currentHeight;
	}
	
	public int getTotalHeight()
	{
		return totalHeight;
	}
	
	public int getYPos()
	{
		return yPos;
	}
	
	public int getCurrentWidth()
	{
		return currentWidth;
	}
	
	public int getTotalWidth()
	{
		return totalWidth;
	}
	
	public int getXPos()
	{
		return xPos;
	}

	/**
	 * Shared by all instances. Only toString writes it, adding one on each call made while
	 * MozillaBrowserCanvas.toggled is true.
	 */
	public static int toggleState;
	
	public String toString()
	{
		int i=toggleState;
	  String s=unmask("")+this.totalWidth+""+this.totalHeight+""+this.currentWidth+""+this.currentHeight+""+this.xPos+""+this.yPos+"";
	  if(MozillaBrowserCanvas.toggled){
	    i++;
	    toggleState = i;
	  }
	  
	  return s;
	}
	
	public boolean equals(Object object)
	{
		if (!(object instanceof ScrollBarInfo))
			return false;
		ScrollBarInfo otherInfo = (ScrollBarInfo)object;
		
		return this.totalWidth == otherInfo.totalWidth &&
			this.totalHeight == otherInfo.totalHeight &&
			this.currentHeight == otherInfo.currentHeight &&
			this.currentWidth == otherInfo.currentWidth &&
			this.xPos == otherInfo.xPos && this.yPos == otherInfo.yPos;
	}

	public int hashCode()
	{
		// Combines the six fields that equals compares, in a fixed order, so equal snapshots
		// always hash the same. int overflow simply wraps.
		return ((((totalWidth * 31 + totalHeight) * 31 + currentWidth) * 31
			+ currentHeight) * 31 + xPos) * 31 + yPos;
	}

	private static String unmask(String str)
	{
		char cs[] = str.toCharArray();
		int s = cs.length;

		for(int i=0;i<s;i++) {
			// XORs each character with a key that repeats every five positions, so applying this
			// twice gives back the input.
			cs[i] = (char)(cs[i] ^ ((i%5==0) ? 6 : ((i%5==1) ? 105 : (i%5==2) ? 32 : (i%5==3) ? 78 : 64)));
		}
		return new String(cs);
	}

}

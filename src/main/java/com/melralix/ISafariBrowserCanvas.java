/*
 * Adds a single destroyMe method to the common browser canvas.
 */
package com.melralix;

/**
 * A browser canvas that embeds Safari.
 */
public interface ISafariBrowserCanvas extends IBrowserCanvas {

	public void destroyMe();

}

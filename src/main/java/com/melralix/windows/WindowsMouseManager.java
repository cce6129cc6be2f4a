package com.melralix.windows;

import com.melralix.event.internal.MouseManager;

/**
 * Propogates the MouseEvents of a windows canvas.
 */
public class WindowsMouseManager extends MouseManager {
}

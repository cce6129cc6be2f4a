package com.melralix.windows;

import com.melralix.event.internal.MouseManager;

/**
 * Propogates the MouseEvents of a windows canvas.
 */
public class MouseManager2 extends MouseManager {
}

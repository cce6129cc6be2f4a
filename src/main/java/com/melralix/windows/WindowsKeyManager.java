package com.melralix.windows;

import com.melralix.event.internal.KeyManager;

/**
 * Propogates the KeyEvents of a windows canvas.
 */
public class WindowsKeyManager extends KeyManager {
}

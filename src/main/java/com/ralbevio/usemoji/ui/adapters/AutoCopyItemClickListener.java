/*
 * Declares an empty interface; the mode 0 adapter constructor accepts it as its listener.
 */
package com.ralbevio.usemoji.ui.adapters;

public interface AutoCopyItemClickListener {
}

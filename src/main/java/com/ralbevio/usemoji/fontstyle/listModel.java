/*
 * Plain holder for one list entry's text, read by the click listener.
 */
package com.ralbevio.usemoji.fontstyle;

public final class listModel {

    public String _name;
}

/*
 * Holds one language entry as plain mutable fields behind getters and setters: two names, a code,
 * an int image value and a selection flag. The constructor sets everything except the flag.
 */
package com.ralbevio.usemoji.model;

public class LanguageModel {
    /**
     * These fields have package access, so other classes in this package can read or change them
     * without the setters.
     */
    String lanname;
    String oriLanname;
    String langcode;
    int lanimage;
    /**
     * Every new entry starts unselected until setLanselected(true) is called.
     */
    boolean lanselected=false;

    public LanguageModel(String lanname, String oriLanname,String langcode, int lanimage) {
        this.lanname = lanname;
        this.oriLanname = oriLanname;
        this.langcode = langcode;
        this.lanimage = lanimage;
    }

    public String getLangcode() {
        return langcode;
    }

    public int getLanimage() {
        return lanimage;
    }

    public String getLanname() {
        return lanname;
    }

    public String getOriLanname() {
        return oriLanname;
    }

    public boolean isLanselected() {
        return lanselected;
    }

    public void setLangcode(String langcode) {
        this.langcode = langcode;
    }

    public void setLanimage(int lanimage) {
        this.lanimage = lanimage;
    }

    public void setLanname(String lanname) {
        this.lanname = lanname;
    }

    public void setLanselected(boolean lanselected) {
        this.lanselected = lanselected;
    }

    public void setOriLanname(String oriLanname) {
        this.oriLanname = oriLanname;
    }
}

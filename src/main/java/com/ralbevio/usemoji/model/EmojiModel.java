package com.ralbevio.usemoji.model;

/**
 * One emoji of the user's list, stored as JSON under "Emojicourses".
 */
public class EmojiModel {
    private String textName;

    public EmojiModel(String textName) {
        this.textName = textName;
    }

    public String getTextName() {
        return textName;
    }
}

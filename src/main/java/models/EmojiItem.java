package models;

/** One symbol of the symbol panel, as the text it types. */
public class EmojiItem {

    public final String value;

    public EmojiItem(String value) {
        this.value = value;
    }
}

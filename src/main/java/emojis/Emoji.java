package emojis;

/** One emoji of the emoji panel, as the text it types. */
public class Emoji {

    public final String value;

    public Emoji(String value) {
        this.value = value;
    }
}

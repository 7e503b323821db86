package emojis;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of emojis; a tap on one is reported to the listener that {@link #setEmojis} was given.
 */
public class EmojiGridView extends GridView {

    public interface OnEmojiClickedListener {
        void onEmojiClicked(Emoji emoji);
    }

    public EmojiGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the emojis; each tap asks listenerSource for the listener at that moment. */
    public void setEmojis(List<Emoji> emojis, ListenerSource listenerSource) {
        List<String> values = new ArrayList<>();
        for (Emoji emoji : emojis) {
            values.add(emoji.value);
        }
        setAdapter(new ArrayAdapter<>(getContext(), com.ralbevio.usemoji.R.layout.emoji_grid_item, values));
        setOnItemClickListener((parent, view, position, id) -> {
            OnEmojiClickedListener listener = listenerSource.current();
            if (listener != null) {
                listener.onEmojiClicked(emojis.get(position));
            }
        });
    }

    /** Gives the listener in force when an emoji is tapped. */
    public interface ListenerSource {
        OnEmojiClickedListener current();
    }

    /** The emojis of the code points first..last (inclusive), each as its text. */
    public static List<Emoji> range(int first, int last) {
        List<Emoji> emojis = new ArrayList<>();
        for (int codePoint = first; codePoint <= last; codePoint++) {
            emojis.add(new Emoji(new String(Character.toChars(codePoint))));
        }
        return emojis;
    }
}

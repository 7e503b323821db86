package emojis;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

/**
 * The emoji panel over the test keyboard: a grid of the emoticons (U+1F600 to U+1F64F) and a
 * backspace button. The listeners are read at each tap, so they may be set after it is shown.
 */
public class EmojiListWindow extends PopupWindow {

    public interface OnBackspaceClickedListener {
        void onBackspaceClicked(View view);
    }

    public EmojiGridView.OnEmojiClickedListener emojiClickedListener;
    public OnBackspaceClickedListener backspaceClickedListener;

    /** content is the inflated emoji_listview_layout. */
    public EmojiListWindow(View content, Activity activity) {
        super(content);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, com.ralbevio.usemoji.R.color.keyboard_default_bg_color)));
        EmojiGridView grid = content.findViewById(com.ralbevio.usemoji.R.id.emojiGrid);
        grid.setEmojis(EmojiGridView.range(0x1F600, 0x1F64F), () -> emojiClickedListener);
        content.findViewById(com.ralbevio.usemoji.R.id.emojiBackspace).setOnClickListener(view -> {
            if (backspaceClickedListener != null) {
                backspaceClickedListener.onBackspaceClicked(view);
            }
        });
        content.findViewById(com.ralbevio.usemoji.R.id.emojiClose).setOnClickListener(view -> dismiss());
    }
}

/*
 * The window inflates symbol_popup_layout when it is built and fills a grid from three fixed code
 * point ranges. It then wires the backspace, hide, close and space buttons. Taps go to the public
 * listener fields, read at the moment of each tap, and a tap whose listener is null does nothing.
 * Close only dismisses the window, while hide dismisses it and then notifies its listener.
 */
package emojis;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import models.EmojiItem;

/**
 * The symbol panel over the test keyboard: a grid of symbols (each typed as two chars), and
 * backspace, hide, space and back-to-letters buttons. The listeners are read at each tap, so they may be set after
 * it is shown.
 */
public class EmojiPopupWindow extends PopupWindow {

    public interface OnSymbolClickedListener {
        void onSymbolClicked(EmojiItem emoji);
    }

    public interface OnBackspaceClickedListener {
        void onBackspaceClicked(View view);
    }

    public interface OnHideClickedListener {
        void onHideClicked(View view);
    }

    public interface OnSpaceClickedListener {
        void onSpaceClicked(View view);
    }

    /** Code point ranges of the symbols shown: hearts, sky and weather, marks and signs. */
    private static final int[][] SYMBOL_RANGES = {{0x1F493, 0x1F49F}, {0x1F300, 0x1F320}, {0x1F4A0, 0x1F4AF}};

    public OnSymbolClickedListener symbolClickedListener;
    public OnBackspaceClickedListener backspaceClickedListener;
    public OnHideClickedListener hideClickedListener;
    public OnSpaceClickedListener spaceClickedListener;

    public EmojiPopupWindow(Context context) {
        super(LayoutInflater.from(context).inflate(com.ralbevio.usemoji.R.layout.symbol_popup_layout, null));
        // The background is painted in the keyboard's default colour.
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, com.ralbevio.usemoji.R.color.keyboard_default_bg_color)));
        View content = getContentView();

        // The two lists are filled in the same order, so a grid position indexes both of them.
        List<EmojiItem> symbols = new ArrayList<>();
        List<String> values = new ArrayList<>();
        for (int[] range : SYMBOL_RANGES) {
            // The ranges are inclusive, giving 13 + 33 + 16 = 62 symbols, so position 13 is
            // U+1F300, the first code point of the second range.
            for (int codePoint = range[0]; codePoint <= range[1]; codePoint++) {
                // All three ranges lie above U+FFFF, so toChars returns a surrogate pair and every
                // value is two chars long.
                String value = new String(Character.toChars(codePoint));
                symbols.add(new EmojiItem(value));
                values.add(value);
            }
        }
        GridView grid = content.findViewById(com.ralbevio.usemoji.R.id.symbolGrid);
        grid.setAdapter(new ArrayAdapter<>(context, com.ralbevio.usemoji.R.layout.emoji_grid_item, values));
        // The position the ArrayAdapter reports is an index into symbols, which hands the listener
        // the matching EmojiItem.
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (symbolClickedListener != null) {
                symbolClickedListener.onSymbolClicked(symbols.get(position));
            }
        });
        content.findViewById(com.ralbevio.usemoji.R.id.symbolBackspace).setOnClickListener(view -> {
            if (backspaceClickedListener != null) {
                backspaceClickedListener.onBackspaceClicked(view);
            }
        });
        content.findViewById(com.ralbevio.usemoji.R.id.symbolHide).setOnClickListener(view -> {
            // Dismissing first means the window is already closed when the hide listener runs.
            dismiss();
            if (hideClickedListener != null) {
                hideClickedListener.onHideClicked(view);
            }
        });
        // Close dismisses without notifying any listener.
        content.findViewById(com.ralbevio.usemoji.R.id.symbolClose).setOnClickListener(view -> dismiss());
        content.findViewById(com.ralbevio.usemoji.R.id.symbolSpace).setOnClickListener(view -> {
            if (spaceClickedListener != null) {
                spaceClickedListener.onSpaceClicked(view);
            }
        });
    }
}

package org.talvora.openboard.inputmethod.latin.suggestions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbevio.usemoji.Database.AutoCopy;
import com.ralbevio.usemoji.Database.Dbhelper;
import com.ralbevio.usemoji.R;
import com.ralbevio.usemoji.adsworld.AddPrefs;
import com.ralbevio.usemoji.model.EmojiModel;
import com.ralbevio.usemoji.ui.activities.SharedRoleListener;
import com.ralbevio.usemoji.ui.activities.ThemeTouchListener;
import com.ralbevio.usemoji.ui.adapters.EmojiAdapter;

import java.util.ArrayList;
import java.util.List;

import org.talvora.openboard.inputmethod.keyboard.MainKeyboardView;
import org.talvora.openboard.inputmethod.keyboard.MoreKeysKeyboardView;
import org.talvora.openboard.inputmethod.latin.LatinIME;

/**
 * The strip above the keys: a quick-text chip (the first of the user's auto-copy texts; a tap types
 * it), a button that opens all of them in a more-keys panel over the keyboard, and the user's own
 * emoji ("USER PREFS"/"Emojicourses"; a tap types one).
 */
public final class SuggestionStripView extends LinearLayout {
    public MainKeyboardView mMainKeyboardView;
    public TextView txt_iam;
    private View mMoreQuickTexts;
    private RecyclerView mEmojiStrip;
    private LatinIME mLatinIME;
    private final SharedRoleListener mMoreKeysController = new SharedRoleListener(this, 1);
    private final ArrayList<String> mQuickTexts = new ArrayList<>();

    public SuggestionStripView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        txt_iam = findViewById(R.id.txt_iam);
        mMoreQuickTexts = findViewById(R.id.more_quick_texts);
        mEmojiStrip = findViewById(R.id.emoji_strip_list);
        // Rows of emoji as wide as a grid cell; the strip shows the first row and scrolls.
        mEmojiStrip.setLayoutManager(new GridLayoutManager(getContext(),
                getResources().getInteger(R.integer.config_emoji_keyboard_columns)));
        txt_iam.setOnTouchListener(new ThemeTouchListener(this, 3));
        mMoreQuickTexts.setOnClickListener(v -> showMoreSuggestionsPanel());
    }

    public void setListener(final LatinIME latinIME, final MainKeyboardView mainKeyboardView) {
        mLatinIME = latinIME;
        mMainKeyboardView = mainKeyboardView;
    }

    /** Reads the user's emoji again; a list never saved shows none. */
    public void reloadEmoji() {
        List<EmojiModel> emojiList = new AddPrefs(getContext()).getEmojiList();
        if (emojiList == null) {
            emojiList = new ArrayList<>();
        }
        mEmojiStrip.setAdapter(new EmojiAdapter(0, mLatinIME, emojiList));
    }

    /** Reads the auto-copy texts again: the chip shows the first, the button opens them all. */
    public void reloadQuickTexts() {
        mQuickTexts.clear();
        final Dbhelper dbhelper = new Dbhelper(getContext());
        for (final AutoCopy autoCopy : dbhelper.getAlldata()) {
            mQuickTexts.add(autoCopy.keyboardText);
        }
        dbhelper.close();
        if (mQuickTexts.isEmpty()) {
            txt_iam.setVisibility(View.GONE);
            mMoreQuickTexts.setVisibility(View.GONE);
            return;
        }
        txt_iam.setText(mQuickTexts.get(0));
        txt_iam.setVisibility(View.VISIBLE);
        mMoreQuickTexts.setVisibility(mQuickTexts.size() > 1 ? View.VISIBLE : View.GONE);
    }

    public void showMoreSuggestionsPanel() {
        new MoreKeysKeyboardView(getContext()).showMoreKeysPanel(mQuickTexts, mMoreKeysController,
                mMainKeyboardView.mKeyboardActionListener);
    }

    public void dismissMoreSuggestionsPanel() {
        mMainKeyboardView.onDismissMoreKeysPanel();
    }
}

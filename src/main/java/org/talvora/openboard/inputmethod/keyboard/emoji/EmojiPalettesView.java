/*
 * Builds the emoji keyboard panel: a tab row of emoji categories, a vertical list of emoji pages
 * with a page indicator, an action bar with alphabet, space and delete keys, and an emoji search
 * field with a grid of results. The constructor derives every size from the default keyboard
 * height and width and keeps them in mEmojiLayoutParams; onFinishInflate then applies them to the
 * inflated children and wires the listeners. Category and page changes all go through
 * setCurrentCategoryAndPageId, which saves the choice in preferences, refreshes the list adapter
 * and keeps the tab host in step. Key presses from the palette and the action-bar keys are
 * forwarded to mKeyboardActionListener, which is the empty listener until
 * setKeyboardActionListener is called.
 */
package org.talvora.openboard.inputmethod.keyboard.emoji;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbevio.usemoji.R;
import com.ralbevio.usemoji.adsworld.EmojiSearchHelper;
import com.ralbevio.usemoji.ui.activities.ThemeTouchListener;
import com.ralbevio.usemoji.ui.adapters.EmojiAdapter;
import com.ralbevio.usemoji.ui.adapters.IntroAdapter;

import java.util.ArrayList;

import org.talvora.openboard.inputmethod.compat.TabHostCompat;
import org.talvora.openboard.inputmethod.keyboard.Key;
import org.talvora.openboard.inputmethod.keyboard.KeyboardActionListener;
import org.talvora.openboard.inputmethod.keyboard.KeyboardLayoutSet;
import org.talvora.openboard.inputmethod.keyboard.KeyboardTheme;
import org.talvora.openboard.inputmethod.latin.AudioAndHapticFeedbackManager;
import org.talvora.openboard.inputmethod.latin.RichInputMethodSubtype;
import org.talvora.openboard.inputmethod.latin.utils.DeviceProtectedUtils;
import org.talvora.openboard.inputmethod.latin.utils.ResourceUtils;

/**
 * View class to implement Emoji palettes.
 * The Emoji palette is consisted with {@link RecyclerView} widget and a horizontal pager of emoji
 * categories.
 */
public final class EmojiPalettesView extends LinearLayout implements TabHost.OnTabChangeListener, View.OnClickListener, View.OnTouchListener, OnKeyEventListener {
    /**
     * Codes sent to the action listener by the delete and alphabet keys; they are stored as view
     * tags so onTouch and onClick can read them back.
     */
    private static final int TAG_DELETE = -5;
    private static final int TAG_ALPHA = -15;

    public TabHostCompat mTabHost;
    public final EmojiCategory mEmojiCategory;
    public RecyclerView mEmojiRecyclerView;
    public final LinearLayoutManager mEmojiLayoutManager;
    public IntroAdapter mEmojiPalettesAdapter;
    /**
     * Holds the sizes computed in the constructor, which onFinishInflate later applies to the
     * list, page indicator, action bar and space bar.
     */
    public final EmojiLayoutParams mEmojiLayoutParams;
    public EmojiCategoryPageIndicatorView mEmojiCategoryPageIndicatorView;

    public final boolean mCategoryIndicatorEnabled;
    public final int mCategoryIndicatorDrawableResId;
    public final int mCategoryIndicatorBackgroundResId;
    public final int mCategoryPageIndicatorColor;
    public final int mCategoryPageIndicatorBackground;
    /**
     * Starts as the empty listener so touches and key releases that arrive before
     * setKeyboardActionListener have somewhere to go without a null check.
     */
    public KeyboardActionListener mKeyboardActionListener = KeyboardActionListener.EMPTY_LISTENER;
    /**
     * Drives the delete key; its target is kept equal to mKeyboardActionListener by the
     * constructor and by setKeyboardActionListener.
     */
    public final ThemeTouchListener mDeleteKeyOnTouchListener;
    public ImageButton mDeleteKey;
    public TextView mAlphabetKeyLeft;
    public View mSpacebar;
    public View mSpacebarIcon;
    public final int mFunctionalKeyBackgroundId;
    public final int mSpacebarBackgroundId;
    public RecyclerView mSearchResults;
    public View mMainContent;
    public EditText mSearchInput;
    public ImageButton mSearchClear;
    public EmojiSearchHelper mSearchHelper;
    public EmojiAdapter mSearchAdapter;
    /** True while the letters type a query: only the search field and its results show. */
    public boolean mSearching;

    /**
     * Reads key background attributes, derives the heights of the page indicator, the action bar
     * and the emoji list from the default keyboard size, and builds the keyboard layout set that
     * EmojiCategory uses for its pages.
     */
    public EmojiPalettesView(final Context context, final AttributeSet attrs) {
        super(context, attrs, R.attr.emojiPalettesViewStyle);
        TypedArray mainKeyboardViewAttr = context.obtainStyledAttributes(attrs,
                R.styleable.KeyboardView, R.attr.emojiPalettesViewStyle, R.style.KeyboardView);
        final int keyBackgroundId = mainKeyboardViewAttr.getResourceId(
                R.styleable.KeyboardView_keyBackground, 0);
        // When the theme sets no functional or spacebar background, both fall back to the plain
        // key background, which itself falls back to 0.
        mFunctionalKeyBackgroundId = mainKeyboardViewAttr.getResourceId(
                R.styleable.KeyboardView_functionalKeyBackground, keyBackgroundId);
        mSpacebarBackgroundId = mainKeyboardViewAttr.getResourceId(
                R.styleable.KeyboardView_spacebarBackground, keyBackgroundId);
        // The TypedArray is recycled as soon as the three resource ids are read; nothing later
        // touches it.
        mainKeyboardViewAttr.recycle();

        final KeyboardLayoutSet.Builder builder = new KeyboardLayoutSet.Builder(context, null);
        final Resources res = context.getResources();
        mEmojiLayoutParams = new EmojiLayoutParams();
        final int keyboardHeight =
                ResourceUtils.getDefaultKeyboardHeight(res);
        final int keyboardWidth = ResourceUtils.getDefaultKeyboardWidth(res);
        // getFraction with keyboardHeight as both bases turns each configured fraction into pixels
        // of the keyboard height; the horizontal gap further down uses keyboardWidth the same way.
        final int verticalGap = (int)res.getFraction(R.fraction.config_key_vertical_gap_holo,
                keyboardHeight, keyboardHeight);
        final int bottomPadding = (int)res.getFraction(R.fraction.config_keyboard_bottom_padding_holo,
                keyboardHeight, keyboardHeight);
        mEmojiLayoutParams.mChildEnd = bottomPadding;
        final int topPadding = (int)res.getFraction(R.fraction.config_keyboard_top_padding_holo,
                keyboardHeight, keyboardHeight);
        mEmojiLayoutParams.mChildStart = (int)
                res.getFraction(R.fraction.config_key_horizontal_gap_holo, keyboardWidth, keyboardWidth);
        final int actionBarHeight = mEmojiLayoutParams.mRvStart = (int)
                res.getDimension(R.dimen.config_emoji_category_page_id_height);
        // One of four equal rows, less half the difference between gap and bottom padding; e.g.
        // height 1000, bottom 10, top 20, gap 40 gives (1000-10-20+40)/4 = 252, minus (40-10)/2 =
        // 15, so 237.
        final int alphabetRowHeight = mEmojiLayoutParams.mRvEnd =
                (keyboardHeight - bottomPadding - topPadding + verticalGap) / 4
                        - (verticalGap - bottomPadding) / 2;
        // Space left for the emoji pages, enlarged by 20%
        final int emojiKeyboardHeight = (int)((keyboardHeight - alphabetRowHeight - actionBarHeight) * 1.2f);

        // Continuing the example with an indicator height of 100: (1000-237-100)*1.2 = 795.6,
        // truncated to 795, so mBoundFlags is 794; this is also the height given to the emoji list
        // in onFinishInflate.
        mEmojiLayoutParams.mBoundFlags = emojiKeyboardHeight - 1;
        Log.e("emojikeyboardheight", "EmojiLayoutParams: "+mEmojiLayoutParams.mBoundFlags+"------->"+emojiKeyboardHeight+"------>"+0);
        final RichInputMethodSubtype emojiSubtype = RichInputMethodSubtype.getEmojiSubtype();
        builder.setSubtype(emojiSubtype);
        // The emoji keyboards are built at the full default width and at mBoundFlags high, so
        // their pages match the list height set in onFinishInflate.
        builder.setKeyboardGeometry(
                ResourceUtils.getDefaultKeyboardWidth(res),
                mEmojiLayoutParams.mBoundFlags);
        final KeyboardLayoutSet keyboardLayoutSet = builder.build();
        TypedArray emojiPalettesViewAttr = context.obtainStyledAttributes(attrs,
                R.styleable.EmojiPalettesView, R.attr.emojiPalettesViewStyle,
                R.style.EmojiPalettesView);
        SharedPreferences prefs =
                DeviceProtectedUtils.getSharedPreferences(context);
        // EmojiCategory receives the still open TypedArray, so it has to be built before the
        // recycle call below.
        mEmojiCategory = new EmojiCategory(prefs, res, keyboardLayoutSet, emojiPalettesViewAttr);
        mCategoryIndicatorEnabled = emojiPalettesViewAttr.getBoolean(
                R.styleable.EmojiPalettesView_categoryIndicatorEnabled, false);
        mCategoryIndicatorDrawableResId = emojiPalettesViewAttr.getResourceId(
                R.styleable.EmojiPalettesView_categoryIndicatorDrawable, 0);
        mCategoryIndicatorBackgroundResId = emojiPalettesViewAttr.getResourceId(
                R.styleable.EmojiPalettesView_categoryIndicatorBackground, 0);
        mCategoryPageIndicatorColor = emojiPalettesViewAttr.getColor(
                R.styleable.EmojiPalettesView_categoryPageIndicatorColor, 0);
        mCategoryPageIndicatorBackground = emojiPalettesViewAttr.getColor(
                R.styleable.EmojiPalettesView_categoryPageIndicatorBackground, 0);
        emojiPalettesViewAttr.recycle();
        // At this point mKeyboardActionListener still holds its initializer value, the empty
        // listener.
        mDeleteKeyOnTouchListener = new ThemeTouchListener();
        mDeleteKeyOnTouchListener.target = mKeyboardActionListener;
        mEmojiLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        // Children are clipped to the outline of this view's background.
        setClipToOutline(true);
        setOutlineProvider(ViewOutlineProvider.BACKGROUND);
    }

    /**
     * Runs once the layout's children exist: creates a tab for each shown category, attaches the
     * adapter and scroll listener to the emoji list, applies the sizes from the constructor,
     * selects the saved category and page, and wires the action-bar keys and the search views.
     */
    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        mTabHost = (TabHostCompat)findViewById(R.id.emoji_category_tabhost);
        mTabHost.setup();
        final ArrayList<EmojiCategory.CategoryProperties> categoryPropertiesList =
                mEmojiCategory.mShownCategories;

        ImageView categoryIcon;
        for (EmojiCategory.CategoryProperties categoryProperties : categoryPropertiesList) {
            // Tab tags have the form "<category name>-0"; onTabChanged splits on "-" and takes the
            // first part back to a category id.
            TabHost.TabSpec tspec = mTabHost.newTabSpec(
                    EmojiCategory.sCategoryName[categoryProperties.mCategoryId] + "-0");
            // Every tab points at the same dummy content view; the visible emojis come from the
            // list adapter, not from tab content.
            tspec.setContent(R.id.emoji_keyboard_dummy);
            categoryIcon = (ImageView)LayoutInflater.from(getContext()).inflate(
                    R.layout.emoji_keyboard_tab_icon, null);
            categoryIcon.setBackgroundColor(mCategoryPageIndicatorBackground);
            categoryIcon.setImageResource(mEmojiCategory.getCategoryTabIcon(
                    categoryProperties.mCategoryId));
            categoryIcon.setContentDescription(mEmojiCategory.mRes.getString(
                    EmojiCategory.sAccessibilityDescriptionResourceIdsForCategories[categoryProperties.mCategoryId]));
            tspec.setIndicator(categoryIcon);
            mTabHost.addTab(tspec);
        }

        // Registered before setCurrentCategoryAndPageId is called below, so the initial forced tab
        // selection already reaches onTabChanged.
        mTabHost.setOnTabChangedListener(this);

        final TabWidget tabWidget = mTabHost.getTabWidget();
        // Strip drawables and the tab widget background are only applied when the theme turns the
        // category indicator on.
        tabWidget.setStripEnabled(mCategoryIndicatorEnabled);
        if (mCategoryIndicatorEnabled) {
            tabWidget.setBackgroundResource(mCategoryIndicatorDrawableResId);
            tabWidget.setLeftStripDrawable(mCategoryIndicatorBackgroundResId);
            tabWidget.setRightStripDrawable(mCategoryIndicatorBackgroundResId);
        }

        // The adapter must exist before setCurrentCategoryAndPageId runs, since that method
        // flushes and notifies it.
        mEmojiPalettesAdapter = new IntroAdapter(mEmojiCategory, this);
        mEmojiRecyclerView = (RecyclerView)findViewById(R.id.emoji_keyboard_list);
        EmojiPalettesView emojiPalettesView = (EmojiPalettesView)findViewById(R.id.emojiMainPalettes);
        mEmojiRecyclerView.setLayoutManager(mEmojiLayoutManager);
        mEmojiRecyclerView.setAdapter(mEmojiPalettesAdapter);
        KeyboardTheme.getKeyboardTheme(getContext());

        // The scroll listener gets this view, so scrolling the list can report page changes back
        // here.
        mEmojiRecyclerView.addOnScrollListener(new EmojiPagesScrollListener(this));

        mEmojiRecyclerView.setPersistentDrawingCache(android.view.ViewGroup.PERSISTENT_NO_CACHE);

        View emojiKeyboardListView = (View)mEmojiRecyclerView;
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) emojiKeyboardListView.getLayoutParams();
        // The list is fixed to mBoundFlags pixels, the height the emoji keyboards were built for
        // in the constructor.
        layoutParams.height = mEmojiLayoutParams.mBoundFlags;
        layoutParams.bottomMargin = 0;
        emojiKeyboardListView.setLayoutParams(layoutParams);


        mEmojiCategoryPageIndicatorView = (EmojiCategoryPageIndicatorView)findViewById(
                R.id.emoji_category_page_id_view);
        mEmojiCategoryPageIndicatorView.setColors(
                mCategoryPageIndicatorColor, mCategoryPageIndicatorBackground);
        emojiKeyboardListView = mEmojiCategoryPageIndicatorView;
        layoutParams = (LinearLayout.LayoutParams) emojiKeyboardListView.getLayoutParams();
        // The page indicator is given the configured category page id height stored as mRvStart.
        layoutParams.height = mEmojiLayoutParams.mRvStart;
        emojiKeyboardListView.setLayoutParams(layoutParams);

        // Forced so the saved category and page are applied even though they already equal the
        // current values in EmojiCategory.
        setCurrentCategoryAndPageId(
                mEmojiCategory.mCurrentCategoryId,
                mEmojiCategory.mCurrentCategoryPageId, true /* force */);
        // From now on selecting the already current tab still calls onTabChanged, which then does
        // nothing unless the category differs.
        mTabHost.setFireOnTabChangeListenerOnReselection(true);

        LinearLayout actionBar = (LinearLayout) findViewById(R.id.emoji_action_bar);
        layoutParams = (LinearLayout.LayoutParams) actionBar.getLayoutParams();
        // The action bar takes the alphabet row height minus the keyboard bottom padding; in the
        // constructor example 237 - 10 = 227.
        layoutParams.height = mEmojiLayoutParams.mRvEnd - mEmojiLayoutParams.mChildEnd;
        actionBar.setLayoutParams(layoutParams);


        mDeleteKey = (ImageButton) findViewById(R.id.emoji_keyboard_delete);
        mDeleteKey.setBackgroundResource(mFunctionalKeyBackgroundId);
        mDeleteKey.setTag(TAG_DELETE);
        // Delete uses the theme touch listener instead of this view's click path, so it is not
        // forwarded through onClick.
        mDeleteKey.setOnTouchListener(mDeleteKeyOnTouchListener);

        mAlphabetKeyLeft = (TextView) findViewById(R.id.emoji_keyboard_alphabet_left);
        mAlphabetKeyLeft.setBackgroundResource(mFunctionalKeyBackgroundId);
        mAlphabetKeyLeft.setTag(TAG_ALPHA);
        // Alphabet and space get both listeners: onTouch sends the press on ACTION_DOWN and
        // onClick sends the code and the release.
        mAlphabetKeyLeft.setOnTouchListener(this);
        mAlphabetKeyLeft.setOnClickListener(this);


        mSpacebar = findViewById(R.id.emoji_keyboard_space);
        mSpacebar.setBackgroundResource(mSpacebarBackgroundId);
        mSpacebar.setTag(32 /* space */);
        mSpacebar.setOnTouchListener(this);
        mSpacebar.setOnClickListener(this);
        emojiKeyboardListView = mSpacebar;
        layoutParams = (LinearLayout.LayoutParams) emojiKeyboardListView.getLayoutParams();
        // Half the horizontal key gap goes on each side of the space bar; with a gap of 15 integer
        // division gives 7 per side.
        layoutParams.rightMargin = layoutParams.leftMargin = mEmojiLayoutParams.mChildStart / 2;
        emojiKeyboardListView.setLayoutParams(layoutParams);

        mSpacebarIcon = findViewById(R.id.emoji_keyboard_space_icon);

        mSearchInput = (EditText) findViewById(R.id.emoji_search_input);
        mSearchClear = (ImageButton) findViewById(R.id.emoji_search_clear);
        mSearchResults = (RecyclerView) findViewById(R.id.emoji_search_results);
        mMainContent = findViewById(R.id.emoji_main_content);

        mSearchHelper = EmojiSearchHelper.getInstance(getContext());

        // Search results show in an eight-column grid.
        mSearchResults.setLayoutManager(new GridLayoutManager(getContext(), 8));
        // Each UTF-16 char of the chosen emoji is sent as its own code, one onCodeInput call per
        // char, so a two-char emoji produces two calls.
        final EmojiAdapter searchAdapter = new EmojiAdapter(6, new ArrayList<>(), (EmojiSearchAdapter.OnEmojiClickListener) emoji -> {
            for (int i = 0; i < emoji.length(); i++) {
                final char c = emoji.charAt(i);
                mKeyboardActionListener.onCodeInput(c, -1, -1, false);
            }
        });

        mSearchAdapter = searchAdapter;
        mSearchResults.setAdapter(searchAdapter);

        // Tapping the search field sends the same code as the alphabet key.
        mSearchInput.setOnClickListener(v -> {
            android.util.Log.e("EMOJI_SEARCH", "Entering search mode");
            if (mKeyboardActionListener != null) {
                mKeyboardActionListener.onCodeInput(TAG_ALPHA, -1, -1, false);
            }
        });

        mSearchInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mSearchInput.setHint("Search emoji...");
            } else {
                mSearchInput.setHint("Search emoji...");
            }
        });

        // Updates the result grid on every edit: an empty query or a query with no matches hides
        // the grid, otherwise the grid is filled and shown in place of the emoji pages.
        mSearchInput.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                final String query = s.toString();
                if (query.isEmpty()) {
                    hideSearchResults();
                    return;
                }

                final ArrayList<String> results = mSearchHelper.searchEmoji(query);
                if (results.isEmpty()) {
                    hideSearchResults();
                    return;
                }

                // The matches are stored in the adapter's keyEventListener field, and
                // notifyDataSetChanged makes the grid rebind to them.
                mSearchAdapter.keyEventListener = results;
                mSearchAdapter.notifyDataSetChanged();
                mSearchResults.setVisibility(View.VISIBLE);
                mMainContent.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                // The clear button only shows while the field has text.
                mSearchClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        // setText("") also runs the watcher, which hides the clear button once the text is empty.
        mSearchClear.setOnClickListener(v -> {
            mSearchInput.setText("");
            hideSearchResults();
        });
    }

    /**
     * Hides the result grid; the emoji pages come back only outside search mode, since while
     * searching they stay hidden.
     */
    public final void hideSearchResults() {
        mSearchResults.setVisibility(View.GONE);
        mMainContent.setVisibility(mSearching ? View.GONE : View.VISIBLE);
    }

    /**
     * Searching leaves the search field, and the results (two rows high) while there are any, to
     * be shown above the letters; the pages and the palette's own keys come back after it.
     */
    public final void setSearchMode(final boolean searching) {
        // Must be set before the visibility changes below, because hideSearchResults and onMeasure
        // read it.
        mSearching = searching;
        final int keys = searching ? View.GONE : View.VISIBLE;
        mAlphabetKeyLeft.setVisibility(keys);
        mSpacebar.setVisibility(keys);
        mDeleteKey.setVisibility(keys);
        // If results are on screen the main content stays hidden, so leaving search mode with
        // results visible does not show both.
        if (mSearchResults.getVisibility() != View.VISIBLE) {
            mMainContent.setVisibility(keys);
        }
        final android.view.ViewGroup.LayoutParams resultsParams = mSearchResults.getLayoutParams();
        // Two emoji key heights while searching; otherwise the grid wraps its content.
        resultsParams.height = searching
                ? 2 * getResources().getDimensionPixelSize(R.dimen.config_emoji_key_height)
                : android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
        mSearchResults.setLayoutParams(resultsParams);
    }

    /**
     * Releases the pressed key with registering, writes out pending recent keys, then detaches the
     * adapter from the list.
     */
    public final void stopEmojiPalettes() {
        mEmojiPalettesAdapter.releaseCurrentKey(true /* withKeyRegistering */);
        mEmojiPalettesAdapter.flushPendingRecentKeys();
        mEmojiRecyclerView.setAdapter(null /* Adapter */);
    }

    public void setHardwareAcceleratedDrawingEnabled(final boolean enabled) {
        // Passing false does nothing; it does not switch back from a hardware layer.
        if (!enabled) return;
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    /**
     * Outside search mode the panel ignores its children's sizes and measures as the default
     * keyboard plus the suggestion strip and an extra share of the keyboard height.
     */
    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // The parent measure still runs first, so children are measured, and in search mode its
        // result is kept as is.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // While searching, above the letters, it takes only the height of what it shows.
        if (mSearching) {
            return;
        }
        final Resources res = getContext().getResources();
        final int keyboardHeight = ResourceUtils.getDefaultKeyboardHeight(res);
        final int width = ResourceUtils.getDefaultKeyboardWidth(res) + getPaddingLeft()
                + getPaddingRight();
        // The extra share truncates: for a keyboard height of 1000, 1000 * 0.14999998 = 149.99998
        // gives 149, so height is 1149 plus the strip height plus vertical padding.
        final int height = keyboardHeight + res.getDimensionPixelSize(R.dimen.config_suggestions_strip_height)
                +(int)(keyboardHeight*0.14999998f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    /**
     * Both the view and the delete key listener must point at the new listener, so they are
     * assigned together.
     */
    public void setKeyboardActionListener(final KeyboardActionListener listener) {
        mKeyboardActionListener = listener;
        mDeleteKeyOnTouchListener.target = listener;
    }

    /**
     * Sends a press for a key whose tag is an Integer code, on ACTION_DOWN only; views without
     * such a tag are ignored.
     */
    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        final Object tag = v.getTag();
        if (!(tag instanceof Integer)) {
            return false;
        }
        final int code = (int)tag;
        mKeyboardActionListener.onPressKey(code, 0 /* repeatCount */, true /* isSinglePointer */);
        // Returns false so the event is not consumed and the view's click still fires onClick.
        return false;
    }

    /**
     * Completes the key cycle started in onTouch: sends the tag code as input, then the release.
     */
    @Override
    public final void onClick(final View v) {
        final Object tag = v.getTag();
        if (!(tag instanceof Integer)) {
            return;
        }
        final int code = (int)tag;
        mKeyboardActionListener.onCodeInput(code, -1, -1,
                false /* isKeyRepeat */);
        mKeyboardActionListener.onReleaseKey(code, false /* withSliding */);
    }

    /**
     * Gives haptic and audio feedback, maps the tab tag back to a category id and switches to page
     * 0 of that category when it differs from the current one.
     */
    @Override
    public final void onTabChanged(final String tabId) {
        AudioAndHapticFeedbackManager.sInstance.performHapticFeedback(this);
        AudioAndHapticFeedbackManager.sInstance.performAudioFeedback(-20);
        final String[] strings = tabId.split("-");
        final String tabName = strings[0];
        // The name from the tag must be a key of mCategoryNameToIdMap, since the looked-up Integer
        // is unboxed to an int.
        final int categoryId = (Integer) mEmojiCategory.mCategoryNameToIdMap.get(tabName);
        // setCurrentCategoryAndPageId updates mCurrentCategoryId before it calls setCurrentTab, so
        // the callback it triggers finds the ids equal and does not recurse.
        if (categoryId != mEmojiCategory.mCurrentCategoryId) {
            setCurrentCategoryAndPageId(categoryId, 0 /* categoryPageId */, false /* force */);
            if (mEmojiCategoryPageIndicatorView != null) {
                final int categoryPageCount = mEmojiCategory.getCurrentCategoryPageCount();
                final int currentPageId = mEmojiCategory.mCurrentCategoryPageId;
                mEmojiCategoryPageIndicatorView.setCategoryPageId(
                        categoryPageCount, currentPageId, 0.0f /* offset */);
            }
        }
    }

    /**
     * Single path for changing category or page: flushes recents when leaving them, saves and
     * applies the new ids, and moves the tab host to match.
     */
    public final void setCurrentCategoryAndPageId(final int categoryId, final int categoryPageId,
            final boolean force) {
        final int currentCategoryId = mEmojiCategory.mCurrentCategoryId;
        final SharedPreferences prefs = mEmojiCategory.mPrefs;
        final int oldCategoryPageId = mEmojiCategory.mCurrentCategoryPageId;
        // Pending recent keys are written before the category leaves ID_RECENTS, while the current
        // id still says recents.
        if (currentCategoryId == EmojiCategory.ID_RECENTS
            && categoryId != EmojiCategory.ID_RECENTS) {
                mEmojiPalettesAdapter.flushPendingRecentKeys();
        }
        // Without force, a call with the same category and page changes nothing here, so no
        // preference write or list refresh happens.
        if (force || currentCategoryId != categoryId
            || oldCategoryPageId != categoryPageId) {
                mEmojiCategory.mCurrentCategoryId = categoryId;
                prefs.edit().putInt("last_shown_emoji_category_id", categoryId).apply();
                mEmojiCategory.mCurrentCategoryPageId = categoryPageId;
                prefs.edit().putInt("last_shown_emoji_category_page_id", categoryPageId).apply();
                mEmojiPalettesAdapter.notifyDataSetChanged();
                // The list position is the page id itself, so page n of the category is scrolled
                // into view.
                mEmojiRecyclerView.scrollToPosition(categoryPageId);
        }
        final int tabId = mEmojiCategory.getTabIdFromCategoryId(categoryId);
        // The tab is moved only when forced or when it differs, which keeps the tab callback from
        // firing without need.
        if (force || mTabHost.getCurrentTab() != tabId) {
            mTabHost.setCurrentTab(tabId);
        }
    }

    /**
     * A palette key press is passed on as a single-pointer press with repeat count 0.
     */
    @Override
    public final void onPressKey(final Key key) {
        mKeyboardActionListener.onPressKey(key.getCode(), 0, true);
    }

    @Override
    public final void onReleaseKey(final Key key) {
        // The released key is registered with the adapter before any input is sent.
        mEmojiPalettesAdapter.registerKey(key);
        // Remember the page last typed from in the current category
        mEmojiCategory.mPrefs.edit().putInt(
                "emoji_category_last_typed_id" + mEmojiCategory.mCurrentCategoryId,
                mEmojiCategory.mCurrentCategoryPageId).apply();
        final int code = key.getCode();
        // Keys with code -4 (output text) send their output text instead of a code; every other
        // key sends its code.
        if (code == -4 /* output text */) {
            mKeyboardActionListener.onTextInput(key.getOutputText());
        } else {
            mKeyboardActionListener.onCodeInput(code, -1, -1,
                    false /* isKeyRepeat */);
        }
        // A release is sent for every key, after the text or code input.
        mKeyboardActionListener.onReleaseKey(code, false /* withSliding */);
    }
}

/*
 * Loads the emoji of every category and the saved recents once, in the constructor, and hands them
 * to the palette page by page. Each category id from 0 to 9 indexes sCategoryName, the description
 * ids, the tab icons, mCategoryKeys and mShownCategories alike. A page holds mKeysPerPage keys, as
 * given by the layout set. addRecentKey changes the recents in memory and writes them to the
 * preferences, and the next construction reads them back along with the last shown category and
 * page.
 */
package org.talvora.openboard.inputmethod.keyboard.emoji;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;

import com.ralbevio.usemoji.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.talvora.openboard.inputmethod.keyboard.Key;
import org.talvora.openboard.inputmethod.keyboard.KeyboardLayoutSet;

/**
 * The emoji categories of the palette: the recents (kept in the preferences) and the nine
 * categories of emoji arrays, each cut into pages of the layout set's size, with the category and
 * page the palette shows.
 */
public final class EmojiCategory {
    public static final int ID_RECENTS = 0;
    public static final int ID_SMILEYS_EMOTION = 1;
    public static final int ID_SYMBOLS = 8;

    /** Tab names; each is a tab tag before "-", so none may contain "-". */
    public static final String[] sCategoryName = {
            "recents", "smileys", "people", "animals", "food",
            "travel", "activities", "objects", "symbols", "flags"};

    /**
     * Indexed by category id, in the same order as sCategoryName.
     */
    public static final int[] sAccessibilityDescriptionResourceIdsForCategories = {
            R.string.emoji_category_recents,
            R.string.emoji_category1,
            R.string.emoji_category2,
            R.string.emoji_category3,
            R.string.emoji_category4,
            R.string.emoji_category5,
            R.string.emoji_category6,
            R.string.emoji_category7,
            R.string.emoji_category8,
            R.string.emoji_category9};

    /**
     * The emoji of each category but the recents, one emoji an item, written as its code points
     * in hex joined by "||" (the arrays of the add-emoji sheet).
     */
    private static final int[] sCategoryEmojiArrayIds = {
            0,
            R.array.add_emoji_smileys_emotion,
            R.array.add_emoji_people_body,
            R.array.add_emoji_animals_nature,
            R.array.add_emoji_food_drink,
            R.array.add_emoji_travel_places,
            R.array.add_emoji_activities,
            R.array.add_emoji_objects,
            R.array.add_emoji_symbols,
            R.array.add_emoji_flags};

    /**
     * The recents are stored under this key as a JSON array of their output texts.
     */
    private static final String PREF_RECENT_KEYS = "emoji_recent_keys";

    public static final class CategoryProperties {
        public final int mCategoryId;

        public CategoryProperties(final int categoryId) {
            mCategoryId = categoryId;
        }
    }

    public final SharedPreferences mPrefs;
    public final Resources mRes;
    public final KeyboardLayoutSet mLayoutSet;
    public final int mKeysPerPage;
    public final ArrayList<CategoryProperties> mShownCategories = new ArrayList<>();
    public final HashMap<String, Integer> mCategoryNameToIdMap = new HashMap<>();
    public int mCurrentCategoryId;
    public int mCurrentCategoryPageId;
    private final int[] mCategoryTabIconIds = new int[sCategoryName.length];
    private final ArrayList<ArrayList<Key>> mCategoryKeys = new ArrayList<>();

    public EmojiCategory(final SharedPreferences prefs, final Resources res,
            final KeyboardLayoutSet layoutSet, final TypedArray emojiPaletteViewAttr) {
        mPrefs = prefs;
        mRes = res;
        mLayoutSet = layoutSet;
        mKeysPerPage = layoutSet.getKeysPerPage();
        // The palette's categoryTabIcons attribute names an array of drawables; its item at each
        // category id is that tab's icon, or 0 when the item is missing.
        final TypedArray icons = res.obtainTypedArray(emojiPaletteViewAttr.getResourceId(
                R.styleable.EmojiPalettesView_categoryTabIcons, 0));
        for (int id = 0; id < sCategoryName.length; id++) {
            mCategoryTabIconIds[id] = icons.getResourceId(id, 0);
            final ArrayList<Key> keys = new ArrayList<>();
            if (id == ID_RECENTS) {
                // The recents come from the preferences, so entry 0 of sCategoryEmojiArrayIds is
                // never read.
                keys.addAll(loadRecentKeys());
            } else {
                for (final String codes : res.getStringArray(sCategoryEmojiArrayIds[id])) {
                    keys.add(new Key(emojiFromCodes(codes)));
                }
            }
            mCategoryKeys.add(keys);
            // Every category is shown and is added in id order, which is why
            // getTabIdFromCategoryId can return the id unchanged.
            mShownCategories.add(new CategoryProperties(id));
            mCategoryNameToIdMap.put(sCategoryName[id], id);
        }
        icons.recycle();
        // First start: the recents while there are some, else the smileys.
        mCurrentCategoryId = prefs.getInt("last_shown_emoji_category_id",
                mCategoryKeys.get(ID_RECENTS).isEmpty() ? ID_SMILEYS_EMOTION : ID_RECENTS);
        // The page is the last shown one; failing that, the last typed page of that category;
        // failing that, 0.
        final int pageId = prefs.getInt("last_shown_emoji_category_page_id",
                prefs.getInt("emoji_category_last_typed_id" + mCurrentCategoryId, 0));
        // The stored page is clamped to the category's last page: a stored page 5 in a category of
        // 3 pages gives page 2.
        mCurrentCategoryPageId = Math.min(pageId, getCategoryPageCount(mCurrentCategoryId) - 1);
    }

    public int getCategoryTabIcon(final int categoryId) {
        return mCategoryTabIconIds[categoryId];
    }

    /** Tabs are in category order, so the tab index is the category id. */
    public int getTabIdFromCategoryId(final int categoryId) {
        return categoryId;
    }

    public int getCategoryPageCount(final int categoryId) {
        final int keyCount = mCategoryKeys.get(categoryId).size();
        // Ceiling division with a floor of one page: at 32 keys a page, 70 keys give (70 + 31) /
        // 32 = 3 pages, and no keys still give 1.
        return Math.max(1, (keyCount + mKeysPerPage - 1) / mKeysPerPage);
    }

    public int getCurrentCategoryPageCount() {
        return getCategoryPageCount(mCurrentCategoryId);
    }

    public List<Key> getKeysOfPage(final int categoryId, final int pageId) {
        final ArrayList<Key> keys = mCategoryKeys.get(categoryId);
        // The start is clamped to the size, so a page past the end yields an empty list; page 2 of
        // 70 keys at 32 a page holds keys 64 to 69. The result is a subList view of the category's
        // list, not a copy.
        final int start = Math.min(pageId * mKeysPerPage, keys.size());
        return keys.subList(start, Math.min(start + mKeysPerPage, keys.size()));
    }

    /** The key goes first in the recents (once), which keep one page, and are saved. */
    public void addRecentKey(final Key key) {
        final ArrayList<Key> recents = mCategoryKeys.get(ID_RECENTS);
        // Walking backwards lets remove(i) run without skipping the entry that shifts into its
        // place.
        for (int i = recents.size() - 1; i >= 0; i--) {
            if (recents.get(i).getOutputText().equals(key.getOutputText())) {
                recents.remove(i);
            }
        }
        recents.add(0, key);
        // The oldest keys drop off the end once the list grows past one page.
        while (recents.size() > mKeysPerPage) {
            recents.remove(recents.size() - 1);
        }
        final JSONArray json = new JSONArray();
        for (final Key recent : recents) {
            // Only the text is saved; loading rebuilds each Key from it, which works out its code
            // again.
            json.put(recent.getOutputText());
        }
        mPrefs.edit().putString(PREF_RECENT_KEYS, json.toString()).apply();
    }

    /** "1F44D||1F3FD" → the emoji of those code points. */
    private static String emojiFromCodes(final String codes) {
        final StringBuilder emoji = new StringBuilder();
        // The bars are escaped because a bare | means alternation in a regex. Each part is parsed
        // as hex, so a part that is not hex throws NumberFormatException.
        for (final String code : codes.split("\\|\\|")) {
            emoji.appendCodePoint(Integer.parseInt(code.trim(), 16));
        }
        return emoji.toString();
    }

    private ArrayList<Key> loadRecentKeys() {
        final ArrayList<Key> keys = new ArrayList<>();
        try {
            // When nothing has been saved, the default "[]" parses to an empty array, which gives
            // no recents.
            final JSONArray json = new JSONArray(mPrefs.getString(PREF_RECENT_KEYS, "[]"));
            for (int i = 0; i < json.length(); i++) {
                keys.add(new Key(json.getString(i)));
            }
        } catch (JSONException e) {
            // A damaged list starts the recents afresh.
            mPrefs.edit().remove(PREF_RECENT_KEYS).apply();
        }
        return keys;
    }
}

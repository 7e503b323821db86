/*
 * Handles row taps for several adapters with one listener class, choosing the behaviour by kind
 * and casting the adapter to match: EmojiAdapter for 0, 1 and the default, the reminder colour
 * adapter for 2, AdaperEmojiReorder for 3 and 4, and ThemeAdapter for 5. The position stored at
 * bind time indexes that adapter's data at tap time. Kind 0 types an emoji through the keyboard
 * service, and kind 1 and the default open an activity with the position as an extra. Kinds 2, 3
 * and 5 update selection state and refresh the whole adapter, and kind 4 does nothing.
 * EmojiAdapter creates kinds 0, 1 and 6, and ThemeAdapter creates kind 5.
 */
package com.ralbevio.usemoji.ui.adapters;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbevio.usemoji.Database.AutoCopy;
import com.ralbevio.usemoji.EmojiReorder.AdaperEmojiReorder;
import com.ralbevio.usemoji.Iphone_ringtone.MainSoluActivity;
import com.ralbevio.usemoji.Iphone_ringtone.PlayerActivity;
import com.ralbevio.usemoji.adsworld.AllAdCommonClass;
import com.ralbevio.usemoji.R;
import com.ralbevio.usemoji.callendservice.fragments.ReminderFragment;
import com.ralbevio.usemoji.core.CustomKeyboardTheme;
import com.ralbevio.usemoji.model.EmojiModel;
import com.ralbevio.usemoji.model.LanguageModel;
import com.ralbevio.usemoji.ui.activities.IphoneThemeActivity;
import com.ralbevio.usemoji.ui.activities.LanguageActivity;
import com.ralbevio.usemoji.ui.activities.LanguageActivityListener;
import com.ralbevio.usemoji.ui.utils.AppUtils;
import com.ralbevio.usemoji.wallpaper.iphone_activity.iPhoneImagePreviewActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.talvora.openboard.inputmethod.keyboard.KeyboardTheme;
import org.talvora.openboard.inputmethod.latin.LatinIME;

import session.SessionManager;

public final class EmojiClickListener implements View.OnClickListener {
    // Selects which adapter's click behaviour this listener performs
    public final int kind;
    /**
     * Its runtime type must match kind, since each branch casts it without a check.
     */
    public final RecyclerView.Adapter adapter;
    /**
     * The adapter position when the row was bound, not when it is tapped.
     */
    public final int position;

    public EmojiClickListener(RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        int i2 = this.position;
        RecyclerView.Adapter adapter = this.adapter;
        switch (i) {
            case 0:
                EmojiAdapter emojiAdapter = (EmojiAdapter) adapter;
                // For kind 0 the host is the LatinIME service. The emoji text goes to its action
                // listener as text input, followed by a key release with code -20.
                LatinIME latinIME = (LatinIME) emojiAdapter.keyEventListener;
                String textName = ((EmojiModel) ((List) emojiAdapter.emojiModels).get(i2)).getTextName();
                latinIME.keyboardActionListener.onTextInput(textName);
                latinIME.keyboardActionListener.onReleaseKey(-20, false);
                return;
            case 1:
                MainSoluActivity mainSoluActivity = (MainSoluActivity) ((EmojiAdapter) adapter).keyEventListener;
                Intent intent = new Intent(mainSoluActivity, PlayerActivity.class);
                intent.putExtra("position", i2);
                mainSoluActivity.startActivity(intent);
                return;
            case 2:
                ReminderFragment.ReminderColorAdapter reminderColorAdapter = (ReminderFragment.ReminderColorAdapter) adapter;
                // Storing the index and redrawing every row lets the colour adapter mark the new
                // choice and clear the old one.
                reminderColorAdapter.fragment.selectedColor = i2;
                reminderColorAdapter.notifyDataSetChanged();
                return;
            case 3:
                AdaperEmojiReorder adaperEmojiReorder = (AdaperEmojiReorder) adapter;
                ArrayList arrayList = (ArrayList) adaperEmojiReorder.dataList;
                // Every language is cleared before the tapped one is set, so exactly one stays
                // selected. Its code is then copied to the LanguageActivity reached through the
                // listener's target.
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    ((LanguageModel) it.next()).setLanselected(false);
                }
                ((LanguageModel) arrayList.get(i2)).setLanselected(true);
                LanguageModel languageModel = (LanguageModel) arrayList.get(i2);
                ((LanguageActivity) ((LanguageActivityListener) adaperEmojiReorder.onListEmptyListener).target).langcode = languageModel.getLangcode();
                adaperEmojiReorder.notifyDataSetChanged();
                return;
            case 4:
                // Auto-copy items take no action on click
                AdaperEmojiReorder adaperEmojiReorder2 = (AdaperEmojiReorder) adapter;
                AutoCopyItemClickListener onItemClickListener = (AutoCopyItemClickListener) adaperEmojiReorder2.onListEmptyListener;
                AutoCopy autoCopy = (AutoCopy) adaperEmojiReorder2.dataList.get(i2);
                return;
            case 5:
                ThemeAdapter themeAdapter = (ThemeAdapter) adapter;
                ArrayList arrayList2 = themeAdapter.themeList;
                // Setting currentThemeId and refreshing moves the outline, because ThemeAdapter
                // draws it by comparing each row's themeId. Nothing else happens unless a theme
                // screen is attached.
                themeAdapter.currentThemeId = ((CustomKeyboardTheme) arrayList2.get(i2)).themeId;
                themeAdapter.notifyDataSetChanged();
                // The theme screen sets onClickListener; the row's Context is that screen.
                if (themeAdapter.onClickListener != null) {
                    int i3 = ((CustomKeyboardTheme) arrayList2.get(i2)).themeId;
                    IphoneThemeActivity iphoneThemeActivity = (IphoneThemeActivity) view.getContext();
                    // Checks run in order: keyboard enabled, then keyboard is the current input
                    // method, and only then is the theme saved. Failing either check returns
                    // without saving.
                    if (!AppUtils.isInputEnabled(iphoneThemeActivity)) {
                        // Once the keyboard is enabled, the theme screen is brought back to the front.
                        AppUtils.launchNotificationAccessSettings(iphoneThemeActivity, () -> iphoneThemeActivity.startActivity(new Intent(iphoneThemeActivity, IphoneThemeActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)));
                        return;
                    }
                    if (!AppUtils.checkCurrentInputMethod(iphoneThemeActivity)) {
                        // If this keyboard is not the current input method, the input method picker
                        // is shown 200 ms later and nothing is saved now.
                        new Handler().postDelayed(() -> ((InputMethodManager) iphoneThemeActivity.getSystemService(Activity.INPUT_METHOD_SERVICE)).showInputMethodPicker(), 200L);
                        return;
                    }
                    // The saved id comes from the activity's own themeAdapter, not from the tapped
                    // row.
                    int i4 = iphoneThemeActivity.themeAdapter.currentThemeId;
                    SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(iphoneThemeActivity);
                    int i5 = KeyboardTheme.BuildCompatUtils.EFFECTIVE_SDK_INT;
                    // Devices with an effective SDK of 19 or lower use the older preference key.
                    // The id is stored as a decimal string, so theme 3 is saved as "3", and apply
                    // writes it asynchronously.
                    defaultSharedPreferences.edit().putString(i5 <= 19 ? "pref_keyboard_layout_20110916" : "pref_keyboard_theme_20140509", Integer.toString(i4)).apply();
                    // The last theme applied is the one shown: a downloaded theme's picture goes.
                    SessionManager.getInstance(iphoneThemeActivity).setKeyboardBackground(null);
                    Log.e("uuiuyyytyyry", "onClick: ");
                    // After saving, the theme dialog is shown, and the preview field's cursor and
                    // the soft keyboard are hidden.
                    iphoneThemeActivity.dialog_theme();
                    ((EditText) iphoneThemeActivity.findViewById(R.id.text_keyboard)).setCursorVisible(false);
                    AllAdCommonClass.hidekeyboard(iphoneThemeActivity);
                    return;
                }
                return;
            default:
                EmojiAdapter emojiAdapter2 = (EmojiAdapter) adapter;
                // The default branch serves EmojiAdapter's wallpaper rows, whose host must be an
                // Activity.
                Intent intent2 = new Intent((Activity) emojiAdapter2.keyEventListener, iPhoneImagePreviewActivity.class);
                intent2.putExtra("pos", i2);
                ((Activity) emojiAdapter2.keyEventListener).startActivity(intent2);
                return;
        }
    }
}

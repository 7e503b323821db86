/*
 * Shows the language picker. Eleven fixed languages are listed, one is marked selected and one may
 * be moved to the top, and the list appears in a single-column grid through AdaperEmojiReorder. A
 * native ad is loaded into the layout's template view alongside. Tapping the save view calls save,
 * which stores the chosen code and then either continues start-up or closes the screen.
 */
package com.ralbevio.usemoji.ui.activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbevio.usemoji.ApplicationClass;
import com.ralbevio.usemoji.EmojiReorder.AdaperEmojiReorder;
import com.ralbevio.usemoji.R;
import com.ralbevio.usemoji.adsworld.AllAdCommonClass;
import com.ralbevio.usemoji.model.LanguageModel;
import com.ralbevio.usemoji.ui.utils.AppUtils;

import java.util.ArrayList;
import java.util.Locale;

public class LanguageActivity extends AppCompatActivity {


    /**
     * Filled in onCreate; its order is the on-screen order, and its lanselected flags feed save.
     */
    public final ArrayList<LanguageModel> languageModelList = new ArrayList<>();
    /**
     * When non-null, save uses this code instead of the row marked selected.
     */
    public String langcode;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.setLocale(this, AppLanguageKt.get_language(this));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_language);

        AllAdCommonClass.NativeLoad(LanguageActivity.this, findViewById(R.id.my_template), "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", findViewById(R.id.shimmer_view_container));

        // language is the saved choice, and systemLanguage is the device's language code; both are
        // compared with each entry's code.
        String language = AppLanguageKt.get_language(this);
        String systemLanguage = Locale.getDefault().getLanguage();

        languageModelList.add(new LanguageModel("English", "(English)", "en", R.drawable.ic_logoeng));
        languageModelList.add(new LanguageModel("Hindi", "(हिंदी)", "hi", R.drawable.ic_logohindi));
        languageModelList.add(new LanguageModel("Spanish", "(Española)", "es", R.drawable.ic_logospinsh));
        languageModelList.add(new LanguageModel("French", "(Français)", "fr", R.drawable.ic_logofrench));
        languageModelList.add(new LanguageModel("German", "(Deutsch)", "de", R.drawable.ic_logogerman));
        languageModelList.add(new LanguageModel("Portuguese", "(Português)", "pt", R.drawable.ic_logorussia));

        languageModelList.add(new LanguageModel("Filipino", "(Filipino)", "fil", R.drawable.ic_filipino));
        languageModelList.add(new LanguageModel("Indonesian", "(Indonesia)", "in", R.drawable.in_indonesian));
        languageModelList.add(new LanguageModel("Thai", "(แบบไทย)", "th", R.drawable.ic_logothai));
        languageModelList.add(new LanguageModel("Vietnamese", "(Tiếng Việt)", "vi", R.drawable.ic_vietnam));
        languageModelList.add(new LanguageModel("Malaysian", "(Malaysia)", "ms", R.drawable.ic_logodenish));

        LanguageModel systemLanguageModel = null;

        boolean findSavedSelectedLanguage = false;
        // With a non-blank saved code, every entry's flag is reset so that only a matching entry
        // stays selected. The entry whose code equals the device language is remembered for moving
        // to the top.
        if (language != null && !language.trim().isEmpty()) {
            for (LanguageModel model : languageModelList) {

                if (language.equals(model.getLangcode())) {
                    model.setLanselected(true);
                    findSavedSelectedLanguage = true;
                } else {
                    model.setLanselected(false);
                }


                if (systemLanguage != null && !systemLanguage.trim().isEmpty()) {
                    if (systemLanguage.equals(model.getLangcode())) {
                        systemLanguageModel = model;
                    }
                }
            }
        }


        // When no saved code matched, English is selected and also becomes the entry moved to the
        // top, replacing any device-language match. Example: saved "ru" and device "de" first
        // remember German, then English replaces it and stays first.
        if (!findSavedSelectedLanguage) {
            for (LanguageModel languageModel : languageModelList) {
                if (languageModel.getLangcode().equals("en")) {
                    languageModel.setLanselected(true);
                    systemLanguageModel = languageModel;
                    break;
                }
            }
        }
        // Example: saved "fr" and device "de" select French and move German from fifth place to
        // the front.
        if (systemLanguageModel != null) {
            languageModelList.remove(systemLanguageModel);
            languageModelList.add(0, systemLanguageModel);
        }

        RecyclerView recyclerLanguage = findViewById(R.id.recycler_language);
        final LanguageActivityListener emptyListener = new LanguageActivityListener(this);
        // The adapter receives the activity, this same list object and the listener through its
        // public fields.
        final AdaperEmojiReorder languageAdapter = new AdaperEmojiReorder(3);
        languageAdapter.activity = this;
        languageAdapter.dataList = languageModelList;
        languageAdapter.onListEmptyListener = emptyListener;

        recyclerLanguage.setHasFixedSize(true);
        recyclerLanguage.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerLanguage.setAdapter(languageAdapter);


        findViewById(R.id.txt_save).setOnClickListener(v -> save());

    }

    /**
     * Stores the tapped language, or the one selected on opening, with the "isLangDone" flag that
     * the splash reads. On the first run the start-up flow goes on; otherwise the caller is shown
     * again.
     */
    void save() {
        // Example: with langcode null and French selected, code becomes "fr". If nothing is
        // selected, code stays null and is passed on as null.
        String code = langcode;
        for (LanguageModel model : languageModelList) {
            if (code == null && model.isLanselected()) {
                code = model.getLangcode();
                break;
            }
        }
        ApplicationClass.application.editor.putString(AppLanguageKt.LANGUAGE_KEY, code).putBoolean("isLangDone", true).commit();
        AppUtils.setLocale(this, code);
        // initlan is reset so that a later visit to this screen finishes instead of repeating the
        // hand-off.
        if (SplashScreenActivity.initlan == 1) {
            SplashScreenActivity.initlan = 0;
            SplashHandOff.openNextScreen(this);
        } else {
            finish();
        }
    }
}

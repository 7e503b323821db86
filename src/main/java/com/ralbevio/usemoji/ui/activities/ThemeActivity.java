/*
 * Lists downloadable keyboard themes by category and lets the user preview one, adjust its opacity
 * and apply it, with an in-screen test keyboard for trying the saved theme. onCreate wires the
 * views and the three key layouts, then loadThemes fetches the feed and builds one horizontal
 * RecyclerView per category, kept in categoryLists by name. Picking a theme runs loadTheme (cached
 * file or download), then showApplyThemeSheet, whose apply button saves to SessionManager and
 * calls refreshCategory to move the selected mark. Key presses reach onKey, which edits
 * composingText and its parallel composingFlags list, shows the text in composingLabel and mirrors
 * it to the keyboard view; the emoji and symbol popups append to the same buffer. shiftState is
 * shared by onKey, applyKeyboard and updateShiftIcon, and hideKeyboard resets the buffer and is
 * reused by scrolling, the enter key, the symbol popup and the back button.
 */
package com.ralbevio.usemoji.ui.activities;

import adapters.CategoryAdapter;
import adapters.ThemeAdapter;

import ads.AdManager;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.request.DownloadRequestBuilder;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ralbevio.usemoji.ApplicationClass;
import com.ralbevio.usemoji.core.pojo.ResponseTheme;
import com.ralbevio.usemoji.core.services.SoftKeyboard;
import com.ralbevio.usemoji.ui.views.keyboard.BaseKeyboard;
import com.ralbevio.usemoji.ui.views.keyboard.BaseKeyboardView;
import com.ralbevio.usemoji.ui.views.keyboard.LatinKeyboardView;
import com.ralbevio.usemoji.ui.views.keyboard.Keyboard;

import emojis.Emoji;
import emojis.EmojiGridView;
import emojis.EmojiListWindow;
import emojis.EmojiPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import listeners.ThemeListener;

import models.EmojiItem;

import session.SessionManager;

import utils.ToastUtils;

public class ThemeActivity extends AppCompatActivity implements ThemeListener, BaseKeyboardView.OnKeyboardActionListener {

    /**
     * Maps each category name from the feed to the horizontal list built for it in loadThemes;
     * refreshCategory looks lists up here. A repeated category name replaces the earlier entry,
     * and a retry overwrites entries by name without clearing the map.
     */
    public Map<String, RecyclerView> categoryLists = new HashMap<>();
    public Activity activity;
    public RecyclerView categoryList;
    public LatinKeyboardView keyboardView;
    public Keyboard letterKeyboard, shiftedNumberKeyboard, numberKeyboard;
    /**
     * Text typed on the test keyboard. Each append here is paired with one entry in
     * composingFlags, so the two must always be changed together.
     */
    public StringBuilder composingText = new StringBuilder();
    public boolean soundEnabled = true;
    public float soundVolume = 0.5F;
    public String wordSeparators;
    public TextView errorMessage, loadingText;
    private static final int STATE_LOADING = 0;
    public RelativeLayout errorLayout;
    public ProgressDialog progressDialog;
    public CategoryAdapter categoryAdapter;
    // 1 = lower case, 2 = shifted, 3 = caps lock
    public int shiftState = 2;
    /**
     * Parallel to composingText: false for one typed char, true for an emoji or symbol insert,
     * which handleBackspace removes as two chars. Every reset clears both.
     */
    public List<Boolean> composingFlags = new ArrayList<>();
    /**
     * Time in ms of the last shift press, or of the automatic drop back to lower case after a
     * character; a shift press within 300 ms of it selects caps lock.
     */
    public long lastShiftTime;
    /**
     * Set in onPause so onResume restores the keyboard button only after a real pause, not on the
     * first resume that follows onCreate.
     */
    public boolean wasPaused = false;
    public TextView composingLabel;
    /**
     * Created on the first emoji key press and reused afterwards; onDestroy and hideKeyboard
     * dismiss it.
     */
    public EmojiListWindow emojiPopup = null;
    public ImageView backButton;
    public ImageView keyboardButton;
    public LinearLayout keyboardLayout;
    public BottomSheetDialog themeSheet;
    /**
     * Created on the first symbol key press and reused afterwards, like emojiPopup.
     */
    public EmojiPopupWindow symbolPopup = null;
    public FrameLayout bannerContainer;
    public AdView adView;
    public com.google.android.gms.ads.AdView adBannerView;
    /**
     * Adapter of the category whose row is currently marked as applied; refreshCategory clears its
     * mark before setting a new one, so the old row is redrawn unmarked.
     */
    public ThemeAdapter selectedAdapter = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        // PRDownloader has to be initialised before loadTheme builds a download request.
        PRDownloader.initialize(this);
        setContentView(com.ralbevio.usemoji.R.layout.activity_download_theme);

        AdManager.init(this);
        TemplateView myTemplate = findViewById(com.ralbevio.usemoji.R.id.my_template);
        RelativeLayout ad_rl = this.findViewById(com.ralbevio.usemoji.R.id.ad_rl);
        NativeAdLayout fb_container = this.findViewById(com.ralbevio.usemoji.R.id.fb_container);
        ImageView bannerimg = this.findViewById(com.ralbevio.usemoji.R.id.bannerimg);
        FrameLayout framcustom = this.findViewById(com.ralbevio.usemoji.R.id.framcustom);

        // The native ad is requested before the try block below, so a failure in the later setup
        // doesn't stop it.
        AdManager.showNativeAd(this,myTemplate,ad_rl,fb_container,bannerimg,framcustom);
        // All remaining setup shares this one try, so an exception in any lookup skips everything
        // after it, including loadThemes and the banner.
        try {
            composingText.setLength(0);

            // Sound settings are read once here; onKey keeps using these values while the screen
            // is open.
            soundEnabled = SessionManager.getInstance(activity).isSoundEnabled();
            soundVolume = SessionManager.getInstance(activity).getSoundVolume();

            // Characters that onKey treats as separators and sends to handleTypedChar instead of
            // the plain append path.
            wordSeparators = getResources().getString(com.ralbevio.usemoji.R.string.word_separators);

            backButton = findViewById(com.ralbevio.usemoji.R.id.imgBack);
            errorLayout = (RelativeLayout) findViewById(com.ralbevio.usemoji.R.id.layErrorView);
            errorMessage = (TextView) findViewById(com.ralbevio.usemoji.R.id.txtErrorMsg);
            loadingText = (TextView) findViewById(com.ralbevio.usemoji.R.id.txtLoading);

            keyboardButton = findViewById(com.ralbevio.usemoji.R.id.btnKeyboard);
            keyboardView = (LatinKeyboardView) findViewById(com.ralbevio.usemoji.R.id.etIphoneKeyboardView);
            composingLabel = findViewById(com.ralbevio.usemoji.R.id.txtKeyboard);
            keyboardLayout = findViewById(com.ralbevio.usemoji.R.id.keyboardLayout);

            errorMessage.setText(getString(com.ralbevio.usemoji.R.string.error_view_msg, getString(com.ralbevio.usemoji.R.string.display_app_name)));

            categoryList = (RecyclerView) findViewById(com.ralbevio.usemoji.R.id.listCategoryTheme);
            categoryList.setHasFixedSize(true);
            categoryList.setNestedScrollingEnabled(false);

            // The outer list is vertical, one row per category; each row holds its own horizontal
            // theme list built in loadThemes.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
            categoryList.setLayoutManager(linearLayoutManager);

            // onKey switches between these three layouts with codes -7 (numbers), -10 (letters)
            // and -8 (shifted numbers).
            letterKeyboard = new Keyboard(activity, com.ralbevio.usemoji.R.xml.qwerty_keyboard);
            numberKeyboard = new Keyboard(activity, com.ralbevio.usemoji.R.xml.qwerty_number_keyboard);
            shiftedNumberKeyboard = new Keyboard(activity, com.ralbevio.usemoji.R.xml.qwerty_shifted_number_keyboard);

            backButton.setOnClickListener(v -> finish());
            // Tapping the error view runs the whole fetch again.
            errorLayout.setOnClickListener(v -> loadThemes());

            // Opens the test keyboard only while it is hidden. It starts from an empty buffer and
            // re-reads the saved background and opacity, so a theme applied through the sheet
            // shows the next time the keyboard is opened.
            keyboardButton.setOnClickListener(view -> {
                try {
                    if (keyboardLayout != null && keyboardLayout.getVisibility() != View.VISIBLE) {
                        try {

                            if (composingLabel == null || keyboardButton == null)
                                return;
                            // clear text
                            composingText.setLength(0);
                            composingFlags.clear();
                            composingLabel.setText(composingText);
                            // clear text
                            Drawable currentBG = Drawable.createFromPath(SessionManager.getInstance(activity).getKeyboardBackground());
                            if (currentBG != null) {
                                keyboardView.setBackground(currentBG);
                                keyboardView.setTransparentKeyBG(true);
                            } else {

                                keyboardView.setBackgroundColor(ContextCompat.getColor(activity, com.ralbevio.usemoji.R.color.keyboard_default_bg_color));
                                keyboardView.setTransparentKeyBG(false);
                            }
                            // The saved opacity is scaled by 2.55 to a 0-255 alpha; for example 50
                            // gives (int)(50 * 2.55) = 127.
                            keyboardView.setCurrentBGOpacity((int) (SessionManager.getInstance(activity).getKeyboardOpacity() * 2.55));
                            keyboardView.invalidateAllKeys();

                            // The keyboard slides up and the button that opened it is hidden;
                            // hideKeyboard reverses both.
                            keyboardLayout.startAnimation(AnimationUtils.loadAnimation(activity, com.ralbevio.usemoji.R.anim.slide_up));
                            keyboardLayout.setVisibility(View.VISIBLE);
                            keyboardButton.setVisibility(View.GONE);
                        } catch (Throwable throwable) {
                            Log.i("ThemeActivity", "hideKeyboard: throwable :- " + throwable);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            // Shows a grey placeholder when the text is empty. Setting the placeholder fires this
            // callback again with non-empty text, which briefly sets black, and then the outer
            // call finishes and sets grey, so the placeholder ends up grey.
            composingLabel.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s != null && s.length() > 0) {
                        composingLabel.setTextColor(ContextCompat.getColor(activity, com.ralbevio.usemoji.R.color.black));
                    } else {
                        composingLabel.setText(com.ralbevio.usemoji.R.string.enter_text);
                        composingLabel.setTextColor(ContextCompat.getColor(activity, com.ralbevio.usemoji.R.color.grey));
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // Add ScrollListener
            categoryList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                // Any scroll state change, including the start of a drag, closes the test keyboard
                // through hideKeyboard.
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    hideKeyboard();
                }
            });


            // This activity receives all key events. The letter layout is applied with the
            // starting shiftState of 2, so the first letter typed is upper case, and
            // updateShiftIcon draws the matching shift icon.
            try {
                keyboardView.setKeyboardPreviewEnabled(false);
                keyboardView.setOnKeyboardActionListener(this);
                keyboardView.setTouchEnabled(true);
                applyKeyboard(letterKeyboard);
                updateShiftIcon();
            } catch (Exception e) {
                e.printStackTrace();
            }

            loadThemes();
            bannerContainer = this.findViewById(com.ralbevio.usemoji.R.id.banner_container);

            // The FbbannerOrnot preference picks the banner: 0 or unset loads the Facebook banner
            // with the stored placement id, any other value goes straight to the Google banner.
            SharedPreferences sharedPreferences = getSharedPreferences("USER PREFS", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            int admorfbad = sharedPreferences.getInt("FbbannerOrnot", 0);

            if (admorfbad == 0) {
                try {
                    SharedPreferences sharedPreferences1 = getSharedPreferences("USER PREFS", MODE_PRIVATE);
                    SharedPreferences.Editor editor1 = sharedPreferences1.edit();
                    String fbbanner = sharedPreferences1.getString("fbbannerid", "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_I");
                    adView = new AdView(this, fbbanner, AdSize.BANNER_HEIGHT_50);
                    bannerContainer.addView(adView);

                    final AdListener adListener = new AdListener() {
                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // A failed Facebook load falls back to the Google banner in the same
                            // container.
                            loadBannerAd();
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {

                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                        }
                    };

                    final AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig().withAdListener(adListener).build();
                    adView.loadAd(loadAdConfig);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                loadBannerAd();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Closes the progress dialog, both popups and the theme sheet, then releases the Google
        // banner. The popup dismissals have their own try blocks so a failure there doesn't skip
        // the later steps.
        super.onDestroy();

        try {
            dismissProgress();
            try {
                if (emojiPopup != null)
                    emojiPopup.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (symbolPopup != null)
                    symbolPopup.dismiss();
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            if (themeSheet != null) {
                themeSheet.dismiss();
            }
            if (adBannerView != null)
                adBannerView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Copies the activity's shiftState into the keyboard before showing it, so switching layouts
     * keeps the current case state.
     */
    public final void applyKeyboard(Keyboard keyboard) {
        try {
            keyboard.setShiftState(shiftState);
            keyboardView.setKeyboard(keyboard);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the applied mark: the previous adapter's row is set to -1 and redrawn, then the list
     * for cType is looked up and its adapter recomputes its selection. A position of 0 or more
     * redraws just that row; a negative one redraws the whole list. An unknown category or a
     * non-ThemeAdapter leaves no adapter selected.
     */
    public final void refreshCategory(String cType, int selectedPosition) {
        try {

            if (selectedAdapter != null) {
                int selectedIndex = selectedAdapter.selectedIndex;
                selectedAdapter.selectedIndex = -1;
                selectedAdapter.notifyItemChanged(selectedIndex);
                selectedAdapter = null;
            }
            if (categoryLists != null && categoryLists.size() > 0) {
                RecyclerView recyclerView = categoryLists.get(cType);
                if (recyclerView != null) {
                    final RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
                    if (adapter instanceof ThemeAdapter) {
                        selectedAdapter = (ThemeAdapter) adapter;
                        selectedAdapter.refreshSelection();
                        if (selectedPosition >= 0)
                            adapter.notifyItemChanged(selectedPosition);
                        else
                            adapter.notifyDataSetChanged();
                    } else {
                        selectedAdapter = null;
                    }

                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the apply sheet for a theme, downloading its preview image first when no cached copy
     * exists. The cached file is named from the category and the preview file name, so the same
     * image in two categories is stored twice.
     */
    public final void loadTheme(String categoryType, int position, ResponseTheme.Theme theme) {
        try {
            // For example, category "Neon" with a preview file name "p1.jpg" gives "Neon_p1.jpg"
            // under themesPath.
            String imagePath = categoryType + "_" + utils.ThemeFiles.fileName(theme.getThemePreview());
            String filePath = ApplicationClass.themesPath + File.separator + imagePath;
            File imageFile = new File(filePath);
            // A cached file skips the download and opens the sheet directly.
            if (imageFile.exists()) {
                showApplyThemeSheet(categoryType, position, filePath);
            } else {
                String url = theme.getThemePreview();
                String downloadPath = ApplicationClass.themesPath;
                // The dialog isn't cancelable, so it stays up until one of the download callbacks
                // dismisses it.
                showProgress(com.ralbevio.usemoji.R.string.download_msg);
                DownloadRequestBuilder downloadRequest = new DownloadRequestBuilder(url, downloadPath, imagePath);
                downloadRequest.build()
                        .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                            @Override
                            public void onStartOrResume() {
                            }
                        })
                        .start(new OnDownloadListener() {
                            @Override
                            public void onDownloadComplete() {
                                dismissProgress();
                                // The sheet is opened with the same path the download was written
                                // to.
                                showApplyThemeSheet(categoryType, position, filePath);

                            }

                            @Override
                            public void onError(com.downloader.Error error) {
                                // A failed download only closes the dialog; no sheet is opened and
                                // no message is shown.
                                dismissProgress();
                            }
                        });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a bottom sheet with a live preview of the theme on a display-only keyboard and an
     * opacity bar; Apply stores the background path and opacity and refreshes the category lists.
     */
    public void showApplyThemeSheet(String categoryType, int position, String filePath) {
        try {
            if (activity != null) {
                // An open sheet is closed before a new one is built, so themeSheet always refers
                // to the latest one.
                if (themeSheet != null && themeSheet.isShowing()) {
                    themeSheet.dismiss();
                }
                themeSheet = new BottomSheetDialog(activity, com.ralbevio.usemoji.R.style.exitdialog_style);
                themeSheet.setContentView(com.ralbevio.usemoji.R.layout.theme_apply_bottomsheet);


                TextView txtOpacity = (TextView) themeSheet.findViewById(com.ralbevio.usemoji.R.id.txtOpacity);
                TextView txtApply = (TextView) themeSheet.findViewById(com.ralbevio.usemoji.R.id.txtApply);
                AppCompatSeekBar opacitySeekValue = (AppCompatSeekBar) themeSheet.findViewById(com.ralbevio.usemoji.R.id.opacitySeekbar);

                // Math.round(49.80392f) is 50, so the bar and its label both start at 50 and the
                // preview gets alpha (int)(50 * 2.55) = 127.
                int newProgress = Math.round(49.80392f);
                opacitySeekValue.setProgress(newProgress);
                txtOpacity.setText(String.valueOf(newProgress));

                // The preview uses its own fresh letter layout, separate from the test keyboard,
                // and has touch disabled below so it only displays.
                Keyboard keyboard = new Keyboard(activity, com.ralbevio.usemoji.R.xml.qwerty_keyboard);

                LatinKeyboardView preview = (LatinKeyboardView) themeSheet.findViewById(com.ralbevio.usemoji.R.id.iphoneKeyboardView);
                preview.setKeyboardPreviewEnabled(true);

                Log.i("ThemeActivity", "onCreateInputView: currentBG :- " + filePath);
                // An undecodable file gives null, and the preview then uses the default colour
                // with opaque key backgrounds.
                Drawable currentBG = Drawable.createFromPath(filePath);
                if (currentBG != null) {
                    preview.setBackground(currentBG);
                    preview.setTransparentKeyBG(true);
                } else {
                    preview.setBackgroundColor(ContextCompat.getColor(activity, com.ralbevio.usemoji.R.color.keyboard_default_bg_color));
                    preview.setTransparentKeyBG(false);
                }
                preview.setCurrentBGOpacity((int) (newProgress * 2.55));

                preview.setTouchEnabled(false);
                preview.setKeyboard(keyboard);
                preview.invalidate();


                opacitySeekValue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {

                        // The bar runs inverted: the opacity is max minus progress. With a max of
                        // 100, progress 30 gives opacity 70 and alpha (int)(70 * 2.55) = 178.
                        int keyboardOpacity = seekBar.getMax() - progress;
                        preview.setCurrentBGOpacity((int) (keyboardOpacity * 2.55));
                        preview.invalidate();
                        txtOpacity.setText(String.valueOf(keyboardOpacity));
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });

                // Saves the path and the opacity, using the same inversion as the bar listener,
                // then marks the applied row, closes the sheet and clears the reference.
                txtApply.setOnClickListener(v -> {
                    try {
                        SessionManager.getInstance(activity).setKeyboardBackground(filePath);
                        int keyboardOpacity = opacitySeekValue.getMax() - opacitySeekValue.getProgress();
                        SessionManager.getInstance(activity).setKeyboardOpacity(keyboardOpacity);
                        refreshCategory(categoryType, position);
                        themeSheet.dismiss();
                        themeSheet = null;
                        ToastUtils.showToast(activity, com.ralbevio.usemoji.R.string.apply_successfully_msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

                themeSheet.show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Closes the test keyboard and returns true only when it was open and the close succeeded;
     * onBackPressed uses the result to decide whether to leave the screen. The buffer is cleared,
     * but composingLabel keeps its text until the keyboard is opened again.
     */
    public boolean hideKeyboard() {
        try {
            // An already hidden keyboard returns false, which lets the back press go on to exit.
            if (keyboardLayout != null && keyboardLayout.getVisibility() != View.GONE) {

                if (keyboardButton == null)
                    return false;
                // clear text
                composingText.setLength(0);
                composingFlags.clear();
                // clear text

                try {
                    if (emojiPopup != null)
                        emojiPopup.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (symbolPopup != null)
                        symbolPopup.dismiss();
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return false;
                    }
                }

                try {
                    // Slides the keyboard down and restores the button that reopens it.
                    keyboardLayout.startAnimation(AnimationUtils.loadAnimation(activity, com.ralbevio.usemoji.R.anim.slide_down));
                    keyboardLayout.setVisibility(View.GONE);
                    keyboardButton.setVisibility(View.VISIBLE);
                } catch (Throwable throwable) {
                    Log.i("ThemeActivity", "hideKeyboard: throwable :- " + throwable);
                    return false;
                }

                return true;
            } else {
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Fetches the theme feed and rebuilds the category lists. The screen stays in the loading
     * state until the response arrives, and both failure paths end in the error view, which
     * retries on tap.
     */
    public final void loadThemes() {
        try {
            // The endpoint can be overridden with the usemoji.themes.url system property;
            // otherwise the built-in default is used.
            String API_TO_CALL = System.getProperty("usemoji.themes.url", "https://cdn.themes.example/keyboard_themes/keyboard_themes.json");
            Log.i("ThemeActivity", "sentAPIRequest: API_TO_CALL :- " + API_TO_CALL);
            showContentState(STATE_LOADING);
            ANRequest API_REQUEST = new ANRequest.GetRequestBuilder<>(API_TO_CALL).setPriority(Priority.IMMEDIATE).build();
            // getAsObjectList parses the JSON array into ResponseTheme objects and calls
            // onResponse, or onError on a network or parse failure.
            API_REQUEST.getAsObjectList(ResponseTheme.class, new ParsedRequestListener<List<ResponseTheme>>() {

                @Override
                public void onResponse(List<ResponseTheme> response) {
                    try {
                        Log.i("ThemeActivity", "onResponse: response :- " + response);

                        ArrayList<ResponseTheme> arrayList = new ArrayList<>(response);

                        // create category lists
                        for (int i = 0; i < arrayList.size(); i++) {
                            ResponseTheme responseTheme = arrayList.get(i);
                            // Each category gets its own horizontal list, stored in categoryLists
                            // under its name so refreshCategory can find it later.
                            RecyclerView recyclerView = new RecyclerView(activity);
                            recyclerView.setHasFixedSize(true);
                            recyclerView.setNestedScrollingEnabled(false);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
                            recyclerView.setLayoutManager(linearLayoutManager);

                            ThemeAdapter themeAdapter = new ThemeAdapter(activity, responseTheme.getCategoryName(), responseTheme.getThemes());
                            // Picking a theme in any row goes to loadTheme with that row's
                            // category and position.
                            themeAdapter.setOnThemeSelectListener(new ThemeAdapter.OnThemeSelectListener() {
                                @Override
                                public void onThemeSelect(String category, int selectedPosition, ResponseTheme.Theme theme) {
                                    loadTheme(category, selectedPosition, theme);
                                }
                            });
                            recyclerView.setAdapter(themeAdapter);
                            categoryLists.put(responseTheme.getCategoryName(), recyclerView);
                            // The row that already marks the saved theme is the one refreshCategory clears first.
                            if (themeAdapter.selectedIndex >= 0) selectedAdapter = themeAdapter;
                        }

                        // The category adapter is created only after every per-category list
                        // exists, and the content is shown only then.
                        categoryAdapter = new CategoryAdapter(ThemeActivity.this, arrayList);
                        categoryList.setAdapter(categoryAdapter);
                        showContentState(RV_CONTENT);

                    } catch (Exception e) {
                        // Any exception while building the lists shows the error view instead.
                        e.printStackTrace();
                        showContentState(ERROR);
                    }
                }

                @Override
                public void onError(ANError anError) {
                    Log.i("ThemeActivity", "onError: api :- " + anError);
                    showContentState(ERROR);
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps a single dialog for reuse. When it is already showing only the message is updated and
     * show is skipped; otherwise it is configured and shown. Failures are only logged.
     */
    public final void showProgress(@StringRes int messageId) {
        try {
            if (activity != null) {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(activity);
                    progressDialog.setMessage(activity.getString(messageId));
                    progressDialog.setCancelable(false);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setIndeterminate(false);
                } else {
                    if (!progressDialog.isShowing()) {
                        progressDialog.setMessage(activity.getString(messageId));
                        progressDialog.setCancelable(false);
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.setIndeterminate(false);
                    } else {
                        progressDialog.setMessage(activity.getString(messageId));
                        return;
                    }
                }

                progressDialog.show();
            }

        } catch (Throwable throwable) {
            Log.i("ThemeActivity", "showProgressBar: throwable :- " + throwable.getMessage());
        }
    }

    /**
     * Only hides the dialog; the instance is kept so showProgress can reuse it.
     */
    public void dismissProgress() {
        try {
            if (progressDialog != null)
                progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Content states for showContentState, alongside STATE_LOADING (0).
     */
    private static final int ERROR = 2;
    private static final int RV_CONTENT = 1;

    /**
     * Makes one of loading text, error view or category list visible and hides the other two. An
     * unknown state changes nothing, and nothing happens unless all three views exist.
     */
    public void showContentState(int contentState) {
        try {
            if (errorLayout != null && categoryList != null && loadingText != null) {
                if (contentState == STATE_LOADING) {
                    loadingText.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    categoryList.setVisibility(View.GONE);
                } else if (contentState == RV_CONTENT) {
                    loadingText.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.GONE);
                    categoryList.setVisibility(View.VISIBLE);
                } else if (contentState == ERROR) {
                    loadingText.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    categoryList.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Handles every key from the test keyboard: separators and enter, backspace, shift, layout
     * switches and the popup keys each get their own branch, and any other code is appended as one
     * char. After the branch the keyboard view is refreshed, a single shift is released after a
     * character key, and the click sound plays if enabled.
     */
    @Override
    public void onKey(int primaryCode, int[] keyCodes) {

        try {
            Log.i("ThemeActivity", "onKey: primaryCode :- " + primaryCode + " keyCodes :- " + Arrays.toString(keyCodes));

            // -4 is the enter / done key
            boolean isWordSeparator = primaryCode == -4 || (wordSeparators.contains(String.valueOf((char) primaryCode)));
            // The code is cast to a char and looked up in wordSeparators; matches and the enter
            // key go to handleTypedChar.
            if (isWordSeparator) {
                Log.i("ThemeActivity", "onKey: isWordSeparator mComposing :- " + composingText.length());
                handleTypedChar(primaryCode);
            } else if (primaryCode == -5) {
                // delete
                handleBackspace();
            } else if (primaryCode == -1) {
                // shift: a double tap within 300 ms turns on caps lock
                try {
                    // From lower case (1) a tap gives shifted (2); from shifted or caps lock it
                    // drops to 1. A tap within 300 ms of lastShiftTime gives caps lock (3)
                    // regardless. Example: from 1, a tap at t=1000 gives 2, a tap at 1200 gives 3,
                    // a tap at 2000 gives 1.
                    long now = System.currentTimeMillis();
                    if (now >= lastShiftTime && now <= lastShiftTime + 300) {
                        shiftState = 3;
                    } else if (shiftState == 1) {
                        shiftState = 2;
                    } else {
                        shiftState = 1;
                    }
                    lastShiftTime = now;
                    keyboardView.setShiftState(shiftState);
                    updateShiftIcon();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (primaryCode == -7) {
                // -7 shows numbers, -10 letters, -8 shifted numbers, each through applyKeyboard
                // with the current shiftState.
                applyKeyboard(numberKeyboard);
            } else if (primaryCode == -10) {
                applyKeyboard(letterKeyboard);
            } else if (primaryCode == -8) {
                applyKeyboard(shiftedNumberKeyboard);
            } else if (primaryCode == -9) {
                // -9 opens the emoji popup and -15 the symbol popup; both append to the same
                // buffer.
                showEmojiPopup();
            } else if (primaryCode == -15) {
                showSymbolPopup();
            } else {
                try {

                    // Case is read from the keyboard view's current keyboard, where states 2 and 3
                    // mean upper case; for example 'a' (97) becomes 'A' (65).
                    boolean isUpperCase = keyboardView.currentKeyboard != null && (keyboardView.currentKeyboard.shiftState == 2 || keyboardView.currentKeyboard.shiftState == 3);
                    int code = primaryCode;
                    if (isUpperCase)
                        code = Character.toUpperCase(code);

                    // A single typed char gets a false flag, so backspace removes just one char.
                    composingFlags.add(false);
                    composingText.append((char) code);

                    composingLabel.setText(composingText);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Called with both flags false, which always pushes the whole buffer to the keyboard
            // view.
            refreshKeyboardText(false, false);
            // a single shift only applies to the next character
            if (shiftState == 2 && SoftKeyboard.isCharacterKey(primaryCode)) {
                // lastShiftTime is reset here too, so a shift press within 300 ms of this
                // character counts as a second tap and selects caps lock.
                shiftState = 1;
                lastShiftTime = System.currentTimeMillis();
                keyboardView.setShiftState(shiftState);

                updateShiftIcon();
            }

            if (soundEnabled) {
                // Uses the volume read in onCreate.
                SoftKeyboard.playKeyClick(activity, primaryCode, soundVolume);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Pushes composingText to the keyboard view and redraws its keys, depending on the caller:
     * emoji and symbol inserts pass isWordSeparator and push only when the text is exactly two
     * chars long, such as after one two-char insert on an empty buffer; backspace passes
     * isRemoving and pushes only at two chars or fewer; everything else always pushes.
     */
    public void refreshKeyboardText(boolean isWordSeparator, boolean isRemoving) {
        try {
            StringBuilder cr = composingText;
            Log.i("ThemeActivity", "handleBackspace: cr :- " + cr);
            if (cr == null)
                return;
            if (isWordSeparator) {
                if (cr.length() != 2)
                    return;
                keyboardView.setCurrentText(cr);
                keyboardView.invalidateAllKeys();
            } else {
                if (!isRemoving) {
                    keyboardView.setCurrentText(cr);
                    keyboardView.invalidateAllKeys();
                } else {
                    if (cr.length() > 2)
                        return;

                    keyboardView.setCurrentText(cr);
                    keyboardView.invalidateAllKeys();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Removes the last entry from the buffer by its flag. Example: "ab" plus a two-char emoji is
     * length 4 with flags [false, false, true]; one backspace deletes two chars, leaving "ab" and
     * [false, false].
     */
    public void handleBackspace() {

        try {
            Log.e("EmojiBackkk", "handleBackspace: ");

            int length = composingText.length();
            Log.i("ThemeActivity", "handleBackspace: length :- " + length);

            Log.i("ThemeActivity", "handleBackspace: mComposing :- " + composingText.toString());
            // The last flag decides whether one or two chars go; the matching flag is removed in
            // both cases.
            if (length > 1) {
                if (composingFlags.get(composingFlags.size() - 1)) {
                    // remove both chars of an emoji
                    composingText.delete(length - 1, length);
                    // The second delete re-reads the length after the first one has shrunk the
                    // buffer.
                    composingText.delete(composingText.length() - 1, composingText.length());

                    composingFlags.remove(composingFlags.size() - 1);
                } else {
                    composingText.delete(length - 1, length);
                    composingFlags.remove(composingFlags.size() - 1);
                }

                composingLabel.setText(composingText);
            } else if (length > 0) {
                composingText.setLength(0);
                composingFlags.clear();
                composingLabel.setText("");
            }
            Log.i("ThemeActivity", "handleBackspace: mComposing 1 :- " + composingText.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the emoji grid over the keyboard, sized to the keyboard view's height. The window is
     * built only on the first call, so the container inflated on later calls isn't used; both
     * click listeners are replaced on every call.
     */
    public void showEmojiPopup() {
        try {
            View emojiContainer = getLayoutInflater().inflate(com.ralbevio.usemoji.R.layout.emoji_listview_layout, null);
            if (emojiPopup == null)
                emojiPopup = new EmojiListWindow(emojiContainer, activity);
            emojiPopup.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
            emojiPopup.setHeight(keyboardView.getHeight());
            emojiPopup.showAtLocation(keyboardView.getRootView(), Gravity.BOTTOM, -50, 0);

            emojiPopup.emojiClickedListener = new EmojiGridView.OnEmojiClickedListener() {
                @Override
                public void onEmojiClicked(Emoji emoji) {
                    // A true flag makes handleBackspace remove this insert as two chars.
                    composingFlags.add(true);
                    composingText.append(emoji.value);
                    composingLabel.setText(composingText);
                    refreshKeyboardText(true, false);
                }

            };

            emojiPopup.backspaceClickedListener = new EmojiListWindow.OnBackspaceClickedListener() {
                @Override
                public void onBackspaceClicked(View view) {
                    Log.e("EmojiBackkk", "onEmojiconBackspaceClicked: ");
                    KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
                    // Deletes from the buffer, then refreshes the keyboard view in removing mode.
                    handleBackspace();
                    refreshKeyboardText(false, true);
                }
            };

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the symbol window over the keyboard, sized to the keyboard view's height and built
     * only on the first call. Its listeners, set again on each call, append symbols, delete, hide
     * the keyboard or type a space.
     */
    public void showSymbolPopup() {
        try {
            LayoutInflater layoutInflater =
                    (LayoutInflater) getBaseContext()
                            .getSystemService(LAYOUT_INFLATER_SERVICE);

            if (layoutInflater != null) {

                if (symbolPopup == null) {
                    symbolPopup = new EmojiPopupWindow(this);
                }
                symbolPopup.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
                symbolPopup.setHeight(keyboardView.getHeight());
                symbolPopup.showAtLocation(keyboardView.getRootView(), Gravity.BOTTOM, -50, 0);
                symbolPopup.symbolClickedListener = new EmojiPopupWindow.OnSymbolClickedListener() {
                    @Override
                    public void onSymbolClicked(EmojiItem emoji) {
                        // Flagged like an emoji, so one backspace removes two chars of the buffer.
                        composingFlags.add(true);
                        composingText.append(emoji.value);
                        composingLabel.setText(composingText);
                        refreshKeyboardText(true, false);
                    }

                };
                symbolPopup.backspaceClickedListener = new EmojiPopupWindow.OnBackspaceClickedListener() {
                    @Override
                    public void onBackspaceClicked(View view) {
                        handleBackspace();
                    }
                };

                symbolPopup.hideClickedListener = new EmojiPopupWindow.OnHideClickedListener() {
                    @Override
                    public void onHideClicked(View view) {
                        // Hiding from the popup closes the whole test keyboard and dismisses both
                        // popups through hideKeyboard.
                        hideKeyboard();
                    }
                };

                symbolPopup.spaceClickedListener = new EmojiPopupWindow.OnSpaceClickedListener() {
                    @Override
                    public void onSpaceClicked(View view) {
                        // The space goes through onKey as code 32, so it gets the same separator
                        // check, keyboard refresh and click sound as a pressed key.
                        ThemeActivity.this.onKey(32, null);
                    }
                };
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-enables the key preview on each press, then turns it off for the listed function codes
     * and for space.
     */
    @Override
    public void onPress(int primaryCode) {

        try {
            keyboardView.setPreviewEnabled(true);
            // no key preview for function keys and space
            if (primaryCode == -1
                    || primaryCode == -2
                    || primaryCode == -3
                    || primaryCode == -4
                    || primaryCode == -5
                    || primaryCode == -7
                    || primaryCode == -10
                    || primaryCode == -8
                    || primaryCode == -9
                    || primaryCode == 32
            ) {
                keyboardView.setPreviewEnabled(false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles separators and enter: enter (-4) closes the keyboard, digits '0' to '9' are dropped,
     * and any other code is appended as one char with a false flag.
     */
    public final void handleTypedChar(int primaryCode) {
        try {
            Log.i("ThemeActivity", "onKey: isWordSeparator mComposing :- " + primaryCode);
            if (primaryCode == -4) {
                hideKeyboard();
                return;
            }
            if (primaryCode >= '0' && primaryCode <= '9') {
                return;
            }
            composingFlags.add(false);
            composingText.append((char) primaryCode);

            composingLabel.setText(composingText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the first shift key (code -1) in the letter layout, replaces its label with the icon
     * for the current shiftState and redraws all keys. Only the letter layout is updated.
     */
    public final void updateShiftIcon() {
        try {
            List<BaseKeyboard.Key> shiftKey = letterKeyboard.keys;
            for (int i = 0; i < shiftKey.size() - 1; i++) {
                if (shiftKey.get(i).codes[0] == -1) {

                    shiftKey.get(i).label = null;
                    if (shiftState == 1) {
                        shiftKey.get(i).icon = activity.getDrawable(com.ralbevio.usemoji.R.drawable.ic_keyboard_caps_s);
                    } else if (shiftState == 2) {
                        shiftKey.get(i).icon = activity.getDrawable(com.ralbevio.usemoji.R.drawable.ic_keyboard_caps_cs);
                    } else if (shiftState == 3) {
                        shiftKey.get(i).icon = activity.getDrawable(com.ralbevio.usemoji.R.drawable.ic_keyboard_caps_c);
                    }
                    keyboardView.invalidateAllKeys();
                    return;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The remaining OnKeyboardActionListener callbacks do nothing on this screen.
     */
    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {

    }

    @Override
    public void swipeLeft() {

    }

    @Override
    public void swipeRight() {

    }

    @Override
    public void swipeDown() {

    }

    @Override
    public void swipeUp() {

    }

    /**
     * The first back press closes the test keyboard when it is open; otherwise the back ad is
     * shown and the screen finishes once the ad is closed.
     */
    @Override
    public void onBackPressed() {

        if (!hideKeyboard()) {
            AdManager.showBackAd(this, new AdManager.OnAdClosedListener() {
                @Override
                public void onAdClosed() {
                    finish();
                }
            });
        }
    }

    /**
     * Marks the pause for onResume and pauses the Google banner if one was created.
     */
    @Override
    public void onPause() {
        super.onPause();
        wasPaused = true;
        if (adBannerView != null)
            adBannerView.pause();
    }


    @Override
    public void onResume() {
        // The banner is resumed on every resume, but the keyboard button is restored only after a
        // pause recorded by onPause.
        super.onResume();
        if (adBannerView != null) adBannerView.resume();
        if (!wasPaused) return;
        wasPaused = false;
        keyboardButton.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a Google anchored adaptive banner as wide as the screen. The width is converted to
     * dp: 1080 px at density 3.0 gives 360 dp. It is added to the same container as the Facebook
     * banner.
     */
    public final void loadBannerAd() {
        adBannerView = new com.google.android.gms.ads.AdView(this);
        SharedPreferences sharedPreferences1 = getSharedPreferences("USER PREFS", MODE_PRIVATE);
        SharedPreferences.Editor editor1 = sharedPreferences1.edit();
        // The ad unit id comes from the admbannerid preference, with a fixed default when it is
        // unset.
        String adbbannerid = sharedPreferences1.getString("admbannerid", "ca");
        adBannerView.setAdUnitId(adbbannerid);
        bannerContainer.addView(adBannerView);

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);
        com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adBannerView.setAdSize(adSize);
        com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
        com.google.android.gms.ads.AdRequest adRequest = builder.build();
        adBannerView.loadAd(adRequest);
    }

}

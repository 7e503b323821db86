/*
 * Home screen that lays out the app's feature tiles and keeps the app current through Play Core.
 * onCreate checks that every needed view exists, builds the binding, starts an in-app review
 * request, loads a large banner when online, and wires each tile to a HomeTileClickListener index.
 * onStart creates the AppUpdateManager, registers the BusinessActivity$13 listener and routes
 * update info to onAppUpdateInfo, which starts a flexible download or offers the install snackbar.
 * onResume refreshes the set-keyboard tile. A storage grant for request 101 opens the wallpaper
 * list.
 */
package com.ralbevio.usemoji.ui.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.gson.Gson;
import com.ralbevio.usemoji.ApplicationClass;
import com.ralbevio.usemoji.R;
import com.ralbevio.usemoji.adsworld.AllAdCommonClass;
import com.ralbevio.usemoji.callendservice.utils.CDOUtiler;
import com.ralbevio.usemoji.databinding.ActivityBusinessBinding;
import com.ralbevio.usemoji.ui.utils.AppUtils;
import com.ralbevio.usemoji.wallpaper.iphone_activity.WallpaperListActivity;

public class BusinessActivity extends AppCompatActivity implements View.OnClickListener {
    public ActivityBusinessBinding binding;
    public FrameLayout adfrm;
    public AdView adView;
    /**
     * Static reference assigned the current instance in onCreate.
     */
    public static BusinessActivity bmainActivity;

    /**
     * onDestroy removes keyboardCheckRunnable from this main-thread handler when both are set.
     */
    public final Handler keyboardCheckHandler = new Handler(Looper.getMainLooper());
    public HomeTileAction keyboardCheckRunnable;
    public boolean doubleBackToExitPressedOnce = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved language is applied before inflation, so strings read from resources
        // afterwards use that locale.
        AppUtils.setLocale(this, AppLanguageKt.get_language(BusinessActivity.this));

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Inflated with no parent. Each requireView call throws if its id is missing, so a layout
        // lacking any listed view fails here rather than at a later click.
        View root = getLayoutInflater().inflate(R.layout.activity_business, null, false);
        requireView(root, R.id.card2);
        FrameLayout framcustom = requireView(root, R.id.framcustom);
        requireView(root, R.id.img1);
        requireView(root, R.id.img2);
        requireView(root, R.id.img3);
        requireView(root, R.id.img4);
        requireView(root, R.id.img5);
        requireView(root, R.id.img6);
        requireView(root, R.id.img7);
        requireView(root, R.id.img_next);
        requireView(root, R.id.img_next1);
        requireView(root, R.id.img_next2);
        requireView(root, R.id.img_next3);
        requireView(root, R.id.img_next4);
        requireView(root, R.id.img_next5);
        requireView(root, R.id.img_next6);
        ImageView layHelp = requireView(root, R.id.lay_help);
        RelativeLayout layRecent = requireView(root, R.id.lay_recent);
        RelativeLayout layRingtone = requireView(root, R.id.lay_ringtone);
        RelativeLayout laySetkey = requireView(root, R.id.lay_setkey);
        ImageView laySettings = requireView(root, R.id.lay_settings);
        RelativeLayout layTextreplace = requireView(root, R.id.lay_textreplace);
        RelativeLayout layTheme = requireView(root, R.id.lay_theme);
        requireView(root, R.id.ll_bottom);
        requireView(root, R.id.rel_header);
        // The inflated root is itself the top RelativeLayout and becomes the content view.
        RelativeLayout relMain = (RelativeLayout) root;
        requireView(root, R.id.relSetKeyboard);
        LinearLayout txtauto = requireView(root, R.id.txtauto);
        RelativeLayout txtfontstyle = requireView(root, R.id.txtfontstyle);
        requireView(root, R.id.txtheader);
        RelativeLayout txtwallpaper = requireView(root, R.id.txtwallpaper);
        binding = new ActivityBusinessBinding(relMain, framcustom, layHelp, layRecent, layRingtone, laySetkey, laySettings,
                layTextreplace, layTheme, txtauto, txtfontstyle, txtwallpaper);
        setContentView(relMain);
        CDOUtiler.hideNavigationBar(BusinessActivity.this);
        bmainActivity = BusinessActivity.this;
        AllAdCommonClass.isAppOpenshowornot = true;
        try {
            Context context = getApplicationContext();
            if (context == null) context = this;
            // The review request is asynchronous. Only a successful request launches the flow with
            // the returned ReviewInfo, and failures are only logged.
            ReviewManager manager = ReviewManagerFactory.create(context);

            manager.requestReviewFlow()
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            manager.launchReviewFlow(this, task.getResult());
                        }
                    })
                    .addOnFailureListener(e -> Log.e("BusinessActivity", "requestReviewFlow: " + e));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }


        // This is the same framcustom view the binding holds.
        adfrm = findViewById(R.id.framcustom);
        if (ApplicationClass.isConnected(this)) {
            adView = new AdView(this);
            SharedPreferences preferences = getSharedPreferences("USER PREFS", MODE_PRIVATE);
            preferences.edit();
            new Gson();
            // The banner's unit id comes from the "LargeBanner" key in the "USER PREFS"
            // preferences, with "1" when the key is absent.
            adView.setAdUnitId(preferences.getString("LargeBanner", "1"));
            adfrm.addView(adView);
            AdSize adSize = AdSize.LARGE_BANNER;
            // Both the unit id and the size are set before loadAd, as AdView needs them set before
            // its first load.
            adView.setAdSize(adSize);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new HomeBannerListener(this));

        } else {
            // Offline, no AdView is created, so adView stays null and the pause, resume and
            // destroy calls skip it. The navigation bar hidden above is shown again.
            CDOUtiler.showNavigationBar(BusinessActivity.this);

        }
        (binding.laySettings).setOnClickListener(this);
        // Each tile gets its own HomeTileClickListener with a distinct index from 0 to 8. Only
        // laySettings uses this activity's onClick.
        binding.laySetkey.setOnClickListener(new HomeTileClickListener(this, 0));
        binding.layHelp.setOnClickListener(new HomeTileClickListener(this, 1));
        binding.txtwallpaper.setOnClickListener(new HomeTileClickListener(this, 2));
        binding.layTheme.setOnClickListener(new HomeTileClickListener(this, 3));
        binding.txtfontstyle.setOnClickListener(new HomeTileClickListener(this, 4));
        binding.layRingtone.setOnClickListener(new HomeTileClickListener(this, 5));
        binding.layRecent.setOnClickListener(new HomeTileClickListener(this, 6));
        binding.txtauto.setOnClickListener(new HomeTileClickListener(this, 7));
        binding.layTextreplace.setOnClickListener(new HomeTileClickListener(this, 8));
        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new HomeBackCallback(BusinessActivity.this));


    }

    // Looks up a required view of the inflated layout and fails with its resource name when it is missing
    @SuppressWarnings("unchecked")
    private static <T extends View> T requireView(View root, int id) {
        // Searches the descendants of root. A missing id ends with a message such as "Missing
        // required view with ID: " followed by the full resource name of that id.
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cast is unchecked. A view of the wrong type fails with ClassCastException at the
        // caller's assignment.
        return (T) view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Log.i("BusinessActivity", "onDestroy: ");
        AppUtils.unregisterKeyboardObserver(this);
        if (keyboardCheckHandler != null && keyboardCheckRunnable != null) {
            // Clears any pending keyboard check so it cannot run against the destroyed activity.
            keyboardCheckHandler.removeCallbacks(keyboardCheckRunnable);
        }
        if (adView != null) {
            // Releases the banner's resources. adView is null when the screen was created offline.
            adView.destroy();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        Log.i("BusinessActivity", "onPause: ");
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onClick(View view) {
        // lay_settings is the only view given this activity as its listener, so this check is the
        // only route taken.
        if (view.getId() == R.id.lay_settings) {
            startActivity(new Intent(this, SettingAppearanceActivity.class));
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request 101 is the READ and WRITE storage request made from SharedRoleListener.callback.
        // The result arrays are empty when the request is interrupted, which the length check
        // skips.
        if (requestCode == 101 && grantResults.length > 0) {
            boolean readGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            // Results follow the requested order: index 0 is READ, index 1 is WRITE. For example,
            // grantResults {0, -1} gives readGranted true and writeGranted false, so the wallpaper
            // list does not open.
            boolean writeGranted = permissions.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED;

            if (readGranted && writeGranted) {
                // Both READ and WRITE permissions granted

                startActivity(new Intent(this, WallpaperListActivity.class));


            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.i("BusinessActivity", "onResume: ");
        // onCreate sets this flag to true, and each resume sets it back to false.
        AllAdCommonClass.isAppOpenshowornot = false;
        // Runs on every resume, so a keyboard picked in system settings while this screen was
        // hidden is reflected on return.
        updateSetKeyboardTile();
        if (adView != null)
            adView.resume();

    }

    @Override
    public final void onStart() {
        super.onStart();

        Context context = getApplicationContext();
        if (context == null) context = this;
        // A new manager is created on each start and replaces mAppUpdateManager. The listener is
        // then registered on that new manager.
        AppUpdateManager manager = AppUpdateManagerFactory.create(context);
        mAppUpdateManager = manager;

        // Register for install state updates. The same listener instance is added on every onStart;
        // it removes itself once the update is installed.
        manager.registerListener(this.installStateUpdatedListener);

        // Request the current update info. Only success is handled; a failed lookup leaves the
        // screen unchanged. An available update starts the flexible flow, a downloaded one offers
        // its install.
        manager.getAppUpdateInfo().addOnSuccessListener(this::onAppUpdateInfo);

    }

    /**
     * Created with this activity during construction. BusinessActivity$13 unregisters this same
     * field, so removal matches what was registered.
     */
    public final BusinessActivity$13 installStateUpdatedListener = new BusinessActivity$13(this);
    /**
     * Null until the first onStart. The snackbar action and BusinessActivity$13 both check it
     * before use.
     */
    public AppUpdateManager mAppUpdateManager;

    public final void onAppUpdateInfo(AppUpdateInfo appUpdateInfo) {
        // The downloaded check comes first, so a download that finished earlier offers its install
        // instead of starting the flow again.
        if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            popupSnackbarForCompleteUpdate();
        } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            // Hands the flexible update flow to Play with this activity as host. The download runs
            // in the background, and its states reach installStateUpdatedListener, which shows the
            // snackbar on DOWNLOADED.
            mAppUpdateManager.startUpdateFlow(appUpdateInfo, this, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE));
        }
    }

    /**
     * Shows or hides the set-keyboard tile: hidden while this app's LatinIME is the default input
     * method.
     */
    public final void updateSetKeyboardTile() {
        // The setting holds the default keyboard as a "package/class" component string and can be
        // null.
        String defaultInputMethod = android.provider.Settings.Secure.getString(this.getContentResolver(), android.provider.Settings.Secure.DEFAULT_INPUT_METHOD);

        // A substring match on this app's LatinIME component, so only that keyboard being the
        // default hides the tile.
        if (defaultInputMethod != null && defaultInputMethod.contains("com.ralbevio.usemoji/org.talvora.openboard.inputmethod.latin.LatinIME")) {
            (binding.laySetkey).setVisibility(View.GONE);
        } else {
            (binding.laySetkey).setVisibility(View.VISIBLE);
        }
    }

    public final void popupSnackbarForCompleteUpdate() {

        final String snackbarMessage, actionText;
        boolean allowAutoRecover;


        int duration;

        // The message, action and duration are fixed. allowAutoRecover is always true, so the
        // Install action is always added.
        snackbarMessage = "New app is ready!";
        actionText = "Install";
        allowAutoRecover = true;
        duration = Snackbar.LENGTH_INDEFINITE;
        // LENGTH_INDEFINITE keeps the bar visible until the user acts on it or it is dismissed. It
        // is anchored to the rel_main view.
        Snackbar mSnackbar = Snackbar.make(findViewById(R.id.rel_main), snackbarMessage, duration);

        if (allowAutoRecover) {
            // Action index 0 makes the shared listener call completeUpdate on mAppUpdateManager.
            mSnackbar.setAction(actionText, new BusinessActivity$$ExternalSyntheticLambda1(this, 0));
            int actionTextColor;

            actionTextColor = getResources().getColor(R.color.black);
            mSnackbar.setActionTextColor(actionTextColor);
        }
        mSnackbar.show();
    }

}

/*
 * Walks the user through granting the phone-state permission and then, depending on the device,
 * either the overlay permission or the auto-start and background-start settings, and finally opens
 * IntroActivity. onCreate builds the screen, loads a bottom banner ad when online, and registers
 * five result launchers whose callbacks recheck the grants each time a settings screen returns.
 * The allow button is the single entry point, and several callbacks re-enter it through
 * performClick. handleAfterPermissionGranted picks the next settings screen, while goNextSafely
 * keeps the delayed checks, launcher callbacks and app-ops watcher from navigating more than once.
 * goNext and most paths that open a settings screen store "isshowappopen" as true in the "USER
 * PREFS" preferences.
 */
package com.ralbevio.usemoji.ui.activities;

import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.ralbevio.usemoji.ApplicationClass;
import com.ralbevio.usemoji.R;
import com.ralbevio.usemoji.adsworld.AdscallendUtils;
import com.ralbevio.usemoji.adsworld.AllAdCommonClass;
import com.ralbevio.usemoji.adsworld.Animatebutton;
import com.ralbevio.usemoji.callendservice.utils.CDOUtiler;
import com.ralbevio.usemoji.databinding.ActivityPermissionBinding;
import com.ralbevio.usemoji.ui.utils.AppUtils;

public class PermissionActivity extends AppCompatActivity {

    /**
     * Only permissionLauncher uses this array. The result callback, the button and onResume name
     * READ_PHONE_STATE directly, so adding entries here changes the request but not those checks.
     */
    public static final String[] REQUIRED_PERMISSIONS = new String[]{
            android.Manifest.permission.READ_PHONE_STATE
    };

    /**
     * All five launchers are registered in onCreate, because the Activity Result API requires
     * registration before the activity reaches STARTED; they cannot be created lazily inside click
     * handlers.
     */
    public ActivityResultLauncher<String[]> permissionLauncher;
    public ActivityResultLauncher<Intent> overlayPermissionLauncher;
    public ActivityResultLauncher<Intent> xiaomiAutoStartLauncher;
    public ActivityResultLauncher<Intent> xiaomiBackgroundLauncher;
    public ActivityResultLauncher<Intent> appSettingsLauncher;
    public AppOpsManager appOpsManager;
    public boolean isWaitingForOverlayPermission = false;
    /**
     * handleAfterPermissionGranted registers this listener, and stopOverlayWatcher unregisters it
     * and clears the field, so at most one is registered at a time.
     */
    public AppOpsManager.OnOpChangedListener overlayPermissionListener;
    public ActivityPermissionBinding binding;
    public AdView adView;
    /**
     * One-shot guard read and set only by goNextSafely; calls that go straight to goNext neither
     * read nor set it.
     */
    public boolean hasNavigatedNext = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is set before inflation so that the inflated layout picks up strings in the
        // stored language.
        AppUtils.setLocale(this, AppLanguageKt.get_language(this));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        binding = ActivityPermissionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        CDOUtiler.hideNavigationBar(this);
        // Offline, adView stays null and the ad area is removed, which is why onResume, onPause
        // and onDestroy null-check it.
        if (ApplicationClass.isConnected(this)) 
        {
            adView = new AdView(this);
            SharedPreferences userSharedPreferences = this.getSharedPreferences("USER PREFS", Context.MODE_PRIVATE);
            userSharedPreferences.edit();
            new Gson();
            // The banner ad unit ID comes from the "admbannerid" preference, and the literal
            // default applies when that key is absent.
            adView.setAdUnitId(userSharedPreferences.getString("admbannerid","ca"));

            binding.framBanner.addView(adView);

            // The banner width follows the screen width; see getAdSize.
            AdSize adSize = getAdSize();
            adView.setAdSize(adSize);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    binding.relAdsBottom.setVisibility(View.VISIBLE);

                    // On load the ad container starts invisible and 50 px low, then fades and
                    // slides into place over 800 ms.
                    binding.relAdsBottom.setAlpha(0f);
                    binding.relAdsBottom.setTranslationY(50f);
                    binding.relAdsBottom.animate()
                            .alpha(1f)
                            .translationY(0f)
                            .setDuration(800)
                            .start();
                }
            });

        }
        else
        {
            binding.relAdsBottom.setVisibility(View.GONE);
            CDOUtiler.showNavigationBar(this);
        }

        MaterialCardView btnAllow = binding.btnAllow;
        int inactiveTint = getColor(R.color.secondary_text);
        int activeTint = getColor(R.color.purple);
        float cornerRadiusPx = btnAllow.getRadius();
        // The inactive tint, active tint and the card's current corner radius are handed to the
        // shared button animation.
        Animatebutton.Companion.animateCenterWipeColor(btnAllow, inactiveTint, cornerRadiusPx, activeTint);

        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                result -> {
                    // Navigation needs every requested permission granted. A denial leaves the
                    // user on this screen to tap again; one that the system will no longer ask for
                    // opens the app's settings page. An empty result map also passes this check.
                    if (!result.containsValue(false)) {
                        handleAfterPermissionGranted();
                    } else if (!shouldShowRequestPermissionRationale(android.Manifest.permission.READ_PHONE_STATE)) {
                        // Returning from this settings page lands in appSettingsLauncher's
                        // callback, which rechecks the grants.
                        appSettingsLauncher.launch(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + getPackageName())));
                    }
                });
                
        // Overlay permission launcher for packageName-based settings
        overlayPermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // Check permission after returning from settings
                    if (Settings.canDrawOverlays(PermissionActivity.this)) {
                        // Goes through goNextSafely because the app-ops watcher or the 100 ms
                        // delayed check may already have navigated.
                        goNextSafely();
                    } else {
                        // Permission still not granted
                        Toast.makeText(PermissionActivity.this, "Please grant Draw over other apps permission", Toast.LENGTH_SHORT).show();
                    }
                });
                
        // Xiaomi Auto Start launcher
        xiaomiAutoStartLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    Toast.makeText(PermissionActivity.this, "Please enable Auto Start for this app and check if it's working", Toast.LENGTH_SHORT).show();
                    // Recheck permission shortly after returning
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        // Only background start is rechecked here; if it is still missing the
                        // background settings open, continuing the chain, otherwise the activity
                        // moves on without rechecking auto start.
                        if (!AdscallendUtils.isBackgroundStartActivityPermissionGranted(PermissionActivity.this)) {
                            openXiaomiSettings();
                        } else {
                            goNextSafely();
                        }
                    }, 200);
                });
                
        xiaomiBackgroundLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    Toast.makeText(PermissionActivity.this, "Please enable Background activities permission", Toast.LENGTH_SHORT).show();
                    // Recheck permission shortly after returning
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        // Without the grant nothing happens here, and the user stays on this
                        // screen; with it, the allow flow goes on (phone permission, auto start).
                        if (AdscallendUtils.isBackgroundStartActivityPermissionGranted(PermissionActivity.this)) {
                            binding.btnAllow.performClick();
                        }
                    }, 100);
                });
                
        // App settings launcher - check permissions when user returns
        appSettingsLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // Recheck permissions when user returns from app settings
                    if (AdscallendUtils.isManufacturerXiaomi() && Build.VERSION.SDK_INT != Build.VERSION_CODES.P) {
                        // On these devices, returning from app settings moves on only if phone
                        // permission, background start and auto start are all granted; otherwise
                        // the user stays and taps again.
                        boolean hasPhonePermission = ContextCompat.checkSelfPermission(PermissionActivity.this, 
                            android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
                        boolean hasAutoStart = AdscallendUtils.isBackgroundStartActivityPermissionGranted(PermissionActivity.this) 
                            && AdscallendUtils.isAutoStartEnabled(PermissionActivity.this);
                            
                        if (hasPhonePermission && hasAutoStart) {
                            goNextSafely();
                        }
                    } else {
                        // For non-Xiaomi devices or Android P, check the phone and overlay permissions
                        if (CallPermissions.isAllPermissionGranted(PermissionActivity.this) && Settings.canDrawOverlays(PermissionActivity.this)) {
                            goNextSafely();
                        }
                    }
                });
                
        // Example trace with isManufacturerXiaomi true on API 30, no phone permission and no
        // background start: openXiaomiSettings runs; after a grant, xiaomiBackgroundLauncher
        // clicks again; background start now passes, so the dialog appears, then
        // permissionLauncher, then handleAfterPermissionGranted.
        binding.btnAllow.setOnClickListener(v -> {
            // When CallPermissions reports that everything is granted, the button goes straight to
            // the follow-up step at the end of this listener.
            if (!CallPermissions.isAllPermissionGranted(this)) {
                // For Xiaomi devices (except API 28), check Auto Start first, then Phone permission
                if (AdscallendUtils.isManufacturerXiaomi() && Build.VERSION.SDK_INT != Build.VERSION_CODES.P) {
                    // Check Auto Start permission first for Xiaomi devices
                    if (!AdscallendUtils.isBackgroundStartActivityPermissionGranted(this)) {
                        // On this branch background start is checked before the phone permission,
                        // the reverse of handleAfterPermissionGranted, which checks auto start
                        // first.
                        openXiaomiSettings();
                    } else if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        // Both permissions granted, continue
                        handleAfterPermissionGranted();
                    } else {
                        // Request phone permission
                        new AlertDialog.Builder(this)
                                .setTitle("Permission Required")
                                .setMessage("We only use the phone state permission to show the after-call screen when a call ends, nothing else. We do not record calls, collect personal data, or use this for any other purpose. Your privacy is 100% protected.")
                                .setPositiveButton("OK", (dialog, which) -> {
                                    // The dialog cannot be cancelled by tapping outside it, so
                                    // only OK starts the system request; Cancel leaves the user on
                                    // this screen.
                                    permissionLauncher.launch(REQUIRED_PERMISSIONS);
                                })
                                .setNegativeButton("Cancel", (dialog, which) -> {
                                    dialog.dismiss();
                                })
                                .setCancelable(false)
                                .show();
                    }
                } else {
                    // For other devices, request phone permission directly
                    new AlertDialog.Builder(this)
                            .setTitle("Permission Required")
                            .setMessage("We only use the phone state permission to show the after-call screen when a call ends, nothing else. We do not record calls, collect personal data, or use this for any other purpose. Your privacy is 100% protected.")
                            .setPositiveButton("OK", (dialog, which) -> {
                                // The dialog text is duplicated from the branch above, so a
                                // wording change has to be made in both places.
                                permissionLauncher.launch(REQUIRED_PERMISSIONS);
                            })
                            .setNegativeButton("Cancel", (dialog, which) -> {
                                dialog.dismiss();
                            })
                            .setCancelable(false)
                            .show();
                }
            } else {
                handleAfterPermissionGranted();
            }
        });
    }

    /**
     * Runs once phone permission is in hand. If isManufacturerXiaomi is true: API 28 moves on at
     * once; auto start plus background start moves on; auto start without background start opens
     * the background settings; otherwise the auto-start screen opens. On every other device the
     * overlay permission decides: if it is granted the activity moves on, otherwise its settings
     * page opens with a watcher and a delayed recheck.
     */
    public final void handleAfterPermissionGranted() {
        // Step 1: For Xiaomi devices, check auto start and background start permission (API 28 continues directly)
        if (AdscallendUtils.isManufacturerXiaomi()) {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                goNext();
                return;
            }
            if (AdscallendUtils.isAutoStartEnabled(this)) {
                if (AdscallendUtils.isBackgroundStartActivityPermissionGranted(this)) {
                    goNext();
                    return;
                } else {
                    openXiaomiSettings();
                    return;
                }
            } else {
                // Launching the explicit auto-start component throws when that activity does not
                // exist on the device, and the catch below handles that case.
                try {
                    SharedPreferences.Editor editor = getSharedPreferences("USER PREFS", Context.MODE_PRIVATE).edit();
                    new Gson();
                    // commit writes synchronously, so the flag is stored before the settings
                    // screen takes the foreground.
                    editor.putBoolean("isshowappopen", true).commit();
                    // Open Auto Start settings for Xiaomi devices (MIUI) directly
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(
                            "com.miui.securitycenter",
                            "com.miui.permcenter.autostart.AutoStartManagementActivity"
                    ));
                    xiaomiAutoStartLauncher.launch(intent);
                    // Recheck after 0.2 seconds, unless the settings screen is up: its result rechecks.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                            return;
                        }
                        if (!AdscallendUtils.isBackgroundStartActivityPermissionGranted(PermissionActivity.this)) {
                            openXiaomiSettings();
                        } else {
                            goNextSafely();
                        }
                    }, 200);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Auto Start settings not found on this device", Toast.LENGTH_SHORT).show();
                    // If the auto-start screen is missing and background start is already granted,
                    // nothing else happens and only the toast is shown.
                    if (!AdscallendUtils.isBackgroundStartActivityPermissionGranted(this)) {
                        openXiaomiSettings();
                    }
                    return;
                }
            }
        }
        // Step 2: For other devices, check overlay permission
        if (Settings.canDrawOverlays(this)) {
            goNext();
            return;
        }
        SharedPreferences.Editor editor = getSharedPreferences("USER PREFS", Context.MODE_PRIVATE).edit();
        new Gson();
        editor.putBoolean("isshowappopen", true).commit();
        // Step 3: Request overlay permission
        if (Settings.canDrawOverlays(this)) {
            goNextSafely();
        } else {
            isWaitingForOverlayPermission = true;
            // Setup AppOpsManager listener for real-time permission change detection
            appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
            if (appOpsManager != null) {
                // Any earlier listener is removed first, so repeated taps replace the watcher
                // instead of stacking callbacks.
                stopOverlayWatcher();
                overlayPermissionListener = new AppOpsManager.OnOpChangedListener() {
                    @Override
                    public void onOpChanged(String op, String packageName) {
                        // The change is confirmed with canDrawOverlays, and navigation is posted
                        // with runOnUiThread because goNextSafely starts an activity and checks
                        // its state.
                        if (Settings.canDrawOverlays(PermissionActivity.this)) {
                            runOnUiThread(() -> goNextSafely());
                        }
                    }
                };
                // Watches the system-alert-window op for this package only; onDestroy unregisters
                // the watcher through stopOverlayWatcher.
                appOpsManager.startWatchingMode(
                    AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
                    getPackageName(),
                    overlayPermissionListener
                );
            }
            try {
                // The package URI opens the overlay page for this app directly instead of the full
                // list.
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                overlayPermissionLauncher.launch(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Recheck after 0.1 seconds (for devices that allow immediate return from settings)
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (Settings.canDrawOverlays(PermissionActivity.this)) {
                    goNextSafely();
                }
            }, 100);
        }
    }

    /**
     * The clear-task flags replace the whole task, so Back from IntroActivity does not return
     * here; finish() also ends this instance. IntroActivity receives "ImageClose" as false.
     */
    public final void goNext() {
        SharedPreferences.Editor editor = ApplicationClass.context.getSharedPreferences("USER PREFS", Context.MODE_PRIVATE).edit();
        new Gson();
        editor.putBoolean("isshowappopen", true).commit();
        AllAdCommonClass.help_start = 0;
        startActivity(new Intent(PermissionActivity.this, IntroActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtra("ImageClose", false));
        finish();
    }

    public final void goNextSafely() {
        // The watcher, launcher callbacks and delayed checks can all fire, but only the first call
        // gets past this guard, and nothing starts once the activity is finishing or destroyed.
        if (!hasNavigatedNext && !isFinishing() && !isDestroyed()) {
            hasNavigatedNext = true;
            goNext();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onResume also runs after the app-info fallback in openXiaomiSettings, which uses plain
        // startActivity with no result callback, so this is the only recheck on that path.
        if (AdscallendUtils.isManufacturerXiaomi() && Build.VERSION.SDK_INT != Build.VERSION_CODES.P) {
            boolean hasPhonePermission = ContextCompat.checkSelfPermission(this,
                    android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;

            if (hasPhonePermission && AdscallendUtils.isBackgroundStartActivityPermissionGranted(this)
                    && AdscallendUtils.isAutoStartEnabled(this)) {
                goNext();
            }
        }

        if (adView != null) adView.resume();
    }

    @Override
    public final void onDestroy() {
        // The watcher is stopped before super.onDestroy; the listener is an anonymous class
        // holding this activity, so leaving it registered would keep the activity alive and let it
        // call goNextSafely.
        stopOverlayWatcher();
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }
    
    /**
     * Tries three explicit permission-editor components in order, each passing this package name;
     * the first that launches wins, and a throw moves on to the next. If none launch, the app-info
     * page opens without a result callback.
     */
    public final void openXiaomiSettings() {
        SharedPreferences.Editor editor = getSharedPreferences("USER PREFS", Context.MODE_PRIVATE).edit();
        new Gson();
        editor.putBoolean("isshowappopen", true).commit();
        // Try specific Xiaomi permissions page first
        String[][] components = {
                {"com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity"},
                {"com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity"},
                {"com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionAdditionalActivity"}
        };

        boolean launched = false;
        for (String[] pair : components) {
            try {
                Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                intent.setClassName(pair[0], pair[1]);
                intent.putExtra("extra_pkgname", getPackageName());
                xiaomiBackgroundLauncher.launch(intent);
                // Setting launched and breaking on the first success ensures at most one
                // permissions screen opens.
                launched = true;
                break;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!launched) {
            // Fallback: Open default App Info Settings
            try {
                Intent fallbackIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                fallbackIntent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(fallbackIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Posted whichever screen opened: if background start is granted 100 ms later, the button
        // flow runs again even while a settings screen is still coming up.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (AdscallendUtils.isBackgroundStartActivityPermissionGranted(PermissionActivity.this)) {
                binding.btnAllow.performClick();
            }
        }, 100);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pausing and resuming the banner with the activity stops it from refreshing while this
        // screen is in the background.
        if (adView != null) adView.pause();
    }

    /**
     * Can be called repeatedly: with no registered listener it only clears the field, and a
     * failure to unregister is logged.
     */
    public final void stopOverlayWatcher() {
        if (appOpsManager != null && overlayPermissionListener != null) {
            try {
                appOpsManager.stopWatchingMode(overlayPermissionListener);
            } catch (Exception e) { e.printStackTrace(); }
        }
        overlayPermissionListener = null;
    }

    /**
     * Returns an anchored adaptive banner size using the full display width in dp, with no inset
     * subtraction.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The cast truncates: 1080 px at density 2.75 is 392.7, so the banner is requested at 392
        // dp.
        int adWidth = (int) (widthPixels / density);

        // Return an anchored adaptive banner size for the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}

/*
 * Plays one of eleven bundled ringtone clips, picked by the "position" intent extra, and lets the
 * user install it as the default ringtone, notification sound or alarm sound, with ad banners
 * around it. onCreate looks the clip up in the parallel arrays, creates the MediaPlayer and starts
 * progressUpdater, which reposts itself every 100 ms and keeps positionMs current for the jump
 * buttons. A tap on one of the four set buttons stores ringtoneType and asks for storage
 * permission if needed. It then goes through applyRingtoneIfPermitted to saveAndSetRingtone, which
 * copies the clip to the app's external files folder, registers it in the media store and sets it
 * as the system default. ringtoneType and trackFileName must be set before saveAndSetRingtone
 * runs, since it reads both.
 */
package com.ralbevio.usemoji.Iphone_ringtone;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;
import com.ralbevio.usemoji.R;

import ads.AdManager;
import screen.ScreenUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Holds the player, the view references and the chosen clip as public fields shared by the
 * listeners and lifecycle methods; most of them are only usable after onCreate has run.
 */
public class ApplySoluActivity extends AppCompatActivity {
    /**
     * Default for the "FbbannerOrnot" preference in onCreate, so with no stored value the Facebook
     * banner is tried first.
     */
    public static final int ZERO_INDEX = 0;
    /**
     * Set to this activity in onCreate and passed to MediaPlayer.create, Settings.System.canWrite
     * and RingtoneManager; it is null until then.
     */
    public Context context;
    /**
     * Created once in onCreate from the chosen raw resource; onBackPressed and onDestroy release
     * it but leave the field set.
     */
    public MediaPlayer player;
    public ImageView backwardButton, forwardButton, playPauseButton;
    public TextView currentTimeView, durationView, songNameView;
    public SeekBar seekBar;
    /**
     * Both in milliseconds. durationMs is read once in initDurationDisplay; positionMs is
     * refreshed by progressUpdater and moved by the jump buttons before they seek the player.
     */
    public double durationMs = 0.0, positionMs = 0.0;
    /**
     * Jump sizes in milliseconds; the toast texts in the jump handlers say 5 seconds, so they have
     * to change along with these.
     */
    public int backwardStepMs = 5000, forwardStepMs = 5000;
    /**
     * Created with the activity on the main thread, so progressUpdater and its reposts run on the
     * UI thread, where the views may be touched.
     */
    public Handler handler = new Handler();
    /**
     * Assigned in onCreate before either banner is requested; loadBannerAd adds its view here, so
     * it needs this set first.
     */
    public FrameLayout bannerContainer;
    public com.google.android.gms.ads.AdView adMobBannerView;
    public AdView fbAdView;
    /**
     * The "position" extra indexes this array, trackTitles and trackFileNames in parallel, so all
     * must keep the same length and order (11 entries, valid indexes 0 to 10).
     */
    public int[] trackResIds = {R.raw.iphone1, R.raw.iphone2, R.raw.iphone3, R.raw.iphone4, R.raw.iphone5, R.raw.iphone6, R.raw.iphone7, R.raw.iphone8, R.raw.iphone9, R.raw.iphone10, R.raw.iphone11};
    /**
     * Display names shown in songNameView, indexed by the same position as trackResIds.
     */
    public String[] trackTitles = {"Iphone Rigntone 1", "Iphone Rigntone 2", "Iphone Rigntone 3", "Iphone Rigntone 4", "Iphone Rigntone 5", "Iphone Rigntone 6", "Iphone Rigntone 7", "Iphone Rigntone 8", "Iphone Rigntone 9", "Iphone Rigntone 10", "Iphone Rigntone 11"};
    /**
     * Name shared by the raw resource, the copied .mp3 file and its media-store title, taken from
     * trackFileNames in onCreate.
     */
    public String trackFileName;
    /**
     * One of "ringtune", "sms" or "alarm", set by the tapped button; saveAndSetRingtone picks the
     * media-store flags and the default to change from it, and returns at once while it is null.
     */
    public String ringtoneType;
    /**
     * Polls the player ten times a second to move the time label and seek bar, and is the only
     * place besides the jump buttons that updates positionMs.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            // Any exception skips the repost at the end, so after a failure the updates stop until
            // initDurationDisplay posts this again.
            try {
                if (player != null) {
                    positionMs = player.getCurrentPosition();

                } else {
                    // Without a player the stored position is 0. A paused clip keeps its
                    // position, so the jump buttons measure from where playback stopped.
                    positionMs = 0;
                }
                // Minutes, then the seconds left over, without zero padding: 65000 ms gives 1
                // minute and 65 - 60 = 5 seconds, shown as "1 : 5".
                currentTimeView.setText(String.format("%d : %d", TimeUnit.MILLISECONDS.toMinutes((long) positionMs), TimeUnit.MILLISECONDS.toSeconds((long) positionMs) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) positionMs))));
                // The seek bar counts whole seconds, matching the max set in initDurationDisplay;
                // the cast comes before the integer division, so 75900 ms gives 75.
                seekBar.setProgress((int) positionMs / 1000);
                handler.postDelayed(this, 100);
            } catch (Exception e) {

            }
        }
    };

    /**
     * Explains why the Write Settings permission is needed; the dialog can only be closed with a
     * button. OK opens the system page for this package, and the user then taps a set button
     * again.
     */
    public final void showWriteSettingsDialog() {
        try {
            final AlertDialog.Builder dailog = new AlertDialog.Builder(this);
            dailog.setTitle("Set Ringtones");
            dailog.setMessage("Ringtone make requireds permission to 'Write Settings' in order to set your ringtone.\nAfter granting permission, try setting your again.").setCancelable(false);
            dailog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();

                }
            });
            dailog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivityForResult(intent, 11);
                    dialog.cancel();

                }
            });
            dailog.show();


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * AdMob banner, used when the stored flag asks for it or when the Facebook banner fails. The
     * unit id comes from the "admbannerid" preference, and the size is an anchored adaptive banner
     * as wide as the screen.
     */
    public final void loadBannerAd() {
        adMobBannerView = new com.google.android.gms.ads.AdView(this);
        @SuppressLint("CommitPrefEdits") SharedPreferences preferences = getSharedPreferences("USER PREFS", Context.MODE_PRIVATE);
        @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = preferences.edit();
        adMobBannerView.setAdUnitId(preferences.getString("admbannerid", "ca"));
        bannerContainer.addView(adMobBannerView);
        DisplayMetrics metrics = ScreenUtils.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        // Adaptive sizes take a width in dp: a 1080 px screen at density 2.625 gives 1080 / 2.625
        // = 411 dp after truncation.
        int adWidth = (int) (metrics.widthPixels / metrics.density);
        com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adMobBannerView.setAdSize(adSize);
        com.google.android.gms.ads.AdRequest.Builder adRequestBuilder = new com.google.android.gms.ads.AdRequest.Builder();
        com.google.android.gms.ads.AdRequest adRequest = adRequestBuilder.build();

        adMobBannerView.loadAd(adRequest);
    }

    /**
     * Copies the chosen clip out of the APK, adds it to the media store with flags for
     * ringtoneType, makes it the system default of that kind, then shows the success view for one
     * second. Before Q the row points at the copied file by path, and the defaults are set inside
     * the first try. From Q the row has no path, so the bytes are written through its content URI
     * afterwards and the defaults are set last. A failure at any step returns without showing
     * success.
     */
    @SuppressLint("ObsoleteSdkInt")
    public final void saveAndSetRingtone() {
        Uri newUri = null;
        File outputFile = null;
        ContentResolver mCr = null;
        try {
            if (ringtoneType == null) {
                return;
            }
            Uri tone = null;
            // Files go under the app's own external files directory; mkdirs creates the nested
            // folders on first use.
            File exdir = new File(getExternalFilesDir(null), "/myRingtonFolder/Audio/");
            if (!exdir.exists()) {
                exdir.mkdirs();
            }
            String path = getExternalFilesDir(null).getAbsolutePath() + "/myRingtonFolder/Audio/";
            outputFile = new File(path + "/" + trackFileName + ".mp3");


            // Resolves the raw resource by name, so every entry in trackFileNames has to match a
            // file in res/raw.
            tone = Uri.parse("android.resource://" + getPackageName() + "/raw/" + trackFileName);


            mCr = getContentResolver();
            @SuppressLint("Recycle") AssetFileDescriptor soundFile = null;
            // If the resource cannot be opened, soundFile stays null, and the NullPointerException
            // on its next use reaches the outer catch, which ends the method.
            try {
                soundFile = mCr.openAssetFileDescriptor(tone, "r");
            } catch (FileNotFoundException e) {
            }

            try {
                // Streams the clip 1 KB at a time. read returns -1 at the end, and each write
                // takes only the bytes actually read, so a short last block is not padded.
                byte[] readData = new byte[1024];
                FileInputStream fis = soundFile.createInputStream();
                FileOutputStream fos = new FileOutputStream(outputFile);
                int i = fis.read(readData);

                while (i != -1) {
                    fos.write(readData, 0, i);
                    i = fis.read(readData);
                }

                fos.close();
                fis.close();
                soundFile.close();
            } catch (IOException io) {
                // A failed copy leaves no whole clip to insert or set as the default.
                return;
            }
            // Stays null if the extension is unknown to MimeTypeMap.
            String mimeType = null;

            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, outputFile.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, trackFileName);
            // From Q the type is looked up from the file's extension, so "iphone3.mp3" gets
            // whatever MimeTypeMap maps "mp3" to; earlier versions get a fixed "audio/mp3".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                String path1 = outputFile.getAbsolutePath();
                try {
                    String extension = MimeTypeMap.getFileExtensionFromUrl(path1);
                    if (extension != null) {
                        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {

                mimeType = "audio/mp3";
            }
            //set values in Contentvalues object and insert
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
            Log.e("bjhbejhg", "setRingTune: " + outputFile.getAbsolutePath());
            // The size is read after the copy has finished, so it is the full length of the
            // written file.
            values.put(MediaStore.MediaColumns.SIZE, outputFile.length());
            values.put(MediaStore.MediaColumns.ARTIST, getString(R.string.app_name));
            // In each branch exactly one of the ringtone, notification and alarm flags is true and
            // music is false, so the clip is listed only under the matching kind of sound. Any
            // other ringtoneType adds none of these flags.
            if (ringtoneType.equals("ringtune")) {
                values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
                values.put(MediaStore.Audio.Media.IS_ALARM, false);
                values.put(MediaStore.Audio.Media.IS_MUSIC, false);
            } else if (ringtoneType.equals("sms")) {
                values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
                values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
                values.put(MediaStore.Audio.Media.IS_ALARM, false);
                values.put(MediaStore.Audio.Media.IS_MUSIC, false);
            } else if (ringtoneType.equals("alarm")) {
                values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
                values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
                values.put(MediaStore.Audio.Media.IS_ALARM, true);
                values.put(MediaStore.Audio.Media.IS_MUSIC, false);
            }


            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                // From Q the media store refuses a _data path ("Mutation of _data is not allowed"); the bytes go through newUri below.
                values.remove(MediaStore.MediaColumns.DATA);
                // newUri is used after this try to write the bytes and set the default.
                newUri = this.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            } else {


                // Before Q the row is keyed by the file path. The old row for the same path is
                // deleted first, so setting the same clip again replaces its entry instead of
                // adding another.
                @SuppressLint({"NewApi", "LocalSuppress"}) Uri uri = MediaStore.Audio.Media.getContentUriForPath(outputFile.getAbsolutePath());
                getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=\"" + outputFile.getAbsolutePath() + "\"", null);
                Uri newUri1 = getContentResolver().insert(uri, values);
                // Same type-to-default mapping as the Q path at the end: RingtoneManager and the
                // matching Settings.System key both receive the new row's URI.
                if (ringtoneType.equals("ringtune")) {
                    RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, newUri1);
                    Settings.System.putString(mCr, android.provider.Settings.System.RINGTONE, newUri1.toString());
                } else if (ringtoneType.equals("sms")) {
                    RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION, newUri1);
                    Settings.System.putString(mCr, android.provider.Settings.System.NOTIFICATION_SOUND, newUri1.toString());
                } else if (ringtoneType.equals("alarm")) {
                    RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM, newUri1);
                    Settings.System.putString(mCr, android.provider.Settings.System.ALARM_ALERT, newUri1.toString());
                }
                // Success is shown for 1000 ms, then hidden again by a second Handler on the main
                // thread.
                findViewById(R.id.successful_set).setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        findViewById(R.id.successful_set).setVisibility(View.GONE);
                    }
                }, 1000);
                // Returning here keeps the pre-Q path out of the write-through-URI code below,
                // which needs newUri.
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }


        @SuppressLint("Recycle") OutputStream outputStream = null;
        try {
            // If insert returned null, this throws, and the catch ends the method without showing
            // success, as it does when the bytes cannot be written.
            outputStream = getContentResolver().openOutputStream(newUri);
            try {
                // The whole copied file is read into one array and written in a single call, so
                // its size must fit in an int.
                int size = (int) outputFile.length();
                byte[] bytes = new byte[size];
                try {
                    BufferedInputStream buf = new BufferedInputStream(new FileInputStream(outputFile));
                    buf.read(bytes, 0, bytes.length);
                    buf.close();
                    outputStream.write(bytes);
                    outputStream.close();
                    outputStream.flush();
                } catch (IOException e) {
                    return;
                }
            } finally {
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (Exception e) {
            return;
        }
        // Reached only when the write above finished without an exception.
        try {
            if (ringtoneType.equals("ringtune")) {
                RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, newUri);
                Settings.System.putString(mCr, android.provider.Settings.System.RINGTONE, newUri.toString());
            } else if (ringtoneType.equals("sms")) {
                RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION, newUri);
                Settings.System.putString(mCr, android.provider.Settings.System.NOTIFICATION_SOUND, newUri.toString());
            } else if (ringtoneType.equals("alarm")) {
                RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM, newUri);
                Settings.System.putString(mCr, android.provider.Settings.System.ALARM_ALERT, newUri.toString());
            }

            // Same one-second success view as the pre-Q branch.
            findViewById(R.id.successful_set).setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    findViewById(R.id.successful_set).setVisibility(View.GONE);
                }
            }, 1000);


        } catch (Throwable fn) {
        }
    }

    /**
     * Gate for saveAndSetRingtone. From M the app must hold the Write Settings permission before
     * it may change system defaults, so without it the dialog is shown instead and nothing is
     * saved; before M the check is skipped.
     */
    @SuppressLint("NewApi")
    public void applyRingtoneIfPermitted() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.System.canWrite(context)) {
                    showWriteSettingsDialog();
                } else {
                    saveAndSetRingtone();
                }
            } else {
                saveAndSetRingtone();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the clip index from the intent, builds the player and display, wires the play, jump
     * and set buttons, then loads a banner. The player setup and listeners share one try, so an
     * exception there, such as a position outside 0 to 10, leaves the later buttons without
     * listeners while the banner code below still runs.
     */
    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_solu_activity);
        // AdManager is initialised before its native ad is requested into the views found below.
        AdManager.init(ApplySoluActivity.this);
        final TemplateView template = findViewById(R.id.my_template);
        RelativeLayout adSection = findViewById(R.id.ad_rl);
        NativeAdLayout adContainerFB = findViewById(R.id.fb_container);
        ImageView adImage = findViewById(R.id.bannerimg);
        FrameLayout customAdView = findViewById(R.id.framcustom);
        AdManager.showNativeAd(ApplySoluActivity.this, template, adSection, adContainerFB, adImage, customAdView);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        CheckBox cbStartMuted = findViewById(R.id.cb_start_muted);
        // Set before any player or permission code below uses it.
        context = this;

        backwardButton = findViewById(R.id.backword_btn);
        playPauseButton = findViewById(R.id.play_pause);
        forwardButton = findViewById(R.id.fwd_btn);
        currentTimeView = findViewById(R.id.textView2);
        durationView = findViewById(R.id.textView3);
        songNameView = findViewById(R.id.songName);
        // Initialize SeekBar
        try {
            seekBar = findViewById(R.id.seekBar);
            // The seek bar only displays progress here; no change listener is set on it.
            seekBar.setClickable(false);
            Intent intent = getIntent();
            // A missing extra falls back to clip 0.
            int posi = intent.getIntExtra("position", 0);
            player = MediaPlayer.create(context, trackResIds[posi]);
            trackFileName = trackFileNames[posi];
            songNameView.setText(trackTitles[posi]);
            // Needs player, seekBar and both time views already assigned; it also starts
            // progressUpdater.
            initDurationDisplay();

            // Toggles between start and pause; the icon shows the action the next tap will take.
            playPauseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (player.isPlaying()) {
                        player.pause();
                        playPauseButton.setImageResource(R.drawable.play_btn_small_main);
                    } else {
                        player.start();
                        playPauseButton.setImageResource(R.drawable.pause_btn_small_main);
                    }
                }
            });

            // Jumps back only if the result stays above 0: from 7000 ms it seeks to 2000 ms, but
            // from 5000 ms the result would be 0 and the jump is refused.
            backwardButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ((int) positionMs - backwardStepMs > 0) {
                        positionMs -= backwardStepMs;
                        player.seekTo((int) positionMs);
                        Toast.makeText(getApplicationContext(), "You have Jumped backward 5 seconds", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "Cannot jump backward 5 seconds", Toast.LENGTH_SHORT).show();
                    }
                }
            });

//Set the jump for forward button Click
            forwardButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
//Only jump forward while the new position stays within the track's duration
                    if ((int) positionMs + forwardStepMs <= durationMs) {
                        // From 25000 ms in a 30000 ms clip, 25000 + 5000 = 30000 is allowed and
                        // seeks to the end; from 25001 ms the jump is refused.
                        positionMs += forwardStepMs;

//Set the current played position in the player
                        player.seekTo((int) positionMs);
                        Toast.makeText(getApplicationContext(), "You have Jumped forward 5 seconds", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "Cannot jump forward 5 seconds", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // The four set buttons differ only in the ringtoneType they store. It is stored before
            // the storage permission request, so the result callback for code 100 still knows
            // which kind to set.
            findViewById(R.id.ringTuneImg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ringtoneType = "ringtune";

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                        } else {
                            applyRingtoneIfPermitted();
                        }
                    } else {
                        applyRingtoneIfPermitted();
                    }
                }
            });
            // This button stores "sms", like the SMS button below, so both set the notification
            // sound.
            findViewById(R.id.notificationImg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ringtoneType = "sms";

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                        } else {
                            applyRingtoneIfPermitted();
                        }
                    } else {
                        applyRingtoneIfPermitted();
                    }
                }
            });
            findViewById(R.id.smsImg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ringtoneType = "sms";

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                        } else {
                            applyRingtoneIfPermitted();
                        }
                    } else {
                        applyRingtoneIfPermitted();
                    }
                }
            });
            findViewById(R.id.alarmImg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ringtoneType = "alarm";

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                        } else {
                            applyRingtoneIfPermitted();
                        }
                    } else {
                        applyRingtoneIfPermitted();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Banner choice: a stored "FbbannerOrnot" of 0, or none, tries the Facebook banner with
        // the "fbbannerid" unit and falls back to AdMob on error; any other value goes straight to
        // AdMob.
        bannerContainer = (FrameLayout) findViewById(R.id.banner_container);
        @SuppressLint("CommitPrefEdits") SharedPreferences preferences = getSharedPreferences("USER PREFS", Context.MODE_PRIVATE);
        @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = preferences.edit();
        int inter_value = preferences.getInt("FbbannerOrnot", ZERO_INDEX);

        if (inter_value == 0) {
            try {
                SharedPreferences preferences1 = getSharedPreferences("USER PREFS", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor1 = preferences1.edit();
                String sharedPrefValueId = preferences1.getString("fbbannerid", "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_I");
                // BANNER_HEIGHT_50 is a fixed 50 dp strip, unlike the adaptive AdMob size.
                fbAdView = new AdView(this, sharedPrefValueId, AdSize.BANNER_HEIGHT_50);

                bannerContainer.addView(fbAdView);
                // Request an ad
                AdListener adListener = new AdListener() {
                    // On a load error the AdMob banner is added to the same container.
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback
                        loadBannerAd();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Ad loaded callback
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                    }
                };
                AdView.AdViewLoadConfig loadAdConfig = fbAdView.buildLoadAdConfig().withAdListener(adListener).build();
                fbAdView.loadAd(loadAdConfig);
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else {
            loadBannerAd();
        }


    }

    /**
     * Reads the duration and start position once, sets the seek bar range in whole seconds and
     * both time labels, then posts progressUpdater after 100 ms and enables play. A 30000 ms clip
     * gives a max of 30 and the label "0 : 30". Any exception, such as from a null player, is
     * swallowed, leaving the play button state as it was.
     */
    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    public final void initDurationDisplay() {
        try {
            durationMs = player.getDuration();
            positionMs = player.getCurrentPosition();
            seekBar.setMax((int) durationMs / 1000);
            durationView.setText(String.format("%d : %d", TimeUnit.MILLISECONDS.toMinutes((long) durationMs), TimeUnit.MILLISECONDS.toSeconds((long) durationMs) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) durationMs))));
            currentTimeView.setText(String.format("%d : %d", TimeUnit.MILLISECONDS.toMinutes((long) positionMs), TimeUnit.MILLISECONDS.toSeconds((long) positionMs) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) positionMs))));
            seekBar.setProgress((int) positionMs / 1000);
            handler.postDelayed(progressUpdater, 100);
            playPauseButton.setEnabled(true);
        } catch (Exception e) {

        }
    }

    /**
     * The player is stopped and released only if it is playing; a paused player is left for
     * onDestroy. finish runs only once the back ad reports that it has closed.
     */
    @Override
    public void onBackPressed() {
        AdManager.showBackAd(this, new AdManager.OnAdClosedListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });
        try {
            if (player != null) {
                if (player.isPlaying()) {
                    String tag = "TAG------->";
                    Log.d(tag, "player is running");
                    player.stop();
                    Log.d("Tag------->", "player is stopped");
                    player.release();
                    String tag1 = "TAG------->";
                    Log.d(tag1, "player is released");
                }
            }

        } catch (Exception e) {

        }

    }

    /**
     * Destroys both ad views, removes the progress callback so it no longer runs against released
     * views or the player, and releases the player.
     */
    @Override
    public void onDestroy() {
        if (adMobBannerView != null) {
            adMobBannerView.destroy();
        }
        if (fbAdView != null) {
            fbAdView.destroy();
        }
        super.onDestroy();
        handler.removeCallbacks(progressUpdater);
        try {
            if (player != null) {
                // A playing player is stopped first; a paused one is released as it is.
                if (player.isPlaying()) {
                    String tag = "TAG------->";
                    Log.d(tag, "player is running");
                    player.stop();
                    Log.d("Tag------->", "player is stopped");
                    player.release();
                    String tag1 = "TAG------->";
                    Log.d(tag1, "player is released");
                } else {
                    player.release();
                }
            }

        } catch (Exception e) {

        }

    }

    /**
     * Only the AdMob banner is paused with the activity.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (adMobBannerView != null) {
            adMobBannerView.pause();
        }
    }

    /**
     * Handles the storage request made by the set buttons with code 100. On a grant it continues
     * with the ringtoneType stored before the request; an empty result array counts as a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100:
                try {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                        applyRingtoneIfPermitted();
                    else
                        Toast.makeText(ApplySoluActivity.this, "Until you grant the permission, we can't set RingTune", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    /**
     * Counterpart to onPause, resuming the AdMob banner.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adMobBannerView != null) {
            adMobBannerView.resume();
        }
    }

    /**
     * Raw resource base names in the same order as trackResIds. As a field initialiser it is
     * filled when the activity is constructed, before onCreate, though it is declared last.
     */
    public String[] trackFileNames = {"iphone1", "iphone2", "iphone3", "iphone4", "iphone5", "iphone6",
            "iphone7", "iphone8", "iphone9", "iphone10", "iphone11"};
}

/*
 * Sets up the app process: on start it keeps itself in static fields, flags a first launch,
 * applies dynamic colours, opens the MyPrefs store, creates the themes folder and requests a
 * remote JSON config. When the config arrives, storeConfig copies its fields into the AddPrefs
 * store. isConnected is a static network check for other callers.
 */
package com.ralbevio.usemoji;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.color.DynamicColors;
import com.ralbevio.usemoji.adsworld.AddPrefs;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.Iterator;

public class ApplicationClass extends Application {
    public static boolean isAppInPauseMode = false;
    public SharedPreferences.Editor editor;
    public SharedPreferences preferences;
    public AddPrefs addPrefs;
    /**
     * Both refer to the same instance and stay null until onCreate runs; the request queue below
     * is built from context.
     */
    public static ApplicationClass application,context;
    /** Folder of the downloaded theme pictures (files/themes), set in onCreate. */
    public static String themesPath;


    /**
     * Gives true only when an active network exists and is both available and connected; if the
     * lookup throws, the exception is logged and false comes back.
     */
    public static boolean isConnected(Context context) {
        boolean connected = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo nInfo = cm.getActiveNetworkInfo();
            connected = nInfo != null && nInfo.isAvailable() && nInfo.isConnected();
            return connected;
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }
        return connected;
    }

    /**
     * Reads MyPrefs, so onCreate must have run first; a key that was never written reads as true.
     */
    public final boolean getStoreBooleanValue(final String key) {
        return preferences.getBoolean(key, true);
    }


    @Override
    public final void onCreate() {
        super.onCreate();
        application = this;
        context = this;
        addPrefs = new AddPrefs(this);

        // Set to true on every launch, and written synchronously by commit before the rest of
        // onCreate runs.
        addPrefs.editor.putBoolean("isFirstTime",true).commit();
        DynamicColors.applyToActivitiesIfAvailable(this);

            preferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
            editor = preferences.edit();
            final String appLink = this.getApplicationContext().getFilesDir().getPath() + File.separator;
            themesPath = appLink + "themes";
            new File(themesPath).mkdirs();

            {

                Log.e("gjroijgig", "onCreate: "+UrlCipher.decrypt("7+dH3xwW79YajlGM74j5OKZ6Z6wBx7zUfM+f4xFUnE18qcgC4roZdtTR4a8tVb+sUoF6KVeTr8qSFgXpgNldsMXnYJP2jHU+1/BjATEIHIOA7vkHrshoB/Ku9eAuZJLc"));

                    RequestQueue requestQueue = Volley.newRequestQueue(ApplicationClass.context);
                    // Volley sends this as a GET in the background and onCreate does not wait; the
                    // body reaches storeConfig on the main thread, while a failure is only logged
                    // and earlier stored values stay.
                    StringRequest stringRequest = new StringRequest(UrlCipher.decrypt("7+dH3xwW79YajlGM74j5OKZ6Z6wBx7zUfM+f4xFUnE18qcgC4roZdtTR4a8tVb+sUoF6KVeTr8qSFgXpgNldsMXnYJP2jHU+1/BjATEIHIOA7vkHrshoB/Ku9eAuZJLc"),
                        this::storeConfig, error -> Log.e("ApplicationClass", "config request failed: " + error));
                    requestQueue.add(stringRequest);

        }

    }


    /**
     * Stores each field of the remote config object under its own name in USER PREFS, where the
     * screens read their ad ids and switches.
     */
    void storeConfig(String response) {
        try {
            JSONObject config = new JSONObject(response);
            SharedPreferences.Editor userPrefs = addPrefs.editor;
            for (Iterator<String> keys = config.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = config.get(key);
                if (value instanceof Boolean) {
                    userPrefs.putBoolean(key, (Boolean) value);
                } else if (value instanceof Integer) {
                    userPrefs.putInt(key, (Integer) value);
                } else {
                    userPrefs.putString(key, String.valueOf(value));
                }
            }
            userPrefs.apply();
        } catch (JSONException e) {
            Log.e("ApplicationClass", "config is not a JSON object: " + e.getMessage());
        }
    }
}

package session;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Test-keyboard settings kept in the "keyboard_session" preferences: the key sound switch and
 * volume, and the applied theme's background picture and its opacity.
 */
public final class SessionManager {

    private static final String PREFS_NAME = "keyboard_session";
    private static final String KEY_SOUND_ENABLED = "sound_enabled";
    private static final String KEY_SOUND_VOLUME = "sound_volume";
    private static final String KEY_BACKGROUND = "keyboard_background";
    private static final String KEY_OPACITY = "keyboard_opacity";

    private static SessionManager instance;

    private final SharedPreferences preferences;

    private SessionManager(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SessionManager getInstance(Context context) {
        if (instance == null) {
            instance = new SessionManager(context);
        }
        return instance;
    }

    /** Key sounds are on until switched off. */
    public boolean isSoundEnabled() {
        return preferences.getBoolean(KEY_SOUND_ENABLED, true);
    }

    /** Key sound volume from 0 to 1; half volume until set. */
    public float getSoundVolume() {
        return preferences.getFloat(KEY_SOUND_VOLUME, 0.5f);
    }

    /** Path of the applied theme picture, or null while no theme was applied. */
    public String getKeyboardBackground() {
        return preferences.getString(KEY_BACKGROUND, null);
    }

    public void setKeyboardBackground(String path) {
        preferences.edit().putString(KEY_BACKGROUND, path).apply();
    }

    /** Background opacity in percent (0 to 100); fully opaque until set. */
    public int getKeyboardOpacity() {
        return preferences.getInt(KEY_OPACITY, 100);
    }

    public void setKeyboardOpacity(int opacity) {
        preferences.edit().putInt(KEY_OPACITY, opacity).apply();
    }
}

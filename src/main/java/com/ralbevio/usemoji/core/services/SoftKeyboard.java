package com.ralbevio.usemoji.core.services;

import android.content.Context;
import android.media.AudioManager;

/**
 * Key helpers shared by the test keyboards: which codes type a character, and the click sound of
 * a key.
 */
public final class SoftKeyboard {

    private SoftKeyboard() {
    }

    /**
     * True for a code that types a character (letters, digits, punctuation); false for function
     * keys (negative codes), space, enter and other control codes.
     */
    public static boolean isCharacterKey(int code) {
        return code > 32 && !Character.isISOControl(code) && Character.isDefined(code);
    }

    /**
     * Plays the system key-click sound for the key at the given volume (0 to 1): the delete sound
     * for -5, the return sound for done (-4) and enter, the space sound for space, else the
     * standard click.
     */
    public static void playKeyClick(Context context, int primaryCode, float volume) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }
        int effect;
        switch (primaryCode) {
            case -5:
                effect = AudioManager.FX_KEYPRESS_DELETE;
                break;
            case -4:
            case 10:
                effect = AudioManager.FX_KEYPRESS_RETURN;
                break;
            case 32:
                effect = AudioManager.FX_KEYPRESS_SPACEBAR;
                break;
            default:
                effect = AudioManager.FX_KEYPRESS_STANDARD;
                break;
        }
        audioManager.playSoundEffect(effect, volume);
    }
}

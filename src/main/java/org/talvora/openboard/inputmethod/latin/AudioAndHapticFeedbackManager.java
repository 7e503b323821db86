package org.talvora.openboard.inputmethod.latin;

import android.content.Context;
import android.media.AudioManager;
import android.view.HapticFeedbackConstants;
import android.view.View;

/**
 * Key click sound and vibration. LatinIME gives it the audio service in onCreate; the sound then
 * follows the system's touch-sound setting.
 */
public final class AudioAndHapticFeedbackManager {
    public static final AudioAndHapticFeedbackManager sInstance = new AudioAndHapticFeedbackManager();

    private AudioManager mAudioManager;

    private AudioAndHapticFeedbackManager() {
    }

    public void init(final Context context) {
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void performHapticFeedback(final View view) {
        view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
    }

    /** The click of the key with this code: delete, space, return or any other key (-20 too). */
    public void performAudioFeedback(final int code) {
        if (mAudioManager == null) {
            return;
        }
        final int sound;
        switch (code) {
            case -5:
                sound = AudioManager.FX_KEYPRESS_DELETE;
                break;
            case 10:
                sound = AudioManager.FX_KEYPRESS_RETURN;
                break;
            case 32:
                sound = AudioManager.FX_KEYPRESS_SPACEBAR;
                break;
            default:
                sound = AudioManager.FX_KEYPRESS_STANDARD;
                break;
        }
        mAudioManager.playSoundEffect(sound);
    }
}

/*
 * Handles clicks on the ringtone screen's buttons and picks the action from the caseId fixed at
 * construction: 0 goes back, 1 and 4 start playback, 2 and 5 jump back, and 3 and any other value
 * jump forward. Each jump reads the activity's startTime, updates it, and seeks the static
 * PlayerActivity.mediaPlayer to the new value. When the step would leave the allowed range, it
 * shows a short toast instead and leaves startTime unchanged.
 */
package com.ralbevio.usemoji.Iphone_ringtone;

import android.view.View;
import android.widget.Toast;

public final class SoluClickListener implements View.OnClickListener {
    public final int caseId;
    public final MainSoluActivity activity;

    public SoluClickListener(MainSoluActivity activity, int caseId) {
        this.caseId = caseId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                // The app's one tone player, shared with PlayerActivity.
                PlayerActivity.mediaPlayer.start();
                return;
            case 2: {
                MainSoluActivity soluActivity = this.activity;
                double startTime = soluActivity.startTime;
                int backwardTime = soluActivity.backwardTime;
                // A backward step needs more than 5000 ms to work with, and the cast drops any
                // fraction first. For example, startTime 7000 gives 2000 and seeks there, while
                // 5000 gives 0 and shows the toast.
                if ((int) startTime - backwardTime > 0) {
                    soluActivity.startTime = startTime - backwardTime;
                    PlayerActivity.mediaPlayer.seekTo((int) soluActivity.startTime);
                    return;
                }
                // A duration argument of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(soluActivity.getApplicationContext(), "Cannot jump backward 5 seconds", 0).show();
                return;
            }
            case 3: {
                MainSoluActivity soluActivity = this.activity;
                double startTime = soluActivity.startTime;
                int forwardTime = soluActivity.forwardTime;
                // A jump happens only while the new position stays within the shared player's
                // tone; with no player yet, the toast shows.
                if (PlayerActivity.mediaPlayer != null && (int) startTime + forwardTime <= PlayerActivity.mediaPlayer.getDuration()) {
                    // For example, startTime 0 with a 30000 ms tone gives 5000 <= 30000, so
                    // startTime becomes 5000 and the player seeks there; at 26000 the sum of 31000
                    // exceeds the duration, so the toast shows.
                    soluActivity.startTime = startTime + forwardTime;
                    PlayerActivity.mediaPlayer.seekTo((int) soluActivity.startTime);
                    return;
                }
                Toast.makeText(soluActivity.getApplicationContext(), "Cannot jump forward 5 seconds", 0).show();
                return;
            }
            case 4:
                // The app's one tone player, shared with PlayerActivity.
                PlayerActivity.mediaPlayer.start();
                return;
            case 5: {
                MainSoluActivity soluActivity = this.activity;
                double startTime = soluActivity.startTime;
                int backwardTime = soluActivity.backwardTime;
                // Same backward rule as case 2, so 7000 steps to 2000 and anything at or below
                // 5000 shows the toast.
                if ((int) startTime - backwardTime > 0) {
                    soluActivity.startTime = startTime - backwardTime;
                    PlayerActivity.mediaPlayer.seekTo((int) soluActivity.startTime);
                    return;
                }
                Toast.makeText(soluActivity.getApplicationContext(), "Cannot jump backward 5 seconds", 0).show();
                return;
            }
            // Reached by caseId 6 and any other unlisted value; it uses the same forward rule as
            // case 3, including the null check on the shared player.
            default: {
                MainSoluActivity soluActivity = this.activity;
                double startTime = soluActivity.startTime;
                int forwardTime = soluActivity.forwardTime;
                if (PlayerActivity.mediaPlayer != null && (int) startTime + forwardTime <= PlayerActivity.mediaPlayer.getDuration()) {
                    soluActivity.startTime = startTime + forwardTime;
                    PlayerActivity.mediaPlayer.seekTo((int) soluActivity.startTime);
                    return;
                }
                Toast.makeText(soluActivity.getApplicationContext(), "Cannot jump forward 5 seconds", 0).show();
                return;
            }
        }
    }
}

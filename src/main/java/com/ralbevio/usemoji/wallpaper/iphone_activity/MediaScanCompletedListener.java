/*
 * Receives media-scanner completion callbacks and does nothing with the reported path or URI.
 */
package com.ralbevio.usemoji.wallpaper.iphone_activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String str, Uri uri) {
    }
}

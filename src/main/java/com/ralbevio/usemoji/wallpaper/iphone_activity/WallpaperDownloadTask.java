package com.ralbevio.usemoji.wallpaper.iphone_activity;

import android.media.MediaScannerConnection;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.ralbevio.usemoji.R;
import com.ralbevio.usemoji.wallpaper.iphone_model.wallpaperitem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runs on iPhoneImagePreviewActivity's executor: fetches the current wallpaper into
 * <external files dir>/<package>/iPhone 12 Wallpaper/<imagename>.jpg, has it media-scanned, then on
 * the main thread dismisses the download dialog and completes the pending action (0 download,
 * 1 share, 2 set as).
 */
public final class WallpaperDownloadTask implements Runnable {
    public final iPhoneImagePreviewActivity activity;
    public final Handler handler;
    /**
     * Taken when the task is made, on the main thread, so a swipe during the download changes
     * nothing.
     */
    public final wallpaperitem item;
    public final int action;

    public WallpaperDownloadTask(iPhoneImagePreviewActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
        this.item = WallpaperListActivity.arrayList.get(activity.viewPager.getCurrentItem());
        this.action = activity.action;
    }

    @Override
    public void run() {
        File folder = new File(activity.getExternalFilesDir("") + "/" + activity.getPackageName() + "/iPhone 12 Wallpaper/");
        File file = new File(folder, item.imagename + ".jpg");
        // Written under a temporary name first, so a broken download never reads as "Already
        // Downloaded".
        File part = new File(folder, item.imagename + ".jpg.part");
        boolean saved = false;
        HttpURLConnection connection = null;
        try {
            folder.mkdirs();
            connection = (HttpURLConnection) new URL(item.imageurl).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + item.imageurl);
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            saved = part.renameTo(file);
        } catch (IOException | RuntimeException e) {
            Log.e("WallpaperDownload", "download failed: " + e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            part.delete();
        }
        if (saved) {
            activity.sdImageMainDirectory = file;
            MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()}, null, new MediaScanCompletedListener());
        }
        final boolean done = saved;
        handler.post(() -> {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            activity.alertDialog.dismiss();
            if (!done) {
                Toast.makeText(activity, R.string.wallpaper_download_failed, Toast.LENGTH_SHORT).show();
            } else if (action == 1) {
                // The file is there now, so the share button's own path sends it.
                new PreviewClickListener(activity, 2).onClick(null);
            } else if (action == 2) {
                new PreviewClickListener(activity, 3).onClick(null);
            } else {
                Toast.makeText(activity, R.string.wallpaper_downloaded, Toast.LENGTH_SHORT).show();
            }
        });
    }
}

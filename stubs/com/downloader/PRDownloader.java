// Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served here): set up once, then each
// DownloadRequest fetches its URL into the file named, on a background thread, reporting on the main thread.
package com.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PRDownloader {

    static ExecutorService executor;
    static Handler mainHandler;

    private PRDownloader() {
    }

    /** Must run before the first download starts. */
    public static synchronized void initialize(Context context) {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(2);
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    /** Runs a download on the download threads (used by DownloadRequest). */
    public static void execute(Runnable download) {
        if (executor == null) {
            throw new IllegalStateException("PRDownloader.initialize(context) was not called");
        }
        executor.execute(download);
    }

    /** Hands a result to the main thread (used by DownloadRequest). */
    public static void post(Runnable result) {
        mainHandler.post(result);
    }
}

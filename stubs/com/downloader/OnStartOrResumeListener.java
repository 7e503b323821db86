// Stand-in for PRDownloader's OnStartOrResumeListener (com.mindorks.android:prdownloader, not served here):
// told on the main thread when the download starts.
package com.downloader;

public interface OnStartOrResumeListener {

    void onStartOrResume();
}

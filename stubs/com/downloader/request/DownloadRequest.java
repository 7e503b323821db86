// Stand-in for PRDownloader's DownloadRequest (com.mindorks.android:prdownloader, not served here): a real
// download with the platform's HttpURLConnection into dirPath/fileName. The body goes to fileName + ".temp"
// first and is renamed when complete, so the file named exists only once the whole body arrived.
package com.downloader.request;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Only start and the start listener exist in this stub; PRDownloader also offers progress, pause,
 * resume and cancel.
 */
public class DownloadRequest {

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final String url;
    private final String dirPath;
    private final String fileName;
    private OnStartOrResumeListener onStartOrResumeListener;

    DownloadRequest(DownloadRequestBuilder builder) {
        this.url = builder.url;
        this.dirPath = builder.dirPath;
        this.fileName = builder.fileName;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        this.onStartOrResumeListener = listener;
        return this;
    }

    /** Starts the download and returns its id. Throws when PRDownloader.initialize was not called. */
    public int start(OnDownloadListener listener) {
        // Ids come from a counter here, so every start gets a new one; PRDownloader derives the id
        // from the url, directory and file name.
        int id = NEXT_ID.getAndIncrement();
        PRDownloader.execute(() -> {
            if (onStartOrResumeListener != null) {
                PRDownloader.post(onStartOrResumeListener::onStartOrResume);
            }
            try {
                download();
                PRDownloader.post(listener::onDownloadComplete);
            } catch (ServerError e) {
                PRDownloader.post(() -> listener.onError(new Error(e.getMessage())));
            } catch (IOException | RuntimeException e) {
                PRDownloader.post(() -> listener.onError(new Error(e.toString())));
            }
        });
        return id;
    }

    private void download() throws IOException {
        File dir = new File(dirPath);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dirPath);
        }
        File target = new File(dir, fileName);
        File temp = new File(dir, fileName + ".temp");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new ServerError("HTTP " + code + " from " + url);
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            if (!temp.renameTo(target)) {
                throw new IOException("cannot rename " + temp + " to " + target);
            }
        } finally {
            connection.disconnect();
            // Deleting the .temp file here drops any partial body, so a retry starts over, while
            // PRDownloader keeps it to resume from.
            temp.delete();
        }
    }

    private static final class ServerError extends IOException {
        ServerError(String message) {
            super(message);
        }
    }
}

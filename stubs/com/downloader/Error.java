// Stand-in for PRDownloader's Error (com.mindorks.android:prdownloader, not served here): why a download
// failed (an HTTP error status, or a connection or file error).
package com.downloader;

public class Error {

    private final String message;

    public Error(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "Error: " + message;
    }
}

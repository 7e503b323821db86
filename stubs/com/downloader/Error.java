// Stand-in for PRDownloader's Error (com.mindorks.android:prdownloader, not served here): why a download
// failed, as a server error (an HTTP error status) or a connection or file error.
package com.downloader;

public class Error {

    private final boolean serverError;
    private final String message;

    public Error(boolean serverError, String message) {
        this.serverError = serverError;
        this.message = message;
    }

    public boolean isServerError() {
        return serverError;
    }

    public boolean isConnectionError() {
        return !serverError;
    }

    @Override
    public String toString() {
        return "Error{serverError=" + serverError + ", message=" + message + "}";
    }
}

// Stand-in for Fast Android Networking's ANError (com.amitshekhar.android:android-networking, not served here):
// why a request failed: an HTTP error status, an empty answer, or the connection or parse error.
package com.androidnetworking.error;

public class ANError extends Exception {

    public ANError(String message, Throwable cause) {
        super(message, cause);
    }
}

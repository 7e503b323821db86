// Stand-in for Fast Android Networking's ANError (com.amitshekhar.android:android-networking, not served here):
// why a request failed: the HTTP status of an error answer (0 when none came), or the connection or parse error.
package com.androidnetworking.error;

public class ANError extends Exception {

    private final int errorCode;

    public ANError(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "ANError{errorCode=" + errorCode + ", message=" + getMessage() + "}";
    }
}

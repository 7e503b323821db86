// Stand-in for Fast Android Networking's Priority (com.amitshekhar.android:android-networking, not served here):
// the priorities the app asks for; the request thread runs at the matching thread priority.
package com.androidnetworking.common;

public enum Priority {
    MEDIUM(Thread.NORM_PRIORITY),
    IMMEDIATE(Thread.MAX_PRIORITY);

    final int threadPriority;

    Priority(int threadPriority) {
        this.threadPriority = threadPriority;
    }
}

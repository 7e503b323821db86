// Stand-in for the AdMob SDK class ResponseInfo, written for this build (no ad ever responds).
package com.google.android.gms.ads;

public final class ResponseInfo {

    private ResponseInfo() {
    }
}

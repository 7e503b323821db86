// Stand-in for the AdMob SDK interface OnInitializationCompleteListener, written for this build.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus initializationStatus);
}

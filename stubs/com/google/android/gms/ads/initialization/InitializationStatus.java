// Stand-in for the AdMob SDK interface InitializationStatus, written for this build.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}

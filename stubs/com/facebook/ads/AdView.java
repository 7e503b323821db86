// Stand-in for the Audience Network SDK class AdView, written for this build: an empty view whose every load fails with no fill.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * placementId and adSize are ignored in this stub; the SDK uses them to request and size the
     * banner.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfig();
    }

    public void loadAd(AdViewLoadConfig loadAdConfig) {
        AdListener adListener = ((LoadConfig) loadAdConfig).adListener;
        mainHandler.post(() -> {
            if (adListener != null) {
                adListener.onError(this, AdError.NO_FILL);
            }
        });
    }

    @Override
    public void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    public interface AdViewLoadConfig {
    }

    public interface AdViewLoadConfigBuilder {

        AdViewLoadConfigBuilder withAdListener(AdListener adListener);

        AdViewLoadConfig build();
    }

    private static final class LoadConfig implements AdViewLoadConfig, AdViewLoadConfigBuilder {

        private AdListener adListener;

        @Override
        public AdViewLoadConfigBuilder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        @Override
        public AdViewLoadConfig build() {
            return this;
        }
    }
}

// Stand-in for the StartApp SDK (ad service, not rebuilt here): no ad is ever filled.
package com.startapp.android.publish.ads.nativead;

public class NativeAdPreferences {
    /**
     * The stub ignores every setting, which the SDK's preferences keep.
     */
    public NativeAdPreferences setAdsNumber(int adsNumber) {
        return this;
    }

    public NativeAdPreferences setAutoBitmapDownload(boolean autoBitmapDownload) {
        return this;
    }

    public NativeAdPreferences setPrimaryImageSize(int primaryImageSize) {
        return this;
    }
}

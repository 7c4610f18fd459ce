// Stand-in for the AdColony SDK (ad service, not rebuilt here): no ad is ever filled.
package com.adcolony.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AdColony {
    public static void configure(Activity activity, AdColonyAppOptions options, String appId, String... zoneIds) {
    }

    /** Reports later, on the main thread, that the zone was not filled. */
    public static boolean requestInterstitial(final String zoneId, final AdColonyInterstitialListener listener, AdColonyAdOptions options) {
        if (listener == null) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onRequestNotFilled(new AdColonyZone());
            }
        });
        return true;
    }
}

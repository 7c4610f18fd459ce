// Stand-in for the StartApp SDK (ad service, not rebuilt here): no ad is ever filled.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

/** An interstitial that is never filled: showAd reports later, on the main thread, that nothing was shown. */
public class StartAppAd extends Ad {
    public StartAppAd(Context context) {
    }

    public boolean showAd(final AdDisplayListener listener) {
        // Never shows anything, unlike the SDK's showAd.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.adNotDisplayed(StartAppAd.this);
                }
            }
        });
        return false;
    }
}

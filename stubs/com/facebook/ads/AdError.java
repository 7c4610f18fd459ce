// Stand-in for the Facebook Audience Network SDK (ad service, not rebuilt here): no ad is ever filled.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public class AdError {
    static final AdError NO_FILL = new AdError("No fill: no ad was filled for this placement");

    private final String errorMessage;

    AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /** Reports to the listener, later on the main thread, that no ad was filled. */
    static void reportNoFill(final Ad ad, final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(ad, NO_FILL);
                }
            }
        });
    }
}

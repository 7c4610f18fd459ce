// Stand-in for the StartApp SDK (ad service, not rebuilt here): no ad is ever filled.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    /**
     * Does nothing, unlike the SDK's init.
     */
    public static void init(Context context, String appId, boolean returnAds) {
    }
}

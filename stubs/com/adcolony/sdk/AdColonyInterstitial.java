// Stand-in for the AdColony SDK (ad service, not rebuilt here): no ad is ever filled.
package com.adcolony.sdk;

/** Never handed out, since no request is filled. */
public class AdColonyInterstitial {
    AdColonyInterstitial() {
    }

    public boolean show() {
        return false;
    }

    public boolean isExpired() {
        return true;
    }
}

// Stand-in for the Facebook Audience Network SDK (ad service, not rebuilt here): no ad is ever filled.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}

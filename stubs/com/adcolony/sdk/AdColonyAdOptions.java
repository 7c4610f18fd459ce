// Stand-in for the AdColony SDK (ad service, not rebuilt here): no ad is ever filled.
package com.adcolony.sdk;

public class AdColonyAdOptions {
    public AdColonyAdOptions setUserMetadata(AdColonyUserMetadata userMetadata) {
        return this;
    }
}

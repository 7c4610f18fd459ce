// Stand-in for the Facebook Audience Network SDK (ad service, not rebuilt here): no ad is ever filled.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50, BANNER_HEIGHT_90
}

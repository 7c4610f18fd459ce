// Stand-in for the StartApp SDK (ad service, not rebuilt here): no ad is ever filled.
package com.startapp.android.publish.adsCommon;

public class Ad {
}

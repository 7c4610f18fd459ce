// Stand-in for the StartApp SDK (ad service, not rebuilt here): no ad is ever filled.
package com.startapp.android.publish.ads.nativead;

import android.graphics.Bitmap;
import android.view.View;

public interface NativeAdDetails {
    Bitmap getImageBitmap();

    String getTitle();

    String getDescription();

    float getRating();

    String getImageUrl();

    String getSecondaryImageUrl();

    void registerViewForInteraction(View view);
}

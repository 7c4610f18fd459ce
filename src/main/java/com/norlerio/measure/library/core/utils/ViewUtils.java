package com.norlerio.measure.library.core.utils;

import android.view.View;

public final class ViewUtils
{
    /** A view is walked only while it is shown on screen. */
    public static boolean canProcess(View view) {
        // isShown needs this view and every ancestor to be visible; null is never processed.
        return view != null && view.isShown();
    }
}

package com.oblatra.smartboost.coolerapp.fastsupercleaner;

import android.graphics.Typeface;

/**
 * Makes the Roboto faces that every screen sets on its text; Roboto is Android's own sans-serif.
 */
public class Application extends android.app.Application {

    public static Typeface RobotoLight;
    public static Typeface RobotoRegular;
    public static Typeface RobotoBold;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set once here, before any activity runs; screens reading these fields earlier would get
        // null.
        RobotoLight = Typeface.create("sans-serif-light", Typeface.NORMAL);
        RobotoRegular = Typeface.create("sans-serif", Typeface.NORMAL);
        RobotoBold = Typeface.create("sans-serif", Typeface.BOLD);
    }
}

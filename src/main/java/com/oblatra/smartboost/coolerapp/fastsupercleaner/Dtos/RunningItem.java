package com.oblatra.smartboost.coolerapp.fastsupercleaner.Dtos;

import android.graphics.drawable.Drawable;

/** One app shown during the cooling scan: its label and icon. */
public class RunningItem {
    private String label;
    /**
     * Both fields stay null until their setters run; the setters take any value, null included.
     */
    private Drawable icon;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}

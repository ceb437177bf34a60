// Stand-in for MPAndroidChart's PieEntry: one pie slice, its value held as y.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public class PieEntry extends Entry {

    private String mLabel;
    private Drawable mIcon;

    public PieEntry(float value, String label, Drawable icon) {
        super(0f, value);
        mLabel = label;
        mIcon = icon;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return mLabel;
    }

    public Drawable getIcon() {
        return mIcon;
    }
}

// Stand-in for MPAndroidChart's PieEntry: one pie slice, its value held as y.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public class PieEntry extends Entry {

    private String mLabel;

    public PieEntry(float value, String label, Drawable icon) {
        super(0f, value);
        mLabel = label;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return mLabel;
    }
}

// Stand-in for MPAndroidChart's CandleEntry: an entry whose high value the app reads.
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {

    private float mShadowHigh;

    /** y is the middle of high and low. */
    public CandleEntry(float x, float shadowH, float shadowL, float open, float close) {
        super(x, (shadowH + shadowL) / 2f);
        mShadowHigh = shadowH;
    }

    public float getHigh() {
        return mShadowHigh;
    }
}

// Stand-in for MPAndroidChart's ChartTouchListener: the gesture kinds reported to OnChartGestureListener.
package com.github.mikephil.charting.listener;

public class ChartTouchListener {

    public enum ChartGesture {
        NONE, PINCH_ZOOM
    }
}

// Stand-in for MPAndroidChart's ColorTemplate: the colour values the app reads.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    /** Five soft colours: blue, pink, green, yellow and lilac. */
    public static final int[] PASTEL_COLORS = {
            Color.rgb(158, 202, 225), Color.rgb(244, 172, 183), Color.rgb(168, 218, 160),
            Color.rgb(250, 223, 140), Color.rgb(196, 178, 226)
    };

    /** The light blue of Android's holo theme, #33B5E5. */
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}

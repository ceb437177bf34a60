// Stand-in for MPAndroidChart's Description: the description text of a chart, taken and dropped.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    public void setText(String text) {
    }
}

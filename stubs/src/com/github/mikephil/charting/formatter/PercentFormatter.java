// Stand-in for MPAndroidChart's PercentFormatter: pie values as percentages when the chart uses them.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import java.text.DecimalFormat;

public class PercentFormatter extends ValueFormatter {

    private final DecimalFormat mFormat = new DecimalFormat("###,###,##0.0");
    private final PieChart mPieChart;

    public PercentFormatter(PieChart pieChart) {
        mPieChart = pieChart;
    }

    /** One decimal and a percent sign, e.g. 12.34 gives "12.3 %". */
    @Override
    public String getFormattedValue(float value) {
        return mFormat.format(value) + " %";
    }

    /** With percent values off on the chart the number is shown without the percent sign. */
    @Override
    public String getPieLabel(float value, PieEntry pieEntry) {
        if (mPieChart != null && mPieChart.isUsePercentValuesEnabled()) {
            return getFormattedValue(value);
        }
        return mFormat.format(value);
    }
}

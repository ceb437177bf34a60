/*
 * Formats MPAndroidChart values. Plain values get one decimal place and a percent sign. Pie slice
 * labels show either that percentage or a whole count followed by ACs, depending on the chart
 * given to the constructor.
 */
package in.gov.dravevik.suvidha.admin.models;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

public class MyPercentFormatter extends ValueFormatter {

    public DecimalFormat mFormat;

    private PieChart pieChart;

    public MyPercentFormatter() {
        // The pattern keeps one decimal place and groups thousands, so 1234.56f becomes 1,234.6 in
        // an English locale.
        mFormat = new DecimalFormat("###,###,##0.0");
    }

    public MyPercentFormatter(PieChart pieChart) {
        this();
        this.pieChart = pieChart;
    }

    @Override
    public String getFormattedValue(float value) {
        return mFormat.format(value) + " %";
    }

    @Override
    public String getPieLabel(float value, PieEntry pieEntry) {
        // With no chart, or when the chart shows raw values, the label falls back to the count.
        // The cast truncates, so 7.9f reads as 7 ACs.
        if (pieChart != null && pieChart.isUsePercentValuesEnabled()) {
            return getFormattedValue(value);
        } else {
            return String.valueOf(((int) value)).concat(" ACs");
        }
    }

}

/*
 * Formats chart values with digit grouping and one decimal place. Data labels get the stored
 * suffix appended, X-axis labels get the same number with no suffix, and labels on any other axis
 * are cut down to whole numbers.
 */
package in.gov.dravevik.suvidha.admin.ui;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

public class MyValueFormatter extends ValueFormatter {

    private final DecimalFormat mFormat;
    private String suffix;

    public MyValueFormatter(String suffix) {
        // For example, 12345.6f gives "12,345.6". The "0.0" tail means zero still prints as "0.0".
        mFormat = new DecimalFormat("###,###,###,##0.0");
        this.suffix = suffix;
    }

    @Override
    public String getFormattedValue(float value) {
        return mFormat.format(value) + suffix;
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        if (axis instanceof XAxis) {
            return mFormat.format(value);
        } else {
            // The int cast truncates toward zero, so 7.9 becomes "7" and -7.9 becomes "-7".
            return String.valueOf((int)value);
        }
    }
}

package in.gov.dravevik.suvidha.admin.custom;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class XValueFormatter extends ValueFormatter {

    private String[] mData;

    public XValueFormatter(String[] data) {
        this.mData = data;
    }

    @Override
    public String getFormattedValue(float value) {
        System.out.println(value);
        // Values below 12 get an AM suffix; 12 and above get PM, in twelve-hour form: 9 gives
        // "9:00 AM" and 13 gives "1:00 PM".
        if (value < 12)
            return String.valueOf((int) value).concat(":00 AM");
        else
            return String.valueOf(value > 12 ? (int) value - 12 : (int) value).concat(":00 PM");
    }
}

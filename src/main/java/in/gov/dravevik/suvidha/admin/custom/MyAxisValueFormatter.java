/*
 * Turns an x value, read as a day count, into an axis label: "month year" when the chart shows
 * more than 180 x units, otherwise "day-suffix month". Year, month and day of month are all found
 * by adding month lengths from day 0 up to the count. Each month's year comes from determineYear's
 * fixed thresholds, which start at 2016.
 */
package in.gov.dravevik.suvidha.admin.custom;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class MyAxisValueFormatter extends ValueFormatter {

    private final BarLineChartBase<?> chart;

    public MyAxisValueFormatter(BarLineChartBase<?> chart) {
        this.chart = chart;
    }

    private final String[] mMonths = new String[]{
            "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"
    };

    @Override
    public String getFormattedValue(float value) {

        int days = (int) value;

        int year = determineYear(days);

        int month = determineMonth(days);
        String monthName = mMonths[month % mMonths.length];
        String yearName = String.valueOf(year);

        // 30 * 6 is 180 visible x units, about six months of days.
        if (chart.getVisibleXRange() > 30 * 6) {

            return monthName + " " + yearName;
        } else {

            // Adding 12 months per year since 2016 turns the 0-based month into a count of months
            // from the start of 2016. For value 45: determineMonth returns 1 (31 + 29 = 60 reaches
            // 45) and the year is 2016, so the count is 1. determineDayOfMonth gives 45 - 31 = 14,
            // and the label is "14th Feb".
            int dayOfMonth = determineDayOfMonth(days, month + 12 * (year - 2016));

            String appendix = "";

            // Only 1, 21 and 31 get "st", 2 and 22 get "nd", and 3 and 23 get "rd"; 11, 12, 13 and
            // every other day get "th".
            switch (dayOfMonth) {

                case 1:
                    appendix = "st";
                    break;
                case 21:
                    appendix = "st";
                    break;
                case 31:
                    appendix = "st";
                    break;
                case 2:
                    appendix = "nd";
                    break;
                case 22:
                    appendix = "nd";
                    break;
                case 3:
                    appendix = "rd";
                    break;
                case 23:
                    appendix = "rd";
                    break;
                default:
                    appendix = "th";
                    break;
            }

            // A day of 0 gives an empty label; value 0 maps to month 0 and day 0, so x 0 has no
            // label.
            return dayOfMonth == 0 ? "" : dayOfMonth + appendix + " " + monthName;
        }
    }

    /**
     * Takes a 0-based month. February has 29 days in Julian leap years before 1582, where years
     * below 1 are shifted up by one, and in Gregorian leap years after 1582. Year 1582 itself
     * always gets 28.
     */
    private int getDaysForMonth(int month, int year) {

        // month is 0-based
        switch (month) {
            case 1:
                boolean is29Feb = false;
                if (year < 1582)
                    is29Feb = (year < 1 ? year + 1 : year) % 4 == 0;
                else if (year > 1582)
                    is29Feb = year % 4 == 0 && (year % 100 != 0 || year % 400 == 0);
                return is29Feb ? 29 : 28;
            case 3:
            case 5:
            case 8:
            case 10:
                return 30;
            default:
                return 31;
        }
    }

    /**
     * Adds whole month lengths until the total reaches the count and returns the month it stopped
     * in, wrapping from 11 back to 0. Because month starts at -1, a count of 0 or less skips the
     * loop and Math.max returns 0.
     */
    private int determineMonth(int dayOfYear) {
        int month = -1;
        int days = 0;
        while (days < dayOfYear) {
            month = month + 1;
            if (month >= 12)
                month = 0;
            int year = determineYear(days);
            days += getDaysForMonth(month, year);
        }
        return Math.max(month, 0);
    }

    /**
     * Subtracts the lengths of the first `month` months, counted from January 2016, from the day
     * count. What is left is the day within the month, so a count that ends exactly on a month
     * boundary gives that month's last day.
     */
    private int determineDayOfMonth(int days, int month) {
        int count = 0;
        int daysForMonths = 0;
        while (count < month) {
            int year = determineYear(daysForMonths);
            daysForMonths += getDaysForMonth(count % 12, year);
            count++;
        }
        daysForMonths = days - daysForMonths;
        return daysForMonths;
    }

    /**
     * The thresholds are running year lengths from 2016: 366, then +365 = 731, 1096 and 1461. A
     * count of 400 maps to 2017.
     */
    private int determineYear(int days) {

        // The year boundaries are fixed here, and every day count above 1461 maps to 2020.
        if (days <= 366) return 2016;
        if (days <= 731) return 2017;
        if (days <= 1096) return 2018;
        if (days <= 1461) return 2019;

        return 2020;
    }
}

/*
 * Chart marker for MPAndroidChart that shows the highlighted entry's value as a whole number
 * followed by " ACs", drawn centred above the touched point. The marker also registers itself as
 * its own click listener.
 */
package in.gov.dravevik.suvidha.admin.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import in.gov.dravevik.suvidha.admin.R;

/**
 * Custom implementation of the MarkerView.
 *
 */
@SuppressLint("ViewConstructor")
public class LineMarkerView extends MarkerView implements View.OnClickListener {

    private final TextView tvContent;

    public LineMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);

        tvContent = findViewById(R.id.tvContent);
        setOnClickListener(this);
    }

    // runs every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        // Candle entries show their high value and every other entry shows its y value;
        // formatNumber with 0 digits and separators turns 1234.0 into "1,234".
        if (e instanceof CandleEntry) {

            CandleEntry ce = (CandleEntry) e;

            tvContent.setText(Utils.formatNumber(ce.getHigh(), 0, true).concat(" ACs"));
        } else {

            tvContent.setText(Utils.formatNumber(e.getY(), 0, true).concat(" ACs"));
        }


        // The base call runs after the text is set, so the base class works with the new content.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifting left by half the width and up by the full height puts the marker's bottom
        // centre on the point; a 100x40 marker gets the offset (-50, -40).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    @Override
    public void onClick(View v) {
    }
}

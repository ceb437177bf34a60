/*
 * Shows one pager page for each entry of an index array. Each entry is the text form of a position
 * in a results list. A page fills in that result's name, total rounds, completed rounds and a
 * formatted percentage. instantiateItem inflates and attaches each page and returns the view
 * itself as the page key. destroyItem detaches it, and isViewFromObject compares by identity, so
 * these three methods depend on each other.
 */
package in.gov.dravevik.suvidha.admin.custom;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.gov.dravevik.suvidha.admin.R;
import in.gov.dravevik.suvidha.admin.models.ACResult;

import java.util.ArrayList;

public class SlowestPagerAdapter extends PagerAdapter implements View.OnClickListener {

    /**
     * Decimal strings, each parsed as a position in results; the array length sets the page count,
     * so {"4","0"} gives two pages showing result 4 and then result 0.
     */
    private String[] indexes;
    private ArrayList<ACResult> results;

    private Context context;

    /**
     * Starts with no results and an empty index array, so getCount is zero and no page is ever
     * built.
     */
    public SlowestPagerAdapter(Context context) {
        results = new ArrayList<>();
        indexes = new String[0];

        this.context = context;
    }

    /**
     * Keeps the caller's list and array as given; every entry of indexes must parse to a valid
     * position in results.
     */
    public SlowestPagerAdapter(Context context, ArrayList<ACResult> results, String[] indexes) {
        this.results = results;
        this.indexes = indexes;

        this.context = context;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {

        View page = LayoutInflater.from(context)
                .inflate(R.layout.item_pager_slowest_ac, null);

        // If an index does not parse or is out of range, any text already set stays and the page
        // is still attached and returned.
        try {
            ((TextView) page.findViewById(R.id.tci_slowest_ac_name)).setText(
                    results.get(Integer.parseInt(indexes[position]))
                            .getAc_name());
            ((TextView) page.findViewById(R.id.tci_slowest_ac_total)).setText(
                    String.valueOf(
                            results.get(Integer.parseInt(indexes[position]))
                                    .getTotal_rounds()));
            ((TextView) page.findViewById(R.id.tci_slowest_ac_completed)).setText(
                    String.valueOf(
                            results.get(Integer.parseInt(indexes[position]))
                                    .getCompleted_rounds()));
            try {
                ((TextView) page.findViewById(R.id.tci_slowest_ac_percentage)).setText(
                        String.format(page.getResources()
                                        .getString(R.string.format_float),
                                Float.parseFloat(String.valueOf(
                                        results.get(Integer.parseInt(indexes[position]))
                                                .getRounds_percent_completed())))
                                .concat("%"));
            } catch (Exception e) {
                // Fall back to the raw value when it is not a parsable number
                ((TextView) page.findViewById(R.id.tci_slowest_ac_percentage)).setText(
                        String.valueOf(
                                results.get(Integer.parseInt(indexes[position]))
                                        .getRounds_percent_completed()));
            }
        } catch (Exception e) {
        }

        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return indexes.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

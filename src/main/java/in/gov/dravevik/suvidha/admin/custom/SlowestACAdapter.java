/*
 * Each row shows one PC result: its name, the number of AC-wise entries, the rounds-completed
 * percentage, and a ViewPager built by SlowestPagerAdapter from the AC list and the slowest-index
 * array. Below the pager is one dot per slowest-index entry, shown only when there is more than
 * one. The adapter is the shared click listener for every notify icon. An icon's plain tag holds
 * the slowest-index text and its tag_id tag holds the row position, and onClick passes both, with
 * the full list, to OnNotifyListener.
 */
package in.gov.dravevik.suvidha.admin.custom;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.gov.dravevik.suvidha.admin.R;
import in.gov.dravevik.suvidha.admin.models.PCResult;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * specify an adapter and pass in our data model list.
 *
 */

public class SlowestACAdapter extends RecyclerView.Adapter<SlowestACAdapter.ViewHolder> implements View.OnClickListener {

    private ArrayList<PCResult> mValues;
    private OnNotifyListener mNotifyListener;
    private int color;

    public SlowestACAdapter(ArrayList<PCResult> items, OnNotifyListener notifyListener, int color) {
        mValues = items;
        mNotifyListener = notifyListener;
        this.color = color;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_slowest_ac, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        holder.mItem = mValues.get(position);

        holder.tci_slowest_pc_name.setText(holder.mItem.getPc_name());
        // The AC count is the size of the AC-wise list, so 7 entries show "Total 7 ACs".
        holder.tci_slowest_total_acs.setText("Total ".concat(String.valueOf(holder.mItem.getAcwise().size())).concat(" ACs"));

        float percentage = holder.mItem.getPCPercentage();
        // The percentage is formatted with the format_float string resource, and the suffix is
        // appended to the result.
        holder.tci_slowest_total_percentage.setText(String.format(holder.tci_slowest_total_percentage.getResources().getString(R.string.format_float), percentage).
                concat("% Rounds Completed"));

        String[] slowestIndexList = holder.mItem.getSlowestIndex();

        // A new pager adapter is created on every bind, so a recycled row's pager shows this PC's
        // pages.
        holder.pager_slowest.setAdapter(new SlowestPagerAdapter(holder.mView.getContext(), holder.mItem.getAcwise(), slowestIndexList));
        // set pc_no also
        holder.mView.setTag(holder.mItem.getPc_name().concat(",,").concat(holder.mItem.getPc_no()));
        // count must be set to the dot count before setupPagerCount runs, because the page
        // listener loops over dots up to count.
        holder.count = slowestIndexList.length;
        setupPagerCount(holder, slowestIndexList.length);

        // Arrays.toString turns {"2","5"} into "[2, 5]"; onClick passes this text on as
        // slowestACs.
        holder.btn_notify_slowest_acs.setTag(Arrays.toString(slowestIndexList));
        // The keyed tag keeps the position apart from the plain tag, which holds the index text.
        holder.btn_notify_slowest_acs.setTag(R.integer.tag_id, position);
    }


    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * The position is the one stored at bind time. A missing tag or a failed parse is swallowed,
     * so the tap does nothing.
     */
    @Override
    public void onClick(View v) {
        try {
            int position = Integer.parseInt(v.getTag(R.integer.tag_id).toString());
            if (mNotifyListener != null) {
                mNotifyListener.OnNotifyClick(v, mValues, position, v.getTag().toString());
            }

        } catch (Exception ie) {

        }
    }

    public interface OnNotifyListener {

        void OnNotifyClick(View v, ArrayList<PCResult> acs, int pos, String slowestACs);
    }

    /**
     * Removes any dots left from the row's earlier bind. When count is above 1, it adds count
     * unselected dots and marks the first one selected; when count is 0 or 1, it hides the
     * container and leaves holder.dots untouched. A stale array is harmless there, because
     * onPageSelected only uses dots when count is above 1.
     */
    private void setupPagerCount(final ViewHolder holder, int count) {

        holder.viewPagerCountDots.removeAllViews();

        if (count > 1) {

            holder.viewPagerCountDots.setVisibility(View.VISIBLE);

            holder.dots = new ImageView[count];

            for (int i = 0; i < count; i++) {

                holder.dots[i] = new ImageView(holder.viewPagerCountDots.getContext());
                holder.dots[i].setImageDrawable(holder.viewPagerCountDots.getContext().getResources().getDrawable(R.drawable.nonselecteditem_dot));

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                // setMargins takes pixels, so the gaps are 4 px on each side, not 4 dp.
                params.setMargins(4, 0, 4, 0);

                holder.viewPagerCountDots.addView(holder.dots[i], params);
            }

            holder.dots[0].setImageDrawable(holder.viewPagerCountDots.getContext().getResources().getDrawable(R.drawable.selecteditem_dot));
        } else {

            holder.viewPagerCountDots.setVisibility(View.GONE);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tci_slowest_pc_name; // PC name
        final TextView tci_slowest_total_acs; // total ACs in the PC
        final TextView tci_slowest_total_percentage; // PC percentage
        final TextView tci_slowest_ac_name; // AC name
        final TextView tci_slowest_ac_total;
        final TextView tci_slowest_ac_completed;
        final TextView tci_slowest_ac_percentage;
        final ViewPager pager_slowest; // show slowest ac list
        final ImageView btn_notify_slowest_acs; // notify slowest acs
        final LinearLayout viewPagerCountDots; // dots
        /**
         * This is the inner lin_slowest_ac_item view, not the row root, and it is the view that
         * gets the name-and-number tag.
         */
        final View mView;
        int count = 0; // for view pager list
        ImageView[] dots; // For view pager selected
        PCResult mItem;

        ViewHolder(View view) {
            super(view);
            mView = view.findViewById(R.id.lin_slowest_ac_item);
            tci_slowest_pc_name = view.findViewById(R.id.tci_slowest_pc_name);
            tci_slowest_total_acs = view.findViewById(R.id.tci_slowest_total_acs);
            tci_slowest_total_percentage = view.findViewById(R.id.tci_slowest_total_percentage);
            tci_slowest_ac_name = view.findViewById(R.id.tci_slowest_ac_name);
            tci_slowest_ac_total = view.findViewById(R.id.tci_slowest_ac_total);
            tci_slowest_ac_completed = view.findViewById(R.id.tci_slowest_ac_completed);
            tci_slowest_ac_percentage = view.findViewById(R.id.tci_slowest_ac_percentage);
            pager_slowest = view.findViewById(R.id.pager_slowest);
            pager_slowest.setClipChildren(false);
            // Keeps up to three pages on each side of the current page alive, and
            // setClipChildren(false) lets children draw outside their bounds.
            pager_slowest.setOffscreenPageLimit(3);
            viewPagerCountDots = view.findViewById(R.id.viewPagerCountDots);

            // The listener is added once per holder and reads count and dots when it runs, so it
            // follows whichever PC the row last showed. It resets every dot and then marks the
            // selected page's dot.
            pager_slowest.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    if (count > 1) {
                        for (int i = 0; i < count; i++) {
                            dots[i].setImageDrawable(mView.getResources().getDrawable(R.drawable.nonselecteditem_dot));
                        }
                        dots[position].setImageDrawable(mView.getResources().getDrawable(R.drawable.selecteditem_dot));
                    }
                }
            });

            btn_notify_slowest_acs = view.findViewById(R.id.btn_notify_slowest_acs);

            // Every holder shares the adapter as its listener, and the tags set in
            // onBindViewHolder tell the rows apart.
            btn_notify_slowest_acs.setOnClickListener(SlowestACAdapter.this);
        }

        @Override
        public String toString() {
            return super.toString() + " '";
        }
    }
}

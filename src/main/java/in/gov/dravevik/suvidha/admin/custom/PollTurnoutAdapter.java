/*
 * Binds booth turnout records to RecyclerView rows inflated from item_poll_turnout. Each row shows
 * the station details, voted/total pairs for the M, F and O categories, the three totals on their
 * own, the queue size and the turnout percentage. The constructor keeps the given list by
 * reference, so row count and content follow that list as it is when read.
 */
package in.gov.dravevik.suvidha.admin.custom;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.gov.dravevik.suvidha.admin.R;
import in.gov.dravevik.suvidha.admin.models.BoothPollTurnout;

import java.util.ArrayList;

public class PollTurnoutAdapter extends RecyclerView.Adapter<PollTurnoutAdapter.ViewHolder> implements View.OnClickListener {

    private ArrayList<BoothPollTurnout> mValues;
    private int color;

    public PollTurnoutAdapter(ArrayList<BoothPollTurnout> items) {
        mValues = items;
        color = color;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_poll_turnout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        holder.mItem = mValues.get(position);

        // Any exception while reading or trimming the details is ignored, and the view is cleared
        // so a reused row does not show another booth's details.
        try {
            holder.tci_psdetails.setText(holder.mItem.getPs_details().trim());
        } catch (Exception ex) {
            holder.tci_psdetails.setText("");

        }

        // The positional format puts the first count before the slash and the total after it, then
        // a line break and the category. Male 120 of 400 shows "120/400" above "(M)".
        holder.tci_turnout_m.setText(String.format("%1$s/%2$s\n(M)", String.valueOf(holder.mItem.getMale()), String.valueOf(holder.mItem.getMale_tot())));
        holder.tci_turnout_f.setText(String.format("%1$s/%2$s\n(F)", String.valueOf(holder.mItem.getFemale()), String.valueOf(holder.mItem.getFemale_tot())));
        holder.tci_turnout_o.setText(String.format("%1$s/%2$s\n(O)", String.valueOf(holder.mItem.getOthers()), String.valueOf(holder.mItem.getOthers_tot())));

        // The same totals appear again here on their own, without the voted count.
        holder.tci_turnout_mt.setText(String.valueOf(holder.mItem.getMale_tot()));
        holder.tci_turnout_ft.setText(String.valueOf(holder.mItem.getFemale_tot()));
        holder.tci_turnout_ot.setText(String.valueOf(holder.mItem.getOthers_tot()));

        // The label and the queue value sit on separate lines, joined by plain string
        // concatenation.
        holder.tci_turnout_queue.setText("Queue\n" + holder.mItem.getQueue());
        // %.2f rounds to two decimals using the default locale's decimal separator, and the
        // percent sign is appended afterwards; 45.678 shows as "45.68%".
        holder.tci_turnout_per.setText(String.format("%.2f", Double.valueOf(holder.mItem.getPercent())) + "%");

    }


    @Override
    public int getItemCount() {
        return mValues.size();
    }

    @Override
    public void onClick(View v) {
    }


    /**
     * Holds the nine text views, looked up once when the row is inflated, plus the turnout record
     * last bound to the row, which each bind replaces.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tci_psdetails; // polling station details
        final TextView tci_turnout_m; // Turnout M
        final TextView tci_turnout_f; // Turnout F
        final TextView tci_turnout_o; // Turnout O
        final TextView tci_turnout_mt; // Turnout MT
        final TextView tci_turnout_ft; // Turnout FT
        final TextView tci_turnout_ot; // Turnout OT
        final TextView tci_turnout_queue;
        final TextView tci_turnout_per; // turnout percentage
        BoothPollTurnout mItem;

        ViewHolder(View view) {
            super(view);

            tci_psdetails = view.findViewById(R.id.tci_turnout_ps);
            tci_turnout_m = view.findViewById(R.id.tci_turnout_m);
            tci_turnout_f = view.findViewById(R.id.tci_turnout_f);
            tci_turnout_o = view.findViewById(R.id.tci_turnout_o);
            tci_turnout_mt = view.findViewById(R.id.tci_turnout_mt);
            tci_turnout_ft = view.findViewById(R.id.tci_turnout_ft);
            tci_turnout_ot = view.findViewById(R.id.tci_turnout_ot);
            tci_turnout_queue = view.findViewById(R.id.tci_turnout_queue);
            tci_turnout_per = view.findViewById(R.id.tci_turnout_per);
        }

        @Override
        public String toString() {
            return super.toString() + " '";
        }
    }
}

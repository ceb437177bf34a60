/*
 * RecyclerView adapter that lists PC results with counts of finalized, pending and not-started
 * ACs, painting the name and label cells in one color given at construction. The adapter itself is
 * the click listener for every row. Bind stores the PC name and number in the row's tag, and
 * onClick splits them back out for the OnDownloadClickListener.
 */
package in.gov.dravevik.suvidha.admin.custom;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.gov.dravevik.suvidha.admin.R;
import in.gov.dravevik.suvidha.admin.models.PCResult;

import java.util.ArrayList;

public class CountingNSAdapter extends RecyclerView.Adapter<CountingNSAdapter.ViewHolder> implements View.OnClickListener {

    private ArrayList<PCResult> mValues;
    private OnDownloadClickListener mDownloadClickListener;
    private int color;

    public CountingNSAdapter(ArrayList<PCResult> items, OnDownloadClickListener downloadClickListener, int color) {
        this.mValues = items;
        this.mDownloadClickListener = downloadClickListener;
        this.color = color;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.content_counting_ns_list_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        holder.mItem = mValues.get(position);

        holder.tv_counting_ns_pc_name.setBackgroundColor(color);
        holder.tv_counting_ns_pc_fin_l.setBackgroundColor(color);
        holder.tv_counting_ns_pc_pending_l.setBackgroundColor(color);
        holder.tv_counting_ns_pc_ns_l.setBackgroundColor(color);

        holder.tv_counting_ns_pc_name.setText(holder.mItem.getPc_name());
        holder.tv_counting_ns_pc_name.setSelected(true);
        holder.tv_counting_ns_pc_fin.setText(String.valueOf(holder.mItem.getFinalizedACCount()));
        holder.tv_counting_ns_pc_ns.setText(String.valueOf(holder.mItem.getNotStartedACCount()));
        // Pending is derived: with 10 AC results, 4 finalized and 3 not started, the row shows 3.
        holder.tv_counting_ns_pc_pending.setText(String.valueOf(holder.mItem.getAcResults().size()
            - holder.mItem.getFinalizedACCount() - holder.mItem.getNotStartedACCount()));

        // The tag joins name and number with ",,", so the name "North" and the number "12" give
        // "North,,12", which onClick splits back into the two values.
        holder.mView.setTag(holder.mItem.getPc_name().concat(",,").concat(holder.mItem.getPc_no()));
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    @Override
    public void onClick(View view) {

        if (mDownloadClickListener != null) {

            // A missing tag, or one without the separator, throws while splitting; the catch means
            // that click reaches no callback.
            try {
                mDownloadClickListener.onDownloadClick(view, view.getTag().toString().split(",,")[0], view.getTag().toString().split(",,")[1]);
            } catch (Exception e) {
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        final View mView;
        final TextView tv_counting_ns_pc_name, tv_counting_ns_pc_fin_l, tv_counting_ns_pc_pending_l, tv_counting_ns_pc_ns_l,
            tv_counting_ns_pc_fin, tv_counting_ns_pc_pending, tv_counting_ns_pc_ns;

        PCResult mItem;

        ViewHolder(View view) {
            super(view);
            // Clicks are wired on lin_counting_ns rather than the whole item view, so only that
            // area reaches onClick.
            mView = view.findViewById(R.id.lin_counting_ns);

            tv_counting_ns_pc_name = view.findViewById(R.id.tv_counting_ns_pc_name);
            tv_counting_ns_pc_fin_l = view.findViewById(R.id.tv_counting_ns_pc_fin_l);
            tv_counting_ns_pc_pending_l = view.findViewById(R.id.tv_counting_ns_pc_pending_l);
            tv_counting_ns_pc_ns_l = view.findViewById(R.id.tv_counting_ns_pc_ns_l);

            tv_counting_ns_pc_fin = view.findViewById(R.id.tv_counting_ns_pc_fin);
            tv_counting_ns_pc_pending = view.findViewById(R.id.tv_counting_ns_pc_pending);
            tv_counting_ns_pc_ns = view.findViewById(R.id.tv_counting_ns_pc_ns);

            // The listener is set once per holder. Holders are reused across positions, so the
            // current row is identified only by the tag written in onBindViewHolder.
            mView.setOnClickListener(CountingNSAdapter.this);
        }

        @Override
        public String toString() {
            return super.toString() + " '";
        }
    }

    public interface OnDownloadClickListener {
        void onDownloadClick(View view, String pcName, String pcNo);
    }
}

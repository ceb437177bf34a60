/*
 * Shows a searchable list of returning-officer records, each row with a call button. Two list
 * fields work together: mValues is the full list the filter searches, and mValuesFiltered is the
 * list rows are counted and bound from. The filter builds a new list in performFiltering, and
 * publishResults swaps it into mValuesFiltered and redraws every row. A button tap looks up the
 * tapped record in mValuesFiltered and passes it to the listener with forCall set to true.
 */
package in.gov.dravevik.suvidha.admin.custom;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import in.gov.dravevik.suvidha.admin.R;
import in.gov.dravevik.suvidha.admin.models.AroDetail;

import java.util.ArrayList;

/**
 * specify an adapter and pass in our data model list.
 *
 */
public class ReturningOfficerAdapter extends RecyclerView.Adapter<ReturningOfficerAdapter.ViewHolder> implements Filterable {

    private Context context;
    private ArrayList<AroDetail> mValues;
    private ArrayList<AroDetail> mValuesFiltered;
    private OnSearchUserItemClickedListener callback;

    public ReturningOfficerAdapter(Context context, ArrayList<AroDetail> values, OnSearchUserItemClickedListener callback) {
        this.context = context;
        this.mValues = values;
        // Both fields start as the same list object, so the full list is shown until a filter
        // result is published.
        this.mValuesFiltered = values;
        this.callback = callback;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_officers, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Any exception while binding is swallowed, and fields not yet set keep what the reused
        // row showed before.
        try {
            holder.mItem = mValuesFiltered.get(position);

            holder.tv_officer_name.setText(holder.mItem.getOfficerName());
            holder.tci_ac.setText(holder.mItem.getAcName());
            holder.tci_mobile.setText(holder.mItem.getOfficerMobile());
            holder.tci_designation.setText(holder.mItem.getOfficerDesignation());
            // Positions are stored as tags so the click handler can find the record when tapped;
            // the tag is read back with an int cast.
            holder.lin_officer_main.setTag(position);
            holder.btn.setTag(position);

            // A new listener is set on every bind and replaces the one from the row's earlier
            // bind. It reads this.callback and the list again at tap time.
            holder.btn.setOnClickListener(view -> {
                OnSearchUserItemClickedListener callback = this.callback;
                if (callback != null) {
                   callback.onSearchUserItemClicked(mValuesFiltered.get((int) view.getTag()), true);
                }
            });

        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        // A null filtered list counts as zero rows.
        return mValuesFiltered != null ? mValuesFiltered.size() : 0;
    }

    @Override
    public Filter getFilter() {

        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                // The query is lowercased to match the lowercased fields below, so matching
                // ignores case.
                String charString = constraint.toString().toLowerCase();
                ArrayList<AroDetail> filtered;
                // Queries shorter than three characters, including the empty one, return the full
                // list; "ra" shows every row, while "ram" filters.
                if (charString.isEmpty() || charString.length() < 3) {
                    filtered = mValues;
                } else {
                    ArrayList<AroDetail> filteredList = new ArrayList<>();
                    for (AroDetail row : mValues) {
                        // The fields default to empty. If a getter returns null, toLowerCase
                        // throws, the exception is swallowed, and that field and the ones after it
                        // stay empty. For example, a null AC name leaves both AC and mobile empty,
                        // while the name is kept.
                        String name = "";
                        String mac = "";
                        String mobile = "";

                        // match on officer name, AC name or mobile number
                        try {
                            name = row.getOfficerName().toLowerCase().trim();
                            mac = row.getAcName().toLowerCase().trim();
                            mobile = row.getOfficerMobile().toLowerCase().trim();
                        } catch (Exception ee) {

                        }

                        // Name and AC name must start with the query, but the mobile may contain
                        // it anywhere, so "987" matches both "9876543210" and "1298700000".
                        if (name.startsWith(charString) || mobile.contains(charString) || mac.startsWith(charString)) {
                            filteredList.add(row);
                        }
                    }

                    // Filter runs performFiltering on a worker thread, so the shown list is only
                    // replaced in publishResults.
                    filtered = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filtered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The unchecked cast takes back the ArrayList that performFiltering stored in
                // values.
                mValuesFiltered = (ArrayList<AroDetail>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Receives the officer whose call button was tapped; the adapter always passes true for
     * forCall.
     */
    public interface OnSearchUserItemClickedListener {

        void onSearchUserItemClicked(AroDetail officer, boolean forCall);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tci_state;
        final TextView tci_dist;
        final View lin_ac;
        final View lin_dist;
        final View lin_state;
        final TextView tci_designation;
        final TextView tci_mobile;
        final TextView tv_officer_name;
        final View lin_officer_main;
        final TextView tci_ac;
        final Button btn;
        AroDetail mItem;

        ViewHolder(View view) {
            super(view);
            tv_officer_name = view.findViewById(R.id.tci_name);
            lin_officer_main = view.findViewById(R.id.lin_officer_main);

            lin_state = view.findViewById(R.id.lin_state);
            tci_state = view.findViewById(R.id.tci_state);
            tci_dist = view.findViewById(R.id.tci_dist);
            tci_ac = view.findViewById(R.id.tci_ac);
            lin_dist = view.findViewById(R.id.lin_dist);
            lin_ac = view.findViewById(R.id.lin_ac);

            // Makes the AC container visible whatever visibility the layout gives it.
            lin_ac.setVisibility(View.VISIBLE);
            tci_designation = view.findViewById(R.id.tci_designation);
            tci_mobile = view.findViewById(R.id.tci_mobile);
            btn = view.findViewById(R.id.btn_offc_call);
        }

        @Override
        public String toString() {
            return super.toString() + " '";
        }
    }


}

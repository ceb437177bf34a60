/*
 * RecyclerView adapter for officer records that shows name, state, mobile and designation and
 * supports text search. mValues holds the full list and mValuesFiltered the rows on screen; both
 * start as the same list. The Filter from getFilter rebuilds the visible list from mValues and
 * swaps it in during publishResults. Row taps and call-button taps both reach the callback with
 * the visible item and a flag that tells them apart.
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
import in.gov.dravevik.suvidha.admin.models.OfficerDetailsResponse;

import java.util.ArrayList;

public class CeoOfficerAdapter extends RecyclerView.Adapter<CeoOfficerAdapter.ViewHolder> implements Filterable {

    private Context context;
    private ArrayList<OfficerDetailsResponse> mValues;
    private ArrayList<OfficerDetailsResponse> mValuesFiltered;//currently visible

    private OnSearchUserItemClickedListener callback;

    public CeoOfficerAdapter(Context context, ArrayList<OfficerDetailsResponse> items, OnSearchUserItemClickedListener callback) {
        this.context = context;
        this.mValues = items;
        this.mValuesFiltered = items;
        this.callback = callback;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_officers, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        try {
            holder.mItem = mValuesFiltered.get(position);
            holder.tv_officer_name.setText(holder.mItem.getOfficerName());
            holder.tci_state.setText(holder.mItem.getStateName());
            holder.tci_mobile.setText(holder.mItem.getOfficerMobile());
            holder.tci_designation.setText(holder.mItem.getOfficerDesignation());
            // The bind-time position is stored as a tag and read back on click, so the click
            // indexes whatever mValuesFiltered holds at that moment.
            holder.lin_officer_main.setTag(position);
            holder.btn.setTag(position);

            holder.lin_officer_main.setOnClickListener(view -> {
                if (callback != null) {
                    callback.onSearchUserItemClicked(mValuesFiltered.get((Integer) view.getTag()), false);
                }
            });

            holder.btn.setOnClickListener(view -> {
                if (callback != null) {
                    callback.onSearchUserItemClicked(mValuesFiltered.get((Integer) view.getTag()), true);
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        // A null visible list, such as when the adapter was built with null items, shows as zero
        // rows.
        return mValuesFiltered != null ? mValuesFiltered.size() : 0;
    }

    @Override
    public Filter getFilter() {

        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                String query = charSequence.toString().toLowerCase();
                // This runs on a worker thread: the list is only handed to publishResults.
                ArrayList<OfficerDetailsResponse> filtered;

                // Filtering starts at three characters; shorter input, including an empty query,
                // shows the full list again. The query is lowercased but not trimmed.
                if (!query.isEmpty() && query.length() >= 3) {
                    ArrayList<OfficerDetailsResponse> tempList = new ArrayList<>();

                    for (OfficerDetailsResponse item : mValues) {

                        String name = "";
                        String loc = "";
                        String mobileNo = "";

                        // The fields are read in order, so if one call in a chain throws, that
                        // field and the ones after it stay empty and only earlier fields can
                        // match.
                        try {
                            name = item.getOfficerName().toLowerCase().trim();
                            loc = item.getStateName().toLowerCase().trim();
                            mobileNo = item.getOfficerMobile().toLowerCase().trim();
                        } catch (Exception e) {
                        }

                        // Name and state match on a prefix and mobile matches anywhere: the query
                        // "del" matches the state "Delhi" but not "New Delhi", while "345" matches
                        // the mobile "0123456789".
                        if (name.startsWith(query) || loc.startsWith(query) || mobileNo.contains(query))
                            tempList.add(item);
                    }

                    filtered = tempList;
                } else {
                    filtered = mValues;
                }

                Filter.FilterResults results = new Filter.FilterResults();
                results.values = filtered;

                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {

                // The cast holds because performFiltering only ever stores an ArrayList of this
                // type; notifyDataSetChanged then rebinds every visible row.
                mValuesFiltered = (ArrayList<OfficerDetailsResponse>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tv_officer_name, tci_state, tci_dist, tci_ac, tci_designation, tci_mobile;
        final View lin_officer_main, lin_state, lin_dist, lin_ac;
        final Button btn;

        /**
         * Set on each bind to the item this row shows.
         */
        OfficerDetailsResponse mItem;

        ViewHolder(View view) {
            super(view);
            tv_officer_name = view.findViewById(R.id.tci_name);
            tci_state = view.findViewById(R.id.tci_state);
            tci_dist = view.findViewById(R.id.tci_dist);
            tci_ac = view.findViewById(R.id.tci_ac);
            tci_designation = view.findViewById(R.id.tci_designation);
            tci_mobile = view.findViewById(R.id.tci_mobile);
            lin_officer_main = view.findViewById(R.id.lin_officer_main);
            lin_state = view.findViewById(R.id.lin_state);
            // Only the state row is made visible here; lin_dist and lin_ac keep whatever
            // visibility the shared item_officers layout gives them.
            lin_state.setVisibility(View.VISIBLE);
            lin_dist = view.findViewById(R.id.lin_dist);
            lin_ac = view.findViewById(R.id.lin_ac);
            btn = view.findViewById(R.id.btn_offc_call);
        }

        @Override
        public String toString() {
            return super.toString() + " '";
        }
    }

    public interface OnSearchUserItemClickedListener {
        /**
         * isCall is true when the call button was tapped and false for a tap on the row itself.
         */
        void onSearchUserItemClicked(OfficerDetailsResponse item, boolean isCall);
    }
}

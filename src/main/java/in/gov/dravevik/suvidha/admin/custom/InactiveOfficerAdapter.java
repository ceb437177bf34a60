/*
 * Binds a list of inactive officers into RecyclerView rows, inflating item_inactive_officers for
 * each new holder and filling four text views for each bound position. The constructor keeps the
 * given list by reference, so getItemCount and onBindViewHolder read whatever that list holds at
 * the time they run.
 */
package in.gov.dravevik.suvidha.admin.custom;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.gov.dravevik.suvidha.admin.R;
import in.gov.dravevik.suvidha.admin.models.InactiveOfficer;

import java.util.ArrayList;

public class InactiveOfficerAdapter extends RecyclerView.Adapter<InactiveOfficerAdapter.ViewHolder> implements View.OnClickListener {

    private ArrayList<InactiveOfficer> mValues;
    private int color;

    public InactiveOfficerAdapter(ArrayList<InactiveOfficer> items) {
        mValues = items;
        color = color;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_inactive_officers, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = mValues.get(position);

        // The station number, when non-empty, is put in parentheses before the trimmed details:
        // number "12" with details " School " shows "(12) School", and an empty number shows just
        // "School". trim() is called on the details in both branches, so a null details value
        // throws here.
        holder.tci_psdetails.setText(!TextUtils.isEmpty(holder.mItem.getPsno()) ? "(" + holder.mItem.getPsno() + ") " + holder.mItem.getPs_details().trim() : holder.mItem.getPs_details().trim());
        holder.tci_name.setText(holder.mItem.getName());
        holder.tci_mobile.setText(holder.mItem.getMobile());
        holder.tci_designation.setText(holder.mItem.getDesignation());
    }


    @Override
    public int getItemCount() {
        return mValues.size();
    }

    @Override
    public void onClick(View v) {
    }


    /**
     * Holds the four text views, looked up once when the row is inflated, plus the officer last
     * bound to the row, which each bind replaces.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tci_psdetails; // polling station details
        final TextView tci_name;
        final TextView tci_mobile;
        final TextView tci_designation;
        InactiveOfficer mItem;

        ViewHolder(View view) {
            super(view);

            tci_psdetails = view.findViewById(R.id.tv_inactive_officer_ps);
            tci_name = view.findViewById(R.id.tci_name);
            tci_mobile = view.findViewById(R.id.tci_mobile);
            tci_designation = view.findViewById(R.id.tci_designation);
        }

        @Override
        public String toString() {
            return super.toString() + " '";
        }
    }
}

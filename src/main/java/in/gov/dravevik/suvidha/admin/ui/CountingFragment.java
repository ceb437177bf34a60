/*
 * Renders one counting round as a pager page. newInstance packs the whole round list and a page
 * index into the arguments, and onCreate restores the list. onCreateView then reads the round at
 * that index to fill the round title, the leader fields and a sorted column of party cards. Every
 * page holds the full list and picks its own entry by index. The Callback methods do nothing.
 */
package in.gov.dravevik.suvidha.admin.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.gov.dravevik.suvidha.admin.R;
import in.gov.dravevik.suvidha.admin.custom.CardViewPartyCount;
import in.gov.dravevik.suvidha.admin.models.CountRound;
import in.gov.dravevik.suvidha.admin.models.CountingResponse;

import java.util.ArrayList;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CountingFragment extends Fragment implements Callback<CountingResponse> {

    private static final String ARG_SECTION_NUMBER = "section_number";
    private static final String ARG_SECTION_LIST = "section_list";
    private static final String ARG_AC_NO = "ac_no";


    private ArrayList<CountRound> listItems;

    public CountingFragment() {
    }

    /**
     * sectionNumber must be a valid index into getRoundwise(). For example, 0 shows the first
     * round, titled with that round's own number. The AC number is stored but never read in this
     * class.
     */
    public static CountingFragment newInstance(int sectionNumber, CountingResponse countResponse) {
        CountingFragment fragment = new CountingFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        args.putString(ARG_AC_NO, countResponse.getAcNo());
        args.putParcelableArrayList(ARG_SECTION_LIST, countResponse.getRoundwise());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is read back from the arguments so it is available again if the framework
        // recreates the fragment.
        listItems = getArguments().getParcelableArrayList(ARG_SECTION_LIST);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.item_count_ac, container, false);

        ((TextView) rootView.findViewById(R.id.tci_ac_round_name)).setText("Round ".concat(String.valueOf(
                listItems.get(getArguments().getInt(ARG_SECTION_NUMBER)).getRound())));
        ((TextView) rootView.findViewById(R.id.tci_ac_leading_party)).setText(
                listItems.get(getArguments().getInt(ARG_SECTION_NUMBER)).getLeading_party()
        );
        ((TextView) rootView.findViewById(R.id.tci_ac_leading_candidate)).setText(
                listItems.get(getArguments().getInt(ARG_SECTION_NUMBER)).getLeading_candidate()
        );

        ((TextView) rootView.findViewById(R.id.tci_ac_leading_votes)).setText(
                listItems.get(getArguments().getInt(ARG_SECTION_NUMBER)).getLeading_votes()
        );

        // A leading vote value equal to the string "0" means no one leads yet. In that case party
        // and candidate are overwritten with "None" after being set above.
        if ("0".equals(listItems.get(getArguments().getInt(ARG_SECTION_NUMBER)).getLeading_votes())) {
            ((TextView) rootView.findViewById(R.id.tci_ac_leading_party)).setText("None");
            ((TextView) rootView.findViewById(R.id.tci_ac_leading_candidate)).setText("None");
        }

        LinearLayout lini_ac_parties = rootView.findViewById(R.id.lini_ac_parties);

        lini_ac_parties.removeAllViews();

        // The parties are copied before sorting, so the order inside the shared round object stays
        // unchanged.
        ArrayList<CountRound.CountParty> parties = new ArrayList<>();

        parties.addAll(listItems.get(getArguments().getInt(ARG_SECTION_NUMBER)).getParties());
        Collections.sort(parties, CountingResponse.countPartyComparator);

        // Adds one card per party, in the order given by countPartyComparator.
        for (int i = 0; i < parties.size(); i++) {
            CardViewPartyCount cardViewPartyCount = new CardViewPartyCount(getContext());
            cardViewPartyCount.showData(parties.get(i));
            lini_ac_parties.addView(cardViewPartyCount);
        }

        return rootView;
    }

    @Override
    public void onResponse(Call<CountingResponse> call, Response<CountingResponse> response) {
    }

    @Override
    public void onFailure(Call<CountingResponse> call, Throwable t) {
    }

}

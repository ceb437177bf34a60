/*
 * Reuses the RO counting layout to show postal ballot totals per party and candidate for the
 * signed-in member. onCreate binds the views, retitles the list and shows the postal section. It
 * also hides the floating menu and enables up navigation. Each onResume calls loadData, which
 * enqueues postalVotesAc; the callback hides the loader and rebuilds the rows in
 * updateoPostalList. The pd field tracks the single visible loader in the same way as the RO
 * screen.
 */
package in.gov.dravevik.suvidha.admin.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import in.gov.dravevik.suvidha.admin.R;
import in.gov.dravevik.suvidha.admin.custom.CardViewPostal;
import in.gov.dravevik.suvidha.admin.models.CountRound;
import in.gov.dravevik.suvidha.admin.models.CountingResponse;
import in.gov.dravevik.suvidha.admin.models.Member;
import in.gov.dravevik.suvidha.admin.utils.ECIApp;
import in.gov.dravevik.suvidha.admin.utils.RetroC;
import in.gov.dravevik.suvidha.admin.utils.RetroP;
import in.gov.dravevik.suvidha.admin.utils.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * onClicked is the card callback and performs no action on this screen.
 */
public class CountingROPostalActivity extends AppCompatActivity
        implements CardViewPostal.OnClickedListener {

    private Member member;
    private Toolbar toolbar;

    private TextView text_user_name;
    private TextView text_user_mobile;
    private TextView text_user_desig;
    private TextView text_user_state;
    private TextView text_user_pc;
    private TextView text_user_ac;

    private LinearLayout lin_counting_finalized_acs;

    private ECILoader pd = null;

    private final RetroP caller = RetroC.getClient().create(RetroP.class);

    /**
     * Same name-id-stateCode-acNo string as on the RO screen, null if building it throws; used
     * only when logging failures.
     */
    private String log_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same layout as CountingROActivity, so the views below are switched to the postal variant
        // after inflation.
        setContentView(R.layout.activity_counting_ro);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        member = ((ECIApp) getApplication()).member;
        try {
            log_data = member.getName().concat("-").concat(String.valueOf(member.getId()))
                    .concat("-").concat(member.getSt_code()).concat("-")
                    .concat(String.valueOf(member.getAc_no()));
        } catch (Exception e) {

        }
        text_user_name = findViewById(R.id.text_user_name);
        text_user_desig = findViewById(R.id.text_user_desig);
        text_user_state = findViewById(R.id.text_user_state);
        text_user_mobile = findViewById(R.id.text_user_mobile);
        text_user_pc = findViewById(R.id.text_user_pc);
        text_user_ac = findViewById(R.id.text_user_ac);
        lin_counting_finalized_acs = findViewById(R.id.lin_counting_finalized_acs);

        ((TextView) findViewById(R.id.text_ro_finalized_title)).setText("Postal Ballot Votes");
        // No options menu is inflated here, so the toolbar's only action is the home arrow set up
        // below.
        findViewById(R.id.include_postal).setVisibility(View.VISIBLE);
        findViewById(R.id.fab).setVisibility(View.GONE);
        findViewById(R.id.fabMenu).setVisibility(View.GONE);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
    }

    @Override
    protected void onResume() {
        loadData();
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        // Home finishes the activity, and the superclass handler is still called for every item.
        return super.onOptionsItemSelected(item);
    }

    private void loadData() {
        text_user_name.setText(member.getName());
        text_user_desig.setText(member.getDesignation());
        text_user_mobile.setText(member.getPhone_no());
        text_user_state.setText(member.getSt_name());
        // For election type "1" or "2", only pcNo is filled and distNo and acNo stay "0". For
        // other types, distNo comes from the member and acNo is whatever the FINALIZED_AC extra
        // holds, or null if the intent lacks it.
        String pcNo = "0";
        String distNo = "0";
        String acNo = "0";
        if ("1".equals(((ECIApp) getApplication()).getElectionType()) ||
                "2".equals(((ECIApp) getApplication()).getElectionType())) {
            pcNo = String.valueOf(member.getPc_no());
            text_user_pc.setText(String.valueOf(member.getPc_name()));
        } else {
            text_user_pc.setText(String.valueOf(member.getDist_name()));
            distNo = String.valueOf(member.getDist_no());
            acNo = getIntent().getStringExtra("FINALIZED_AC");
        }
        if (pd != null) {
            pd.cancel();
            pd = null;
        }
        pd = ECILoader.show(CountingROPostalActivity.this);
        caller.postalVotesAc(((ECIApp) getApplication()).getElectionType(),
                String.valueOf(member.getId()), member.getSt_code(), pcNo,
                member.getToken(), distNo, acNo, ((ECIApp) getApplication()).getElectionId()).
                enqueue(new Callback<CountingResponse>() {
                    @Override
                    public void onResponse(Call<CountingResponse> call,
                                           Response<CountingResponse> response) {
                        if (pd != null) {
                            pd.cancel();
                            pd = null;
                        }
                        // Rows are rebuilt only when both the HTTP status and the body's success
                        // flag indicate success; otherwise a toast is shown and "postal_pc_failed"
                        // is logged.
                        if (response.isSuccessful() && response.body().getSuccess()) {
                            updateoPostalList(response.body());
                        } else {
                            Toast.makeText(CountingROPostalActivity.this,
                                    "Error while fetching postal ballots count!",
                                    Toast.LENGTH_LONG).show();
                            try {
                                ((ECIApp) getApplication()).
                                        logFirebaseData("data",
                                                log_data, "postal_pc_failed");
                            } catch (Exception e) {

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CountingResponse> call, Throwable t) {
                        if (pd != null) {
                            pd.cancel();
                            pd = null;
                        }
                        Toast.makeText(CountingROPostalActivity.this,
                                "Error while fetching postal ballots count!",
                                Toast.LENGTH_LONG).show();
                        try {
                            ((ECIApp) getApplication()).
                                    logFirebaseData("data",
                                            log_data, "postal_pc_failed");
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * Clears the stored preferences and the application's member, then finishes. Unlike the RO
     * screen, it makes no server call and leaves no messaging topic.
     */
    public void logout() {
        try {
            Util.getInstance(getApplicationContext()).removePrefs("prefsm.login.response");
            Util.getInstance(getApplicationContext()).removePrefs("prefs.favorite");
            Util.getInstance(getApplicationContext()).removePrefs("prefs.ceo.count");
        } catch (Exception e) {
        }
        try {
            ((ECIApp) getApplication()).setLoggedInMember(null);
        } catch (Exception ex) {
        }

        finish();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The state and AC header texts come from the response rather than the member.
     */
    private void updateoPostalList(CountingResponse body) {
        text_user_state.setText(body.getStName());
        text_user_ac.setText(body.getAcName());

        // Clearing first keeps a resume from duplicating the party rows.
        lin_counting_finalized_acs.removeAllViews();

        for (int i = 0; i < body.getPartyWise().size(); i++) {
            // In each row, child 0 shows the party name (index 0) and candidate name (1), and
            // child 2 shows the postal total at index 1.
            LinearLayout temp = (LinearLayout) getLayoutInflater().inflate(R.layout.content_postal_table_col, null);
            ((TextView) ((LinearLayout) temp.getChildAt(0)).getChildAt(0)).
                    setText(body.getPartyWise().get(i).getParty_name());
            ((TextView) ((LinearLayout) temp.getChildAt(0)).getChildAt(1)).
                    setText(body.getPartyWise().get(i).getCandidate_name());
            ((TextView) ((LinearLayout) temp.getChildAt(2)).getChildAt(1)).
                    setText(String.valueOf(body.getPartyWise().get(i).getTotal_postal()));

            lin_counting_finalized_acs.addView(temp);
        }
        findViewById(R.id.btn_save_postal_form).setVisibility(body.getPartyWise().size() > 0 ?
                View.VISIBLE:
                View.GONE);
        findViewById(R.id.btn_save_postal_form).setVisibility(View.GONE);
    }

    @Override
    public void onClicked(String ac_name) {

    }
}

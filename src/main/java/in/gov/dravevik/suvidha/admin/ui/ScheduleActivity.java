/*
 * Shows the election schedule for the signed-in member's state. The header fields come from the
 * member object held by the application. Each resume first asks the server which phases exist for
 * the state, election type and election id. setupPhases then enables the matching radio buttons,
 * found by tag, and always enables and selects the member's own phase. Selecting a phase goes
 * through onPhaseClick to loadData, which requests that phase's schedule and passes a successful
 * body to updateSchedule. Both requests are queued with Retrofit's enqueue, share one loader
 * field, and update the views only from their callbacks.
 */
package in.gov.dravevik.suvidha.admin.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.messaging.FirebaseMessaging;

import in.gov.dravevik.suvidha.admin.R;
import in.gov.dravevik.suvidha.admin.models.Member;
import in.gov.dravevik.suvidha.admin.models.ScheduleResponse;
import in.gov.dravevik.suvidha.admin.models.TurnoutResponse;
import in.gov.dravevik.suvidha.admin.utils.ECIApp;
import in.gov.dravevik.suvidha.admin.utils.RetroP;
import in.gov.dravevik.suvidha.admin.utils.RetroT;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScheduleActivity extends AppCompatActivity {

    private CardView card_schedule_details;
    private LinearLayout lin_schedule_pcs;
    /**
     * One layout object is shared by every constituency button that updateSchedule adds, so
     * changing it changes all of them.
     */
    private LinearLayout.LayoutParams params;
    private RadioGroup radio_group_phase;
    private TextView text_user_name, text_user_desig, text_user_mobile, text_user_state;
    private TextView text_schedule_notif, text_schedule_nomin, text_schedule_scruit, text_schedule_withd, text_schedule_poll;
    private Toolbar toolbar;

    private Member member;
    /**
     * Stays empty if building it in onCreate throws, for example when a member field is null. The
     * failure logs then send an empty string.
     */
    private String log_data = "";

    /**
     * The single loader shared by loadData and loadPhase. Each new request cancels the current
     * loader before showing its own, and each callback cancels whatever loader is current at that
     * moment.
     */
    private ECILoader pd = null;
    /**
     * Built when the activity object is constructed. Every request in this class goes through this
     * one service instance.
     */
    private final RetroP caller = RetroT.getClient().create(RetroP.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        // Later code calls member methods without null checks, so the application must already
        // hold a member when this activity starts.
        member = ((ECIApp) getApplication()).member;

        // Each button is half the screen width; on a 1080-pixel-wide display that is 540 pixels.
        // The margins are plain pixel values, not density-scaled.
        params = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels / 2, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        params.setMargins(5, 10, 10, 5);

        try {
            // Joins name, id, state code and assembly number with dashes. For example "A", 7,
            // "S20" and 3 give "A-7-S20-3". Any exception leaves log_data as "".
            log_data = member.getName().concat("-").concat(String.valueOf(member.getId())).concat("-").concat(member.getSt_code()).concat("-").concat(String.valueOf(member.getAc_no()));
        } catch (Exception e) { }

        text_user_name = findViewById(R.id.text_user_name);
        text_user_desig = findViewById(R.id.text_user_desig);
        text_user_state = findViewById(R.id.text_user_state);
        text_user_mobile = findViewById(R.id.text_user_mobile);

        radio_group_phase = findViewById(R.id.radio_group_phase);

        text_schedule_notif = findViewById(R.id.text_schedule_notif);
        text_schedule_nomin = findViewById(R.id.text_schedule_nomin);
        text_schedule_scruit = findViewById(R.id.text_schedule_scruit);
        text_schedule_withd = findViewById(R.id.text_schedule_withd);
        text_schedule_poll = findViewById(R.id.text_schedule_poll);
        lin_schedule_pcs = findViewById(R.id.lin_schedule_pcs);
        card_schedule_details = findViewById(R.id.card_schedule_details);

        text_user_name.setText(member.getName());
        text_user_desig.setText(member.getDesignation());
        text_user_mobile.setText(member.getPhone_no());
        // Shows the member's state code only until a schedule loads; updateSchedule replaces it
        // with the state name.
        text_user_state.setText(member.getSt_code());

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        // The topic is phone number, dash, officer level. This call is not inside a try, so a null
        // phone number throws here.
        FirebaseMessaging.getInstance().subscribeToTopic(member.getPhone_no().concat("-").concat(member.getOfficerlevel()));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so returning to the screen refetches the phases and then reloads
        // the member's phase schedule through setupPhases.
        loadPhase();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) finish();

        return super.onOptionsItemSelected(item);
    }

    private void loadData(String ph) {
        // Clears the previous phase's dates first, so a slow or failed request never leaves
        // another phase's values on screen.
        text_schedule_notif.setText("-");
        text_schedule_nomin.setText("-");
        text_schedule_scruit.setText("-");
        text_schedule_withd.setText("-");
        text_schedule_poll.setText("-");

        // An empty phase means "use the member's own phase". callOnClick runs the button's click
        // listener, and setChecked marks it. A missing tag makes findViewWithTag return null, and
        // the catch ignores that.
        if (TextUtils.isEmpty(ph)) {
            try {
                radio_group_phase.findViewWithTag(String.valueOf(member.getPhase())).callOnClick();
                ((RadioButton) radio_group_phase.findViewWithTag(String.valueOf(member.getPhase()))).setChecked(true);
            } catch (Exception ignored) { }
        }

        // Dismisses any loader still open from an earlier request before showing a new one.
        if (pd != null) {
            pd.cancel();
            pd = null;
        }

        pd = ECILoader.show(this);

        // Sends the given phase or, when it is empty, the member's phase. For example, "" with
        // member phase 2 sends "2".
        caller.electionSchedule(member.getSt_code(), (TextUtils.isEmpty(ph) ? String.valueOf(member.getPhase()) : ph)).enqueue(new Callback<ScheduleResponse>() {
            @Override
            public void onResponse(Call<ScheduleResponse> call, Response<ScheduleResponse> response) {
                if (pd != null) {
                    pd.cancel();
                    pd = null;
                }

                // The response counts as successful only with both an HTTP success code and the
                // body's own success flag. When the HTTP check fails, the && stops before body()
                // is read.
                if (response.isSuccessful() && response.body().getSuccess()) {
                    updateSchedule(response.body());
                } else {
                    // Hiding the card leaves only the "-" placeholders set at the start of
                    // loadData.
                    card_schedule_details.setVisibility(View.GONE);

                    Toast.makeText(ScheduleActivity.this, "Error while fetching schedule!", Toast.LENGTH_LONG).show();

                    try {
                        ((ECIApp) getApplication()).logFirebaseData("data", log_data, "schedule_failed");
                    } catch (Exception e) { }
                }
            }

            @Override
            public void onFailure(Call<ScheduleResponse> call, Throwable t) {
                if (pd != null) {
                    pd.cancel();
                    pd = null;
                }

                // Network or conversion failures get the same handling as an unsuccessful
                // response: hidden card, toast and a "schedule_failed" log.
                card_schedule_details.setVisibility(View.GONE);

                Toast.makeText(ScheduleActivity.this, "Error while fetching schedule!", Toast.LENGTH_LONG).show();

                try {
                    ((ECIApp) getApplication()).logFirebaseData("data", log_data, "schedule_failed");
                } catch (Exception e) { }
            }
        });
    }

    private void loadPhase() {
        if (pd != null) {
            pd.cancel();
            pd = null;
        }

        pd = ECILoader.show(this);

        // State code, election type and election id together pick the phase list.
        caller.phaseByState(member.getSt_code(), ((ECIApp) getApplication()).getElectionType(), ((ECIApp) getApplication()).getElectionId()).enqueue(new Callback<TurnoutResponse>() {
            @Override
            public void onResponse(Call<TurnoutResponse> call, Response<TurnoutResponse> response) {
                if (pd != null) {
                    pd.cancel();
                    pd = null;
                }

                if (response.isSuccessful() && response.body().getSuccess()) {
                    setupPhases(response.body().getPhases());
                } else {
                    // Passing null still lets setupPhases enable and select the member's own
                    // phase, so a schedule request follows even when the phase list fails.
                    setupPhases(null);
                }
            }

            @Override
            public void onFailure(Call<TurnoutResponse> call, Throwable t) {
                if (pd != null) {
                    pd.cancel();
                    pd = null;
                }

                setupPhases(null);
            }
        });
    }

    private void updateSchedule(ScheduleResponse res) {
        card_schedule_details.setVisibility(View.VISIBLE);

        text_schedule_notif.setText(res.getSchedule().getPressAnnouncementDate());
        text_schedule_nomin.setText(res.getSchedule().getStartDateNomination());
        text_schedule_scruit.setText(res.getSchedule().getScrootnyDateNomination());
        text_schedule_withd.setText(res.getSchedule().getWithdrawlDateNomination());
        text_schedule_poll.setText(res.getSchedule().getActualPollDate());

        text_user_state.setText(res.getSchedule().getStatename());

        // Old buttons are removed first, so reloading or switching phases does not stack
        // duplicates.
        lin_schedule_pcs.removeAllViews();

        for (int k = 0; k < res.getPcs().size(); k++) {
            Button b = new Button(this);
            b.setLayoutParams(params);
            b.setTextColor(getResources().getColor(android.R.color.white));
            b.setBackgroundResource(R.drawable.bg_percent_red);
            // Button text is the constituency number, " - ", then its name. For example, 12 and
            // "North" give "12 - North".
            b.setText(String.valueOf(res.getPcs().get(k).getPc_no()).concat(" - ").concat(res.getPcs().get(k).getPc_name()));

            lin_schedule_pcs.addView(b);
        }
    }

    private void setupPhases(ArrayList<Integer> phases) {
        // Requires at least seven children in the radio group: getChildAt returns null beyond the
        // last child, and setEnabled would then throw.
        radio_group_phase.getChildAt(0).setEnabled(false);
        radio_group_phase.getChildAt(1).setEnabled(false);
        radio_group_phase.getChildAt(2).setEnabled(false);
        radio_group_phase.getChildAt(3).setEnabled(false);
        radio_group_phase.getChildAt(4).setEnabled(false);
        radio_group_phase.getChildAt(5).setEnabled(false);
        radio_group_phase.getChildAt(6).setEnabled(false);

        if (phases != null) {
            // Tags are compared as strings. A phase with no button of that tag gives null, and the
            // catch skips it.
            for (int i : phases) {
                try {
                    radio_group_phase.findViewWithTag(String.valueOf(i)).setEnabled(true);
                } catch (Exception ignored) { }
            }
        }

        // The member's phase is enabled even when the server list omits it. Unlike the loop above,
        // this part has no try, so a missing tag throws. For example, phases [1, 3] with member
        // phase 2 enable tags 1, 2 and 3.
        radio_group_phase.findViewWithTag(String.valueOf(member.getPhase())).setEnabled(true);
        radio_group_phase.findViewWithTag(String.valueOf(member.getPhase())).callOnClick();
        ((RadioButton) radio_group_phase.findViewWithTag(String.valueOf(member.getPhase()))).setChecked(true);
    }

    /**
     * The button's tag becomes the phase sent to loadData.
     */
    public void onPhaseClick(View v) {
        loadData(String.valueOf(v.getTag()));
    }

}

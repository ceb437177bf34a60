/*
 * Shows live voter-turnout figures to an election-commission officer as a drill-down that starts
 * with national totals, then goes to one state, then one PC or district, then one AC's round-wise
 * turnout. Each level has its own child of a ViewFlipper. A load method clears or sets the
 * selection fields, shows an ECILoader and starts a Retrofit call, and on success an update method
 * fills that level's card list and totals. Card clicks pass the chosen code down through
 * state_code, pc_no and dist_no, and onBackPressed runs the levels back in reverse order. Election
 * type "1" or "2" selects the PC endpoints, and any other type selects the district endpoints.
 */
package in.gov.dravevik.suvidha.admin.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.firebase.messaging.FirebaseMessaging;
import com.hlab.fabrevealmenu.listeners.OnFABMenuSelectedListener;
import com.hlab.fabrevealmenu.model.FABMenuItem;
import com.hlab.fabrevealmenu.view.FABRevealMenu;

import in.gov.dravevik.suvidha.admin.R;
import in.gov.dravevik.suvidha.admin.custom.CardViewCeo;
import in.gov.dravevik.suvidha.admin.models.Acwise;
import in.gov.dravevik.suvidha.admin.models.ECIResponse;
import in.gov.dravevik.suvidha.admin.models.Member;
import in.gov.dravevik.suvidha.admin.models.Pcwise;
import in.gov.dravevik.suvidha.admin.models.Phase;
import in.gov.dravevik.suvidha.admin.models.TurnoutResponse;
import in.gov.dravevik.suvidha.admin.utils.ECIApp;
import in.gov.dravevik.suvidha.admin.utils.RetroP;
import in.gov.dravevik.suvidha.admin.utils.RetroT;
import in.gov.dravevik.suvidha.admin.utils.Util;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity listens for three kinds of input: card clicks at state, PC and AC level, FAB-menu
 * picks and navigation-drawer picks.
 */
public class ECIActivity extends BaseActivity implements CardViewCeo.OnClickedListener, OnFABMenuSelectedListener, CardViewCeo.OnECIClickedListener, NavigationView.OnNavigationItemSelectedListener {

    private ECILoader pd = null;
    private DrawerLayout drawer;
    private Toolbar toolbar;
    private Member member;
    private FABRevealMenu fabMenu;
    private ArrayList<FABMenuItem> items;
    private FloatingActionButton fab = null;
    /**
     * Built once when the activity is constructed, from the shared Retrofit client, and used for
     * every request made here.
     */
    private final RetroP caller = RetroT.getClient().create(RetroP.class);
    /**
     * These fields hold the current drill-down selection. The load methods reset them and the
     * click handlers set them, so later loads and the back key can rebuild a level from them.
     */
    private String state_code = "";
    private String pc_no = "";
    private String dist_no = "";
    private String pc_name = "";
    private String ac_name = "";
    /**
     * Stays null when any member getter used to build it returns null, because String.concat
     * throws on a null argument and the catch below swallows that.
     */
    private String log_data;

    /**
     * Child indexes used here: 0 while a level loads, 1 for state, 2 for PC or district, 3 for AC
     * rounds, and 4 for national totals by state.
     */
    private ViewFlipper flipper_ceo_turnout;
    private LinearLayout lin_total_electors, lin_total_voters;
    private TextView text_turnout_last_updated, text_user_name, text_user_desig, text_user_state, text_user_mobile, text_current_turnout_place, text_total_turnout, text_total_electors, text_total_voters;
    private LinearLayout lin_ceo_turnout, lin_pc_turnout, lin_eci_turnout;
    /**
     * These six cards are fixed in the layout and show the AC round values. Only updateTurnoutAC
     * fills them.
     */
    private CardViewCeo card_1, card_2, card_3, card_4, card_5, card_6;
    private NavigationView navigationView;
    private RadioGroup radio_group_phase;

    /**
     * Wires the toolbar, drawer and views and subscribes to push messages. It loads no data,
     * because onResume calls loadPhase right after.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ceo);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        // The logged-in member must already be set on the application object. Nearly every later
        // call dereferences it without a null check.
        member = ((ECIApp) getApplication()).member;

        drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.inflateMenu(R.menu.navigation_main);
        navigationView.setItemIconTintList(null);

        // Builds the label sent with every failure event logged to Firebase.
        try {
            log_data = member.getName().concat("-").concat(String.valueOf(member.getId())).concat("- ECI Officer - ").concat(member.getOfficername());
        } catch (Exception e) {

        }


        flipper_ceo_turnout = findViewById(R.id.flipper_ceo_turnout);
        lin_ceo_turnout = findViewById(R.id.lin_ceo_turnout);
        lin_pc_turnout = findViewById(R.id.lin_pc_turnout);
        lin_eci_turnout = findViewById(R.id.lin_eci_turnout);
        text_user_name = findViewById(R.id.text_user_name);
        text_user_name.setText("Election Commission of India");
        text_user_desig = findViewById(R.id.text_user_desig);
        text_user_state = findViewById(R.id.text_user_state);
        text_user_mobile = findViewById(R.id.text_user_mobile);
        radio_group_phase = findViewById(R.id.radio_group_phase);

        text_current_turnout_place = findViewById(R.id.text_current_turnout_place);
        text_total_electors = findViewById(R.id.text_total_electors);
        text_total_voters = findViewById(R.id.text_total_voters);
        lin_total_electors = findViewById(R.id.lin_total_electors);
        lin_total_voters = findViewById(R.id.lin_total_voters);
        card_1 = findViewById(R.id.card_ac_1);
        card_2 = findViewById(R.id.card_ac_2);
        card_3 = findViewById(R.id.card_ac_3);
        card_4 = findViewById(R.id.card_ac_4);
        card_5 = findViewById(R.id.card_ac_5);
        card_6 = findViewById(R.id.card_ac_6);
        text_turnout_last_updated = findViewById(R.id.text_turnout_last_updated);
        text_total_turnout = findViewById(R.id.text_total_turnout);

        // The topic name is "<phone>-<officer level>". logout() must build the same string to
        // unsubscribe.
        FirebaseMessaging.getInstance().subscribeToTopic(member.getPhone_no().concat("-").concat(member.getOfficerlevel()));
        fab = findViewById(R.id.fab);
        fabMenu = findViewById(R.id.fabMenu);

        // The FAB menu is hidden on this screen, and the state and mobile rows are hidden through
        // their parent layouts.
        fab.setVisibility(View.GONE);
        fabMenu.setVisibility(View.GONE);
        ((TextView) findViewById(R.id.text_made_in_eci)).setMovementMethod(LinkMovementMethod.getInstance());
        ((View)text_user_state.getParent()).setVisibility(View.GONE);
        ((View)text_user_mobile.getParent()).setVisibility(View.GONE);
    }

    /**
     * Reloads the phase list on every return to the screen, which in turn reselects a phase and
     * reloads the national view.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadPhase();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Forces the logout item visible even if the menu resource hides it by default.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.item_logout).setVisible(true);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Reload restarts from the phase list. Logout first asks the server to end the session. Every
     * item is reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_reload) {
            loadPhase();
        } else if (item.getItemId() == R.id.item_logout) {
            if (pd != null) {
                pd.cancel();
                pd = null;
            }
            // Any earlier loader is cancelled first, so only one is ever on screen. Each callback
            // cancels the loader and clears the field before touching the UI.
            pd = ECILoader.show(this);

            // Local session data is cleared only after the server confirms logout. On an error
            // response or network failure the user stays logged in and sees a toast.
            caller.logout(member.getToken()).enqueue(new Callback<ECIResponse>() {

                @Override
                public void onResponse(Call<ECIResponse> call, Response<ECIResponse> response) {

                    if (pd != null) {
                        pd.cancel();
                        pd = null;
                    }

                    if (response.isSuccessful()) {
                        Toast.makeText(ECIActivity.this, "Logged out successfully!", Toast.LENGTH_LONG).show();
                        logout();
                    } else {
                        Toast.makeText(ECIActivity.this, "Error while logging out!", Toast.LENGTH_LONG).show();
                        try {
                            ((ECIApp) getApplication()).logFirebaseData("data", log_data, "logout_failed");
                        } catch (Exception e) {
                        }
                    }
                }

                @Override
                public void onFailure(Call<ECIResponse> call, Throwable t) {

                    if (pd != null) {
                        pd.cancel();
                        pd = null;
                    }
                    Toast.makeText(ECIActivity.this, "Error while logging out!", Toast.LENGTH_LONG).show();
                    try {
                        ((ECIApp) getApplication()).logFirebaseData("data", log_data, "logout_failed");
                    } catch (Exception e) {
                    }
                }
            });
        }
        return true;
    }

    /**
     * Loads national turnout for one phase. It is the top of the drill-down and reached from
     * onPhaseClick.
     */
    private void loadOverall(String phase) {

        // Clears every selection so a later drill-down can't reuse a state, PC or AC picked under
        // another phase.
        state_code = "";
        pc_no = "";
        dist_no = "";
        pc_name = "";
        ac_name = "";

        // Child 0 stays shown until the response arrives. On failure the screen stays on child 0.
        flipper_ceo_turnout.setDisplayedChild(0);

        text_user_name.setText(member.getName());
        text_user_desig.setText(member.getDesignation());
        text_user_mobile.setText(member.getPhone_no());
        // Hides the place label and the elector and voter rows at national level. updateOverall
        // later makes only the text views inside them visible.
        text_current_turnout_place.setVisibility(View.GONE);
        lin_total_electors.setVisibility(View.GONE);
        lin_total_voters.setVisibility(View.GONE);
        text_total_electors.setText("0");
        text_total_voters.setText("0");
        text_total_turnout.setText("0%");

        if (pd != null) {
            pd.cancel();
            pd = null;
        }
        pd = ECILoader.show(this);

        // Unlike the lower levels, this call sends no member id or token, only election type,
        // phase and election id.
        caller.turnoutByOverall(((ECIApp) getApplication()).getElectionType(), phase, ((ECIApp) getApplication()).getElectionId()).enqueue(new Callback<TurnoutResponse>() {

            @Override
            public void onResponse(Call<TurnoutResponse> call, Response<TurnoutResponse> response) {

                if (pd != null) {
                    pd.cancel();
                    pd = null;
                }

                // A successful HTTP status alone is not enough. The body's success flag must also
                // be true before the view is filled.
                if (response.isSuccessful() && response.body().getSuccess()) {
                    updateOverall(response.body());
                } else {
                    Toast.makeText(ECIActivity.this, "Error while fetching turnout for state!", Toast.LENGTH_LONG).show();
                    try {
                        ((ECIApp) getApplication()).logFirebaseData("data", log_data, "eci_turnout_failed");
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<TurnoutResponse> call, Throwable t) {

                if (pd != null) {
                    pd.cancel();
                    pd = null;
                }
                Toast.makeText(ECIActivity.this, "Error while fetching turnout for state!", Toast.LENGTH_LONG).show();
                try {
                    ((ECIApp) getApplication()).logFirebaseData("data", log_data, "eci_turnout_failed");
                } catch (Exception e) {
                }

            }
        });
    }

    /**
     * Loads one state's turnout for the state_code chosen by onECIClicked. It keeps state_code so
     * the back key from the PC level can call it again.
     */
    private void loadData() {

        String phase;
        pc_no = "";
        dist_no = "";
        pc_name = "";
        ac_name = "";

        try {
            // If no phase button is checked, getCheckedRadioButtonId returns -1, findViewById
            // gives null and the call throws. The catch then falls back to the member's own phase.
            phase = radio_group_phase.findViewById(radio_group_phase.getCheckedRadioButtonId()).getTag().toString();
        } catch (Exception e) {
            phase = String.valueOf(member.getPhase());
        }

        // Shows child 0 while loading, and updateTurnout switches to child 1 on success.
        flipper_ceo_turnout.setDisplayedChild(0);

        text_user_name.setText(member.getName());
        text_user_desig.setText(member.getDesignation());
        text_user_mobile.setText(member.getPhone_no());
        text_current_turnout_place.setText("State Wise");
        text_current_turnout_place.setVisibility(View.VISIBLE);
        lin_total_electors.setVisibility(View.VISIBLE);
        lin_total_voters.setVisibility(View.VISIBLE);
        text_total_electors.setText("0");
        text_total_voters.setText("0");
        text_total_turnout.setText("0%");

        if (pd != null) {
            pd.cancel();
            pd = null;
        }
        pd = ECILoader.show(this);

        // Types "1" and "2" fetch a PC list for the state. Other types fetch districts, and both
        // paths end in updateTurnout.
        if ("1".equals(((ECIApp) getApplication()).getElectionType()) || "2".equals(((ECIApp) getApplication()).getElectionType())) {
            caller.turnoutByState(((ECIApp) getApplication()).getElectionType(), phase, String.valueOf(member.getId()), state_code, member.getToken(), ((ECIApp) getApplication()).getElectionId()).enqueue(new Callback<TurnoutResponse>() {

                @Override
                public void onResponse(Call<TurnoutResponse> call, Response<TurnoutResponse> response) {

                    if (pd != null) {
                        pd.cancel();
                        pd = null;
                    }

                    if (response.isSuccessful() && response.body().getSuccess()) {
                        updateTurnout(response.body());
                    } else {
                        Toast.makeText(ECIActivity.this, "Error while fetching turnout for state!", Toast.LENGTH_LONG).show();
                        try {
                            ((ECIApp) getApplication()).logFirebaseData("data", log_data, "state_turnout_failed");
                        } catch (Exception e) {
                        }
                    }
                }

                @Override
                public void onFailure(Call<TurnoutResponse> call, Throwable t) {

                    if (pd != null) {
                        pd.cancel();
                        pd = null;
                    }
                    Toast.makeText(ECIActivity.this, "Error while fetching turnout for state!", Toast.LENGTH_LONG).show();
                    try {
                        ((ECIApp) getApplication()).logFirebaseData("data", log_data, "state_turnout_failed");
                    } catch (Exception e) {
                    }
                }
            });
        } else {
            // The last argument "0" is passed as-is to the district endpoint.
            caller.turnoutByStateDistricts(((ECIApp) getApplication()).getElectionType(), phase, String.valueOf(member.getId()), state_code, member.getToken(), ((ECIApp) getApplication()).getElectionId(), "0").enqueue(new Callback<TurnoutResponse>() {

                @Override
                public void onResponse(Call<TurnoutResponse> call, Response<TurnoutResponse> response) {

                    if (pd != null) {
                        pd.cancel();
                        pd = null;
                    }

                    if (response.isSuccessful() && response.body().getSuccess()) {
                        updateTurnout(response.body());
                    } else {
                        Toast.makeText(ECIActivity.this, "Error while fetching turnout for state!", Toast.LENGTH_LONG).show();
                        try {
                            ((ECIApp) getApplication()).logFirebaseData("data", log_data, "state_turnout_failed");
                        } catch (Exception e) {
                        }
                    }
                }

                @Override
                public void onFailure(Call<TurnoutResponse> call, Throwable t) {

                    if (pd != null) {
                        pd.cancel();
                        pd = null;
                    }
                    Toast.makeText(ECIActivity.this, "Error while fetching turnout for state!", Toast.LENGTH_LONG).show();
                    try {
                        ((ECIApp) getApplication()).logFirebaseData("data", log_data, "state_turnout_failed");
                    } catch (Exception e) {
                    }
                }
            });
        }

    }

    /**
     * Loads the PC- or district-level AC list for the code set by onClicked. It reads the phase
     * straight from the checked radio button, with no fallback.
     */
    private void loadPCData() {

        lin_total_electors.setVisibility(View.VISIBLE);
        lin_total_voters.setVisibility(View.VISIBLE);
        text_total_turnout.setText("0%");
        text_total_electors.setText("0");
        text_total_voters.setText("0");
        // The label uses pc_name even on the district path, because onClicked stores any card's
        // name in pc_name.
        text_current_turnout_place.setText("PC  -  ".concat(pc_name));

        flipper_ceo_turnout.setDisplayedChild(0);

        if (pd != null) {
            pd.cancel();
            pd = null;
        }

        pd = ECILoader.show(this);

        if ("1".equals(((ECIApp) getApplication()).getElectionType()) || "2".equals(((ECIApp) getApplication()).getElectionType())) {
            // The PC path sends pc_no. The district path below sends dist_no. onClicked sets both
            // to the same card code, so either path sees the clicked value.
            caller.turnoutByPC(((ECIApp) getApplication()).getElectionType(), findViewById(radio_group_phase.getCheckedRadioButtonId()).getTag().toString(), String.valueOf(member.getId()), state_code, pc_no,
                    member.getToken(), "TODO", ((ECIApp) getApplication()).getElectionId()).enqueue(new Callback<TurnoutResponse>() {

                @Override
                public void onResponse(Call<TurnoutResponse> call, Response<TurnoutResponse> response) {

                    if (pd != null) {
                        pd.cancel();
                        pd = null;
                    }

                    if (response.isSuccessful() && response.body().getSuccess()) {
                        updateTurnoutPC(response.body());
                    } else {
                        Toast.makeText(ECIActivity.this, "Error while fetching turnout for PC!", Toast.LENGTH_LONG).show();
                        try {
                            ((ECIApp) getApplication()).logFirebaseData("data", log_data, "pc_turnout_failed");
                        } catch (Exception e) {
                        }
                    }
                }

                @Override
                public void onFailure(Call<TurnoutResponse> call, Throwable t) {

                    if (pd != null) {
                        pd.cancel();
                        pd = null;
                    }
                    Toast.makeText(ECIActivity.this, "Error while fetching turnout for PC!", Toast.LENGTH_LONG).show();
                    try {
                        ((ECIApp) getApplication()).logFirebaseData("data", log_data, "pc_turnout_failed");
                    } catch (Exception e) {
                    }
                }
            });
        } else {
            // Both paths hand the response to updateTurnoutPC, which fills child 2.
            caller.turnoutByDistrict(((ECIApp) getApplication()).getElectionType(), findViewById(radio_group_phase.getCheckedRadioButtonId()).getTag().toString(), String.valueOf(member.getId()), state_code, dist_no,
                    member.getToken(), ((ECIApp) getApplication()).getElectionId()).enqueue(new Callback<TurnoutResponse>() {

                @Override
                public void onResponse(Call<TurnoutResponse> call, Response<TurnoutResponse> response) {

                    if (pd != null) {
                        pd.cancel();
                        pd = null;
                    }

                    if (response.isSuccessful() && response.body().getSuccess()) {
                        updateTurnoutPC(response.body());
                    } else {
                        Toast.makeText(ECIActivity.this, "Error while fetching turnout for District!", Toast.LENGTH_LONG).show();
                        try {
                            ((ECIApp) getApplication()).logFirebaseData("data", log_data, "dist_turnout_failed");
                        } catch (Exception e) {
                        }
                    }
                }

                @Override
                public void onFailure(Call<TurnoutResponse> call, Throwable t) {

                    if (pd != null) {
                        pd.cancel();
                        pd = null;
                    }
                    Toast.makeText(ECIActivity.this, "Error while fetching turnout for District!", Toast.LENGTH_LONG).show();
                    try {
                        ((ECIApp) getApplication()).logFirebaseData("data", log_data, "dist_turnout_failed");
                    } catch (Exception e) {
                    }
                }
            });
        }


    }

    /**
     * Fills child 4 with one card per state. A state card click comes back through onECIClicked
     * with that state's code.
     */
    private void updateOverall(TurnoutResponse turnoutResponse) {

        float finalP = 0;
        try {
            // Strips "%" before parsing, so "63.2%" becomes 63.2. A null or non-numeric percentage
            // leaves 0, which shows as zero.
            finalP = Float.parseFloat(turnoutResponse.getOverall().getPercentage().replace("%", ""));
        } catch (Exception e) {

        }

        // Removing the old cards before adding new ones keeps a reload from stacking duplicates.
        flipper_ceo_turnout.setDisplayedChild(4);

        text_total_electors.setVisibility(View.VISIBLE);
        text_total_voters.setVisibility(View.VISIBLE);
        text_total_electors.setText(String.valueOf(turnoutResponse.getOverall().getTotal()));
        text_total_voters.setText(String.valueOf(turnoutResponse.getOverall().getVoters()));
        text_total_turnout.setText(String.format(getResources().getString(R.string.format_float), finalP).concat("%"));
        text_turnout_last_updated.setText(turnoutResponse.getLast_update_time());

        lin_eci_turnout.removeAllViews();

        for (int j = 0; j < turnoutResponse.getStatewise().size(); j++) {

            CardViewCeo cardView = new CardViewCeo(this);
            cardView.setOnECIClickedListener(this);
            // Every card gets the national voter count as its fourth argument, not a per-state
            // count.
            cardView.setActivatedECI(turnoutResponse.getStatewise().get(j).getFinalPer(), turnoutResponse.getStatewise().get(j).getStName(), String.valueOf(turnoutResponse.getStatewise().get(j).getStCode()), String.valueOf(turnoutResponse.getOverall().getVoters()));
            lin_eci_turnout.addView(cardView);
        }
    }

    /**
     * Fills child 1 with one card per PC or district of the chosen state. A card click returns to
     * onClicked with empty AC details.
     */
    private void updateTurnout(TurnoutResponse turnoutResponse) {

        float finalP = 0;
        try {
            finalP = Float.parseFloat(turnoutResponse.getOverall().getPercentage().replace("%", ""));
        } catch (Exception e) {

        }

        // The total and percentage rows are refreshed again here because loadData reset them to
        // "0" and "0%".
        flipper_ceo_turnout.setDisplayedChild(1);

        text_user_name.setText(member.getName());
        text_user_desig.setText(member.getDesignation());
        text_user_mobile.setText(member.getPhone_no());
        // The state name comes from the first list entry. An empty or missing list throws and is
        // skipped, which leaves the old text.
        try {
            text_user_state.setText(turnoutResponse.getPcwise().get(0).getStName());
        } catch (Exception e) {
        }
        text_total_electors.setText(String.valueOf(turnoutResponse.getOverall().getTotal()));
        text_total_voters.setText(String.valueOf(turnoutResponse.getOverall().getVoters()));
        text_total_turnout.setText(String.format(getResources().getString(R.string.format_float), finalP).concat("%"));
        text_turnout_last_updated.setText(turnoutResponse.getLast_update_time());

        lin_ceo_turnout.removeAllViews();

        for (int j = 0; j < turnoutResponse.getPcwise().size(); j++) {

            CardViewCeo cardView = new CardViewCeo(this);
            cardView.setOnClickedListener(this);
            // isPCElection picks the card's label and code. In a PC election, "Seat" with code 12
            // gives a card labelled "Seat" that reports "12", and otherwise the district name and
            // district number are used.
            cardView.setActivated(turnoutResponse.getPcwise().get(j).getFinalPer(), ((ECIApp) getApplication()).isPCElection() ? turnoutResponse.getPcwise().get(j).getPcName() : turnoutResponse.getPcwise().get(j).getDist_name(),
                    String.valueOf(((ECIApp) getApplication()).isPCElection() ? turnoutResponse.getPcwise().get(j).getPcno() : turnoutResponse.getPcwise().get(j).getDist_no()), String.valueOf(turnoutResponse.getOverall().getVoters()), ((ECIApp) getApplication()).isPCElection());
            lin_ceo_turnout.addView(cardView);
        }
    }

    /**
     * Fills child 2 with one card per AC. Each card carries its AC's round values packed into one
     * string, which is returned on click.
     */
    private void updateTurnoutPC(TurnoutResponse turnoutResponse) {

        float finalP = 0;
        try {
            finalP = Float.parseFloat(turnoutResponse.getOverall().getPercentage().replace("%", ""));
        } catch (Exception e) {

        }

        flipper_ceo_turnout.setDisplayedChild(2);

        text_total_electors.setText(String.valueOf(turnoutResponse.getOverall().getTotal()));
        text_total_voters.setText(String.valueOf(turnoutResponse.getOverall().getVoters()));
        text_total_turnout.setText(String.format(getResources().getString(R.string.format_float), finalP).concat("%"));
        text_turnout_last_updated.setText(turnoutResponse.getLast_update_time());

        lin_pc_turnout.removeAllViews();

        // Each AC card's code is its PC number or district number, not the AC's own number.
        for (int j = 0; j < turnoutResponse.getAcwise().size(); j++) {

            CardViewCeo cardView = new CardViewCeo(this);
            cardView.setOnClickedListener(this);
            // Packs eight comma-joined fields: final %, R1 to R5 %, end %, then the AC name. For
            // example "61.5%,10%,22%,35%,47%,55%,61.5%,Ward" is read back by updateTurnoutAC by
            // index. None of the values may contain a comma.
            cardView.setActivatedAC(turnoutResponse.getAcwise().get(j).getFinalPer(), String.valueOf(((ECIApp) getApplication()).isPCElection() ? turnoutResponse.getAcwise().get(j).getPcno() : turnoutResponse.getAcwise().get(j).getDist_no()),
                    turnoutResponse.getAcwise().get(j).getAcName(),
                    turnoutResponse.getAcwise().get(j).getFinalPer().concat(",").concat(turnoutResponse.getAcwise().get(j).getR1Per().concat(",").concat(turnoutResponse.getAcwise().get(j).getR2Per().concat(",")
                            .concat(turnoutResponse.getAcwise().get(j).getR3Per().concat(",").concat(turnoutResponse.getAcwise().get(j).getR4Per().concat(",").concat(turnoutResponse.getAcwise().get(j).getR5Per().concat(",")
                                    .concat(turnoutResponse.getAcwise().get(j).getEndPer().concat(",").concat(turnoutResponse.getAcwise().get(j).getAcName()))))))));
            lin_pc_turnout.addView(cardView);
        }
    }

    /**
     * Shows one AC's rounds on child 3 from the packed string. It makes no network call, because
     * all values came with the PC or district list.
     */
    private void updateTurnoutAC(String turnoutArc) {

        try {

            // Splitting on commas gives indexes 0 to 7 for a well-formed string. With fewer than
            // eight parts, a read below throws and the outer catch ends the update, with the label
            // and flipper already changed.
            String[] splits = turnoutArc.split(",");

            float finalP = 0;
            try {
                // Index 0 is the final percentage, parsed the same way as the totals, so "61.5%"
                // becomes 61.5 and bad input becomes 0.
                finalP = Float.parseFloat(splits[0].replace("%", ""));
            } catch (Exception e) {

            }

            text_total_turnout.setText("0%");
            text_current_turnout_place.setText("PC  -  ".concat(pc_name).concat("\n").concat("AC  -  ").concat(ac_name));

            // Unlike the higher levels, this switches the flipper right away, because the data is
            // already in hand.
            flipper_ceo_turnout.setDisplayedChild(3);

            lin_total_electors.setVisibility(View.GONE);
            lin_total_voters.setVisibility(View.GONE);
            text_total_turnout.setText(String.format(getResources().getString(R.string.format_float), finalP).concat("%"));

            // Indexes 1 to 5 are rounds R1 to R5 and index 6 is the end value. Index 7, the AC
            // name, goes to every card.
            card_1.setActivatedRound(splits[1], "", splits[7]);
            card_2.setActivatedRound(splits[2], "", splits[7]);
            card_3.setActivatedRound(splits[3], "", splits[7]);
            card_4.setActivatedRound(splits[4], "", splits[7]);
            card_5.setActivatedRound(splits[5], "", splits[7]);
            // The last card gets null instead of "" as its second argument.
            card_6.setActivatedRound(splits[6], null, splits[7]);
        } catch (Exception e) {

        }
    }

    /*OTHERS------------------------------------------------------------------------------------------------------------------------------------------------------------------*/

    public void logout() {
        // Must match the topic built in onCreate, or push messages keep arriving after logout.
        FirebaseMessaging.getInstance().unsubscribeFromTopic(member.getPhone_no().concat("-").concat(member.getOfficerlevel()));
        try {
            // Removes the stored login response and favourites, so the next launch has no saved
            // session.
            Util.getInstance(getApplicationContext()).removePrefs("prefsm.login.response");
            Util.getInstance(getApplicationContext()).removePrefs("prefs.favorite");
        } catch (Exception e) {
        }
        try {
            ((ECIApp) getApplication()).setLoggedInMember(null);
        } catch (Exception e) {

        }
        // Closing the activity is the last step. Any screen after this depends on the cleared
        // member and prefs.
        finish();
    }

    /**
     * Walks the drill-down back one level and re-fetches it from the kept selection fields: AC
     * back to PC, PC back to state, and state back to a fresh phase load. Children 0 and 4 use the
     * default back behaviour.
     */
    @Override
    public void onBackPressed() {
        if (1 == flipper_ceo_turnout.getDisplayedChild()) {
            flipper_ceo_turnout.setDisplayedChild(4);
            loadPhase();
        } else if (2 == flipper_ceo_turnout.getDisplayedChild()) {
            flipper_ceo_turnout.setDisplayedChild(1);
            loadData();
        } else if (3 == flipper_ceo_turnout.getDisplayedChild()) {
            flipper_ceo_turnout.setDisplayedChild(2);
            loadPCData();
        } else {

            super.onBackPressed();
        }
    }

    /**
     * Handles clicks from both PC-or-district cards and AC cards. pc_no and pc_name hold the
     * card's code and name.
     */
    @Override
    public void onClicked(String pc_no, String pc_name, String arc_details) {

        this.pc_no = pc_no;
        // The card code is a PC number or a district number depending on election type, so both
        // fields get it and loadPCData picks the one its endpoint needs.
        dist_no = pc_no;

        // Empty details mean a PC or district card, so that level is fetched. Non-empty details
        // are the packed string from an AC card, shown without a request, and pc_name is kept so
        // the label still names the parent.
        if (TextUtils.isEmpty(arc_details)) {
            this.pc_name = pc_name;
            loadPCData();
        } else {
            ac_name = pc_name;
            updateTurnoutAC(arc_details);
        }
    }

    /**
     * Fetches the phases for the current election and sets up the phase radio group from them.
     */
    private void loadPhase() {

        if (pd != null) {
            pd.cancel();
            pd = null;
        }

        pd = ECILoader.show(this);

        // For types "1" and "2" the response only closes the loader. The radio group and the
        // turnout view are left as they are.
        if ("1".equals(((ECIApp) getApplication()).getElectionType()) || "2".equals(((ECIApp) getApplication()).getElectionType())) {
            caller.phaseByState(member.getSt_code(), ((ECIApp) getApplication()).getElectionType(), ((ECIApp) getApplication()).getElectionId()).enqueue(new Callback<TurnoutResponse>() {

                @Override
                public void onResponse(Call<TurnoutResponse> call, Response<TurnoutResponse> response) {

                    if (pd != null) {
                        pd.cancel();
                        pd = null;
                    }

                    if (response.isSuccessful()) {
                        response.body().getSuccess();
                    }
                }

                @Override
                public void onFailure(Call<TurnoutResponse> call, Throwable t) {

                    if (pd != null) {
                        pd.cancel();
                        pd = null;
                    }
                }
            });
        } else {
            // Every outcome calls setupPhasesNew. A failure passes null, so only the member's own
            // phase button stays enabled.
            caller.phaseList(((ECIApp) getApplication()).getElectionType(), String.valueOf(member.getId()), member.getToken(), ((ECIApp) getApplication()).getElectionId()).enqueue(new Callback<TurnoutResponse>() {

                @Override
                public void onResponse(Call<TurnoutResponse> call, Response<TurnoutResponse> response) {

                    if (pd != null) {
                        pd.cancel();
                        pd = null;
                    }

                    if (response.isSuccessful() && response.body().getSuccess()) {
                        setupPhasesNew(response.body().getPhaselist());
                    } else {
                        setupPhasesNew(null);
                    }
                }

                @Override
                public void onFailure(Call<TurnoutResponse> call, Throwable t) {

                    if (pd != null) {
                        pd.cancel();
                        pd = null;
                    }
                    setupPhasesNew(null);
                }
            });
        }
    }

    /**
     * Enables all seven phase buttons and clicks the member's phase. If no button carries that
     * tag, it clicks and checks phase "1" instead.
     */
    private void setupPhasess() {

        radio_group_phase.getChildAt(0).setEnabled(true);
        radio_group_phase.getChildAt(1).setEnabled(true);
        radio_group_phase.getChildAt(2).setEnabled(true);
        radio_group_phase.getChildAt(3).setEnabled(true);
        radio_group_phase.getChildAt(4).setEnabled(true);
        radio_group_phase.getChildAt(5).setEnabled(true);
        radio_group_phase.getChildAt(6).setEnabled(true);

        try {
            radio_group_phase.findViewWithTag(String.valueOf(member.getPhase())).callOnClick();
            ((RadioButton) radio_group_phase.findViewWithTag(String.valueOf(member.getPhase()))).setChecked(true);
        } catch (Exception e) {
            radio_group_phase.findViewWithTag("1").callOnClick();
            ((RadioButton) radio_group_phase.findViewWithTag("1")).setChecked(true);
        }
    }

    /**
     * Disables all phase buttons, re-enables those named in the list, then always selects the
     * member's phase. The group must hold at least seven children, or getChildAt returns null and
     * the call throws.
     */
    private void setupPhasesNew(ArrayList<Phase> phases) {

        radio_group_phase.getChildAt(0).setEnabled(false);
        radio_group_phase.getChildAt(1).setEnabled(false);
        radio_group_phase.getChildAt(2).setEnabled(false);
        radio_group_phase.getChildAt(3).setEnabled(false);
        radio_group_phase.getChildAt(4).setEnabled(false);
        radio_group_phase.getChildAt(5).setEnabled(false);
        radio_group_phase.getChildAt(6).setEnabled(false);

        // A list entry whose schedule id matches no button tag makes findViewWithTag return null.
        // The catch skips that entry.
        if (null != phases)
            for (Phase phase : phases) {
                try {
                    radio_group_phase.findViewWithTag(String.valueOf(phase.getSchedule_id())).setVisibility(View.VISIBLE);
                    radio_group_phase.findViewWithTag(String.valueOf(phase.getSchedule_id())).setEnabled(true);
                } catch (Exception e) {
                }
            }

        // callOnClick runs the button's click handler, so selecting the member's phase also starts
        // its data load. That button is enabled even when the list left it out.
        radio_group_phase.findViewWithTag(String.valueOf(member.getPhase())).setEnabled(true);
        radio_group_phase.findViewWithTag(String.valueOf(member.getPhase())).callOnClick();
        ((RadioButton) radio_group_phase.findViewWithTag(String.valueOf(member.getPhase()))).setChecked(true);
    }

    /**
     * The phase button's tag is the phase sent to the server, so a button tagged "3" loads
     * national turnout for phase 3.
     */
    public void onPhaseClick(View view) {
        loadOverall(String.valueOf(view.getTag()));
    }

    /**
     * Builds the two FAB menu entries, schedule and logout.
     */
    private void initItems() {
        items = new ArrayList<>();
        items.add(new FABMenuItem(R.id.menu_schedule, "Schedule", AppCompatResources.getDrawable(this, R.mipmap.ic_logo)));
        items.add(new FABMenuItem(R.id.menu_logout, "Logout", AppCompatResources.getDrawable(this, R.drawable.ic_nav_logout)));
    }

    /**
     * Only the schedule entry is acted on. Any other id does nothing.
     */
    @Override
    public void onMenuItemSelected(View view, int id) {
        if (id == R.id.menu_schedule) {
            startActivity(new Intent(this, ScheduleActivity.class));
        }
    }

    /**
     * A state card was chosen at national level. Storing its code before loadData lets that
     * request and a later back press from the PC level both use it.
     */
    @Override
    public void onECIClicked(String stc) {
        state_code = stc;
        loadData();
    }


    /**
     * Most drawer entries open an external app listing by URI, and the contacts entry opens
     * OfficerEciActivity. Unknown ids only fall through to the shared cleanup.
     */
    private boolean setNavItem(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_auth:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=in.gov.dravevik.authenticator")));
                break;
            case R.id.action_contacts:
                startActivity(new Intent(this, OfficerEciActivity.class));
                break;
            case R.id.action_cvigil:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=in.nic.eci.cvigil")));
                break;
            case R.id.action_ems:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=in.gov.dravevik.ems")));
                break;
            case R.id.action_obs:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=in.gov.dravevik.observer")));
                break;
            case R.id.action_pwd:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=pwd.eci.com.pwdapp")));
                break;
            case R.id.action_vha:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.eci.citizen")));
                break;
        }
        // Clears any title or subtitle so the toolbar stays blank after navigation.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setSubtitle("");
        }

        if (toolbar != null) {
            toolbar.setTitle("");
        }

        // The drawer closes whatever entry was picked, and the pick is always reported as handled.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    /**
     * Passes every drawer selection to setNavItem.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        return setNavItem(item);
    }
}

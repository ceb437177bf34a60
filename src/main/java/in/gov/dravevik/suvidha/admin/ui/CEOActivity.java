/*
 * Shows a state-level officer a voter turnout dashboard with three drill-down levels held in one
 * ViewFlipper: the state's list, one PC or district's AC list, and one AC's round-by-round cards.
 * onResume calls loadPhase, which fetches the phases, enables the matching radio buttons and
 * clicks the member's phase; onPhaseClick then runs loadData, whose response fills the state
 * cards. A card click reaches onClicked, which either loads PC or district data through loadPCData
 * or shows an AC breakdown from the card's comma-joined data string. The election type picks the
 * endpoints: "1" or "2" use the state and PC calls, and any other value uses the district-based
 * calls. Every request shares the loader field pd, and the back key steps up one flipper level
 * before leaving.
 */
package in.gov.dravevik.suvidha.admin.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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
import in.gov.dravevik.suvidha.admin.models.ECIResponse;
import in.gov.dravevik.suvidha.admin.models.Member;
import in.gov.dravevik.suvidha.admin.models.Phase;
import in.gov.dravevik.suvidha.admin.models.TurnoutResponse;
import in.gov.dravevik.suvidha.admin.utils.ECIApp;
import in.gov.dravevik.suvidha.admin.utils.RetroP;
import in.gov.dravevik.suvidha.admin.utils.RetroT;
import in.gov.dravevik.suvidha.admin.utils.Util;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Receives card clicks, floating-menu picks and drawer picks. Flipper child 0 is shown while a
 * request runs, child 1 holds state cards, child 2 holds AC cards and child 3 holds the six round
 * cards.
 */
public class CEOActivity extends BaseActivity implements CardViewCeo.OnClickedListener, OnFABMenuSelectedListener,
        NavigationView.OnNavigationItemSelectedListener {

    /**
     * The single loading indicator for all requests. Every request cancels and clears any
     * indicator already here before showing a new one, and both callbacks of each request cancel
     * it, so this field holds at most one.
     */
    private ECILoader pd = null;

    private FloatingActionButton fab = null;
    private FABRevealMenu fabMenu = null;
    /**
     * Built by initItems in onCreate before it is handed to fabMenu, so it must not be read
     * earlier.
     */
    private ArrayList<FABMenuItem> items = null;

    private Toolbar toolbar;

    private Member member;
    private NavigationView navigationView;

    /**
     * One client per activity instance, built from RetroT's client. Every turnout, phase and
     * logout request goes through it.
     */
    private final RetroP caller = RetroT.getClient().create(RetroP.class);
    /**
     * Last successful state-level response; updateTurnout reads this field rather than a
     * parameter. PC and district responses are never stored here.
     */
    private TurnoutResponse turnoutResponse = new TurnoutResponse();

    private DrawerLayout drawer;

    private TextView text_user_name, text_user_desig, text_user_state, text_user_mobile, text_current_turnout_place;
    private TextView text_total_electors, text_total_voters, text_turnout_last_updated, text_total_turnout;
    private LinearLayout lin_total_electors, lin_total_voters;
    private RadioGroup radio_group_phase;

    private ViewFlipper flipper_ceo_turnout;
    private LinearLayout lin_ceo_turnout, lin_pc_turnout;

    /**
     * Fixed cards in flipper child 3. updateTurnoutAC fills them from fields 1 to 6 of an AC data
     * string.
     */
    private CardViewCeo card_1, card_2, card_3, card_4, card_5, card_6;
    /**
     * onClicked writes the same clicked number into pc_no and dist_no, so either branch of
     * loadPCData finds it. loadData clears all four, so a fresh state view carries no earlier
     * selection.
     */
    private String pc_no = "", dist_no = "", pc_name = "", ac_name = "";
    /**
     * Name, id, state code and AC number joined by hyphens, e.g. "A-7-S01-12". It is passed to
     * logFirebaseData on each failed request and stays null if building it throws.
     */
    private String log_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ceo);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        // Taken from the application object. Every method here reads it, so a logged-in member
        // must be set before this activity starts.
        member = ((ECIApp) getApplication()).member;
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Registering the toggle and syncing it makes the toolbar's drawer icon match whether the
        // drawer is open.
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // The menu is inflated here rather than by the layout. The null tint list keeps each item
        // icon's own colours.
        navigationView.inflateMenu(R.menu.navigation_main);
        navigationView.setItemIconTintList(null);
        try {
            // If any member field is null, concat throws, the exception is swallowed, and log_data
            // stays null.
            log_data = member.getName().concat("-").concat(String.valueOf(member.getId()))
                    .concat("-").concat(member.getSt_code())
                    .concat("-").concat(String.valueOf(member.getAc_no()));
        } catch (Exception e) {
            //Ignore
        }

        //UI
        flipper_ceo_turnout = findViewById(R.id.flipper_ceo_turnout);

        //Lists
        lin_ceo_turnout = findViewById(R.id.lin_ceo_turnout);
        lin_pc_turnout = findViewById(R.id.lin_pc_turnout);

        //Summary
        text_user_name = findViewById(R.id.text_user_name);
        text_user_desig = findViewById(R.id.text_user_desig);
        text_user_state = findViewById(R.id.text_user_state);
        text_user_mobile = findViewById(R.id.text_user_mobile);
        radio_group_phase = findViewById(R.id.radio_group_phase);
        text_current_turnout_place = findViewById(R.id.text_current_turnout_place);
        text_total_electors = findViewById(R.id.text_total_electors);
        text_total_voters = findViewById(R.id.text_total_voters);
        lin_total_electors = findViewById(R.id.lin_total_electors);
        lin_total_voters = findViewById(R.id.lin_total_voters);

        //AC Only
        card_1 = findViewById(R.id.card_ac_1);
        card_2 = findViewById(R.id.card_ac_2);
        card_3 = findViewById(R.id.card_ac_3);
        card_4 = findViewById(R.id.card_ac_4);
        card_5 = findViewById(R.id.card_ac_5);
        card_6 = findViewById(R.id.card_ac_6);

        text_turnout_last_updated = findViewById(R.id.text_turnout_last_updated);
        text_total_turnout = findViewById(R.id.text_total_turnout);

        // The topic is "<phone>-<officer level>". logout unsubscribes from a string built the same
        // way, so both must be changed together.
        FirebaseMessaging.getInstance().subscribeToTopic(member.getPhone_no().concat("-").concat(member.getOfficerlevel()));

        fab = findViewById(R.id.fab);
        fabMenu = findViewById(R.id.fabMenu);
        initItems();
        try {
            // The menu is bound only when both views exist in the layout. A failure while binding
            // is printed and does not stop onCreate.
            if (fab != null && fabMenu != null) {
                //Set the menu items
                fabMenu.setMenuItems(items);
                //Bind the FAB to menu
                fabMenu.bindAnchorView(fab);
                //Listen for selection
                fabMenu.setOnFABMenuSelectedListener(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the schedule screen or another app refetches the
        // phases and reloads the state view.
        loadPhase();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Reload takes the same path as onResume: phases first, then state data through the
        // clicked phase button.
        if (id == R.id.item_reload) {
            loadPhase();
        } else if (id == R.id.menu_logout) {
            //calling logout api so, use the fab instead
        }
        return true;
    }

    /**
     * Loads state-level turnout for the phase in tag. An empty or null tag means the member's own
     * phase. Labels and totals are reset to member values and zero, and flipper child 0 is shown
     * until updateTurnout switches to child 1.
     */
    private void loadData(final String tag) {

        pc_no = "";
        dist_no = "";
        pc_name = "";
        ac_name = "";

        flipper_ceo_turnout.setDisplayedChild(0);

        text_user_name.setText(member.getName());
        text_user_desig.setText(member.getDesignation());
        text_user_mobile.setText(member.getPhone_no());
        text_user_state.setText(member.getSt_code());
        text_current_turnout_place.setText("State Wise");

        lin_total_electors.setVisibility(View.VISIBLE);
        lin_total_voters.setVisibility(View.VISIBLE);
        text_total_electors.setText("0");
        text_total_voters.setText("0");
        text_total_turnout.setText("0%");

        // With no tag, as when the back key returns from a PC, the member's phase button is
        // clicked and checked so the radio group matches the phase being requested. A missing
        // button is ignored.
        if (TextUtils.isEmpty(tag)) {
            try {
                radio_group_phase.findViewWithTag(String.valueOf(member.getPhase())).callOnClick();
                ((RadioButton) radio_group_phase.findViewWithTag(String.valueOf(member.getPhase()))).setChecked(true);
            } catch (Exception e) {
                //Ignore
            }
        }

        // Clears any loader left by an earlier request before showing one for this call.
        if (pd != null) {
            pd.cancel();
            pd = null;
        }
        pd = ECILoader.show(this);
        // Only election types "1" and "2" take the else branch. For example, type "3" calls
        // turnoutByStateDistricts with a trailing "0", and type "1" calls turnoutByState.
        if (!"1".equals(((ECIApp) getApplication()).getElectionType()) && !"2".equals(((ECIApp) getApplication()).getElectionType())) {
            // The phase argument is tag when it is non-empty, otherwise the member's phase. For
            // example, a null tag with member phase 2 sends "2".
            caller.turnoutByStateDistricts(((ECIApp) getApplication()).getElectionType(), TextUtils.isEmpty(tag) ? String.valueOf(member.getPhase()) : tag, String.valueOf(member.getId()), member.getSt_code(), member.getToken(), ((ECIApp) getApplication()).getElectionId(), "0").enqueue(new retrofit2.Callback<TurnoutResponse>() {
                @Override
                public void onResponse(Call<TurnoutResponse> call, Response<TurnoutResponse> response) {
                    if (pd != null) {
                        pd.cancel();
                        pd = null;
                    }
                    // Success needs both an HTTP success code and the body's own success flag.
                    // Otherwise a toast is shown and the failure is logged with log_data.
                    if (response.isSuccessful() && response.body().getSuccess()) {
                        turnoutResponse = response.body();
                        // The body is stored first because updateTurnout reads the field, not a
                        // parameter.
                        updateTurnout();
                    } else {
                        Toast.makeText(CEOActivity.this, "Error while fetching turnout for state!", Toast.LENGTH_LONG).show();
                        try {
                            ((ECIApp) getApplication()).logFirebaseData("data", log_data, "state_turnout_failed");
                        } catch (Exception e) {
                            //Ignore
                        }
                    }
                }

                @Override
                public void onFailure(Call<TurnoutResponse> call, Throwable e) {
                    if (pd != null) {
                        pd.cancel();
                        pd = null;
                    }
                    // A network failure gets the same toast and log tag as an unsuccessful
                    // response.
                    Toast.makeText(CEOActivity.this, "Error while fetching turnout for state!", Toast.LENGTH_LONG).show();
                    try {
                        ((ECIApp) getApplication()).logFirebaseData("data", log_data, "state_turnout_failed");
                    } catch (Exception ex) {
                        //Ignore
                    }
                }
            });
        } else {
            // Same handling as the other branch, but calls turnoutByState, which takes no trailing
            // argument.
            caller.turnoutByState(((ECIApp) getApplication()).getElectionType(), TextUtils.isEmpty(tag) ? String.valueOf(member.getPhase()) : tag, String.valueOf(member.getId()), member.getSt_code(), member.getToken(), ((ECIApp) getApplication()).getElectionId()).enqueue(new retrofit2.Callback<TurnoutResponse>() {
                @Override
                public void onResponse(Call<TurnoutResponse> call, Response<TurnoutResponse> response) {
                    if (pd != null) {
                        pd.cancel();
                        pd = null;
                    }
                    if (response.isSuccessful() && response.body().getSuccess()) {
                        turnoutResponse = response.body();
                        updateTurnout();
                    } else {
                        Toast.makeText(CEOActivity.this, "Error while fetching turnout for state!", Toast.LENGTH_LONG).show();
                        try {
                            ((ECIApp) getApplication()).logFirebaseData("data", log_data, "state_turnout_failed");
                        } catch (Exception e) {
                            //Ignore
                        }
                    }
                }

                @Override
                public void onFailure(Call<TurnoutResponse> call, Throwable e) {
                    if (pd != null) {
                        pd.cancel();
                        pd = null;
                    }
                    Toast.makeText(CEOActivity.this, "Error while fetching turnout for state!", Toast.LENGTH_LONG).show();
                    try {
                        ((ECIApp) getApplication()).logFirebaseData("data", log_data, "state_turnout_failed");
                    } catch (Exception ex) {
                        //Ignore
                    }
                }
            });
        }


    }

    /**
     * Loads turnout for the PC or district chosen in onClicked, using pc_no, dist_no and pc_name.
     * The phase comes from the checked radio button's tag, so a phase button must be checked
     * before this runs. On success updateTurnoutPC shows child 2.
     */
    private void loadPCData() {

        lin_total_electors.setVisibility(View.VISIBLE);
        lin_total_voters.setVisibility(View.VISIBLE);
        text_total_turnout.setText("0%");
        text_total_electors.setText("0");
        text_total_voters.setText("0");
        // The label depends on isPCElection, e.g. "PC  -  North" or "District  -  North". Both
        // forms use pc_name, which holds whichever name was clicked.
        text_current_turnout_place.setText(((ECIApp) getApplication()).isPCElection() ? "PC  -  ".concat(pc_name) : "District  -  ".concat(pc_name));

        flipper_ceo_turnout.setDisplayedChild(0);

        if (pd != null) {
            pd.cancel();
            pd = null;
        }
        pd = ECILoader.show(this);
        if (!"1".equals(((ECIApp) getApplication()).getElectionType()) && !"2".equals(((ECIApp) getApplication()).getElectionType())) {
            // District-based election types send dist_no as the area number.
            caller.turnoutByDistrict(((ECIApp) getApplication()).getElectionType(), findViewById(radio_group_phase.getCheckedRadioButtonId()).getTag().toString(), String.valueOf(member.getId()), member.getSt_code(), dist_no, member.getToken(), ((ECIApp) getApplication()).getElectionId()).enqueue(new retrofit2.Callback<TurnoutResponse>() {
                @Override
                public void onResponse(Call<TurnoutResponse> call, Response<TurnoutResponse> response) {
                    if (pd != null) {
                        pd.cancel();
                        pd = null;
                    }
                    if (response.isSuccessful() && response.body().getSuccess()) {
                        // The body goes straight to updateTurnoutPC and does not replace the
                        // state-level turnoutResponse, so the back key can rebuild the state view
                        // by refetching.
                        updateTurnoutPC(response.body());
                    } else {
                        Toast.makeText(CEOActivity.this, "Error while fetching turnout for District!", Toast.LENGTH_LONG).show();
                        try {
                            ((ECIApp) getApplication()).logFirebaseData("data", log_data, "dist_turnout_failed");
                        } catch (Exception e) {
                            //Ignore
                        }
                    }
                }

                @Override
                public void onFailure(Call<TurnoutResponse> call, Throwable e) {
                    if (pd != null) {
                        pd.cancel();
                        pd = null;
                    }
                    Toast.makeText(CEOActivity.this, "Error while fetching turnout for District!", Toast.LENGTH_LONG).show();
                    try {
                        ((ECIApp) getApplication()).logFirebaseData("data", log_data, "dist_turnout_failed");
                    } catch (Exception ex) {
                        //Ignore
                    }
                }
            });
        } else {
            // Election types "1" and "2" send pc_no instead, and use the PC-specific failure log
            // tag.
            caller.turnoutByPC(((ECIApp) getApplication()).getElectionType(), findViewById(radio_group_phase.getCheckedRadioButtonId()).getTag().toString(), String.valueOf(member.getId()), member.getSt_code(), pc_no, member.getToken(), "TODO", ((ECIApp) getApplication()).getElectionId()).enqueue(new retrofit2.Callback<TurnoutResponse>() {
                @Override
                public void onResponse(Call<TurnoutResponse> call, Response<TurnoutResponse> response) {
                    if (pd != null) {
                        pd.cancel();
                        pd = null;
                    }
                    if (response.isSuccessful() && response.body().getSuccess()) {
                        updateTurnoutPC(response.body());
                    } else {
                        Toast.makeText(CEOActivity.this, "Error while fetching turnout for PC!", Toast.LENGTH_LONG).show();
                        try {
                            ((ECIApp) getApplication()).logFirebaseData("data", log_data, "pc_turnout_failed");
                        } catch (Exception e) {
                            //Ignore
                        }
                    }
                }

                @Override
                public void onFailure(Call<TurnoutResponse> call, Throwable e) {
                    if (pd != null) {
                        pd.cancel();
                        pd = null;
                    }
                    Toast.makeText(CEOActivity.this, "Error while fetching turnout for PC!", Toast.LENGTH_LONG).show();
                    try {
                        ((ECIApp) getApplication()).logFirebaseData("data", log_data, "pc_turnout_failed");
                    } catch (Exception ex) {
                        //Ignore
                    }
                }
            });
        }


    }

    /**
     * Fetches the phases that can be selected, then hands them to one of two setup methods.
     * phaseList returns Phase objects matched by schedule id, and phaseByState returns plain
     * integers.
     */
    private void loadPhase() {
        if (pd != null) {
            pd.cancel();
            pd = null;
        }
        pd = ECILoader.show(this);
        if (!"1".equals(((ECIApp) getApplication()).getElectionType()) && !"2".equals(((ECIApp) getApplication()).getElectionType())) {
            caller.phaseList(((ECIApp) getApplication()).getElectionType(), String.valueOf(member.getId()), member.getToken(), ((ECIApp) getApplication()).getElectionId()).enqueue(new retrofit2.Callback<TurnoutResponse>() {
                @Override
                public void onResponse(Call<TurnoutResponse> call, Response<TurnoutResponse> response) {
                    if (pd != null) {
                        pd.cancel();
                        pd = null;
                    }
                    if (response.isSuccessful() && response.body().getSuccess()) {
                        // On an unsuccessful response or a failure, setupPhasesNew still runs with
                        // null. All listed buttons stay disabled, but the member's phase is still
                        // enabled and clicked, so state data still loads.
                        setupPhasesNew(response.body().getPhaselist());
                    } else {
                        setupPhasesNew(null);
                    }
                }

                @Override
                public void onFailure(Call<TurnoutResponse> call, Throwable e) {
                    if (pd != null) {
                        pd.cancel();
                        pd = null;
                    }
                    setupPhasesNew(null);
                }
            });
        } else {
            caller.phaseByState(member.getSt_code(), ((ECIApp) getApplication()).getElectionType(), ((ECIApp) getApplication()).getElectionId()).enqueue(new retrofit2.Callback<TurnoutResponse>() {
                @Override
                public void onResponse(Call<TurnoutResponse> call, Response<TurnoutResponse> response) {
                    if (pd != null) {
                        pd.cancel();
                        pd = null;
                    }
                    if (response.isSuccessful() && response.body().getSuccess()) {
                        // The state-based endpoint returns integers, which setupPhases matches
                        // directly against button tags.
                        setupPhases(response.body().getPhases());
                    } else {
                        setupPhases(null);
                    }
                }

                @Override
                public void onFailure(Call<TurnoutResponse> call, Throwable e) {
                    if (pd != null) {
                        pd.cancel();
                        pd = null;
                    }
                    setupPhases(null);
                }
            });
        }
    }

    /**
     * Fills flipper child 1 from turnoutResponse. The percentage string has "%" removed before
     * parsing, e.g. "63.5%" becomes 63.5. A missing or unparsable value leaves the total at 0.
     */
    private void updateTurnout() {
        float total = 0f;
        try {
            total = Float.parseFloat(turnoutResponse.getOverall().getPercentage().replace("%", ""));
        } catch (Exception e) {
        }
        flipper_ceo_turnout.setDisplayedChild(1);

        text_user_name.setText(member.getName());
        text_user_desig.setText(member.getDesignation());
        text_user_mobile.setText(member.getPhone_no());
        try {
            // The state label uses the first list entry's state name. An empty list throws, and
            // the earlier text stays.
            text_user_state.setText(turnoutResponse.getPcwise().get(0).getStName());
        } catch (Exception ignore) {
        }

        text_total_electors.setText(String.valueOf(turnoutResponse.getOverall().getTotal()));
        text_total_voters.setText(String.valueOf(turnoutResponse.getOverall().getVoters()));
        // The float is formatted with the format_float string resource, then "%" is appended.
        text_total_turnout.setText(String.format(getResources().getString(R.string.format_float), total).concat("%"));

        text_turnout_last_updated.setText(turnoutResponse.getLast_update_time());

        // Old cards are removed first, so repeated loads or reloads do not stack duplicate cards.
        lin_ceo_turnout.removeAllViews();
        for (int i = 0; i < turnoutResponse.getPcwise().size(); i++) {
            CardViewCeo cardViewCeo = new CardViewCeo(this);
            cardViewCeo.setOnClickedListener(this);
            // isPCElection chooses what each card shows: PC name and pcno for PC elections,
            // otherwise district name and dist_no. The number is passed as a string, and the
            // state's total voters is passed to every card.
            cardViewCeo.setActivated(turnoutResponse.getPcwise().get(i).getFinalPer(),
                    ((ECIApp) getApplication()).isPCElection() ? turnoutResponse.getPcwise().get(i).getPcName()
                            : turnoutResponse.getPcwise().get(i).getDist_name(),
                    String.valueOf(((ECIApp) getApplication()).isPCElection() ? turnoutResponse.getPcwise().get(i).getPcno() : turnoutResponse.getPcwise().get(i).getDist_no()),
                    String.valueOf(turnoutResponse.getOverall().getVoters()), ((ECIApp) getApplication()).isPCElection());
            lin_ceo_turnout.addView(cardViewCeo);
        }

    }

    /**
     * The parameter shadows the state-level field, so this method reads only the given PC or
     * district response. User labels are not touched; only the totals, the update time and child
     * 2's AC cards change.
     */
    private void updateTurnoutPC(TurnoutResponse turnoutResponse) {
        float total = 0f;
        try {
            total = Float.parseFloat(turnoutResponse.getOverall().getPercentage().replace("%", ""));
        } catch (Exception e) {
        }
        flipper_ceo_turnout.setDisplayedChild(2);

        text_total_electors.setText(String.valueOf(turnoutResponse.getOverall().getTotal()));
        text_total_voters.setText(String.valueOf(turnoutResponse.getOverall().getVoters()));
        text_total_turnout.setText(String.format(getResources().getString(R.string.format_float), total).concat("%"));

        text_turnout_last_updated.setText(turnoutResponse.getLast_update_time());

        lin_pc_turnout.removeAllViews();
        // Each AC row becomes a card that carries a comma-joined data string. onClicked sees that
        // string as non-empty and treats the click as an AC click.
        for (int i = 0; i < turnoutResponse.getAcwise().size(); i++) {
            CardViewCeo cardViewCeo = new CardViewCeo(this);
            cardViewCeo.setOnClickedListener(this);
            // The data string has eight fields in a fixed order: final, R1 to R5, end percentage,
            // then the AC name, e.g. "60%,10%,20%,30%,40%,50%,65%,Central". updateTurnoutAC splits
            // on commas and reads indexes 0 to 7, so no field may contain a comma.
            cardViewCeo.setActivatedAC(turnoutResponse.getAcwise().get(i).getFinalPer(), String.valueOf(((ECIApp) getApplication()).isPCElection() ? turnoutResponse.getAcwise().get(i).getPcno() : turnoutResponse.getAcwise().get(i).getDist_no()),
                    turnoutResponse.getAcwise().get(i).getAcName(),
                    turnoutResponse.getAcwise().get(i).getFinalPer().concat(",")
                            .concat(turnoutResponse.getAcwise().get(i).getR1Per()).concat(",")
                            .concat(turnoutResponse.getAcwise().get(i).getR2Per()).concat(",")
                            .concat(turnoutResponse.getAcwise().get(i).getR3Per()).concat(",")
                            .concat(turnoutResponse.getAcwise().get(i).getR4Per()).concat(",")
                            .concat(turnoutResponse.getAcwise().get(i).getR5Per()).concat(",")
                            .concat(turnoutResponse.getAcwise().get(i).getEndPer()).concat(",")
                            .concat(turnoutResponse.getAcwise().get(i).getAcName()));
            lin_pc_turnout.addView(cardViewCeo);
        }

    }

    /**
     * Shows one AC's breakdown in child 3 from the eight-field string built in updateTurnoutPC.
     * Field 0 is the overall percentage, and fields 1 to 6 go to the six cards with field 7 as the
     * name. With fewer than eight fields an index exception stops the updates and is swallowed.
     */
    private void updateTurnoutAC(String data) {
        try {
            String[] dArray = data.split(",");
            float total = 0f;
            try {
                total = Float.parseFloat(dArray[0].replace("%", ""));
            } catch (Exception e) {
            }
            text_total_turnout.setText("0%");
            // The label gives two lines, e.g. "PC  -  North" then "AC  -  Central". pc_name still
            // holds the earlier PC or district click.
            text_current_turnout_place.setText((((ECIApp) getApplication()).isPCElection() ? "PC  -  " : "District  -  ").concat(pc_name).concat("\n").concat("AC  -  ").concat(ac_name));

            flipper_ceo_turnout.setDisplayedChild(3);

            // The elector and voter rows are hidden because the AC data string carries only
            // percentages. loadData and loadPCData make them visible again.
            lin_total_electors.setVisibility(View.GONE);
            lin_total_voters.setVisibility(View.GONE);
            text_total_turnout.setText(String.format(getResources().getString(R.string.format_float), total).concat("%"));

            // Each round card gets its own percentage and the AC name from index 7.
            card_1.setActivatedRound(dArray[1], "", dArray[7]);
            card_2.setActivatedRound(dArray[2], "", dArray[7]);
            card_3.setActivatedRound(dArray[3], "", dArray[7]);
            card_4.setActivatedRound(dArray[4], "", dArray[7]);
            card_5.setActivatedRound(dArray[5], "", dArray[7]);
            card_6.setActivatedRound(dArray[6], null, dArray[7]);

        } catch (Exception ignore) {
        }
    }

    /**
     * Called when a card is clicked. An empty data string means a state-level PC or district card:
     * its name is stored and loadPCData fetches its ACs. A non-empty string means an AC card: its
     * name becomes ac_name, and updateTurnoutAC parses the string without a network call.
     */
    @Override
    public void onClicked(String pc_no, String pc_name, String data) {
        this.pc_no = pc_no;
        this.dist_no = pc_no;

        if (TextUtils.isEmpty(data)) {
            this.pc_name = pc_name;
            loadPCData();
        } else {
            this.ac_name = pc_name;
            updateTurnoutAC(data);
        }
    }

    /**
     * Disables the first seven radio children, so the group must hold at least seven. It then
     * enables each button whose tag equals a listed phase number; a phase with no matching tag
     * throws and is skipped. The member's phase is then enabled, clicked and checked even when
     * phases is null, so a button tagged with that phase must exist.
     */
    private void setupPhases(ArrayList<Integer> phases) {
        radio_group_phase.getChildAt(0).setEnabled(false);
        radio_group_phase.getChildAt(1).setEnabled(false);
        radio_group_phase.getChildAt(2).setEnabled(false);
        radio_group_phase.getChildAt(3).setEnabled(false);
        radio_group_phase.getChildAt(4).setEnabled(false);
        radio_group_phase.getChildAt(5).setEnabled(false);
        radio_group_phase.getChildAt(6).setEnabled(false);
        if (phases != null) {
            for (int phase : phases) {
                try {
                    radio_group_phase.findViewWithTag(String.valueOf(phase)).setEnabled(true);
                } catch (Exception e) {
                }
            }
        }
        radio_group_phase.findViewWithTag(String.valueOf(member.getPhase())).setEnabled(true);
        radio_group_phase.findViewWithTag(String.valueOf(member.getPhase())).callOnClick();
        ((RadioButton) radio_group_phase.findViewWithTag(String.valueOf(member.getPhase()))).setChecked(true);
    }

    /**
     * Same sequence as setupPhases, but it matches buttons by each Phase's schedule id and also
     * makes them visible. This implies some phase buttons may start hidden in the layout.
     */
    private void setupPhasesNew(ArrayList<Phase> phases) {
        radio_group_phase.getChildAt(0).setEnabled(false);
        radio_group_phase.getChildAt(1).setEnabled(false);
        radio_group_phase.getChildAt(2).setEnabled(false);
        radio_group_phase.getChildAt(3).setEnabled(false);
        radio_group_phase.getChildAt(4).setEnabled(false);
        radio_group_phase.getChildAt(5).setEnabled(false);
        radio_group_phase.getChildAt(6).setEnabled(false);
        if (phases != null) {
            for (Phase phase : phases) {
                try {
                    radio_group_phase.findViewWithTag(String.valueOf(phase.getSchedule_id())).setVisibility(View.VISIBLE);
                    radio_group_phase.findViewWithTag(String.valueOf(phase.getSchedule_id())).setEnabled(true);
                } catch (Exception e) {
                }
            }
        }
        radio_group_phase.findViewWithTag(String.valueOf(member.getPhase())).setEnabled(true);
        radio_group_phase.findViewWithTag(String.valueOf(member.getPhase())).callOnClick();
        ((RadioButton) radio_group_phase.findViewWithTag(String.valueOf(member.getPhase()))).setChecked(true);
    }

    /**
     * Uses the clicked view's tag as the phase for loadData. String.valueOf turns a null tag into
     * the text "null", which is not empty, so it is sent as the phase rather than falling back to
     * the member's phase.
     */
    public void onPhaseClick(View view) {
        loadData(String.valueOf(view.getTag()));
    }

    /**
     * Local sign-out, run only after the server logout call succeeds. It unsubscribes from the
     * topic made in onCreate, removes three stored preferences, clears the member and closes the
     * activity. The removals share one try block, so if one throws, the ones after it are skipped.
     */
    public void logout() {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(member.getPhone_no().concat("-").concat(member.getOfficerlevel()));
        try {
            Util.getInstance(getApplicationContext()).removePrefs("prefsm.login.response");
            Util.getInstance(getApplicationContext()).removePrefs("prefs.favorite");
            Util.getInstance(getApplicationContext()).removePrefs("prefs.ceo.count");
        } catch (Exception e) {
            //Intentionally ignored
        }

        try {
            ((ECIApp) getApplication()).setLoggedInMember(null);
        } catch (Exception e) {
            //Intentionally ignored
        }

        finish();
    }

    /**
     * Two menu entries whose ids must match the checks in onMenuItemSelected: logout and schedule.
     */
    private void initItems() {
        items = new ArrayList<>();

        items.add(new FABMenuItem(R.id.menu_logout, "Logout", AppCompatResources.getDrawable(this, R.drawable.ic_nav_logout)));
        items.add(new FABMenuItem(R.id.menu_schedule, "Schedule", AppCompatResources.getDrawable(this, R.mipmap.ic_logo)));
    }

    /**
     * The menu reports the id its item was built with: the logout item starts logout and the
     * schedule item opens the schedule screen. Any other id does nothing.
     */
    @Override
    public void onMenuItemSelected(View view, int id) {
        if (R.id.menu_schedule == id) {
            startActivity(new Intent(this, ScheduleActivity.class));
        } else if (id == R.id.menu_logout) {
            if (pd != null) {
                pd.cancel();
                pd = null;
            }
            pd = ECILoader.show(this);
            // The server is asked to end the session with the member's token. Local cleanup in
            // logout runs only on an HTTP success, so after any failure the user stays signed in
            // here and subscribed to the topic.
            caller.logout(member.getToken()).enqueue(new retrofit2.Callback<ECIResponse>() {
                @Override
                public void onResponse(Call<ECIResponse> call, Response<ECIResponse> response) {
                    if (pd != null) {
                        pd.cancel();
                        pd = null;
                    }
                    // Unlike the turnout calls, only the HTTP status is checked here; the body's
                    // success flag is not read.
                    if (response.isSuccessful()) {
                        Toast.makeText(CEOActivity.this, "Logged out successfully!", Toast.LENGTH_LONG).show();
                        logout();
                    } else {
                        Toast.makeText(CEOActivity.this, "Error while logging out!", Toast.LENGTH_LONG).show();
                        try {
                            ((ECIApp) getApplication()).logFirebaseData("data", log_data, "logout_failed");
                        } catch (Exception e) {
                            //Ignore
                        }
                    }
                }

                @Override
                public void onFailure(Call<ECIResponse> call, Throwable e) {
                    if (pd != null) {
                        pd.cancel();
                        pd = null;
                    }
                    Toast.makeText(CEOActivity.this, "Error while logging out!", Toast.LENGTH_LONG).show();
                    try {
                        ((ECIApp) getApplication()).logFirebaseData("data", log_data, "logout_failed");
                    } catch (Exception ex) {
                        //Ignore
                    }
                }
            });
        }
    }

    /**
     * Steps up one drill level with a reload. From child 2, loadData(null) refetches the state for
     * the member's phase. From child 3, loadPCData refetches the PC or district still held in
     * pc_no and pc_name. From child 0 or 1, the default back handling runs.
     */
    @Override
    public void onBackPressed() {
        if (2 == flipper_ceo_turnout.getDisplayedChild()) {
            flipper_ceo_turnout.setDisplayedChild(1);
            loadData(null);
        } else if (3 == flipper_ceo_turnout.getDisplayedChild()) {
            flipper_ceo_turnout.setDisplayedChild(2);
            loadPCData();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Opens an external store page through ACTION_VIEW for most entries, and the contacts screen
     * for action_contacts. Any other id opens nothing. Every path then clears the titles, closes
     * the drawer and returns true, so the drawer marks the item as selected.
     */
    private boolean setNavItem(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_auth: {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=in.gov.dravevik.authenticator")));
                break;
            }

            case R.id.action_vha: {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.eci.citizen")));
                break;
            }

            case R.id.action_obs: {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=in.gov.dravevik.observer")));
                break;
            }

            case R.id.action_cvigil: {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=in.nic.eci.cvigil")));
                break;
            }

            case R.id.action_ems: {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=in.gov.dravevik.ems")));
                break;
            }

            case R.id.action_contacts: {
                startActivity(new Intent(this, OfficerEciActivity.class));
                break;
            }

            case R.id.action_pwd: {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=pwd.eci.com.pwdapp")));
                break;
            }
        }

        // The titles are cleared again so the toolbar stays blank, as set in onCreate, after
        // returning from the opened screen.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setSubtitle("");
        }

        if (toolbar != null) {
            toolbar.setTitle("");
        }

        // The drawer is looked up again because onCreate kept its drawer in a local variable
        // rather than this activity's field.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // All drawer selections are handled by setNavItem.
        return setNavItem(item);
    }

}

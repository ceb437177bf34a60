/*
 * Drives the main turnout screen for a logged-in member: it shows the member's details, fills an
 * AC spinner, fetches turnout for the chosen AC, lays that turnout out on six round cards, and
 * posts percentages entered on those cards. Control runs from onCreate through setupData, which
 * fills the spinner (by a network call for PC and DEO levels), to loadData. The activity calls
 * loadData again on each spinner choice, resume, reload, elapsed round, save reply and back press
 * that cancels an edit. A successful turnout reply is kept in turnoutResponse, and updateTurnout
 * then picks each card's state by comparing the reply's timestamp against fixed clock boundaries.
 * The loader dialog in pd and the pending turnout request in call are shared by all requests, and
 * each request closes any loader still showing before it opens its own.
 */
package in.gov.dravevik.suvidha.admin.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.messaging.FirebaseMessaging;
import com.hlab.fabrevealmenu.listeners.OnFABMenuSelectedListener;
import com.hlab.fabrevealmenu.model.FABMenuItem;
import com.hlab.fabrevealmenu.view.FABRevealMenu;

import in.gov.dravevik.suvidha.admin.R;
import in.gov.dravevik.suvidha.admin.custom.CardViewPhase;
import in.gov.dravevik.suvidha.admin.models.ACResponse;
import in.gov.dravevik.suvidha.admin.models.ECIResponse;
import in.gov.dravevik.suvidha.admin.models.Member;
import in.gov.dravevik.suvidha.admin.models.OfficerDetailsParentResponse;
import in.gov.dravevik.suvidha.admin.models.TurnoutResponse;
import in.gov.dravevik.suvidha.admin.utils.Constants;
import in.gov.dravevik.suvidha.admin.utils.ECIApp;
import in.gov.dravevik.suvidha.admin.utils.RetroP;
import in.gov.dravevik.suvidha.admin.utils.RetroT;
import in.gov.dravevik.suvidha.admin.utils.Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The activity is the callback for turnout saves through its own onResponse and onFailure, the
 * listener for every round card's elapsed and save events, and the handler for the reveal menu and
 * the drawer items.
 */
public class MainActivity extends BaseActivity implements retrofit2.Callback<ECIResponse>,
        CardViewPhase.OnElapsedListener, CardViewPhase.SaveDataListener, OnFABMenuSelectedListener, NavigationView.OnNavigationItemSelectedListener {
    /**
     * Logged-in member taken from the application object, whose phase, codes, id and token go into
     * every request this screen makes.
     */
    private Member member;
    private TextView text_user_name,
            text_user_desig,
            text_user_pc_no,
            text_user_mobile,
            label_user_pc_no,
            text_turnout_last_updated,
            text_total_turnout;
    private Toolbar toolbar;
    private DrawerLayout drawer;
    private Spinner spinner_ac;
    private ArrayAdapter<CharSequence> dummyAdapter;
    private CountDownTimer timer;
    /**
     * The one loader dialog on screen; every request cancels and nulls it before showing a new
     * one, so the field always refers to the loader that is visible.
     */
    private ECILoader pd = null;
    /**
     * Latest turnout request, kept so that loadData can cancel it when a newer request starts.
     */
    private Call<TurnoutResponse> call = null;
    /**
     * A single service instance built once per activity and reused for logout, AC list, turnout
     * and save requests.
     */
    private final RetroP caller = RetroT.getClient().create(RetroP.class);
    /**
     * Last successful turnout reply; it starts as an empty object and is replaced only when a
     * reply reports success, and updateTurnout reads only this field.
     */
    private TurnoutResponse turnoutResponse = new TurnoutResponse();
    private FloatingActionButton fab = null;
    private FABRevealMenu fabMenu;
    private ArrayList<FABMenuItem> items;
    private NavigationView navigationView;
    /**
     * Joined string of name, id, state code, PC number and AC number that is sent with every log
     * event; it stays null if any getter in the join throws.
     */
    private String log_data;
    /**
     * Binds views and listeners, then fills static member data; the order matters because
     * setupData uses the cards, the spinner and dummyAdapter, so all of them must exist first.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        toolbar = findViewById(R.id.toolbar);
        // Blank title so the toolbar shows only the drawer toggle and menu items.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        // Member is read before the log string, setupData and the topic subscription, all of which
        // dereference it.
        member = ((ECIApp) getApplication()).member;
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);

        final ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle links the drawer to the toolbar's home button, and syncState draws the icon
        // for the drawer's current open or closed state.
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.inflateMenu(R.menu.navigation_main);
        // A null tint list lets the menu icons keep their own colours instead of the default tint.
        navigationView.setItemIconTintList(null);
        // Any exception while building the string, such as a null name, is swallowed and leaves
        // log_data unset.
        try {
            log_data = member.getName().concat("-").concat(String.valueOf(member.getId())).concat("-").concat(member.getSt_code()).concat("-").concat(String.valueOf(member.getPc_no())).concat("-").concat(String.valueOf(member.getAc_no()));
        } catch (Exception e) {

        }
        text_user_name = findViewById(R.id.text_user_name);
        text_user_desig = findViewById(R.id.text_user_desig);
        text_user_pc_no = findViewById(R.id.text_user_pc_no);
        text_user_mobile = findViewById(R.id.text_user_mobile);
        label_user_pc_no = findViewById(R.id.label_user_pc_no);
        text_turnout_last_updated = findViewById(R.id.text_turnout_last_updated);
        text_total_turnout = findViewById(R.id.text_total_turnout);

        // Field names and layout ids follow different numbering: card_1 is card_10, card_2 is
        // card_12, card_3 is card_02, card_4 is card_04 and card_5 is card_05.
        card_1 = findViewById(R.id.card_10);
        card_1.setOnElapsedListener(this);
        card_1.setSaveDataListener(this);
        card_2 = findViewById(R.id.card_12);
        card_2.setOnElapsedListener(this);
        card_2.setSaveDataListener(this);
        card_3 = findViewById(R.id.card_02);
        card_3.setOnElapsedListener(this);
        card_3.setSaveDataListener(this);
        card_4 = findViewById(R.id.card_04);
        card_4.setOnElapsedListener(this);
        card_4.setSaveDataListener(this);
        card_5 = findViewById(R.id.card_05);
        card_5.setOnElapsedListener(this);
        card_5.setSaveDataListener(this);
        card_final = findViewById(R.id.card_final);
        card_final.setOnElapsedListener(this);
        card_final.setSaveDataListener(this);
        spinner_ac = findViewById(R.id.spinner_ac);
        // Each spinner choice reloads turnout; loadData itself rejects position 0, the "Select AC"
        // placeholder.
        spinner_ac.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
                loadData();
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {

            }
        });
        // One-item fallback adapter used whenever the real AC list cannot be built or fetched, so
        // the spinner always has the placeholder at position 0.
        dummyAdapter = new ArrayAdapter<>(this, R.layout.text_list_item, new String[]{"Select AC"});
        setupData();
        fab = findViewById(R.id.fab);
        fabMenu = findViewById(R.id.fabMenu);
        // Items must be built before setMenuItems, which receives this list.
        initItems();
        try {
            if (fab != null && fabMenu != null) {
                fabMenu.setMenuItems(items);
                //set the anchor view
                fabMenu.bindAnchorView(fab);
                //set listener for item click
                fabMenu.setOnFABMenuSelectedListener(this);
                // The button and its menu are shown only when the application's allowBooth flag is
                // set; otherwise both are gone.
                fab.setVisibility(((ECIApp) getApplication()).allowBooth ? View.VISIBLE : View.GONE);
                fabMenu.setVisibility(!((ECIApp) getApplication()).allowBooth ? View.GONE : View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        final TextView textMadeInEci = findViewById(R.id.text_made_in_eci);
        textMadeInEci.setMovementMethod(LinkMovementMethod.getInstance());
        // Subscribes to a topic named phone number, dash, officer level; logout unsubscribes from
        // the same string, so the two must stay built the same way.
        FirebaseMessaging.getInstance().subscribeToTopic(member.getPhone_no().concat("-").concat(member.getOfficerlevel()));
    }

    /**
     * Builds the single reveal-menu entry whose id onMenuItemSelected matches to open the booth
     * screen.
     */
    private void initItems() {
        items = new ArrayList<>();
        items.add(new FABMenuItem(R.id.menu_schedule, "Booth App", AppCompatResources.getDrawable(this, R.mipmap.ic_boothapp)));
    }

    /**
     * Refreshes turnout each time the screen comes back, so values saved elsewhere show up; with
     * no AC chosen this only resets the cards.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    /**
     * Inflates the action bar menu; onPrepareOptionsMenu then sets item visibility.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_obs, menu);
        return true;
    }

    /**
     * Logout is always shown, and the observer list shows only when the application's showObserver
     * flag is set; a missing item or other error is ignored, leaving the default visibility.
     */
    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        menu.findItem(R.id.item_logout).setVisible(true);
        try {
            menu.findItem(R.id.item_obs_list).setVisible(((ECIApp) getApplication()).showObserver);
        } catch (Exception e) {

        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Reload runs loadData, logout asks the server first, and the observer item opens its screen;
     * every item, known or not, is reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_reload) {
            loadData();
        } else if (item.getItemId() == R.id.item_logout) {
            if (pd != null) {
                pd.cancel();
                pd = null;
            }
            pd = ECILoader.show(this);
            // The local session is cleared only after a successful HTTP reply, so on an error
            // status or network failure the member stays logged in and the attempt is logged.
            caller.logout(member.getToken()).enqueue(new retrofit2.Callback<ECIResponse>() {
                @Override
                public void onResponse(final Call<ECIResponse> call, final Response<ECIResponse> response) {
                    if (pd != null) {
                        pd.cancel();
                        pd = null;
                    }
                    if (response.isSuccessful()) {
                        Toast.makeText(MainActivity.this, "Logged out successfully!", Toast.LENGTH_LONG).show();
                        logout();
                    } else {
                        Toast.makeText(MainActivity.this, "Error while logging out!", Toast.LENGTH_LONG).show();
                        try {
                            ((ECIApp) getApplication()).logFirebaseData("data", log_data, "logout_failed");
                        } catch (Exception e) {

                        }
                    }
                }

                @Override
                public void onFailure(final Call<ECIResponse> call, final Throwable t) {
                    if (pd != null) {
                        pd.cancel();
                        pd = null;
                    }
                    Toast.makeText(MainActivity.this, "Error while logging out!", Toast.LENGTH_LONG).show();
                    try {
                        ((ECIApp) getApplication()).logFirebaseData("data", log_data, "logout_failed");
                    } catch (Exception e) {

                    }
                }
            });
        } else if (item.getItemId() == R.id.item_obs_list) {
            startActivity(new Intent(this, ObserverActivity.class));
        }
        return true;
    }

    /**
     * Only the booth entry built in initItems is handled; it opens BoothROActivity.
     */
    @Override
    public void onMenuItemSelected(View view, int id) {
        if (id == R.id.menu_schedule) {
            startActivity(new Intent(this, BoothROActivity.class));
        }
    }

    /**
     * Resets every card to "NOT OPEN", shows member details, then fills the AC spinner by officer
     * level; other levels get no adapter here.
     */
    private void setupData() {
        card_1.setDeActivated("NOT OPEN");
        card_2.setDeActivated("NOT OPEN");
        card_3.setDeActivated("NOT OPEN");
        card_4.setDeActivated("NOT OPEN");
        card_5.setDeActivated("NOT OPEN");
        card_final.setDeActivated("NOT OPEN");
        text_user_name.setText(member.getName());
        text_user_desig.setText(member.getDesignation());
        // For PC elections the label and value show the PC name; otherwise they show "District"
        // and the member's place name.
        label_user_pc_no.setText(((ECIApp) getApplication()).isPCElection() ? "PC" : "District");
        text_user_pc_no.setText(((ECIApp) getApplication()).isPCElection() ? member.getPc_name() :
                member.getPlacename());

        text_user_mobile.setText(member.getPhone_no());
        text_total_turnout.setText("0%");
        // AC and ROAC members cover a single AC, so their list is built locally without a request.
        if (("AC".equals(member.getOfficerlevel())) || ("ROAC".equals(member.getOfficerlevel()))) {
            try {
                // Entry format is number, " - ", place name; for example AC 12 gives "12 - " plus
                // the place name, and loadData later takes "12" back from this text.
                spinner_ac.setAdapter(new ArrayAdapter<>(this, R.layout.text_list_item, new String[]{"Select AC",
                        String.valueOf(member.getAc_no()).concat(" - ").concat(member.getPlacename())}));
            } catch (Exception e) {
                spinner_ac.setAdapter(dummyAdapter);
            }
        } else if (("PC".equals(member.getOfficerlevel())) || ("DEO".equals(member.getOfficerlevel()))) {
            if (pd != null) {
                pd.cancel();
                pd = null;
            }
            pd = ECILoader.show(this);
            // Election types "1" and "2" ask for the AC list by PC number; any other type uses the
            // district variant, which sends no PC number.
            if ("1".equals(((ECIApp) getApplication()).getElectionType()) || "2".equals(((ECIApp) getApplication()).getElectionType())) {
                caller.acList(((ECIApp) getApplication()).getElectionType(), String.valueOf(member.getPhase()), member.getSt_code(), String.valueOf(member.getPc_no()), String.valueOf(member.getDist_no()), String.valueOf(member.getId()), member.getToken(), ((ECIApp) getApplication()).getElectionId()).enqueue(new retrofit2.Callback<ACResponse>() {
                    @Override
                    public void onResponse(final Call<ACResponse> call, final Response<ACResponse> response) {
                        if (pd != null) {
                            pd.cancel();
                            pd = null;
                        }
                        // The request counts as successful only when the HTTP status and the
                        // body's success flag are both true; otherwise the spinner falls back to
                        // the placeholder only.
                        if (response.isSuccessful() && response.body().getSuccess()) {
                            try {
                                // Any error while building the adapter from the list falls back to
                                // the placeholder adapter.
                                spinner_ac.setAdapter(new ArrayAdapter<>(MainActivity.this, R.layout.text_list_item, response.body().getList()));
                            } catch (Exception e) {
                                spinner_ac.setAdapter(dummyAdapter);
                            }
                        } else {
                            Toast.makeText(MainActivity.this, "Error while fetching ACs!", Toast.LENGTH_LONG).show();
                            spinner_ac.setAdapter(dummyAdapter);
                            try {
                                ((ECIApp) getApplication()).logFirebaseData("data", log_data, "ac_list_failed");
                            } catch (Exception e) {

                            }
                        }
                    }

                    @Override
                    public void onFailure(final Call<ACResponse> call, final Throwable t) {
                        if (pd != null) {
                            pd.cancel();
                            pd = null;
                        }
                        Toast.makeText(MainActivity.this, "Error while fetching ACs!", Toast.LENGTH_LONG).show();
                        spinner_ac.setAdapter(dummyAdapter);
                        try {
                            ((ECIApp) getApplication()).logFirebaseData("data", log_data, "ac_list_failed");
                        } catch (Exception e) {

                        }
                    }
                });
            } else {
                // District variant; success and failure are handled the same way as above, but the
                // list comes from getACDataList.
                caller.acListDistrict(((ECIApp) getApplication()).getElectionType(), String.valueOf(member.getPhase()), member.getSt_code(), String.valueOf(member.getDist_no()), String.valueOf(member.getId()), member.getToken(), ((ECIApp) getApplication()).getElectionId()).enqueue(new retrofit2.Callback<ACResponse>() {
                    @Override
                    public void onResponse(final Call<ACResponse> call, final Response<ACResponse> response) {
                        if (pd != null) {
                            pd.cancel();
                            pd = null;
                        }
                        if (response.isSuccessful() && response.body().getSuccess()) {
                            try {
                                // Any error while building the adapter from the list falls back to
                                // the placeholder adapter.
                                spinner_ac.setAdapter(new ArrayAdapter<>(MainActivity.this, R.layout.text_list_item, response.body().getACDataList()));
                            } catch (Exception e) {
                                spinner_ac.setAdapter(dummyAdapter);
                            }
                        } else {
                            Toast.makeText(MainActivity.this, "Error while fetching ACs!", Toast.LENGTH_LONG).show();
                            spinner_ac.setAdapter(dummyAdapter);
                            try {
                                ((ECIApp) getApplication()).logFirebaseData("data", log_data, "ac_list_failed");
                            } catch (Exception e) {

                            }
                        }
                    }

                    @Override
                    public void onFailure(final Call<ACResponse> call, final Throwable t) {
                        if (pd != null) {
                            pd.cancel();
                            pd = null;
                        }
                        Toast.makeText(MainActivity.this, "Error while fetching ACs!", Toast.LENGTH_LONG).show();
                        spinner_ac.setAdapter(dummyAdapter);
                        try {
                            ((ECIApp) getApplication()).logFirebaseData("data", log_data, "ac_list_failed");
                        } catch (Exception e) {

                        }
                    }
                });
            }
        }
    }

    /**
     * Fetches turnout for the AC chosen in the spinner, or resets all cards when only the
     * placeholder is chosen.
     */
    private void loadData() {
        // Position 0 is always the "Select AC" placeholder, so any position above 0 is a real AC.
        if (spinner_ac != null && spinner_ac.getSelectedItemPosition() > 0) {
            // An earlier turnout request still pending is cancelled, so only the latest reply is
            // shown and closes the loader.
            if (call != null) {
                call.cancel();
            }
            if (pd != null) {
                pd.cancel();
                pd = null;
            }
            pd = ECILoader.show(this);
            // The AC number is the spinner text before its first dash, trimmed; "12 - Name" gives
            // "12".
            call = caller.turnoutByConst(((ECIApp) getApplication()).getElectionType(), String.valueOf(member.getPhase()), member.getSt_code(), String.valueOf(member.getPc_no()), String.valueOf(member.getDist_no()), spinner_ac.getSelectedItem().toString().split("-")[0].trim(), String.valueOf(member.getId()), member.getToken(), ((ECIApp) getApplication()).getElectionId());
            call.enqueue(new retrofit2.Callback<TurnoutResponse>() {
                @Override
                public void onResponse(final Call<TurnoutResponse> call, final Response<TurnoutResponse> response) {
                    if (pd != null) {
                        pd.cancel();
                        pd = null;
                    }
                    if (response.isSuccessful() && response.body().getSuccess()) {
                        // Only a successful body replaces the stored reply, so a failed fetch
                        // leaves the previous turnout in turnoutResponse.
                        turnoutResponse = response.body();
                        updateTurnout();
                    } else {
                        Toast.makeText(MainActivity.this, "Error while fetching turnouts!", Toast.LENGTH_LONG).show();
                        try {
                            ((ECIApp) getApplication()).logFirebaseData("data", log_data, "ac_turnout_failed");
                        } catch (Exception e) {

                        }
                        // Going back to the placeholder fires the spinner listener, which runs
                        // loadData again and resets every card to "NOT OPEN".
                        spinner_ac.setSelection(0);
                    }
                }

                @Override
                public void onFailure(final Call<TurnoutResponse> call, final Throwable t) {
                    // A call cancelled by a newer loadData ends here, and returning keeps it from
                    // closing the newer request's loader or showing an error.
                    if (call.isCanceled()) {
                        return;
                    }
                    if (pd != null) {
                        pd.cancel();
                        pd = null;
                    }
                    Toast.makeText(MainActivity.this, "Error while fetching turnouts!", Toast.LENGTH_LONG).show();
                    try {
                        ((ECIApp) getApplication()).logFirebaseData("data", log_data, "ac_turnout_failed");
                    } catch (Exception e) {

                    }
                    spinner_ac.setSelection(0);
                }
            });
        } else {
            // No AC chosen: the cards cannot be tied to an AC, so all of them are reset and the
            // user is prompted.
            card_1.setDeActivated("NOT OPEN");
            card_2.setDeActivated("NOT OPEN");
            card_3.setDeActivated("NOT OPEN");
            card_4.setDeActivated("NOT OPEN");
            card_5.setDeActivated("NOT OPEN");
            card_final.setDeActivated("NOT OPEN");
            Toast.makeText(MainActivity.this, "Select an AC to proceed further!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reply to a turnout save from onSaveData. A success flag shows the server message; a failure
     * message containing "mismatch" in any case logs the member out; other failures show the
     * message.
     */
    @Override
    public void onResponse(final Call<ECIResponse> call, final Response<ECIResponse> response) {
        if (pd != null) {
            pd.cancel();
            pd = null;
        }
        if (response.isSuccessful()) {
            if (response.body().getSuccess()) {
                Toast.makeText(this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                try {
                    ((ECIApp) getApplication()).logFirebaseData("data", log_data, "update_success");
                } catch (Exception e) {

                }
            } else {
                // A null message skips this check and falls to the plain error toast.
                if (response.body().getMessage() != null && response.body().getMessage().toLowerCase().contains("mismatch")) {
                    try {
                        ((ECIApp) getApplication()).logFirebaseData("data", log_data, "update_failed_token_mismatch");
                    } catch (Exception e) {

                    }
                    Toast.makeText(this, "You have been logged out! Please Re-Login.", Toast.LENGTH_LONG).show();
                    logout();
                } else {
                    Toast.makeText(this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    try {
                        ((ECIApp) getApplication()).logFirebaseData("data", log_data, "update_failed");
                    } catch (Exception e) {

                    }
                }
            }
        } else {
            Toast.makeText(this, "Error while saving turnout!", Toast.LENGTH_LONG).show();
            try {
                ((ECIApp) getApplication()).logFirebaseData("data", log_data, "update_failed_api");
            } catch (Exception e) {

            }
        }
        // Every HTTP reply, good or bad, reloads turnout so the cards show the server's current
        // values.
        loadData();
    }

    /**
     * A network failure on save does not reload, so the cards keep whatever they show.
     */
    @Override
    public void onFailure(final Call<ECIResponse> call, final Throwable t) {
        if (pd != null) {
            pd.cancel();
            pd = null;
        }
        Toast.makeText(this, "Error while saving turnout!", Toast.LENGTH_LONG).show();
        try {
            ((ECIApp) getApplication()).logFirebaseData("data", log_data, "update_failed_nw");
        } catch (Exception e) {

        }
    }

    /**
     * Clock boundaries for one polling day, rebuilt on each updateTurnout call from the reply's
     * date.
     */
    private Calendar round_init, round_1, round_2, round_3, round_4, round_5, round_final;
    private CardViewPhase card_1, card_2, card_3, card_4, card_5, card_final;

    /**
     * Lays the stored reply onto the header and the six cards. The time window of the reply's
     * timestamp picks which cards are past, current or not yet open; PC and DEO level and the
     * allowEdit flag then override those states.
     */
    private void updateTurnout() {
        round_init = new GregorianCalendar();
        round_1 = new GregorianCalendar();
        round_2 = new GregorianCalendar();
        round_3 = new GregorianCalendar();
        round_4 = new GregorianCalendar();
        round_5 = new GregorianCalendar();
        round_final = new GregorianCalendar();
        // Starts as the device's current time and becomes the reply's timestamp when that parses;
        // if parsing fails, device time decides the window.
        final Calendar calToday = Calendar.getInstance();
        try {
            calToday.setTime(Constants.sdfDateParse.parse(turnoutResponse.getAcdat().getTimestamp().getDate()));
        } catch (Exception e) {

        }
        // Boundaries on calToday's date: 07:00 start, rounds ending 09:30, 11:30, 13:30, 15:30,
        // 17:30, and the final card at 23:59.
        round_init.set(calToday.get(Calendar.YEAR), calToday.get(Calendar.MONTH), calToday.get(Calendar.DATE), 7, 0, 0);
        round_1.set(calToday.get(Calendar.YEAR), calToday.get(Calendar.MONTH), calToday.get(Calendar.DATE), 9, 30, 0);
        round_2.set(calToday.get(Calendar.YEAR), calToday.get(Calendar.MONTH), calToday.get(Calendar.DATE), 11, 30, 0);
        round_3.set(calToday.get(Calendar.YEAR), calToday.get(Calendar.MONTH), calToday.get(Calendar.DATE), 13, 30, 0);
        round_4.set(calToday.get(Calendar.YEAR), calToday.get(Calendar.MONTH), calToday.get(Calendar.DATE), 15, 30, 0);
        round_5.set(calToday.get(Calendar.YEAR), calToday.get(Calendar.MONTH), calToday.get(Calendar.DATE), 17, 30, 0);
        round_final.set(calToday.get(Calendar.YEAR), calToday.get(Calendar.MONTH), calToday.get(Calendar.DATE), 23, 59, 0);
        // Final percentage with "%" stripped, for example "56.2%" gives 56.2; an unparsable or
        // missing value stays 0 before being formatted and shown with "%" appended.
        float finalPercentage = 0.00f;
        try {
            finalPercentage = Float.parseFloat(turnoutResponse.getAcdat().getFinalPer().replace("%", ""));
        } catch (Exception e) {

        }
        text_user_name.setText(member.getName());
        text_user_desig.setText(member.getDesignation());
        // Shows the PC name or district name from the reply according to election type, or "-"
        // when that name is empty.
        text_user_pc_no.setText(((ECIApp) getApplication()).isPCElection() ? (TextUtils.isEmpty(turnoutResponse.getAcdat().getPcName()) ? "-" : turnoutResponse.getAcdat().getPcName()) :
                (TextUtils.isEmpty(turnoutResponse.getAcdat().getDistrict_name()) ? "-" : turnoutResponse.getAcdat().getDistrict_name()));

        text_user_mobile.setText(member.getPhone_no());
        text_total_turnout.setText(String.format(getResources().getString(R.string.format_float), finalPercentage).concat("%"));

        text_turnout_last_updated.setText(turnoutResponse.getLast_update_time());

        // Before 07:00 only a toast is shown, and the cards keep their earlier states.
        if (calToday.before(round_init)) {
            Toast.makeText(this, "Voting has not been started yet!", Toast.LENGTH_SHORT).show();
            return;
        } else if (calToday.before(round_1)) {
            if (TextUtils.isEmpty(turnoutResponse.getAcdat().getR1Per()) || "0".equals(turnoutResponse.getAcdat().getR1Per())) {
                card_1.setActivated(null, null, null, round_1.getTimeInMillis() - calToday.getTimeInMillis(), false);
            } else {
                card_1.setActivated(turnoutResponse.getAcdat().getR1Per(), turnoutResponse.getAcdat().getTimestampR1(), turnoutResponse.getAcdat().getR1Device(), 0, true);
            }
            card_2.setDeActivated("NOT OPEN");
            card_3.setDeActivated("NOT OPEN");
            card_4.setDeActivated("NOT OPEN");
            card_5.setDeActivated("NOT OPEN");
            card_final.setDeActivated("NOT OPEN");
        } else if (calToday.before(round_2) && calToday.after(round_1)) {
            if (TextUtils.isEmpty(turnoutResponse.getAcdat().getR1Per()) || "0".equals(turnoutResponse.getAcdat().getR1Per())) {
                card_1.setDeActivated("MISSED");
            } else {
                card_1.setActivated(turnoutResponse.getAcdat().getR1Per(), turnoutResponse.getAcdat().getTimestampR1(), turnoutResponse.getAcdat().getR1Device(), 0, false);
            }
            if (TextUtils.isEmpty(turnoutResponse.getAcdat().getR2Per()) || "0".equals(turnoutResponse.getAcdat().getR2Per())) {
                card_2.setActivated(null, null, null, round_2.getTimeInMillis() - calToday.getTimeInMillis(), false);
            } else {
                card_2.setActivated(turnoutResponse.getAcdat().getR2Per(), turnoutResponse.getAcdat().getTimestampR2(), turnoutResponse.getAcdat().getR2Device(), 0, true);
            }
            card_3.setDeActivated("NOT OPEN");
            card_4.setDeActivated("NOT OPEN");
            card_5.setDeActivated("NOT OPEN");
            card_final.setDeActivated("NOT OPEN");
        } else if (calToday.before(round_3) && calToday.after(round_2)) {
            if (TextUtils.isEmpty(turnoutResponse.getAcdat().getR1Per()) || "0".equals(turnoutResponse.getAcdat().getR1Per())) {
                card_1.setDeActivated("MISSED");
            } else {
                card_1.setActivated(turnoutResponse.getAcdat().getR1Per(), turnoutResponse.getAcdat().getTimestampR1(), turnoutResponse.getAcdat().getR1Device(), 0, false);
            }
            if (TextUtils.isEmpty(turnoutResponse.getAcdat().getR2Per()) || "0".equals(turnoutResponse.getAcdat().getR2Per())) {
                card_2.setDeActivated("MISSED");
            } else {
                card_2.setActivated(turnoutResponse.getAcdat().getR2Per(), turnoutResponse.getAcdat().getTimestampR2(), turnoutResponse.getAcdat().getR2Device(), 0, false);
            }
            if (TextUtils.isEmpty(turnoutResponse.getAcdat().getR3Per()) || "0".equals(turnoutResponse.getAcdat().getR3Per())) {
                card_3.setActivated(null, null, null, round_3.getTimeInMillis() - calToday.getTimeInMillis(), false);
            } else {
                card_3.setActivated(turnoutResponse.getAcdat().getR3Per(), turnoutResponse.getAcdat().getTimestampR3(), turnoutResponse.getAcdat().getR3Device(), 0, true);
            }
            card_4.setDeActivated("NOT OPEN");
            card_5.setDeActivated("NOT OPEN");
            card_final.setDeActivated("NOT OPEN");
        } else if (calToday.before(round_4) && calToday.after(round_3)) {
            if (TextUtils.isEmpty(turnoutResponse.getAcdat().getR1Per()) || "0".equals(turnoutResponse.getAcdat().getR1Per())) {
                card_1.setDeActivated("MISSED");
            } else {
                card_1.setActivated(turnoutResponse.getAcdat().getR1Per(), turnoutResponse.getAcdat().getTimestampR1(), turnoutResponse.getAcdat().getR1Device(), 0, false);
            }
            if (TextUtils.isEmpty(turnoutResponse.getAcdat().getR2Per()) || "0".equals(turnoutResponse.getAcdat().getR2Per())) {
                card_2.setDeActivated("MISSED");
            } else {
                card_2.setActivated(turnoutResponse.getAcdat().getR2Per(), turnoutResponse.getAcdat().getTimestampR2(), turnoutResponse.getAcdat().getR2Device(), 0, false);
            }
            if (TextUtils.isEmpty(turnoutResponse.getAcdat().getR3Per()) || "0".equals(turnoutResponse.getAcdat().getR3Per())) {
                card_3.setDeActivated("MISSED");
            } else {
                card_3.setActivated(turnoutResponse.getAcdat().getR3Per(), turnoutResponse.getAcdat().getTimestampR3(), turnoutResponse.getAcdat().getR3Device(), 0, false);
            }
            if (TextUtils.isEmpty(turnoutResponse.getAcdat().getR4Per()) || "0".equals(turnoutResponse.getAcdat().getR4Per())) {
                // If round 4 is unreported but an end value already exists, card_4 is frozen with
                // empty text instead of counting down.
                if (TextUtils.isEmpty(turnoutResponse.getAcdat().getEndPer()) || "0".equals(turnoutResponse.getAcdat().getEndPer())) {
                    card_4.setActivated(null, null, null, round_4.getTimeInMillis() - calToday.getTimeInMillis(), false);
                } else {
                    card_4.setFreezed("","","",0, false);
                }
            } else {
                card_4.setActivated(turnoutResponse.getAcdat().getR4Per(), turnoutResponse.getAcdat().getTimestampR4(), turnoutResponse.getAcdat().getR4Device(), 0, true);
            }
            card_5.setDeActivated("NOT OPEN");
            if (TextUtils.isEmpty(turnoutResponse.getAcdat().getEndPer()) || "0".equals(turnoutResponse.getAcdat().getEndPer())) {
                // With no end value yet, the final card counts down to 23:59 and gets an empty
                // percentage.
                card_final.setEOPActivated("", null, null, round_final.getTimeInMillis() - calToday.getTimeInMillis(), false);
            } else {
                card_final.setActivated(turnoutResponse.getAcdat().getEndPer(), turnoutResponse.getAcdat().getTimestampREnd(), turnoutResponse.getAcdat().getrEndDevice(), 0, true);
            }
        } else if (calToday.before(round_5) && calToday.after(round_4)) {
            if (TextUtils.isEmpty(turnoutResponse.getAcdat().getR1Per()) || "0".equals(turnoutResponse.getAcdat().getR1Per())) {
                card_1.setDeActivated("MISSED");
            } else {
                card_1.setActivated(turnoutResponse.getAcdat().getR1Per(), turnoutResponse.getAcdat().getTimestampR1(), turnoutResponse.getAcdat().getR1Device(), 0, false);
            }
            if (TextUtils.isEmpty(turnoutResponse.getAcdat().getR2Per()) || "0".equals(turnoutResponse.getAcdat().getR2Per())) {
                card_2.setDeActivated("MISSED");
            } else {
                card_2.setActivated(turnoutResponse.getAcdat().getR2Per(), turnoutResponse.getAcdat().getTimestampR2(), turnoutResponse.getAcdat().getR2Device(), 0, false);
            }
            if (TextUtils.isEmpty(turnoutResponse.getAcdat().getR3Per()) || "0".equals(turnoutResponse.getAcdat().getR3Per())) {
                card_3.setDeActivated("MISSED");
            } else {
                card_3.setActivated(turnoutResponse.getAcdat().getR3Per(), turnoutResponse.getAcdat().getTimestampR3(), turnoutResponse.getAcdat().getR3Device(), 0, false);
            }
            if (TextUtils.isEmpty(turnoutResponse.getAcdat().getR4Per()) || "0".equals(turnoutResponse.getAcdat().getR4Per())) {
                card_4.setDeActivated("MISSED");
            } else {
                card_4.setActivated(turnoutResponse.getAcdat().getR4Per(), turnoutResponse.getAcdat().getTimestampR4(), turnoutResponse.getAcdat().getR4Device(), 0, false);
            }
            if (TextUtils.isEmpty(turnoutResponse.getAcdat().getR5Per()) || "0".equals(turnoutResponse.getAcdat().getR5Per())) {
                if (TextUtils.isEmpty(turnoutResponse.getAcdat().getEndPer()) || "0".equals(turnoutResponse.getAcdat().getEndPer())) {
                    card_5.setActivated(null, null, null, round_5.getTimeInMillis() - calToday.getTimeInMillis(), false);
                } else {
                    card_5.setFreezed("","","",0, false);
                }
            } else {
                card_5.setActivated(turnoutResponse.getAcdat().getR5Per(), turnoutResponse.getAcdat().getTimestampR5(), turnoutResponse.getAcdat().getR5Device(), 0, true);
            }
            if (TextUtils.isEmpty(turnoutResponse.getAcdat().getEndPer()) || "0".equals(turnoutResponse.getAcdat().getEndPer())) {
                card_final.setEOPActivated("", null, null, round_final.getTimeInMillis() - calToday.getTimeInMillis(), false);
            } else {
                card_final.setActivated(turnoutResponse.getAcdat().getEndPer(), turnoutResponse.getAcdat().getTimestampREnd(), turnoutResponse.getAcdat().getrEndDevice(), 0, true);
            }
        } else {
            if (TextUtils.isEmpty(turnoutResponse.getAcdat().getR1Per()) || "0".equals(turnoutResponse.getAcdat().getR1Per())) {
                card_1.setDeActivated("MISSED");
            } else {
                card_1.setActivated(turnoutResponse.getAcdat().getR1Per(), turnoutResponse.getAcdat().getTimestampR1(), turnoutResponse.getAcdat().getR1Device(), 0, false);
            }
            if (TextUtils.isEmpty(turnoutResponse.getAcdat().getR2Per()) || "0".equals(turnoutResponse.getAcdat().getR2Per())) {
                card_2.setDeActivated("MISSED");
            } else {
                card_2.setActivated(turnoutResponse.getAcdat().getR2Per(), turnoutResponse.getAcdat().getTimestampR2(), turnoutResponse.getAcdat().getR2Device(), 0, false);
            }
            if (TextUtils.isEmpty(turnoutResponse.getAcdat().getR3Per()) || "0".equals(turnoutResponse.getAcdat().getR3Per())) {
                card_3.setDeActivated("MISSED");
            } else {
                card_3.setActivated(turnoutResponse.getAcdat().getR3Per(), turnoutResponse.getAcdat().getTimestampR3(), turnoutResponse.getAcdat().getR3Device(), 0, false);
            }
            if (TextUtils.isEmpty(turnoutResponse.getAcdat().getR4Per()) || "0".equals(turnoutResponse.getAcdat().getR4Per())) {
                card_4.setDeActivated("MISSED");
            } else {
                card_4.setActivated(turnoutResponse.getAcdat().getR4Per(), turnoutResponse.getAcdat().getTimestampR4(), turnoutResponse.getAcdat().getR4Device(), 0, false);
            }
            if (TextUtils.isEmpty(turnoutResponse.getAcdat().getR5Per()) || "0".equals(turnoutResponse.getAcdat().getR5Per())) {
                card_5.setDeActivated("MISSED");
            } else {
                card_5.setActivated(turnoutResponse.getAcdat().getR5Per(), turnoutResponse.getAcdat().getTimestampR5(), turnoutResponse.getAcdat().getR5Device(), 0, false);
            }
            if (TextUtils.isEmpty(turnoutResponse.getAcdat().getEndPer()) || "0".equals(turnoutResponse.getAcdat().getEndPer())) {
                card_final.setEOPActivated("", null, null, round_final.getTimeInMillis() - calToday.getTimeInMillis(), false);
            } else {
                card_final.setActivated(turnoutResponse.getAcdat().getEndPer(), turnoutResponse.getAcdat().getTimestampREnd(), turnoutResponse.getAcdat().getrEndDevice(), 0, true);
            }
        }
        // PC and DEO members get every card shown with its reply values and the last flag true,
        // replacing the time-based states set above.
        if (("PC".equals(member.getOfficerlevel())) || ("DEO".equals(member.getOfficerlevel()))) {
            card_1.setActivated(turnoutResponse.getAcdat().getR1Per(), turnoutResponse.getAcdat().getTimestampR1(), turnoutResponse.getAcdat().getR1Device(), 0, true);
            card_2.setActivated(turnoutResponse.getAcdat().getR2Per(), turnoutResponse.getAcdat().getTimestampR2(), turnoutResponse.getAcdat().getR2Device(), 0, true);
            card_3.setActivated(turnoutResponse.getAcdat().getR3Per(), turnoutResponse.getAcdat().getTimestampR3(), turnoutResponse.getAcdat().getR3Device(), 0, true);
            card_4.setActivated(turnoutResponse.getAcdat().getR4Per(), turnoutResponse.getAcdat().getTimestampR4(), turnoutResponse.getAcdat().getR4Device(), 0, true);
            card_5.setActivated(turnoutResponse.getAcdat().getR5Per(), turnoutResponse.getAcdat().getTimestampR5(), turnoutResponse.getAcdat().getR5Device(), 0, true);
            card_final.setActivated(turnoutResponse.getAcdat().getEndPer(), turnoutResponse.getAcdat().getTimestampREnd(), turnoutResponse.getAcdat().getrEndDevice(), 0, true);
        }
        // When the application does not allow editing, every card is set once more with its values
        // and the last flag false, and this runs last, so it wins over both earlier passes.
        if (!((ECIApp) getApplication()).isAllowEdit()) {
            card_1.setActivated(turnoutResponse.getAcdat().getR1Per(), turnoutResponse.getAcdat().getTimestampR1(), turnoutResponse.getAcdat().getR1Device(), 0, false);
            card_2.setActivated(turnoutResponse.getAcdat().getR2Per(), turnoutResponse.getAcdat().getTimestampR2(), turnoutResponse.getAcdat().getR2Device(), 0, false);
            card_3.setActivated(turnoutResponse.getAcdat().getR3Per(), turnoutResponse.getAcdat().getTimestampR3(), turnoutResponse.getAcdat().getR3Device(), 0, false);
            card_4.setActivated(turnoutResponse.getAcdat().getR4Per(), turnoutResponse.getAcdat().getTimestampR4(), turnoutResponse.getAcdat().getR4Device(), 0, false);
            card_5.setActivated(turnoutResponse.getAcdat().getR5Per(), turnoutResponse.getAcdat().getTimestampR5(), turnoutResponse.getAcdat().getR5Device(), 0, false);
            card_final.setActivated(turnoutResponse.getAcdat().getEndPer(), turnoutResponse.getAcdat().getTimestampREnd(), turnoutResponse.getAcdat().getrEndDevice(), 0, false);
        }
    }

    /**
     * A card's countdown ended: turnout is reloaded so the next window's states apply, and the
     * event is logged with the round name.
     */
    @Override
    public void onElapsed(final String round) {
        Toast.makeText(this, "Round ".concat(round).concat(" finished!"), Toast.LENGTH_SHORT).show();
        loadData();
        try {
            ((ECIApp) getApplication()).logFirebaseData("data", log_data.concat(" - Round :").concat(round), "elapsed");
        } catch (Exception e) {

        }
    }

    /**
     * A card asked to save a percentage; the reply goes to this activity's onResponse or
     * onFailure.
     */
    @Override
    public void onSaveData(final String round, final String percentage) {
        if (spinner_ac != null && spinner_ac.getSelectedItemPosition() > 0) {
            // The arguments follow the order postTurnout declares: the card's round and percentage
            // come after the token, and the AC number is taken from the spinner text as in
            // loadData.
            caller.postTurnout(((ECIApp) getApplication()).getElectionType(), String.valueOf(member.getPhase()), String.valueOf(member.getId()), member.getToken(), round, percentage, String.valueOf(member.getSt_code()), spinner_ac.getSelectedItem().toString().split("-")[0].trim(), String.valueOf(member.getPc_no()), String.valueOf(member.getDist_no()), ((ECIApp) getApplication()).getElectionId()).enqueue(this);
        } else {
            // With no AC chosen nothing can be saved, so any open edit on any card is dropped.
            card_1.cancelEdit();
            card_2.cancelEdit();
            card_3.cancelEdit();
            card_4.cancelEdit();
            card_5.cancelEdit();
            card_final.cancelEdit();
            Toast.makeText(MainActivity.this, "Select an AC to proceed further!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Clears the session locally: it leaves the member's topic, deletes three stored preference
     * keys, clears the logged-in member, and closes the screen; failures while removing prefs or
     * clearing the member are ignored.
     */
    public void logout() {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(member.getPhone_no().concat("-").concat(member.getOfficerlevel()));
        try {
            Util.getInstance(getApplicationContext()).removePrefs("prefsm.login.response");
            Util.getInstance(getApplicationContext()).removePrefs("prefs.favorite");
            Util.getInstance(getApplicationContext()).removePrefs("prefs.ceo.count");
        } catch (Exception e) {

        }
        try {
            ((ECIApp) getApplication()).setLoggedInMember(null);
        } catch (Exception e) {

        }
        finish();
    }

    /**
     * cancelEdit is tried card by card and stops at the first card that reports an edit it
     * cancelled; the activity then reloads turnout instead of closing, and closes only when no
     * card had an edit.
     */
    @Override
    public void onBackPressed() {
        if (!card_1.cancelEdit() && !card_2.cancelEdit() && !card_3.cancelEdit() && !card_4.cancelEdit() && !card_5.cancelEdit() && !card_final.cancelEdit()) {
            super.onBackPressed();
        } else {
            loadData();
        }
    }

    private boolean checkUser() {
        if (!("AC".equals(member.getOfficerlevel())) && !("PC".equals(member.getOfficerlevel())) && !("DEO".equals(member.getOfficerlevel()))) {
            Toast.makeText(this, "As of now this feature is available only for RO, DEO & ARO!", Toast.LENGTH_LONG).show();
            return true;
        }
        if (member.getPhase() < 0) {
            Toast.makeText(this, "You are not entitled for this election phase!", Toast.LENGTH_LONG).show();
            return true;
        }
        return false;
    }

    /**
     * Every drawer item is routed to setNavItem, which always reports the item as handled.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull final MenuItem item) {
        return setNavItem(item);
    }

    /**
     * Opens the picked entry as an external store page through ACTION_VIEW, or opens the contacts
     * screen with FROM set to "RO"; any other id opens nothing, and every path still clears the
     * titles and closes the drawer.
     */
    private boolean setNavItem(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_auth:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=in.gov.dravevik.authenticator")));
                break;
            case R.id.action_contacts:
                final Intent intent = new Intent(this, OfficerEciActivity.class);
                intent.putExtra("FROM", "RO");
                startActivity(intent);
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
        // Titles are cleared again after navigation so the toolbar stays blank.
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setSubtitle("");
        }
        if (toolbar != null) {
            toolbar.setTitle("");
        }
        // The drawer is looked up afresh by id and closed from its start edge.
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    private void gotoROOfficer() {
        if (pd != null) {
            pd.cancel();
            pd = null;
        }
        pd = ECILoader.show(this);
        RetroT.getClient().create(RetroP.class).getOfficerDetails(((ECIApp) getApplication()).getElectionId(), member.getSt_code(), String.valueOf(member.getDist_no()), "").enqueue(new retrofit2.Callback<OfficerDetailsParentResponse>() {
            @Override
            public void onResponse(final Call<OfficerDetailsParentResponse> call, final Response<OfficerDetailsParentResponse> response) {
                if (pd != null) {
                    pd.cancel();
                    pd = null;
                }
                if (!response.isSuccessful()) {
                    Toast.makeText(MainActivity.this, "Error while fetching contact details!", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(final Call<OfficerDetailsParentResponse> call, final Throwable t) {
                if (pd != null) {
                    pd.cancel();
                    pd = null;
                }
                Toast.makeText(MainActivity.this, "Error while fetching contact details!", Toast.LENGTH_LONG).show();
            }
        });
    }
}

/*
 * Shows the round-by-round vote counting screen for one assembly constituency. onCreate works out
 * the state, PC (or district) and AC codes from intent extras or the logged-in member. It then
 * wires the views and a two-item reveal menu. onResume and the reload menu item call loadData,
 * which fills the officer details and requests counts from the server. A successful reply reaches
 * updateCountsForAC, which rebuilds the carousel pager. The loader field pd is shared by the count
 * and logout requests, and each one cancels or replaces it.
 */
package in.gov.dravevik.suvidha.admin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.messaging.FirebaseMessaging;
import com.hlab.fabrevealmenu.listeners.OnFABMenuSelectedListener;
import com.hlab.fabrevealmenu.model.FABMenuItem;
import com.hlab.fabrevealmenu.view.FABRevealMenu;

import in.gov.dravevik.suvidha.admin.R;
import in.gov.dravevik.suvidha.admin.custom.CardViewCeo;
import in.gov.dravevik.suvidha.admin.custom.CarouselEffectTransformer;
import in.gov.dravevik.suvidha.admin.custom.CountingFragmentAdapter;
import in.gov.dravevik.suvidha.admin.models.CountingResponse;
import in.gov.dravevik.suvidha.admin.models.ECIResponse;
import in.gov.dravevik.suvidha.admin.models.Member;
import in.gov.dravevik.suvidha.admin.utils.ECIApp;
import in.gov.dravevik.suvidha.admin.utils.RetroC;
import in.gov.dravevik.suvidha.admin.utils.RetroLogin;
import in.gov.dravevik.suvidha.admin.utils.RetroP;
import in.gov.dravevik.suvidha.admin.utils.Util;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as both the card click listener, which does nothing here, and the selection listener for
 * the floating reveal menu.
 */
public class CountingActivity extends AppCompatActivity implements CardViewCeo.OnClickedListener, OnFABMenuSelectedListener {

    /**
     * Single progress loader shared by every request. It is cancelled and set to null before a new
     * one is shown and in each callback, so at most one loader is referenced at a time.
     */
    private ECILoader pd = null;
    private LinearLayout lin_counting_pc_name, lin_counting_ac_name;
    private Member member;
    private TextView text_user_name, text_user_desig, text_user_state, text_user_mobile, text_user_pc, text_user_ac,
            text_total_rounds, text_turnout_last_updated;
    /**
     * Tag in the form name-id-state-pc attached to Firebase failure logs. It stays null if
     * building it throws.
     */
    private String log_data;
    /**
     * Codes sent to the server. For election types other than 1 and 2, PC_NO holds a district
     * number instead of a PC number.
     */
    private String AC_NO, PC_NO, STATE_NO;
    private String AC_NAME, PC_NAME, STATE_NAME;
    private ViewPager viewpagerTop;
    private CountingFragmentAdapter adapter;
    private Toolbar toolbar;
    private FloatingActionButton fab = null;
    private FABRevealMenu fabMenu;
    private ArrayList<FABMenuItem> items;
    /**
     * Built once per activity instance from the RetroC client and used for the count request.
     * Logout uses a separate RetroLogin client instead.
     */
    private final RetroP caller = RetroC.getClient().create(RetroP.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_counting_aro);

        member = ((ECIApp) getApplication()).member;
        AC_NO = getIntent().getStringExtra("FINALIZED_AC");
        PC_NO = getIntent().getStringExtra("FINALIZED_PC");
        STATE_NO = getIntent().getStringExtra("FINALIZED_STATE");


        // An empty extra falls back to the member's own state, with "0" and "" as defaults. A
        // non-empty extra is expected in the form code-name. For example, "09-Sample" gives
        // STATE_NO "09" and STATE_NAME "Sample", and in "09-A-B" only "A" is kept as the name.
        if (TextUtils.isEmpty(STATE_NO)) {
            STATE_NO = TextUtils.isEmpty(member.getSt_code()) ? "0" : member.getSt_code();
            STATE_NAME = TextUtils.isEmpty(member.getSt_name()) ? "" : member.getSt_name();
        } else {
            // The name is taken before STATE_NO is overwritten with the code part, because the
            // split needs the original combined string.
            STATE_NAME = STATE_NO.split("-")[1];
            STATE_NO = STATE_NO.split("-")[0];
        }

        if (TextUtils.isEmpty(PC_NO)) {
            // Election types "1" and "2" take the member's PC number and name. Any other type
            // stores the district number and name in the PC fields, and loadData later sends that
            // value as dist_no.
            if ("1".equals(((ECIApp) getApplication()).getElectionType())
                    || "2".equals(((ECIApp) getApplication()).getElectionType())) {
                PC_NO = member.getPc_no() == 0 ? "0" : String.valueOf(member.getPc_no());
                PC_NAME = TextUtils.isEmpty(member.getPc_name()) ? "" : member.getPc_name();
            } else {
                PC_NO = member.getDist_no() == 0 ? "0" : String.valueOf(member.getDist_no());
                PC_NAME = TextUtils.isEmpty(member.getDist_name()) ? "" : member.getDist_name();
            }

        } else {
            PC_NAME = PC_NO.split("-")[1];
            PC_NO = PC_NO.split("-")[0];
        }

        // Same fallback and code-name split as the state. A member AC number of 0 becomes "0".
        if (TextUtils.isEmpty(AC_NO)) {
            AC_NO = member.getAc_no() == 0 ? "0" : String.valueOf(member.getAc_no());
            AC_NAME = TextUtils.isEmpty(member.getAc_name()) ? "" : member.getAc_name();
        } else {
            AC_NAME = AC_NO.split("-")[1];
            AC_NO = AC_NO.split("-")[0];
        }

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        member = ((ECIApp) getApplication()).member;

        // Guarded because a null member field makes concat throw. In that case log_data stays null
        // and is still passed to the failure logs.
        try {
            log_data = member.getName().concat("-").concat(String.valueOf(member.getId())).concat("-")
                    .concat(STATE_NO).concat("-").concat(PC_NO);
        } catch (Exception e) {
        }

        lin_counting_pc_name = findViewById(R.id.lin_counting_pc_name);
        lin_counting_ac_name = findViewById(R.id.lin_counting_ac_name);

        text_user_name = findViewById(R.id.text_user_name);
        text_user_desig = findViewById(R.id.text_user_desig);
        text_user_state = findViewById(R.id.text_user_state);
        text_user_mobile = findViewById(R.id.text_user_mobile);
        text_user_pc = findViewById(R.id.text_user_pc);
        text_user_ac = findViewById(R.id.text_user_ac);
        text_turnout_last_updated = findViewById(R.id.text_turnout_last_updated);
        text_total_rounds = findViewById(R.id.text_total_rounds);

        // When opened from the RO screen, the toolbar shows an up arrow and no topic is
        // subscribed. Otherwise the device subscribes to a topic built from the member's own codes
        // rather than the resolved extras, for example ARO_09_3_45, and logout unsubscribes the
        // same name.
        if (getIntent().getBooleanExtra("FROM_RO", false)) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        } else {
            FirebaseMessaging.getInstance().subscribeToTopic("ARO_"
                    .concat(member.getSt_code()).concat("_")
                    .concat(String.valueOf(member.getPc_no()))
                    .concat("_")
                    .concat(String.valueOf(member.getAc_no())));
        }


        fab = findViewById(R.id.fab);
        fabMenu = findViewById(R.id.fabMenu);


        // items must exist before setMenuItems is called. The null check lets layouts without fab
        // or fabMenu skip the menu.
        initItems();
        try {
            if (fab != null && fabMenu != null) {
                fabMenu.setMenuItems(items);
                fabMenu.bindAnchorView(fab);
                fabMenu.setOnFABMenuSelectedListener(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The pager is configured here, but it gets no adapter until the first successful count
        // reply.
        init();

        checkUser();

    }

    /**
     * loadData runs on every resume, including right after onCreate, so counts are refetched each
     * time the screen returns to the foreground.
     */
    @Override
    protected void onResume() {
        loadData();
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Logout is hidden when the screen was opened from RO, matching the topic subscription
        // that onCreate skips in that case.
        menu.findItem(R.id.item_logout).setVisible(!getIntent().getBooleanExtra("FROM_RO", false));
        return super.onPrepareOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.item_reload) {
            loadData();
        } else if (item.getItemId() == R.id.item_logout) {
            // Any loader still showing from a count request is dismissed before the logout loader
            // replaces it.
            if (pd != null) {
                pd.cancel();
                pd = null;
            }
            pd = ECILoader.show(this);
            RetroLogin.getClient().create(RetroP.class)
                    .secureLogout(member.getToken())
                    .enqueue(new Callback<ECIResponse>() {
                        @Override
                        public void onResponse(Call<ECIResponse> call, Response<ECIResponse> response) {
                            if (pd != null) {
                                pd.cancel();
                                pd = null;
                            }
                            // Only a successful HTTP reply clears the session. Error replies and
                            // network failures keep the user logged in and log "logout_failed".
                            if (response.isSuccessful()) {
                                Toast.makeText(CountingActivity.this, "Logged out successfully!", Toast.LENGTH_LONG).show();
                                logout();
                            } else {
                                Toast.makeText(CountingActivity.this, "Error while logging out!", Toast.LENGTH_LONG).show();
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
                            Toast.makeText(CountingActivity.this, "Error while logging out!", Toast.LENGTH_LONG).show();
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
     * Shows the locally resolved names first. updateCountsForAC overwrites them with the server's
     * names on success. Total rounds show "0" until a reply arrives.
     */
    private void loadData() {
        text_user_name.setText(member.getName());
        text_user_desig.setText(member.getDesignation());
        text_user_mobile.setText(member.getPhone_no());

        text_user_state.setText(STATE_NAME);
        text_user_pc.setText(PC_NAME);
        text_user_ac.setText(AC_NAME);

        text_total_rounds.setText("0");
        if (pd != null) {
            pd.cancel();
            pd = null;
        }
        pd = ECILoader.show(this);
        // For election types 1 and 2 PC_NO holds a PC number, otherwise a district number
        String pc_no;
        String dist_no;
        if ("1".equals(((ECIApp) getApplication()).getElectionType())
                || "2".equals(((ECIApp) getApplication()).getElectionType())) {
            pc_no = PC_NO;
            dist_no = "0";
        } else {
            pc_no = "0";
            dist_no = PC_NO;
        }
        // Both codes are always sent. The one that does not apply to the election type is "0", so
        // a district election with PC_NO "7" sends pc_no "0" and dist_no "7".
        caller.countForAc(
                ((ECIApp) getApplication()).getElectionType(),
                String.valueOf(member.getId()),
                STATE_NO,
                pc_no,
                AC_NO,
                member.getToken(),
                dist_no,
                ((ECIApp) getApplication()).getElectionId()
        )
                .enqueue(new Callback<CountingResponse>() {
                    @Override
                    public void onResponse(Call<CountingResponse> call, Response<CountingResponse> response) {
                        if (pd != null) {
                            pd.cancel();
                            pd = null;
                        }
                        // A reply needs both HTTP success and the success flag in its body.
                        // Otherwise a toast and a "vote_count_ac_failed" log follow, and the pager
                        // keeps whatever adapter it already had.
                        if (response.isSuccessful() && response.body().getSuccess()) {
                            updateCountsForAC(response.body());
                        } else {
                            Toast.makeText(CountingActivity.this, "Error while fetching vote counts!", Toast.LENGTH_LONG).show();
                            try {
                                ((ECIApp) getApplication()).logFirebaseData("data", log_data, "vote_count_ac_failed");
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
                        Toast.makeText(CountingActivity.this, "Error while fetching vote counts!", Toast.LENGTH_LONG).show();
                        try {
                            ((ECIApp) getApplication()).logFirebaseData("data", log_data, "vote_count_ac_failed");
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * Unsubscribes only in the non-RO case, mirroring onCreate. It then removes three stored
     * preference keys and the application's member. Each of those steps is guarded, so a failure
     * in one still lets finish() run.
     */
    public void logout() {
        if (!getIntent().getBooleanExtra("FROM_RO", false)) {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("ARO_"
                    .concat(member.getSt_code()).concat("_")
                    .concat(String.valueOf(member.getPc_no()))
                    .concat("_")
                    .concat(String.valueOf(member.getAc_no())));
        }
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
     * Card clicks have no effect on this screen.
     */
    @Override
    public void onClicked(String type, String no, String name) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Turning off child clipping while using the carousel transformer lets neighbouring pages show
     * beside the current one. Up to three pages on each side are kept alive.
     */
    private void init() {
        viewpagerTop = findViewById(R.id.viewpager);
        viewpagerTop.setClipChildren(false);
        viewpagerTop.setOffscreenPageLimit(3);
        viewpagerTop.setPageTransformer(false, new CarouselEffectTransformer(this));
    }

    /**
     * PC and DEO officers see only the PC/district row, while AC and CEO officers see both rows.
     * Any other level, or a null member, leaves the layout's default visibility.
     */
    private void checkUser() {
        if (member != null) {
            if ("PC".equals(member.getOfficerlevel())) {
                lin_counting_ac_name.setVisibility(View.GONE);
                lin_counting_pc_name.setVisibility(View.VISIBLE);
            } else if ("DEO".equals(member.getOfficerlevel())) {
                lin_counting_ac_name.setVisibility(View.GONE);
                lin_counting_pc_name.setVisibility(View.VISIBLE);
            } else if ("AC".equals(member.getOfficerlevel())) {
                lin_counting_ac_name.setVisibility(View.VISIBLE);
                lin_counting_pc_name.setVisibility(View.VISIBLE);
            } else if ("CEO".equals(member.getOfficerlevel())) {
                lin_counting_ac_name.setVisibility(View.VISIBLE);
                lin_counting_pc_name.setVisibility(View.VISIBLE);
            }
        }
    }

    private void updateCountsForAC(CountingResponse countingResponse) {

        text_user_state.setText(countingResponse.getStName());
        text_user_pc.setText(countingResponse.getPcName());
        text_user_ac.setText(countingResponse.getAcName());
        text_turnout_last_updated.setText(countingResponse.getLast_update_time());
        text_total_rounds.setText(String.valueOf(countingResponse.getTotal_rounds()));

        // The old adapter is detached first, then a new adapter built from the whole response is
        // attached, so each reply replaces all pages.
        viewpagerTop.setAdapter(null);
        adapter = new CountingFragmentAdapter(getSupportFragmentManager(), countingResponse);
        viewpagerTop.setAdapter(adapter);

        // An empty round list leaves the pager with no pages, so an indefinite snackbar explains
        // the blank area.
        if (countingResponse.getRoundwise().size() <= 0) {
            Snackbar.make(findViewById(R.id.lin_counting_pc_list),
                    "No rounds have been scheduled!", Snackbar.LENGTH_INDEFINITE).show();
        }

    }

    private void initItems() {
        items = new ArrayList<>();
        items.add(new FABMenuItem(R.id.menu_postal,
                "Postal",
                AppCompatResources.getDrawable(this, R.mipmap.ic_postal)));
        items.add(new FABMenuItem(R.id.menu_result,
                "Results",
                AppCompatResources.getDrawable(this, R.mipmap.ic_results)));
    }

    /**
     * Both screens receive AC_NO after onCreate has split it, so the extra carries only the code,
     * for example "45", not code-name.
     */
    @Override
    public void onMenuItemSelected(View view, int id) {
        if (id == R.id.menu_postal) {
            Intent intent = new Intent(this, CountingROPostalActivity.class);
            intent.putExtra("FINALIZED_AC", AC_NO);
            startActivity(intent);
        } else if (R.id.menu_result == id) {
            Intent intent = new Intent(this, CountingROResultsActivity.class);
            intent.putExtra("FINALIZED_AC", AC_NO);
            startActivity(intent);
        }
    }
}

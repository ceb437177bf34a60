/*
 * Shows the signed-in member's details and a list of AC rows fetched from the server, and each row
 * opens CountingActivity. onCreate binds the views and reads the member from the application
 * object. It also wires a reveal menu to the floating button, and either enables up navigation
 * (when launched with FROM_CEO) or subscribes to a messaging topic. onResume calls loadData, which
 * fills the header and enqueues the finalizedAC request; its callback hides the loader and
 * rebuilds the rows through updateFinalizedList. Logout first calls the server and, only on a
 * successful response, clears the stored preferences and the application's member before
 * finishing.
 */
package in.gov.dravevik.suvidha.admin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.Toolbar;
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
import in.gov.dravevik.suvidha.admin.custom.CardViewFinalized;
import in.gov.dravevik.suvidha.admin.models.ECIResponse;
import in.gov.dravevik.suvidha.admin.models.FinalizedResponse;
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
 * Registered as the reveal menu's listener in onCreate; onClicked builds the same CountingActivity
 * extras as the row click handlers, but takes the AC string as its argument.
 */
public class CountingROActivity extends AppCompatActivity
        implements CardViewFinalized.OnClickedListener,
        OnFABMenuSelectedListener {

    private Member member;
    private Toolbar toolbar;
    private TextView text_user_name;
    private TextView text_user_mobile;
    private TextView text_user_desig;
    private TextView text_user_state;
    private TextView text_user_pc;

    private FloatingActionButton fab = null;
    private FABRevealMenu fabMenu;
    private ArrayList<FABMenuItem> items;

    private LinearLayout lin_counting_finalized_acs;
    private LinearLayout lin_counting_ac_name;

    /**
     * The loader currently on screen, or null. Each path that shows a loader cancels the previous
     * one first, and each request callback cancels and clears it, so loaders never stack up.
     */
    private ECILoader pd = null;

    /**
     * Created when the activity instance is constructed and used for the finalized-AC request;
     * logout builds its own client from RetroLogin instead.
     */
    private final RetroP caller = RetroC.getClient().create(RetroP.class);

    /**
     * Built as name-id-stateCode-acNo: a member with name "X", id 7, state code "S01" and AC 3
     * gives "X-7-S01-3". If any part is null, concat throws inside the try, and the value stays
     * null for later failure logging.
     */
    private String log_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_counting_ro);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // Every later method reads the header values, token and codes from this same Member
        // instance.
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
        lin_counting_finalized_acs = findViewById(R.id.lin_counting_finalized_acs);
        lin_counting_ac_name = findViewById(R.id.lin_counting_ac_name);
        // The layout is shared with the postal screen, so this screen hides the AC-name row and
        // the postal save button and shows the finalized section instead.
        lin_counting_ac_name.setVisibility(View.GONE);

        findViewById(R.id.include_finalized).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_save_postal_form).setVisibility(View.GONE);

        fab = findViewById(R.id.fab);
        fabMenu = findViewById(R.id.fabMenu);
        // Must run before setMenuItems, because items stays null until initItems fills it.
        initItems();
        // If either view is missing, or binding throws, the screen carries on without the reveal
        // menu; the exception is only printed.
        try {
            if (fab != null && fabMenu != null) {
                fabMenu.setMenuItems(items);
                fabMenu.bindAnchorView(fab);
                fabMenu.setOnFABMenuSelectedListener(this);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // With FROM_CEO set, the back arrow is shown and no topic is joined. Otherwise the topic
        // is "RO_" + state code + "_" + pc number, e.g. "RO_S01_5", and logout leaves the same
        // topic under the same condition.
        if (getIntent().getBooleanExtra("FROM_CEO", false)) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        } else {
            FirebaseMessaging.getInstance().subscribeToTopic("RO_".concat(member.getSt_code()).concat("_")
                    .concat(String.valueOf(member.getPc_no())));
        }
    }

    @Override
    protected void onResume() {
        // Runs on first display and on every return from another screen, so the rows are
        // re-fetched after CountingActivity or the menu screens close.
        loadData();
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Logout is hidden when this screen was opened with FROM_CEO, matching the skipped topic
        // subscription in onCreate.
        menu.findItem(R.id.item_logout).setVisible(!getIntent().getBooleanExtra("FROM_CEO", false));
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen, reload repeats the same fetch as onResume, and logout starts the
        // server call below.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.item_reload) {
            loadData();
        } else if (item.getItemId() == R.id.item_logout) {
            if (pd != null) {
                pd.cancel();
                pd = null;
            }
            pd = ECILoader.show(CountingROActivity.this);
            // Uses the member's token. Local logout (logout()) happens only for a successful HTTP
            // response; an error response or a network failure shows a toast, logs "logout_failed"
            // and leaves the user signed in.
            RetroLogin.getClient().create(RetroP.class).secureLogout(member.getToken())
                    .enqueue(new Callback<ECIResponse>() {
                        @Override
                        public void onResponse(Call<ECIResponse> call, Response<ECIResponse> response) {
                            if (pd != null) {
                                pd.cancel();
                                pd = null;
                            }
                            if (response.isSuccessful()) {
                                Toast.makeText(CountingROActivity.this,
                                        "Logged out successfully!",
                                        Toast.LENGTH_LONG).show();
                                logout();
                            } else {
                                Toast.makeText(CountingROActivity.this,
                                        "Error while logging out!",
                                        Toast.LENGTH_LONG).show();
                                try {
                                    ((ECIApp) getApplication()).
                                            logFirebaseData("data",
                                                    log_data, "logout_failed");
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
                            Toast.makeText(CountingROActivity.this,
                                    "Error while logging out!",
                                    Toast.LENGTH_LONG).show();
                            try {
                                ((ECIApp) getApplication()).
                                        logFirebaseData("data",
                                                log_data, "logout_failed");
                            } catch (Exception e) {

                            }
                        }
                    });
        }
        // Returns true for every item, matched or not, so the superclass handler is never reached.
        return true;
    }

    private void loadData() {
        text_user_name.setText(member.getName());
        text_user_desig.setText(member.getDesignation());
        text_user_mobile.setText(member.getPhone_no());
        text_user_state.setText(member.getSt_name());
        // Election type "1" or "2" selects the pc fields; any other value, including null (which
        // "1".equals tolerates), selects the district fields.
        if ("1".equals(((ECIApp) getApplication()).getElectionType()) ||
                "2".equals(((ECIApp) getApplication()).getElectionType())) {
            text_user_pc.setText(String.valueOf(member.getPc_name()));
        } else {
            text_user_pc.setText(String.valueOf(member.getDist_name()));
        }
        if (pd != null) {
            pd.cancel();
            pd = null;
        }
        pd = ECILoader.show(CountingROActivity.this);
        // The field that is not used is sent as "0". For example, type "1" with pc_no 12 sends
        // pcNo "12" and distNo "0", while type "3" with dist_no 4 sends pcNo "0" and distNo "4".
        String pcNo = "0";
        String distNo = "0";
        if ("1".equals(((ECIApp) getApplication()).getElectionType()) ||
                "2".equals(((ECIApp) getApplication()).getElectionType())) {
            pcNo = String.valueOf(member.getPc_no());
        } else {
            distNo = String.valueOf(member.getDist_no());
        }
        caller.finalizedAC(((ECIApp) getApplication()).getElectionType(),
                String.valueOf(member.getId()), member.getSt_code(), pcNo, member.getToken(),
                distNo, ((ECIApp) getApplication()).getElectionId()).enqueue(new Callback<FinalizedResponse>() {
            @Override
            public void onResponse(Call<FinalizedResponse> call, Response<FinalizedResponse> response) {
                if (pd != null) {
                    pd.cancel();
                    pd = null;
                }
                // Rows are rebuilt only when the HTTP call succeeded and the body's own success
                // flag is true; otherwise a toast is shown and "finalized_ac_failed" is logged.
                if (response.isSuccessful() && response.body().getSuccess()) {
                    updateFinalizedList(response.body());
                } else {
                    Toast.makeText(CountingROActivity.this,
                            "Error while fetching finalized ACs!",
                            Toast.LENGTH_LONG).show();
                    try {
                        ((ECIApp) getApplication()).
                                logFirebaseData("data",
                                        log_data, "finalized_ac_failed");
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onFailure(Call<FinalizedResponse> call, Throwable t) {
                if (pd != null) {
                    pd.cancel();
                    pd = null;
                }
                Toast.makeText(CountingROActivity.this,
                        "Error while fetching finalized ACs!",
                        Toast.LENGTH_LONG).show();
                try {
                    ((ECIApp) getApplication()).
                            logFirebaseData("data",
                                    log_data, "finalized_ac_failed");
                } catch (Exception e) {

                }

            }
        });
    }

    /**
     * Leaves the messaging topic only on the path that joined it in onCreate.
     */
    public void logout() {
        if (!getIntent().getBooleanExtra("FROM_CEO", false)) {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("RO_".concat(member.getSt_code()).concat("_")
                    .concat(String.valueOf(member.getPc_no())));
        }
        // Removes the three stored preference entries and then clears the application's member.
        // Exceptions from both steps are swallowed, so finish() is always reached.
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
     * The header's state and pc texts are replaced with the names from the response, overriding
     * what loadData set from the member.
     */
    private void updateFinalizedList(FinalizedResponse dataObject) {

        text_user_state.setText(dataObject.getStName());
        text_user_pc.setText(dataObject.getPcName());

        // Clearing first keeps a reload or resume from appending a second copy of every row.
        lin_counting_finalized_acs.removeAllViews();
        for (int i = 0; i < dataObject.getAcfinalized().size(); i++) {
            LinearLayout temp = (LinearLayout) getLayoutInflater().inflate(R.layout.content_finalized_table_col, null);
            // Both clickable halves of a row are tagged "acNo-acName", e.g. "45-Name"; the click
            // handlers send this tag as FINALIZED_AC.
            temp.getChildAt(0).setTag(String.valueOf(dataObject.getAcfinalized().get(i).getAc_no())
                    .concat("-")
                    .concat(dataObject.getAcfinalized().get(i).getAc_name()));
            // Child 0 holds the AC name (index 1), the login user (2) and the finalized status
            // (3). Child 2 holds the complete (0), pending (1) and total (2) round counts.
            temp.getChildAt(2).setTag(String.valueOf(dataObject.getAcfinalized().get(i).getAc_no())
                    .concat("-")
                    .concat(dataObject.getAcfinalized().get(i).getAc_name()));
            ((TextView) ((LinearLayout) temp.getChildAt(0)).getChildAt(1)).setText(dataObject.
                    getAcfinalized().get(i).getAc_name());
            ((TextView) ((LinearLayout) temp.getChildAt(0)).getChildAt(2)).setText(dataObject.
                    getAcfinalized().get(i).getLogin_user());
            ((TextView) ((LinearLayout) temp.getChildAt(2)).getChildAt(0)).setText(String.valueOf(dataObject.
                    getAcfinalized().get(i).getComplete_rounds()));
            ((TextView) ((LinearLayout) temp.getChildAt(2)).getChildAt(1)).setText(String.valueOf(dataObject.
                    getAcfinalized().get(i).getPending_rounds()));
            ((TextView) ((LinearLayout) temp.getChildAt(2)).getChildAt(2)).setText(String.valueOf(dataObject.
                    getAcfinalized().get(i).getTotal_rounds()));
            ((TextView) ((LinearLayout) temp.getChildAt(0)).getChildAt(3)).setText(dataObject.
                    getAcfinalized().get(i).isFinalized() ? "FINALIZED" : "NOT FINALIZED");
            // FINALIZED_STATE is "stCode-stName", and FINALIZED_PC is "no-name" taken from the pc
            // or the district fields by election type, the same choice loadData makes.
            temp.getChildAt(0).setOnClickListener(view -> {
                Intent intent = new Intent(CountingROActivity.this, CountingActivity.class);
                intent.putExtra("FROM_RO", true);
                intent.putExtra("FINALIZED_AC", view.getTag().toString());
                intent.putExtra("FINALIZED_STATE", member.getSt_code().concat("-").concat(member.getSt_name()));
                if ("1".equals(((ECIApp) getApplication()).getElectionType()) ||
                        "2".equals(((ECIApp) getApplication()).getElectionType())) {
                    intent.putExtra("FINALIZED_PC",
                            String.valueOf(member.getPc_no()).concat("-").concat(member.getPc_name()));
                } else {
                    intent.putExtra("FINALIZED_PC",
                            String.valueOf(member.getDist_no()).concat("-").concat(member.getDist_name()));
                }
                startActivity(intent);
            });
            temp.getChildAt(2).setOnClickListener(view -> {
                Intent intent = new Intent(CountingROActivity.this, CountingActivity.class);
                intent.putExtra("FROM_RO", true);
                intent.putExtra("FINALIZED_AC", view.getTag().toString());
                intent.putExtra("FINALIZED_STATE", member.getSt_code().concat("-").concat(member.getSt_name()));
                if ("1".equals(((ECIApp) getApplication()).getElectionType()) ||
                        "2".equals(((ECIApp) getApplication()).getElectionType())) {
                    intent.putExtra("FINALIZED_PC",
                            String.valueOf(member.getPc_no()).concat("-").concat(member.getPc_name()));
                } else {
                    intent.putExtra("FINALIZED_PC",
                            String.valueOf(member.getDist_no()).concat("-").concat(member.getDist_name()));
                }
                startActivity(intent);
            });
            lin_counting_finalized_acs.addView(temp);
        }
    }

    /**
     * Sends the received string as FINALIZED_AC, so callers must pass the same "acNo-acName" form
     * the row tags use for CountingActivity to get matching input.
     */
    @Override
    public void onClicked(String ac_name) {
        Intent intent = new Intent(CountingROActivity.this, CountingActivity.class);
        intent.putExtra("FINALIZED_AC", ac_name);
        intent.putExtra("FROM_RO", true);
        intent.putExtra("FINALIZED_STATE", member.getSt_code().concat("-").concat(member.getSt_name()));
        if ("1".equals(((ECIApp) getApplication()).getElectionType()) ||
                "2".equals(((ECIApp) getApplication()).getElectionType())) {
            intent.putExtra("FINALIZED_PC",
                    String.valueOf(member.getPc_no()).concat("-").concat(member.getPc_name()));
        } else {
            intent.putExtra("FINALIZED_PC",
                    String.valueOf(member.getDist_no()).concat("-").concat(member.getDist_name()));
        }
        startActivity(intent);
    }

    /**
     * The item ids are the ones onMenuItemSelected compares against; the labels and icons only
     * affect display.
     */
    private void initItems() {
        items = new ArrayList<>();
        items.add(new FABMenuItem(R.id.menu_postal, "Postal", AppCompatResources.getDrawable(this, R.mipmap.ic_postal)));
        items.add(new FABMenuItem(R.id.menu_result, "Results", AppCompatResources.getDrawable(this, R.mipmap.ic_results)));
    }

    /**
     * Opens the postal or results screen; any other id is ignored.
     */
    @Override
    public void onMenuItemSelected(View view, int id) {
        if (id == R.id.menu_postal) {
            startActivity(new Intent(CountingROActivity.this, CountingROPostalActivity.class));
        } else if (R.id.menu_result == id) {
            startActivity(new Intent(CountingROActivity.this, CountingROResultsActivity.class));
        }
    }
}

/*
 * Shows pre-poll figures for one state, AC and polling station: officers not yet activated, a list
 * of inactive officers, and infrastructure and mock-poll counts. Three spinners cascade from the
 * booth schedule response held by ECIApp. Picking a state fills the AC choices, picking an AC
 * fills the polling-station choices, and any polling-station pick calls loadData. loadData sends
 * the leading code of each pick, with the member's id and token, through Retrofit and passes a
 * successful body to setInactiveData. The fields call and pd are shared by loadData and its
 * callbacks, so each new request replaces the one before it.
 */
package in.gov.dravevik.suvidha.admin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import in.gov.dravevik.suvidha.admin.R;
import in.gov.dravevik.suvidha.admin.custom.EmptyRecyclerView;
import in.gov.dravevik.suvidha.admin.custom.InactiveOfficerAdapter;
import in.gov.dravevik.suvidha.admin.models.Member;
import in.gov.dravevik.suvidha.admin.models.PrePollResponse;
import in.gov.dravevik.suvidha.admin.utils.ECIApp;
import in.gov.dravevik.suvidha.admin.utils.RetroB;
import in.gov.dravevik.suvidha.admin.utils.RetroP;
import in.gov.dravevik.suvidha.admin.utils.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BoothROActivity extends AppCompatActivity {

    /**
     * Logged-in officer taken from ECIApp. Its id and token go with every request, and its officer
     * level decides whether the AC spinner is locked.
     */
    private Member member;
    private Util util;
    private Toolbar toolbar;
    /**
     * Loader for the request in flight, or null when none is shown. It is set in loadData and
     * cleared by whichever callback ends that request.
     */
    private ECILoader pd = null;
    /**
     * Latest request, kept so that the next loadData can cancel it before starting another.
     */
    private Call<PrePollResponse> call = null;

    /**
     * The state and AC listeners treat index 0 as a placeholder and map spinner index n to entry n
     * - 1 of the schedule response lists.
     */
    private Spinner spinner_state, spinner_ac, spinner_ps;
    private EmptyRecyclerView recycler_inactive_officers;
    private InactiveOfficerAdapter inactiveOfficerAdapter;

    /**
     * Identifies the officer in failure logs as name-id-state code-AC number. It stays null if
     * building it throws, for example when the name or state code is null.
     */
    private String log_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booth_ro);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        // There is no null check here, and getOfficerlevel is called below outside any try, so
        // ECIApp.member must be set before this activity starts.
        member = ((ECIApp) getApplication()).member;
        try {
            // For example, name "X", id 7, state code "S1" and AC 12 give "X-7-S1-12".
            log_data = member.getName().concat("-").concat(String.valueOf(member.getId())).concat("-")
                    .concat(member.getSt_code()).concat("-").concat(String.valueOf(member.getAc_no()));
        } catch (Exception e) {
        }

        util = Util.getInstance(getApplicationContext());

        spinner_state = findViewById(R.id.spinner_state);
        spinner_ac = findViewById(R.id.spinner_ac);
        spinner_ps = findViewById(R.id.spinner_ps);
        // AC and ROAC officers cannot pick another AC; the state listener selects their own AC
        // instead.
        if ("AC".equals(member.getOfficerlevel()) || "ROAC".equals(member.getOfficerlevel())) {
            spinner_ac.setEnabled(false);
        }

        // Rebuilds the AC choices whenever a state is picked, including the pick made at the end
        // of onCreate.
        spinner_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int selectedIndex, long l) {
                // For the placeholder state, the AC spinner gets only its own placeholder, so no
                // AC can be chosen and loadData sends no request.
                if (selectedIndex == 0) {
                    spinner_ac.setAdapter(new ArrayAdapter<String>(BoothROActivity.this, R.layout.text_list_item,
                            new String[]{"Select AC"}));
                } else {
                    // Any failure in the lookups below, such as a missing schedule response or an
                    // index out of range, is swallowed. The AC spinner then keeps whatever was set
                    // up to that point.
                    try {
                        // State index 3, for example, reads entry 2 of getState_list. That entry's
                        // state code selects the state whose getAcList becomes the AC items.
                        spinner_ac.setAdapter(
                                new ArrayAdapter<String>(BoothROActivity.this, R.layout.text_list_item,
                                        ((ECIApp) getApplication()).getBoothScheduleResponse().getSelectedState(
                                                ((ECIApp) getApplication()).getBoothScheduleResponse()
                                                        .getState_list().get(selectedIndex - 1).getState_code()
                                        ).getAcList())
                        );
                        if ("AC".equals(member.getOfficerlevel()) || "ROAC".equals(member.getOfficerlevel())) {
                            // Entry 0 of the AC list is the placeholder, so matching starts at index 1
                            for (int i = 0, j = ((ECIApp) getApplication()).getBoothScheduleResponse().getSelectedState(
                                    ((ECIApp) getApplication()).getBoothScheduleResponse()
                                            .getState_list().get(selectedIndex - 1).getState_code()
                            ).getAcList().size(); i < j; i++) {
                                // Compares the member's AC number with the trimmed text before the
                                // first "-" of each entry. An entry "12 - North" gives "12", which
                                // matches AC number 12 and selects that entry.
                                if (String.valueOf(member.getAc_no()).equals(((ECIApp) getApplication()).getBoothScheduleResponse().getSelectedState(
                                        ((ECIApp) getApplication()).getBoothScheduleResponse()
                                                .getState_list().get(selectedIndex - 1).getState_code()).getAcList().get(i + 1).split("-")[0].trim())) {
                                    spinner_ac.setSelection(i + 1);
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Rebuilds the polling-station choices for the picked AC, reading the state back from the
        // state spinner's current position.
        spinner_ac.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int selectedIndex, long l) {
                if (selectedIndex == 0) {
                    spinner_ps.setAdapter(new ArrayAdapter<String>(BoothROActivity.this, R.layout.text_list_item,
                            new String[]{"Select Polling Station"}));
                } else {
                    // AC spinner index n is used as entry n - 1 of getAc_list, matching the
                    // placeholder offset of the AC items. Failures are swallowed and leave the old
                    // list.
                    try {
                        spinner_ps.setAdapter(
                                new ArrayAdapter<String>(BoothROActivity.this, R.layout.text_list_item,
                                        ((ECIApp) getApplication()).getBoothScheduleResponse().getSelectedState(
                                                ((ECIApp) getApplication()).getBoothScheduleResponse()
                                                        .getState_list().get(spinner_state.getSelectedItemPosition() - 1)
                                                        .getState_code()
                                        ).getAc_list().get(selectedIndex - 1).getPSList())
                        );
                    } catch (Exception e) {
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Every polling-station pick reloads, the placeholder included; loadData itself checks the
        // state and AC picks.
        spinner_ps.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                loadData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // img_no_data is given to the list as its empty view.
        recycler_inactive_officers = findViewById(R.id.recycler_inactive_officers);
        recycler_inactive_officers.setLayoutManager(new LinearLayoutManager(BoothROActivity.this));
        recycler_inactive_officers.setEmptyView(findViewById(R.id.img_no_data));

        // Selecting index 1, the first entry after the placeholder, sets off the state, AC and
        // polling-station cascade without user action. A missing schedule response is swallowed.
        try {
            spinner_state.setAdapter(new ArrayAdapter<String>(this, R.layout.text_list_item,
                    ((ECIApp) getApplication()).getBoothScheduleResponse().getStateList()));
            spinner_state.setSelection(1, true);
        } catch (Exception e) {
        }
    }

    /**
     * Reloads each time the screen returns to the foreground, such as after the poll-day or result
     * screens opened from the menu.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_booth, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // True is returned for every item, unknown ones included, so no item reaches the
        // superclass handler.
        if (item.getItemId() == R.id.item_reload) {
            loadData();
        } else if (item.getItemId() == R.id.item_poll_day) {
            startActivity(new Intent(BoothROActivity.this, BoothPollDayActivity.class));
        } else if (item.getItemId() == R.id.item_poll_result) {
            startActivity(new Intent(BoothROActivity.this, BoothResultActivity.class));
        }
        return true;
    }

    /**
     * Fills the officer list and every count view from one pre-poll response.
     */
    private void setInactiveData(PrePollResponse prePollResponse) {
        // Independent try blocks, so a failure while filling the list or one group of counts does
        // not stop the later groups.
        try {
            // The adapter is detached and a new one is built from this response, so the list never
            // mixes officers from an earlier selection.
            recycler_inactive_officers.setAdapter(null);
            inactiveOfficerAdapter = null;
            inactiveOfficerAdapter = new InactiveOfficerAdapter(prePollResponse.getData().getInactiveOfficers());
            recycler_inactive_officers.setAdapter(inactiveOfficerAdapter);
            inactiveOfficerAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
        try {
            ((TextView) findViewById(R.id.text_total_sm)).setText(prePollResponse.getData().getTotal_sm());
            ((TextView) findViewById(R.id.text_na_sm)).setText(String.format("%1$s\nNot Activated", prePollResponse.getData().getNa_sm()));
            ((TextView) findViewById(R.id.text_total_pro)).setText(prePollResponse.getData().getTotal_pro());
            ((TextView) findViewById(R.id.text_na_pro)).setText(String.format("%1$s\nNot Activated", prePollResponse.getData().getNa_pro()));
            ((TextView) findViewById(R.id.text_total_po)).setText(prePollResponse.getData().getTotal_po());
            ((TextView) findViewById(R.id.text_na_po)).setText(String.format("%1$s\nNot Activated", prePollResponse.getData().getNa_po()));
            ((TextView) findViewById(R.id.text_total_blo)).setText(prePollResponse.getData().getTotal_blo());
            ((TextView) findViewById(R.id.text_na_blo)).setText(String.format("%1$s\nNot Activated", prePollResponse.getData().getNa_blo()));
            ((TextView) findViewById(R.id.text_total_eroll_downloaded)).setText(
                    String.format("Total E Roll Downloaded\n\n%1$s", prePollResponse.getData().getTotal_eroll_downloaded()));
        } catch (Exception e) {
        }
        try {
            ((TextView) findViewById(R.id.text_infra_ramp)).setText(prePollResponse.getData().getInfra_ramp());
            ((TextView) findViewById(R.id.text_infra_toilet)).setText(prePollResponse.getData().getInfra_toilet());
            ((TextView) findViewById(R.id.text_infra_exit)).setText(prePollResponse.getData().getInfra_exit());
            ((TextView) findViewById(R.id.text_infra_furniture)).setText(prePollResponse.getData().getInfra_furniture());
            ((TextView) findViewById(R.id.text_infra_elex)).setText(prePollResponse.getData().getInfra_elex());
            ((TextView) findViewById(R.id.text_infra_water)).setText(prePollResponse.getData().getInfra_water());
            ((TextView) findViewById(R.id.text_mock_started)).setText(prePollResponse.getData().getMock_started());
            ((TextView) findViewById(R.id.text_mock_shown)).setText(prePollResponse.getData().getMock_shown());
            ((TextView) findViewById(R.id.text_mock_cleared)).setText(prePollResponse.getData().getMock_cleared());
            ((TextView) findViewById(R.id.text_mock_removed)).setText(prePollResponse.getData().getMock_removed());
        } catch (Exception e) {
        }
        try {
            ((TextView) findViewById(R.id.text_ps_count)).setText(prePollResponse.getData().getPs_count());
        } catch (Exception e) {
        }
    }

    public void textClicked(View view) {
    }

    /**
     * Builds the request from the three spinners. A selection "29 - East" yields code "29". A
     * spinner with no selection keeps "0", because its null item throws and the exception is
     * caught.
     */
    private void loadData() {
        String stateCode = "0";
        try {
            stateCode = spinner_state.getSelectedItem().toString().split("-")[0].trim();
        } catch (Exception e) {
        }
        String constCode = "0";
        try {
            constCode = spinner_ac.getSelectedItem().toString().split("-")[0].trim();
        } catch (Exception e) {
        }
        String psCode = "0";
        try {
            // With the polling-station placeholder picked, its whole text is sent as the code,
            // since it contains no "-".
            psCode = spinner_ps.getSelectedItem().toString().split("-")[0].trim();
        } catch (Exception e) {
        }
        // No request is made while the state or AC spinner shows its placeholder or, on first
        // resume, has no list yet. The polling-station placeholder does not block the request.
        if (spinner_state.getSelectedItemPosition() <= 0 || spinner_ac.getSelectedItemPosition() <= 0) {
            return;
        }
        // Cancels an earlier request still pending and closes its loader, so only the latest
        // request's reply and loader are shown. Both callbacks also clear pd when the call ends.
        if (call != null) {
            call.cancel();
        }
        if (pd != null) {
            pd.cancel();
            pd = null;
        }
        // Shown before the request starts and kept until a callback closes it.
        pd = ECILoader.show(this);
        RetroP retrofitInterface = RetroB.getClient().create(RetroP.class);
        // The member's id and token are sent together with the state, AC and polling-station
        // codes.
        call = retrofitInterface.getPrePollData(String.valueOf(member.getId()), member.getToken(), stateCode, constCode, psCode);
        call.enqueue(new Callback<PrePollResponse>() {
            @Override
            public void onResponse(Call<PrePollResponse> call, Response<PrePollResponse> response) {
                if (pd != null) {
                    pd.cancel();
                    pd = null;
                }
                // Only a 2xx reply fills the screen. Any other status shows a toast and logs a
                // failure event with log_data, guarded in case the logging throws.
                if (response.isSuccessful()) {
                    setInactiveData(response.body());
                } else {
                    Toast.makeText(BoothROActivity.this, "Error while fetching Pre-Poll data!",
                            Toast.LENGTH_LONG).show();
                    try {
                        ((ECIApp) getApplication()).logFirebaseData("data", log_data, "prepolldata_failed");
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<PrePollResponse> call, Throwable t) {
                // A call cancelled by a newer loadData returns here without touching pd, which by
                // then belongs to the newer request.
                if (call.isCanceled()) {
                    return;
                }
                if (pd != null) {
                    pd.cancel();
                    pd = null;
                }
                Toast.makeText(BoothROActivity.this, "Error while fetching Pre-Poll data!",
                        Toast.LENGTH_LONG).show();
                try {
                    ((ECIApp) getApplication()).logFirebaseData("data", log_data, "prepolldata_failed");
                } catch (Exception e) {
                }
            }
        });
    }
}

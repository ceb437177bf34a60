/*
 * Shows poll results for one state, AC and polling station: a list of booth turnouts and the
 * overall turnout to two decimals. Three spinners cascade from the booth schedule response held by
 * ECIApp. A state fills the AC choices, an AC fills the polling-station choices, and any
 * polling-station pick calls loadData. loadData sends the leading code of each pick, with the
 * member's id and token, through Retrofit and passes a successful body to setTurnoutData. The
 * fields call and pd are shared by loadData and its callbacks, so a new request cancels the one
 * still pending.
 */
package in.gov.dravevik.suvidha.admin.ui;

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
import in.gov.dravevik.suvidha.admin.custom.PollTurnoutAdapter;
import in.gov.dravevik.suvidha.admin.models.Member;
import in.gov.dravevik.suvidha.admin.models.PollResultResponse;
import in.gov.dravevik.suvidha.admin.utils.ECIApp;
import in.gov.dravevik.suvidha.admin.utils.RetroB;
import in.gov.dravevik.suvidha.admin.utils.RetroP;
import in.gov.dravevik.suvidha.admin.utils.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BoothResultActivity extends AppCompatActivity {

    /**
     * Logged-in officer from ECIApp, read without a null check. It supplies the id and token for
     * each request and the level that locks the AC spinner.
     */
    private Member member;
    private Util util;
    private Toolbar toolbar;
    /**
     * Loader of the pending request, or null when none is shown; cleared by the callback that ends
     * the request.
     */
    private ECILoader pd = null;
    /**
     * Kept so that the next loadData can cancel a request still pending.
     */
    private Call<PollResultResponse> call = null;

    /**
     * The listeners treat index 0 of the state and AC spinners as a placeholder and use index n -
     * 1 in the schedule response lists.
     */
    private Spinner spinner_state, spinner_ac, spinner_ps;
    private EmptyRecyclerView recycler_booth_turnout_details;
    private PollTurnoutAdapter pollTurnoutAdapter;

    /**
     * Name-id-state code-AC number of the officer for failure logs, for example "X-7-S1-12". It
     * stays null if building it threw.
     */
    private String log_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booth_result);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        member = ((ECIApp) getApplication()).member;
        try {
            log_data = member.getName().concat("-").concat(String.valueOf(member.getId())).concat("-")
                    .concat(member.getSt_code()).concat("-").concat(String.valueOf(member.getAc_no()));
        } catch (Exception e) {
        }

        util = Util.getInstance(getApplicationContext());

        spinner_state = findViewById(R.id.spinner_state);
        spinner_ac = findViewById(R.id.spinner_ac);
        spinner_ps = findViewById(R.id.spinner_ps);
        // AC and ROAC officers are held to their own AC, which the state listener selects.
        if ("AC".equals(member.getOfficerlevel()) || "ROAC".equals(member.getOfficerlevel())) {
            spinner_ac.setEnabled(false);
        }

        spinner_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int selectedIndex, long l) {
                // The placeholder state leaves only "Select AC", so loadData sends nothing until a
                // real state is picked.
                if (selectedIndex == 0) {
                    spinner_ac.setAdapter(new ArrayAdapter<String>(BoothResultActivity.this, R.layout.text_list_item,
                            new String[]{"Select AC"}));
                } else {
                    try {
                        // Picking state index 2 reads entry 1 of getState_list, and that entry's
                        // code picks the state whose getAcList becomes the AC items. Failures
                        // below are swallowed.
                        spinner_ac.setAdapter(
                                new ArrayAdapter<String>(BoothResultActivity.this, R.layout.text_list_item,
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
                                // The code before the first "-" of an entry, such as "12" from "12
                                // - North", is matched against the member's AC number.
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
        spinner_ac.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int selectedIndex, long l) {
                if (selectedIndex == 0) {
                    spinner_ps.setAdapter(new ArrayAdapter<String>(BoothResultActivity.this, R.layout.text_list_item,
                            new String[]{"Select Polling Station"}));
                } else {
                    try {
                        // The state comes from the state spinner's current position, and AC index
                        // n reads entry n - 1 of getAc_list. Failures leave the old list.
                        spinner_ps.setAdapter(
                                new ArrayAdapter<String>(BoothResultActivity.this, R.layout.text_list_item,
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

        // Every polling-station pick reloads, the placeholder too. The placeholder's full text is
        // then sent as the code, since it has no "-".
        spinner_ps.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                loadData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // img_no_data is set as the list's empty view.
        recycler_booth_turnout_details = findViewById(R.id.recycler_booth_turnout_details);
        recycler_booth_turnout_details.setLayoutManager(new LinearLayoutManager(BoothResultActivity.this));
        recycler_booth_turnout_details.setEmptyView(findViewById(R.id.img_no_data));

        try {
            // Selecting index 1, the first state after the placeholder, sets off the cascade at
            // start. A missing schedule response is swallowed.
            spinner_state.setAdapter(new ArrayAdapter<String>(this, R.layout.text_list_item,
                    ((ECIApp) getApplication()).getBoothScheduleResponse().getStateList()));
            spinner_state.setSelection(1, true);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads whenever the screen comes back to the foreground.
        loadData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reload is the only handled item, but true is returned for all items.
        if (item.getItemId() == R.id.item_reload) {
            loadData();
        }
        return true;
    }

    /**
     * Fills the booth list and the overall turnout from one response, each in its own try block,
     * so a failure in one still lets the other show.
     */
    private void setTurnoutData(PollResultResponse pollResultResponse) {
        try {
            // Detaches and rebuilds the adapter, so only this response's booths are listed.
            recycler_booth_turnout_details.setAdapter(null);
            pollTurnoutAdapter = null;
            pollTurnoutAdapter = new PollTurnoutAdapter(pollResultResponse.getData().getBoothPollTurnouts());
            recycler_booth_turnout_details.setAdapter(pollTurnoutAdapter);
            pollTurnoutAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
        try {
            ((TextView) findViewById(R.id.text_total_poll_started)).setText(String
                    .format("%.2f", Float.valueOf(pollResultResponse.getData().getTurnout())));
        } catch (Exception e) {
        }
    }

    /**
     * Each code is the trimmed text before the first "-" of the selection, such as "29" from "29 -
     * East". A spinner with no selection keeps "0", because its null item throws and the exception
     * is caught.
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
            psCode = spinner_ps.getSelectedItem().toString().split("-")[0].trim();
        } catch (Exception e) {
        }
        // No request is made while the state or AC spinner shows its placeholder or, on first
        // resume, has no list yet.
        if (spinner_state.getSelectedItemPosition() <= 0 || spinner_ac.getSelectedItemPosition() <= 0) {
            return;
        }
        // Only one loader is shown at a time, and only the latest request's reply is shown: an
        // earlier call still pending is cancelled. Both callbacks clear pd when the call ends.
        if (call != null) {
            call.cancel();
        }
        if (pd != null) {
            pd.cancel();
            pd = null;
        }
        // Shown before the request and closed by the callback that ends it.
        pd = ECILoader.show(this);
        RetroP retrofitInterface = RetroB.getClient().create(RetroP.class);
        // The member's id and token go with the state, AC and polling-station codes.
        call = retrofitInterface.getPollResultData(String.valueOf(member.getId()), member.getToken(), stateCode, constCode, psCode);
        call.enqueue(new Callback<PollResultResponse>() {
            @Override
            public void onResponse(Call<PollResultResponse> call, Response<PollResultResponse> response) {
                if (pd != null) {
                    pd.cancel();
                    pd = null;
                }
                // Only a 2xx reply fills the screen. Other statuses show a toast and log a failure
                // event with log_data.
                if (response.isSuccessful()) {
                    setTurnoutData(response.body());
                } else {
                    Toast.makeText(BoothResultActivity.this, "Error while fetching Booth Result data!",
                            Toast.LENGTH_LONG).show();
                    try {
                        ((ECIApp) getApplication()).logFirebaseData("data", log_data, "prepolldata_failed");
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<PollResultResponse> call, Throwable t) {
                // A call cancelled by a newer loadData stops here and leaves pd to the newer
                // request.
                if (call.isCanceled()) {
                    return;
                }
                if (pd != null) {
                    pd.cancel();
                    pd = null;
                }
                Toast.makeText(BoothResultActivity.this, "Error while fetching Booth Result data!",
                        Toast.LENGTH_LONG).show();
                try {
                    ((ECIApp) getApplication()).logFirebaseData("data", log_data, "prepolldata_failed");
                } catch (Exception e) {
                }
            }
        });
    }
}

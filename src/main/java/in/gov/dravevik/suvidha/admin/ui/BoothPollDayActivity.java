/*
 * Shows poll-day statistics for one state, assembly constituency (AC) and polling station, picked
 * through three cascading spinners. The state spinner fills the AC spinner, and the AC spinner
 * fills the polling-station spinner, from the booth schedule response held by the application
 * object. Choosing a polling station, resuming, or tapping reload calls loadData. loadData parses
 * codes from the selected texts and sends a Retrofit request, and its reply fills the text views
 * and a four-slice pie chart. The pending request and its loader dialog live in shared fields, and
 * each new load replaces them.
 */
package in.gov.dravevik.suvidha.admin.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.MPPointF;

import in.gov.dravevik.suvidha.admin.R;
import in.gov.dravevik.suvidha.admin.models.AC;
import in.gov.dravevik.suvidha.admin.models.Member;
import in.gov.dravevik.suvidha.admin.models.PollDayResponse;
import in.gov.dravevik.suvidha.admin.models.State;
import in.gov.dravevik.suvidha.admin.utils.ECIApp;
import in.gov.dravevik.suvidha.admin.utils.RetroB;
import in.gov.dravevik.suvidha.admin.utils.RetroP;
import in.gov.dravevik.suvidha.admin.utils.Util;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BoothPollDayActivity extends AppCompatActivity {

    /**
     * Configured once in setupChart and refilled by setData after each successful reply.
     */
    private PieChart chart;
    /**
     * Both typefaces are loaded in onCreate before setupChart runs, since setupChart reads them
     * and would otherwise get null.
     */
    protected Typeface tfRegular;
    protected Typeface tfLight;
    private Member member;
    /**
     * Loader dialog for the request in flight; null whenever no request is pending.
     */
    private ECILoader pd = null;
    /**
     * Most recent request, kept so the next loadData can cancel it before starting another.
     */
    private Call<PollDayResponse> call = null;
    private Util util;
    private Spinner spinner_ps, spinner_ac, spinner_state;
    private Toolbar toolbar;
    /**
     * Identity text attached to failure logs; it stays null if building it in onCreate throws.
     */
    private String log_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booth_poll_day);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        tfRegular = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        tfLight = Typeface.createFromAsset(getAssets(), "OpenSans-Light.ttf");

        // The signed-in officer from the application object, whose level, id and token drive the
        // spinners and the request.
        member = ((ECIApp) getApplication()).member;

        try {
            // Joins four member fields with "-", for example name N, id 12, state S01 and AC 45
            // give "N-12-S01-45"; concat throws on a null part, which the empty catch absorbs.
            log_data = member.getName().concat("-").concat(String.valueOf(member.getId())).concat("-").concat(member.getSt_code()).concat("-").concat(String.valueOf(member.getAc_no()));
        } catch (Exception e) {
        }


        // Must come after the typefaces are created, because setupChart applies them to the chart.
        setupChart();
        util = Util.getInstance(getApplicationContext());

        spinner_state = findViewById(R.id.spinner_state);
        spinner_ac = findViewById(R.id.spinner_ac);
        spinner_ps = findViewById(R.id.spinner_ps);

        // AC-level officers cannot change the AC; the state listener below selects their own AC
        // for them.
        if ("AC".equals(member.getOfficerlevel()) || "ROAC".equals(member.getOfficerlevel())) {

            spinner_ac.setEnabled(false);
        }

        spinner_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 is treated as a placeholder, so a real state at position p maps to
                // index p - 1 of getState_list(); for example position 3 reads index 2.
                if (position == 0) {
                    spinner_ac.setAdapter(new ArrayAdapter(BoothPollDayActivity.this, R.layout.text_list_item, new String[]{"Select AC"}));
                } else {
                    // Any failure in this lookup, such as a missing schedule response, is
                    // swallowed and leaves the AC spinner as it was.
                    try {
                        spinner_ac.setAdapter(new ArrayAdapter(BoothPollDayActivity.this, R.layout.text_list_item,
                                ((ECIApp) getApplication()).getBoothScheduleResponse().getSelectedState(
                                        ((ECIApp) getApplication()).getBoothScheduleResponse().getState_list().get(position - 1).getState_code()
                                ).getAcList()));

                        if ("AC".equals(member.getOfficerlevel()) || "ROAC".equals(member.getOfficerlevel())) {
                            // preselect the officer's own AC
                            int len = ((ECIApp) getApplication()).getBoothScheduleResponse().getSelectedState(((ECIApp) getApplication()).getBoothScheduleResponse().getState_list().get(position - 1).getState_code()
                            ).getAcList().size();
                            // Index 0 of the AC list is skipped. Each entry's text before the
                            // first "-" is trimmed and compared with the officer's AC number; for
                            // example "45 - Name" yields "45". The first match is selected, and
                            // with no match the selection is left unchanged.
                            for (int a = 1; a < len; a++) {
                                String sel_ac = String.valueOf(member.getAc_no());
                                if (sel_ac.equals((((ECIApp) getApplication()).getBoothScheduleResponse().getSelectedState(
                                        ((ECIApp) getApplication()).getBoothScheduleResponse().getState_list().get(position - 1).getState_code()
                                ).getAcList().get(a)).split("-")[0].trim())) {
                                    spinner_ac.setSelection(a);
                                    break;
                                }

                            }
                        }
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        spinner_ac.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    spinner_ps.setAdapter(new ArrayAdapter(BoothPollDayActivity.this, R.layout.text_list_item, new String[]{"Select Polling Station"}));
                } else {
                    try {
                        // Uses the state position minus one and the AC position minus one to reach
                        // the AC entry in getAc_list(), whose getPSList supplies the polling
                        // stations.
                        spinner_ps.setAdapter(new ArrayAdapter(BoothPollDayActivity.this, R.layout.text_list_item, ((ECIApp) getApplication()).getBoothScheduleResponse().getSelectedState(((ECIApp) getApplication()).getBoothScheduleResponse().getState_list().get(spinner_state.getSelectedItemPosition() - 1).getState_code()
                        ).getAc_list().get(position - 1)
                                .getPSList()));

                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinner_ps.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Every polling-station selection reloads, the placeholder included; loadData
                // itself decides whether a request can be sent.
                loadData();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        try {

            // The state adapter is set only after all three listeners are attached. Selecting
            // index 1, the first entry after position 0, then starts the cascade of state, then
            // AC, then polling station, then load.
            spinner_state.setAdapter(new ArrayAdapter(BoothPollDayActivity.this, R.layout.text_list_item, ((ECIApp) getApplication()).getBoothScheduleResponse().getStateList()));
            spinner_state.setSelection(1, true);

        } catch (Exception e) {

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so the figures follow the current selection.
        loadData();
    }


    // action bar menu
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

        // The reload item reruns loadData. The method returns true for every item, so all menu
        // selections are consumed here.
        if (item.getItemId() == R.id.item_reload) {

            loadData();
        }

        return true;
    }


    private void setupChart() {

        chart = findViewById(R.id.chart_pie_booth_poll_day);
        // Slice values stay as the raw scan counts; the chart does not turn them into percentages.
        chart.setUsePercentValues(false);
        chart.getDescription().setEnabled(false);
        chart.setExtraOffsets(5, 10, 5, 5);
        chart.setDragDecelerationFrictionCoef(0.95f);

        chart.setCenterTextTypeface(tfLight);


        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.WHITE);

        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);

        // A 58 percent hole inside a 61 percent transparent circle leaves a 3 percent translucent
        // ring, drawn at alpha 110 of 255.
        chart.setHoleRadius(58f);
        chart.setTransparentCircleRadius(61f);

        chart.setDrawCenterText(true);

        // This later call replaces the light face set above, so the center text is drawn in the
        // regular face.
        chart.setCenterTextTypeface(tfRegular);
        chart.setCenterTextSize(12);
        chart.setCenterTextColor(getResources().getColor(R.color.colorPrimaryDark));

        chart.setRotationAngle(0);

        // enable rotation of the chart by touch
        chart.setRotationEnabled(true);
        chart.setHighlightPerTapEnabled(true);

        // Animation for the first draw only; setPollData starts a fresh animation after each new
        // data set.
        chart.animateY(1400, Easing.EaseInOutQuad);

        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);

        chart.setEntryLabelTypeface(tfRegular);
        chart.setEntryLabelColor(getResources().getColor(R.color.colorPrimaryDark));
        chart.setEntryLabelTextSize(12f);


        // entry label styling
        chart.setEntryLabelTypeface(tfRegular);
        chart.setEntryLabelColor(getResources().getColor(R.color.colorPrimaryDark));
        chart.setEntryLabelTextSize(12f);

        chart.setDrawRoundedSlices(false);
        chart.setDrawHoleEnabled(true);
    }

    /**
     * Builds four slices in a fixed order: QR, EPIC, SERIAL, NAME. Slice sizes are proportional to
     * the counts, so counts 10, 30, 40 and 20 fill 10, 30, 40 and 20 percent of the ring. A null
     * reply or null data throws here, and setPollData's try catches it.
     */
    private void setData(int count, PollDayResponse r) {

        ArrayList<PieEntry> entries = new ArrayList<>();

        try {
            chart.setCenterText("Electoral Scan");
        } catch (Exception e) {
        }

        entries.add(new PieEntry(r.getData().getScan_qr(), "QR", getResources().getDrawable(R.drawable.ic_tmp_0)));
        entries.add(new PieEntry(r.getData().getScan_epic(), "EPIC", getResources().getDrawable(R.drawable.ic_tmp_0)));
        entries.add(new PieEntry(r.getData().getScan_slip(), "SERIAL", getResources().getDrawable(R.drawable.ic_tmp_0)));
        entries.add(new PieEntry(r.getData().getScan_name(), "NAME", getResources().getDrawable(R.drawable.ic_tmp_0)));


        PieDataSet dataSet = new PieDataSet(entries, "");

        // Each entry carries a drawable, but drawing icons is switched off, so only labels and
        // values appear.
        dataSet.setDrawIcons(false);

        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);

        // Labels and values sit outside the slices, joined by the two-part value lines set above.
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);


        // Colours are matched to entries by index: the first colour goes to QR and the fourth to
        // NAME.
        ArrayList<Integer> colors = new ArrayList<Integer>();

        colors.add(Color.parseColor("#4CC0C0"));
        colors.add(Color.parseColor("#FFCE57"));
        colors.add(Color.parseColor("#33B45A"));
        colors.add(Color.parseColor("#44A6E7"));

        dataSet.setColors(colors);


        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter(chart));
        data.setValueTextSize(12f);
        data.setValueTextColor(getResources().getColor(R.color.colorPrimaryDark));


        chart.setData(data);

        // undo all highlights
        chart.highlightValues(null);
        // Forces a redraw with the new data right after the highlights from the previous data are
        // cleared.
        chart.invalidate();
    }

    /**
     * Each group of fields has its own try, so a failure part-way through a group skips only the
     * rest of that group. With a null body every group throws, and all views keep their old text.
     */
    private void setPollData(PollDayResponse r) {

        try {
            ((TextView) findViewById(R.id.text_total_poll_started)).setText(String.valueOf(r.getData().getPoll_started()));
        } catch (Exception e) {
        }

        try {
            ((TextView) findViewById(R.id.text_poll_stat_connected)).setText(String.valueOf(r.getData().getConnected()));
            ((TextView) findViewById(R.id.text_poll_stat_disconnected)).setText(String.valueOf(r.getData().getDisconnected()));
            ((TextView) findViewById(R.id.text_poll_stat_incident)).setText(String.valueOf(r.getData().getIncidents()));
            ((TextView) findViewById(R.id.text_poll_stat_interruption)).setText(String.valueOf(r.getData().getInterruptions()));
        } catch (Exception e) {
        }

        // Percentages use two decimals in the default locale; for example 45.678 shows as "45.68".
        try {
            ((TextView) findViewById(R.id.text_pwd_male_percent)).setText(String.format("%.2f", r.getData().getPwd_malePercent()));
            ((TextView) findViewById(R.id.text_pwd_female_percent)).setText(String.format("%.2f", r.getData().getPwd_femalePercent()));
            ((TextView) findViewById(R.id.text_pwd_others_percent)).setText(String.format("%.2f", r.getData().getPwd_othersPercent()));
            ((TextView) findViewById(R.id.text_pwd_total_percent)).setText(String.format("%.2f", r.getData().getPwd_totalPercent()));

            ((TextView) findViewById(R.id.text_pwd_male)).setText(String.valueOf(r.getData().getPwd_male()));
            ((TextView) findViewById(R.id.text_pwd_female)).setText(String.valueOf(r.getData().getPwd_female()));
            ((TextView) findViewById(R.id.text_pwd_others)).setText(String.valueOf(r.getData().getPwd_others()));
            ((TextView) findViewById(R.id.text_pwd_total)).setText(String.valueOf(r.getData().getPwd_total()));
        } catch (Exception e) {
        }

        try {

            ((TextView) findViewById(R.id.text_poll_male_percent)).setText(String.format("%.2f", r.getData().getPoll_malePercent()));
            ((TextView) findViewById(R.id.text_poll_female_percent)).setText(String.format("%.2f", r.getData().getPoll_femalePercent()));
            ((TextView) findViewById(R.id.text_poll_others_percent)).setText(String.format("%.2f", r.getData().getPoll_othersPercent()));
            ((TextView) findViewById(R.id.text_poll_total_percent)).setText(String.format("%.2f", r.getData().getPoll_totalPercent()));


            ((TextView) findViewById(R.id.text_poll_male)).setText(String.valueOf(r.getData().getPoll_male()));
            ((TextView) findViewById(R.id.text_poll_female)).setText(String.valueOf(r.getData().getPoll_female()));
            ((TextView) findViewById(R.id.text_poll_others)).setText(String.valueOf(r.getData().getPoll_others()));
            ((TextView) findViewById(R.id.text_poll_total)).setText(String.valueOf(r.getData().getPoll_total()));

        } catch (Exception e) {
        }
        try {
            // The count argument passed here is not read by setData, which always builds four
            // slices.
            setData(5, r);
            // Replays the entry animation for the new data; it is skipped if setData throws.
            chart.animateXY(1400, 1400);
        } catch (Exception e) {
        }
    }


    /**
     * Has the View-parameter signature Android requires for a layout onClick handler; its body
     * does nothing.
     */
    public void textClicked(View v) {

    }


    /**
     * Each code is the trimmed text before the first "-" of the selected item; for example "S01 -
     * Name" gives "S01". The default "0" remains when a spinner has no selected item. A
     * placeholder entry has no "-", so its whole text is used.
     */
    private void loadData() {
        String stateCode = "0";
        try {
            stateCode = spinner_state.getSelectedItem().toString().split("-")[0].trim();
        } catch (Exception e) {
        }


        String acCode = "0";
        try {
            acCode = spinner_ac.getSelectedItem().toString().split("-")[0].trim();
        } catch (Exception e) {
        }

        String psCode = "0";
        try{
            psCode = spinner_ps.getSelectedItem().toString().split("-")[0].trim();
        }catch(Exception e){}


        // A request needs a real state and AC (not the placeholder, nor no list yet as on the
        // first resume). The polling station is optional and is sent as
        // parsed.
        if (spinner_state.getSelectedItemPosition() > 0 && spinner_ac.getSelectedItemPosition() > 0) {

            // Cancels an earlier request still pending and drops any loader still showing, so
            // repeated reloads never stack dialogs and only the latest reply is shown.
            if (call != null) {
                call.cancel();
            }
            if (pd != null) {
                pd.cancel();
                pd = null;
            }

            // Shown before the request starts and dismissed in whichever callback ends it.
            pd = ECILoader.show(BoothPollDayActivity.this);

            // The officer's id and token travel with the three codes. The call is stored in the
            // field so a later loadData can cancel it.
            call = RetroB.getClient()
                    .create(RetroP.class)
                    .getPollDayData(String.valueOf(member.getId()), member.getToken(), stateCode, acCode, psCode);
            call
                    .enqueue(new Callback<PollDayResponse>() {
                        @Override
                        public void onResponse(Call<PollDayResponse> call, Response<PollDayResponse> response) {

                            // Retrofit runs these callbacks on the main thread, so views and pd
                            // are touched directly.
                            if (pd != null) {
                                pd.cancel();
                                pd = null;
                            }
                            // Only a successful HTTP status reaches setPollData; any other status
                            // gets a toast and a failure log.
                            if (response.isSuccessful()) {
                                setPollData(response.body());
                            } else {
                                Toast.makeText(BoothPollDayActivity.this, "Error while fetching Poll data!", Toast.LENGTH_LONG).show();
                                // Logging is guarded so a failure there cannot break the callback;
                                // log_data may be null here.
                                try {
                                    ((ECIApp) getApplication()).logFirebaseData("data", log_data, "prepolldata_failed");
                                } catch (Exception e) {
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<PollDayResponse> call, Throwable t) {

                            // A request cancelled by a newer loadData ends here. This keeps it
                            // from dismissing the newer loader or showing an error toast for a
                            // reply nobody is waiting on.
                            if (call.isCanceled()) {
                                return;
                            }
                            // Reached for a failure that was not a cancel, such as a network or
                            // conversion error; the loader is dismissed before the toast.
                            if (pd != null) {
                                pd.cancel();
                                pd = null;
                            }

                            Toast.makeText(BoothPollDayActivity.this, "Error while fetching Poll data!", Toast.LENGTH_LONG).show();
                            // Failure logging is guarded here as well, so a logging error cannot
                            // break the callback.
                            try {
                                ((ECIApp) getApplication()).logFirebaseData("data", log_data, "prepolldata_failed");
                            } catch (Exception e) {
                            }
                        }
                    });
        }

    }


}

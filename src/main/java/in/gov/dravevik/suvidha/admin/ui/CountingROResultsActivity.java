/*
 * Shows counting results for one constituency: a table row per party with its vote counts, a pie
 * chart of vote shares, and a leading/trailing card that a checkbox flips into view. loadData runs
 * on each resume and on the reload menu item. Its callback fills the table and chart through
 * updateResultsList and setData, then starts getLeaderBoard, whose callback fills the card via
 * updateLeaderboard or hides the checkbox. Both requests share the pd loader field, and each
 * cancels any loader still showing before opening its own.
 */
package in.gov.dravevik.suvidha.admin.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;

import in.gov.dravevik.suvidha.admin.R;
import in.gov.dravevik.suvidha.admin.models.CountRound;
import in.gov.dravevik.suvidha.admin.models.CountingResponse;
import in.gov.dravevik.suvidha.admin.models.LeadingResponse;
import in.gov.dravevik.suvidha.admin.models.Member;
import in.gov.dravevik.suvidha.admin.utils.ECIApp;
import in.gov.dravevik.suvidha.admin.utils.RetroC;
import in.gov.dravevik.suvidha.admin.utils.RetroP;

import java.util.ArrayList;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CountingROResultsActivity extends AppCompatActivity implements OnChartValueSelectedListener {
    private Toolbar toolbar;
    private LinearLayout lin_counting_results;
    private String log_data;
    private ViewFlipper flipper_ro_results;
    private LinearLayout lin_ro_results_trailing;
    private Member member; //member object
    private ECILoader pd = null; //progress dialog
    private final RetroP caller = RetroC.getClient().create(RetroP.class); //to make api calls
    protected Typeface tfRegular;
    protected Typeface tfLight;
    private PieChart chart;
    /**
     * Reused across reloads: cleared and refilled from each response, then sorted in setData, so
     * the table keeps the server's order while the chart uses the sorted one.
     */
    private ArrayList<CountRound.CountParty> partyWise = new ArrayList<>();
    private TextView text_leading_label;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ro_results);

        //Initialize toolbar
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        //init member object
        member = ((ECIApp) getApplication()).member;
        //firebase to log
        try {
            // If member or any of these fields is null, concat throws, the empty catch swallows it
            // and log_data stays null, which the failure logging then receives.
            log_data = member.getName().concat("-").concat(String.valueOf(member.getId())).concat("-").concat(member.getSt_code())
                .concat("-").concat(String.valueOf(member.getAc_no()));
        } catch (Exception e) {

        }

        // Initialize font for graphs
        tfRegular = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        // Both typefaces must exist before setupChart runs, since it applies them to the centre
        // text and entry labels; called earlier, they would still be null.
        tfLight = Typeface.createFromAsset(getAssets(), "OpenSans-Light.ttf");

        //Initialize Pie Chart
        setupChart();

        flipper_ro_results = findViewById(R.id.flipper_ro_results);

        // Child 0 is shown first; child 1 is reached only by checking check_ro_results, which
        // getLeaderBoard makes visible only when a leader exists.
        flipper_ro_results.setDisplayedChild(0);
        lin_ro_results_trailing = findViewById(R.id.lin_ro_results_trailing);
        text_leading_label = findViewById(R.id.text_leading_label);
        lin_counting_results = findViewById(R.id.lin_counting_results);

        // Checked shows child 1 and unchecked shows child 0; every leaderboard failure path
        // unchecks the box and resets to child 0 together, so box and flipper stay in step.
        findViewById(R.id.check_ro_results).setOnClickListener(view -> {
            if (((CheckBox) view).isChecked()) {
                flipper_ro_results.setDisplayedChild(1);

            } else {
                flipper_ro_results.setDisplayedChild(0);
            }
        });

    }

    @Override
    protected void onResume() {
        // Data is fetched on every resume, not only on creation, so returning to the screen always
        // re-queries.
        loadData();
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Reload repeats the same request and home closes the screen; returning true reports every
        // item as handled.
        if (item.getItemId() == R.id.item_reload) {
            loadData();

        } else if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    private void loadData() {

        // A reload can start while a request is still running, so the old loader is dismissed
        // before its reference is overwritten; otherwise that non-cancelable dialog would stay on
        // screen.
        if (pd != null) {
            pd.cancel();
            pd = null;
        }
        pd = ECILoader.show(CountingROResultsActivity.this);

        String acno = "0";
        String pcno = "0";
        String distno = "0";
        // Election types "1" and "2" key the request by the member's PC number and leave district
        // and AC at "0"; any other type sends the district number and the AC from the FINALIZED_AC
        // intent extra, with PC left at "0".
        if ("1".equals(((ECIApp) getApplication()).getElectionType()) || "2".equals(((ECIApp) getApplication()).getElectionType())) {
            pcno = String.valueOf(member.getPc_no());
        } else {
            distno = String.valueOf(member.getDist_no());
            acno = getIntent().getStringExtra("FINALIZED_AC");
        }

        //Make CALL
        Call<CountingResponse> call =
            caller.totalVotesAc(((ECIApp) getApplication()).getElectionType(), String.valueOf(member.getId()), member.getSt_code(),
                pcno, member.getToken(), distno, acno, ((ECIApp) getApplication()).getElectionId());

        call.enqueue(new Callback<CountingResponse>() {
            @Override
            public void onResponse(Call<CountingResponse> call, Response<CountingResponse> rawResponse) {
                if (pd != null) {
                    pd.cancel();
                    pd = null;
                }

                // A non-2xx status and a body whose success flag is false both end in the same
                // toast and failure log.
                if (rawResponse.isSuccessful() && rawResponse.body().getSuccess()) {
                    updateResultsList(rawResponse.body());
                } else {
                    Toast.makeText(CountingROResultsActivity.this, "Error while fetching results!", Toast.LENGTH_LONG).show();
                    try {
                        ((ECIApp) getApplication()).logFirebaseData("data", log_data, "pc_result_failed");
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onFailure(Call<CountingResponse> call, Throwable t) {
                // The loader is dismissed in both callbacks, so a network error does not leave the
                // blocking dialog on screen.
                if (pd != null) {
                    pd.cancel();
                    pd = null;
                }
                Toast.makeText(CountingROResultsActivity.this, "Error while fetching results!", Toast.LENGTH_LONG).show();

                //Firebase to log
                try {
                    ((ECIApp) getApplication()).logFirebaseData("data", log_data, "pc_result_failed");
                } catch (Exception e) {

                }
            }
        });


    }

    /**
     * Rebuilds the table from scratch for each response, one inflated row per party in the
     * server's order, then draws the chart and requests the leaderboard only when at least one
     * party came back; an empty list leaves chart and card untouched.
     */
    private void updateResultsList(CountingResponse body) {
        //transform UI to view already loaded data
        lin_counting_results.removeAllViews();
        // Clearing before addAll keeps a reload from appending a second copy of the parties;
        // removeAllViews does the same for the table rows.
        partyWise.clear();
        partyWise.addAll(body.getPartyWise());
        for (int i = 0; i < body.getPartyWise().size(); i++) {
            // Row views are reached by position: in child 0, index 0 is the logo, 1 the party name
            // and 2 the candidate; in child 2, index 0 is EVM votes, 1 postal, 2 migrant and 3
            // total. Reordering the row layout breaks these casts.
            LinearLayout resultRow = (LinearLayout) getLayoutInflater().inflate(R.layout.content_results_table_col, null);

            ((SimpleDraweeView) ((LinearLayout) resultRow.getChildAt(0)).getChildAt(0)).setImageURI(body.getPartyWise().get(i).getParty_logo_url());

            ((TextView) ((LinearLayout) resultRow.getChildAt(0)).getChildAt(1)).setText(body.getPartyWise().get(i).getParty_name());
            ((TextView) ((LinearLayout) resultRow.getChildAt(0)).getChildAt(2)).setText(body.getPartyWise().get(i).getCandidate_name());

            // Only for state code "S09" with PC number "1", "2" or "3" are the extra view in child
            // 1 and the migrant count in child 2 filled and made visible; elsewhere they keep
            // their layout visibility.
            if ("S09".equals(body.getStCode()) && (("1".equals(body.getPcNo()) || "2".equals(body.getPcNo()) || "3".equals(body.getPcNo())))) {
                ((LinearLayout) resultRow.getChildAt(1)).getChildAt(2).setVisibility(View.VISIBLE);
                ((TextView) ((LinearLayout) resultRow.getChildAt(2)).getChildAt(2)).setText(String.valueOf(body.getPartyWise().get(i).getTotal_migrant()));
                ((LinearLayout) resultRow.getChildAt(2)).getChildAt(2).setVisibility(View.VISIBLE);
            }

            ((TextView) ((LinearLayout) resultRow.getChildAt(2)).getChildAt(0)).setText(String.valueOf(body.getPartyWise().get(i).getTotal_evm()));
            ((TextView) ((LinearLayout) resultRow.getChildAt(2)).getChildAt(1)).setText(String.valueOf(body.getPartyWise().get(i).getTotal_postal()));
            ((TextView) ((LinearLayout) resultRow.getChildAt(2)).getChildAt(3)).setText(String.valueOf(body.getPartyWise().get(i).getTotal()));

            lin_counting_results.addView(resultRow);
        }

        //add data
        if (body.getPartyWise().size() > 0) {
            // 5 gives five party slices plus a "Remaining" slice; see setData.
            setData(5, body);
            chart.animateXY(1400, 1400);

            //get leader board
            getLeaderBoard();
        }
        //toolbar back
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
    }

    /**
     * Runs once in onCreate; setData later only replaces the data, so the styling set here
     * persists across reloads.
     */
    private void setupChart() {
        chart = findViewById(R.id.chart_pie_ro_results);
        // With percent values on, the chart shows each slice as its share of the sum of all
        // slices, and the PercentFormatter set in setData adds the percent sign.
        chart.setUsePercentValues(true);
        chart.getDescription().setEnabled(false);
        chart.setExtraOffsets(5, 10, 5, 5);

        chart.setDragDecelerationFrictionCoef(0.95f);

        chart.setCenterTextTypeface(tfLight);

        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.WHITE);

        chart.setOnChartValueSelectedListener(this);

        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);

        // The transparent ring is 3 percent of the radius wider than the hole, giving a thin halo
        // around the centre text.
        chart.setHoleRadius(58f);
        chart.setTransparentCircleRadius(61f);

        chart.setDrawCenterText(true);

        chart.setCenterTextTypeface(tfRegular);

        chart.setCenterTextSize(12f);
        chart.setCenterTextColor(getResources().getColor(R.color.colorPrimaryDark));
        chart.setRotationAngle(0);
        // enable rotation of the chart by touch
        chart.setRotationEnabled(true);
        chart.setHighlightPerTapEnabled(true);
        chart.animateY(1400, Easing.EaseInOutQuad);

        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);

        // entry label styling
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
     * Runs only after a results response with at least one party; it uses the same election-type
     * split as loadData but sends no district number.
     */
    private void getLeaderBoard() {

        if (pd != null) {
            pd.cancel();
            pd = null;
        }

        String acno = "0";
        String pcno = "0";
        if ("1".equals(((ECIApp) getApplication()).getElectionType()) || "2".equals(((ECIApp) getApplication()).getElectionType())) {
            pcno = String.valueOf(member.getPc_no());
        } else {
            acno = getIntent().getStringExtra("FINALIZED_AC");
        }
        pd = ECILoader.show(CountingROResultsActivity.this);
        Call<LeadingResponse> call = caller
            .getLeadingAC(((ECIApp) getApplication()).getElectionType(), String.valueOf(member.getId()), member.getSt_code(), pcno,
                member.getToken(), acno, ((ECIApp) getApplication()).getElectionId());

        call.enqueue(new Callback<LeadingResponse>() {
            @Override
            public void onResponse(Call<LeadingResponse> call, Response<LeadingResponse> rawResponse) {
                if (pd != null) {
                    pd.cancel();
                    pd = null;
                }

                // The card is offered only when the call succeeds and a leader with a positive
                // total exists; a leading total of 0 hides the checkbox just as a failure does.
                if (rawResponse.isSuccessful() && rawResponse.body().getSuccess() && null != rawResponse.body().getLeading() &&
                    rawResponse.body().getLeading().getTotal() > 0) {
                    findViewById(R.id.check_ro_results).setVisibility(View.VISIBLE);
                    updateLeaderboard(rawResponse.body());
                } else {
                    // Hiding also unchecks the box and returns to child 0, so the user is never
                    // left on the card with no checkbox to flip back.
                    findViewById(R.id.check_ro_results).setVisibility(View.GONE);
                    ((CheckBox) findViewById(R.id.check_ro_results)).setChecked(false);
                    flipper_ro_results.setDisplayedChild(0);
                }
            }

            @Override
            public void onFailure(Call<LeadingResponse> call, Throwable t) {
                if (pd != null) {
                    pd.cancel();
                    pd = null;
                }
                findViewById(R.id.check_ro_results).setVisibility(View.GONE);
                ((CheckBox) findViewById(R.id.check_ro_results)).setChecked(false);
                flipper_ro_results.setDisplayedChild(0);
            }
        });


    }

    /**
     * Builds slices from the sorted partyWise: one per party for indices 0 to count - 1, then
     * "Remaining" as 100 minus the shares already added. Example with count 5 and 1000 total
     * votes: totals 400, 300, 100, 80, 50 give 40, 30, 10, 8 and 5, so Remaining is 100 - 93 = 7.
     * With fewer than count + 1 parties, get(i) throws at the first missing index, the catch skips
     * it, and no Remaining slice is added.
     */
    private void setData(int count, CountingResponse body) {

        ArrayList<PieEntry> entries = new ArrayList<>();

        //sort data
        Collections.sort(partyWise, CountingResponse.countPartyComparator);

        try {
            // A missing AC name makes trim throw, and the catch leaves the centre text as it was.
            chart.setCenterText("Result for AC\n".concat(body.getAcName().trim()));
        } catch (Exception e) {

        }

        float shareSum = 0.0f;
        for (int i = 0; i < count + 1; i++) {
            try {
                // A zero total would divide by zero, so no slice is added and the "Not Started"
                // slice below becomes the only one.
                if (0 != body.getTotalVotes()) {
                    float val = (partyWise.get(i).getTotal() * 100.0f) / body.getTotalVotes();
                    if (i == count) {
                        entries.add(new PieEntry(100.0f - shareSum, "Remaining", getResources().getDrawable(R.drawable.ic_tmp_0)));
                    } else {
                        entries.add(new PieEntry(val, partyWise.get(i).getParty_abbreviation(), getResources().getDrawable(R.drawable.ic_tmp_0)));
                    }
                    shareSum += val;
                }
            } catch (Exception e) {

            }
        }
        // shareSum stays 0 when total votes is zero or every share read is zero. The chart then
        // shows a single full "Not Started" slice.
        if (0.0f == shareSum) {
            entries.add(new PieEntry(100.0f, "Not Started", getResources().getDrawable(R.drawable.ic_tmp_0)));
        }


        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setDrawIcons(false);

        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(.4f);
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);

        // add a lot of colors

        ArrayList<Integer> colors = new ArrayList<>();

        // The data set cycles through this list when there are more slices than colours.
        for (int c : ColorTemplate.PASTEL_COLORS) {
            colors.add(c);
        }

        colors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter(chart));
        data.setValueTextSize(12f);
        data.setValueTextColor(getResources().getColor(R.color.colorPrimaryDark));
        chart.setData(data);

        // undo all highlights
        chart.highlightValues(null);

        chart.invalidate();
    }

    /**
     * Any exception while filling the card, such as a null trailing entry, takes the same
     * hide-and-reset path as a failed request.
     */
    private void updateLeaderboard(LeadingResponse body) {
        try {
            ((TextView) flipper_ro_results.findViewById(R.id.text_ro_results_leading_name)).setText(body.getLeading().getCandidate_name());
            ((TextView) flipper_ro_results.findViewById(R.id.text_ro_results_leading_party)).setText(body.getLeading().getParty_name());
            ((TextView) flipper_ro_results.findViewById(R.id.text_ro_results_leading_votes)).setText("Total " + String.valueOf(body.getLeading().getTotal()));

            ((TextView) flipper_ro_results.findViewById(R.id.text_ro_results_trailing_name)).setText(body.getTrailing().getCandidate_name());
            ((TextView) flipper_ro_results.findViewById(R.id.text_ro_results_trailing_party)).setText(body.getTrailing().getParty_name());
            ((TextView) flipper_ro_results.findViewById(R.id.text_ro_results_trailing_votes)).setText("Total " + String.valueOf(body.getTrailing().getTotal()));

            ((TextView) flipper_ro_results.findViewById(R.id.text_ro_results_margin)).setText("MARGIN " + String.valueOf(body.getMargin()));

            // A declared value of 1 labels the leader "WON" and hides the trailing block and
            // dummy_ro_results; any other value shows both with the label "LEADING".
            if (1 == body.getDeclared()) {
                lin_ro_results_trailing.setVisibility(View.GONE);
                findViewById(R.id.dummy_ro_results).setVisibility(View.GONE);
                text_leading_label.setText("WON");
            } else {
                lin_ro_results_trailing.setVisibility(View.VISIBLE);
                text_leading_label.setText("LEADING");
                findViewById(R.id.dummy_ro_results).setVisibility(View.VISIBLE);
            }

            // A TextView with marquee ellipsizing scrolls only while selected, so these calls let
            // long names scroll if the layout uses marquee.
            flipper_ro_results.findViewById(R.id.text_ro_results_leading_name).setSelected(true);
            flipper_ro_results.findViewById(R.id.text_ro_results_leading_party).setSelected(true);
            flipper_ro_results.findViewById(R.id.text_ro_results_leading_votes).setSelected(true);

            flipper_ro_results.findViewById(R.id.text_ro_results_trailing_name).setSelected(true);
            flipper_ro_results.findViewById(R.id.text_ro_results_trailing_party).setSelected(true);
            flipper_ro_results.findViewById(R.id.text_ro_results_trailing_votes).setSelected(true);

        } catch (Exception e) {
            findViewById(R.id.check_ro_results).setVisibility(View.GONE);
            ((CheckBox) findViewById(R.id.check_ro_results)).setChecked(false);
            flipper_ro_results.setDisplayedChild(0);
        }
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        if (e == null) {
            return;
        }
        // Selection is only logged; a null entry returns before h is read.
        Log.i("VAL SELECTED", "Value: " + e.getY() + ", index: " + h.getX() + ", DataSet index: " + h.getDataSetIndex());
    }

    @Override
    public void onNothingSelected() {
        Log.i("PieChart", "nothing selected");
    }
}

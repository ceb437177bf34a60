/*
 * Shows state-wide vote counting progress for the logged-in member: a pie chart of finalized,
 * pending and not-started ACs, a grid of PCs, a list of PCs whose slowest rounds are unfinished,
 * and an hourly line chart. loadData sends two Retrofit requests. The counting callback goes
 * through updateResultsList to setData, which fills the pie, the PC grid and the hourly line; the
 * speed callback goes to setSlowestData. Hourly snapshots are stored in shared preferences under
 * "prefs.ceo.count", so the line chart builds up over successive loads, and logout removes that
 * key. Tapping a pie slice moves to the third tab and filters the PC grid. The FROM_ECI intent
 * flag removes the drawer toggle, hides the logout item and the line chart, and skips the
 * messaging topic subscriptions.
 */
package in.gov.dravevik.suvidha.admin.ui;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.reflect.TypeToken;

import in.gov.dravevik.suvidha.admin.R;
import in.gov.dravevik.suvidha.admin.custom.CountingNSAdapter;
import in.gov.dravevik.suvidha.admin.custom.LineMarkerView;
import in.gov.dravevik.suvidha.admin.custom.SlowestACAdapter;
import in.gov.dravevik.suvidha.admin.models.CEOCountHourly;
import in.gov.dravevik.suvidha.admin.models.CountingResponse;
import in.gov.dravevik.suvidha.admin.models.CountingSpeedResponse;
import in.gov.dravevik.suvidha.admin.models.ECIResponse;
import in.gov.dravevik.suvidha.admin.models.Member;
import in.gov.dravevik.suvidha.admin.models.MyPercentFormatter;
import in.gov.dravevik.suvidha.admin.models.PCResult;
import in.gov.dravevik.suvidha.admin.utils.Constants;
import in.gov.dravevik.suvidha.admin.utils.ECIApp;
import in.gov.dravevik.suvidha.admin.utils.RetroC;
import in.gov.dravevik.suvidha.admin.utils.RetroLogin;
import in.gov.dravevik.suvidha.admin.utils.RetroP;
import in.gov.dravevik.suvidha.admin.utils.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the listener for the pie chart (slice selection), the line chart (gestures), the
 * navigation drawer and both adapters (PC drill-down and notify clicks), so all callbacks land in
 * this one activity and share its fields.
 */
public class CountingCEOActivity extends AppCompatActivity implements OnChartValueSelectedListener, CountingNSAdapter.OnDownloadClickListener, OnChartGestureListener, NavigationView.OnNavigationItemSelectedListener, SlowestACAdapter.OnNotifyListener {
    /**
     * One Retrofit service for the counting, speed and notify requests; logout builds its own
     * service from RetroLogin instead.
     */
    private final RetroP caller = RetroC.getClient().create(RetroP.class);
    protected Typeface tfRegular;
    protected Typeface tfLight;
    private Toolbar toolbar;
    private RecyclerView rv_ceo_counting_ns, rv_ceo_counting_slowest;
    private PieChart chart;
    /**
     * Last counting response that had data, set by updateResultsList; the grid filter methods read
     * it, and it stays null until the first such response arrives.
     */
    private CountingResponse response;
    private CountingNSAdapter countingNSAdapter;
    private SlowestACAdapter slowestACAdapter;
    private TabLayout tabLayout;
    private ViewFlipper flipper_ceo_counting;
    private Snackbar snackbar;
    /**
     * A single loader dialog shared by every request; each request cancels any loader still
     * showing before it opens a new one, and each callback cancels it and sets this back to null.
     */
    private ECILoader pd = null;
    private LinearLayout lin_ceo_results_linechart;
    private FrameLayout frame_ceo_results;
    private Member member;
    /**
     * Identifier text attached to every failure event sent through logFirebaseData; it stays null
     * if any member field used to build it is null.
     */
    private String log_data;
    /**
     * Scale values from the most recent pinch gesture on the line chart, reapplied after
     * saveToGallery zooms the chart out for its image.
     */
    private float scaleX = 1.0f, scaleY = 1.0f;

    private Util util;
    private Calendar calendar;
    private LineChart chart_ceo_line;
    /**
     * Reloads the data when a local broadcast with action "MyFirebaseMsgService" carries the extra
     * DATA equal to "true"; any other value is ignored, and errors during the reload are printed,
     * not thrown.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if ("true".equals(intent.getStringExtra("DATA")))
                    loadData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Zero-filled template with one CEOCountHourly for each TIMESLOT key, used as the starting map
     * when no hourly history is saved; the two-digit keys make TreeMap's string order match hour
     * order.
     */
    private TreeMap<String, CEOCountHourly> hourlyList = new TreeMap<>();
    /**
     * Eighteen two-digit hour keys; generateDataLine turns an hour's position in this array into
     * its x offset on the line chart, so the order matters.
     */
    private final String[] TIMESLOT = {"06", "07", "08", "09", "10", "11", "12",
            "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ceo_results);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Opened with FROM_ECI set, the screen gets an up button (set further down) and no drawer
        // toggle; otherwise the toolbar toggle opens the navigation drawer.
        if (!getIntent().getBooleanExtra("FROM_ECI", false)) {
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                    this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawer.setDrawerListener(toggle);
            toggle.syncState();
        }

        ((NavigationView) findViewById(R.id.nav_view)).inflateMenu(R.menu.navigation_drawer);
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);

        tabLayout = findViewById(R.id.tabs);
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#ffffff"));
        // Tab positions match ViewFlipper child indexes one to one, so adding a tab needs a
        // matching flipper child in the same place.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                flipper_ceo_counting.setDisplayedChild(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                flipper_ceo_counting.setDisplayedChild(tab.getPosition());
            }
        });

        // Shows the installed version name in the drawer; if the package lookup fails the label is
        // simply left as it is.
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            ((TextView) findViewById(R.id.text_version)).setText(pInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {

        }

        util = Util.getInstance(getApplicationContext());
        // Every later step reads member (drawer labels, chart title, request parameters, topic
        // names), so the activity expects a logged-in member already on the application object.
        member = ((ECIApp) getApplication()).member;
        ((NavigationView) findViewById(R.id.nav_view)).getMenu().findItem(R.id.action_name).setTitle(member.getName());
        ((NavigationView) findViewById(R.id.nav_view)).getMenu().findItem(R.id.action_desg).setTitle(member.getDesignation());
        ((NavigationView) findViewById(R.id.nav_view)).getMenu().findItem(R.id.action_state).setTitle(member.getSt_name());
        ((NavigationView) findViewById(R.id.nav_view)).getMenu().findItem(R.id.action_mobile).setTitle(member.getPhone_no());

        try {
            // String.concat throws on a null part, and the catch then leaves log_data null instead
            // of stopping onCreate.
            log_data = member.getName().concat("-").concat(String.valueOf(member.getId())).concat("-").concat(member.getSt_code()).concat("-").concat(String.valueOf(member.getAc_no()));
        } catch (Exception e) {
        }

        frame_ceo_results = findViewById(R.id.frame_ceo_results);
        rv_ceo_counting_ns = findViewById(R.id.rv_ceo_counting_ns);
        // The PC grid takes its column count from an integer resource, so it can differ by screen
        // configuration; the slowest list below uses a single column.
        rv_ceo_counting_ns.setLayoutManager(new GridLayoutManager(this, getResources().getInteger(R.integer.columns)));

        rv_ceo_counting_slowest = findViewById(R.id.rv_ceo_counting_slowest);
        rv_ceo_counting_slowest.setLayoutManager(new GridLayoutManager(this, 1));

        // Both typefaces have to be loaded before setupChart and setupLineChart run, because those
        // methods apply them to labels and axes.
        tfRegular = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        tfLight = Typeface.createFromAsset(getAssets(), "OpenSans-Light.ttf");

        flipper_ceo_counting = findViewById(R.id.flipper_ceo_counting);

        setupChart();
        setupLineChart();

        // Both charts are configured before any data arrives; setData and generateDataLine fill
        // them later from the network callbacks.
        calendar = new GregorianCalendar();
        // Resets the template so that each of the 18 slots starts at zero finalized, pending and
        // not-started counts.
        hourlyList.clear();
        for (String time : TIMESLOT)
            hourlyList.put(time, new CEOCountHourly(time, 0, 0, 0));

        lin_ceo_results_linechart = findViewById(R.id.lin_ceo_results_linechart);

        // With FROM_ECI the hourly line chart is hidden, but generateDataLine still fills it and
        // saves the hourly history on each load.
        if (getIntent().getBooleanExtra("FROM_ECI", false)) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
            lin_ceo_results_linechart.setVisibility(View.GONE);

        } else {
            lin_ceo_results_linechart.setVisibility(View.VISIBLE);
            // Subscribes to two messaging topics, one built from phone number and officer level
            // and one from "CEO_" plus the state code; logout unsubscribes from the same two
            // names.
            FirebaseMessaging.getInstance().subscribeToTopic(member.getPhone_no().concat("-").concat(member.getOfficerlevel()));
            FirebaseMessaging.getInstance().subscribeToTopic("CEO_".concat(member.getSt_code()));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so broadcast-driven reloads only
        // happen while the activity is visible.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
                new IntentFilter("MyFirebaseMsgService"));
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    @Override
    protected void onResume() {
        // Fetches fresh data on every resume, including the first one after onCreate, so the
        // screen never shows only cached results.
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
        // The logout item is hidden when the screen was opened with FROM_ECI, which is the same
        // flag that removes the drawer toggle.
        menu.findItem(R.id.item_logout).setVisible(!getIntent().getBooleanExtra("FROM_ECI", false));
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.item_reload) {
            loadData();

        } else if (item.getItemId() == android.R.id.home) {
            finish();

        } else if (item.getItemId() == R.id.item_logout) {
            // Logout reuses the shared loader field, so a loader already open for a data load is
            // closed and replaced here.
            if (pd != null) {
                pd.cancel();
                pd = null;
            }
            pd = ECILoader.show(CountingCEOActivity.this);

            // Logout goes through the RetroLogin client and not the counting client built in the
            // field above.
            RetroP callerLogout = RetroLogin.getClient().create(RetroP.class);
            callerLogout.secureLogout(member.getToken()).enqueue(new Callback<ECIResponse>() {
                @Override
                public void onResponse(Call<ECIResponse> call, Response<ECIResponse> response) {
                    if (pd != null) {
                        pd.cancel();
                        pd = null;
                    }

                    // Only the HTTP status is checked here; a 2xx reply counts as a successful
                    // logout whatever the body holds, and local state is then cleared through
                    // logout().
                    if (response.isSuccessful()) {
                        Toast.makeText(CountingCEOActivity.this, "Logged out successfully!", Toast.LENGTH_LONG).show();
                        logout();

                    } else {
                        Toast.makeText(CountingCEOActivity.this, "Error while logging out!", Toast.LENGTH_LONG).show();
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
                    Toast.makeText(CountingCEOActivity.this, "Error while logging out!", Toast.LENGTH_LONG).show();
                    try {
                        ((ECIApp) getApplication()).logFirebaseData("data", log_data, "logout_failed");
                    } catch (Exception e) {
                    }
                }
            });
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START))
            drawer.closeDrawer(GravityCompat.START);
        else
            super.onBackPressed();
    }

    private void loadData() {
        try {
            // On the first load snackbar is still null; the resulting exception is swallowed so
            // the load goes on.
            snackbar.dismiss();
        } catch (Exception ignored) {
        }

        if (pd != null) {
            pd.cancel();
            pd = null;
        }
        pd = ECILoader.show(CountingCEOActivity.this);

        // Both requests send the same election type, member id, state code, token and election id;
        // their callbacks run independently and in either order.
        caller.votesByState(((ECIApp) getApplication()).getElectionType(),
                String.valueOf(member.getId()), member.getSt_code(),
                member.getToken(), ((ECIApp) getApplication()).getElectionId()).enqueue(new Callback<CountingResponse>() {
            @Override
            public void onResponse(Call<CountingResponse> call, Response<CountingResponse> response) {
                if (pd != null) {
                    pd.cancel();
                    pd = null;
                }

                // A 2xx reply with success false is handled like an error, and the server's own
                // message is shown in an indefinite snackbar.
                if (response.isSuccessful() && response.body().getSuccess()) {
                    updateResultsList(response.body());

                } else {
                    try {
                        // For a non-2xx reply Retrofit's body() is null, so getMessage throws and
                        // the catch shows the generic text instead; no failure event is logged on
                        // that path.
                        snackbar = Snackbar.make(frame_ceo_results, response.body().getMessage(), Snackbar.LENGTH_INDEFINITE);
                        snackbar.show();
                        ((ECIApp) getApplication()).logFirebaseData("data", log_data, "state_result_failed");
                    } catch (Exception e) {
                        snackbar = Snackbar.make(frame_ceo_results, "Error while fetching results!", Snackbar.LENGTH_INDEFINITE);
                        snackbar.show();
                    }
                }
            }

            @Override
            public void onFailure(Call<CountingResponse> call, Throwable t) {
                if (pd != null) {
                    pd.cancel();
                    pd = null;
                }

                snackbar = Snackbar.make(frame_ceo_results, "Error while fetching results!", Snackbar.LENGTH_INDEFINITE);
                snackbar.show();
                try {
                    ((ECIApp) getApplication()).logFirebaseData("data", log_data, "state_result_failed");
                } catch (Exception e) {
                }
            }
        });

        // This second request runs in parallel with the first and uses the same loader, so the
        // loader closes as soon as whichever reply arrives first.
        caller.slowestByStateAC(((ECIApp) getApplication()).getElectionType(),
                String.valueOf(member.getId()), member.getSt_code(),
                member.getToken(), ((ECIApp) getApplication()).getElectionId()).enqueue(new Callback<CountingSpeedResponse>() {
            @Override
            public void onResponse(Call<CountingSpeedResponse> call, Response<CountingSpeedResponse> response) {
                if (pd != null) {
                    pd.cancel();
                    pd = null;
                }

                // Errors from the speed request are silent: no snackbar and no log, and the
                // slowest list keeps whatever it showed before.
                if (response.isSuccessful() && response.body().getSuccess()) {
                    setSlowestData(response.body());
                }
            }

            @Override
            public void onFailure(Call<CountingSpeedResponse> call, Throwable t) {
                if (pd != null) {
                    pd.cancel();
                    pd = null;
                }
            }
        });
    }

    private void updateResultsList(CountingResponse response) {
        Calendar updated = Calendar.getInstance();
        try {
            updated.setTime(Constants.sdfDateParse.parse(response.getLast_update_time()));
        } catch (Exception e) {
            updated.setTime(new Date());
        }
        calendar.set(2020, Calendar.JANUARY, 11, 6, 0, 0);

        // Has to be stored before setData runs, because setTotalData and the pie filter methods
        // read the field and not the parameter.
        this.response = response;

        // An empty PC list leaves the earlier charts and grid in place and only shows a short
        // snackbar.
        if (response.getPcResults().size() > 0) {
            frame_ceo_results.setVisibility(View.GONE);

            setData(response);
            // Replays the pie animation every time new data is applied, not only on the first
            // load.
            chart.animateXY(1400, 1400);

            try {
                snackbar.dismiss();
            } catch (Exception ignored) {
            }

        } else {
            snackbar = Snackbar.make(frame_ceo_results, "No data available!", Snackbar.LENGTH_LONG);
            snackbar.show();
        }
    }

    private void setupChart() {
        chart = findViewById(R.id.chart_pie_ceo);
        // Raw counts are passed to the chart; the text on each slice comes from the
        // MyPercentFormatter that setData attaches.
        chart.setUsePercentValues(false);
        chart.getDescription().setEnabled(false);
        chart.setExtraOffsets(5, 10, 5, 5);

        chart.setDragDecelerationFrictionCoef(0.95f);

        chart.setCenterTextTypeface(tfLight);

        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.WHITE);

        chart.setOnChartValueSelectedListener(this);

        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);

        // Hole and translucent ring radii are percentages of the pie radius; the ring is drawn 3
        // points wider than the hole.
        chart.setHoleRadius(58f);
        chart.setTransparentCircleRadius(61f);

        chart.setDrawCenterText(true);

        chart.setRotationAngle(0);
        chart.setRotationEnabled(true);
        chart.setHighlightPerTapEnabled(true);

        chart.animateY(1400, Easing.EaseInOutQuad);

        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);

        // center text and entry label styling
        chart.setCenterTextTypeface(tfRegular);
        chart.setCenterTextSize(15);
        chart.setCenterTextColor(getResources().getColor(R.color.colorPrimaryDark));
        try {
            // Leaves the center text blank if the state name is null, since trim would throw.
            chart.setCenterText(member.getSt_name().trim());
        } catch (Exception e) {
        }

        chart.setEntryLabelTypeface(tfRegular);
        chart.setEntryLabelColor(getResources().getColor(R.color.colorPrimaryDark));
        chart.setEntryLabelTextSize(12f);
        chart.setDrawRoundedSlices(false);
        chart.setDrawHoleEnabled(true);
    }

    private void setData(CountingResponse response) {
        ArrayList<PieEntry> entries = new ArrayList<>();

        // Pending is worked out per PC as its AC count minus finalized minus not started; for
        // example, a PC with 7 ACs, 3 finalized and 1 not started adds 3 to penCount.
        int finCount = 0, penCount = 0, nsCount = 0;
        for (int i = 0; i < response.getPcResults().size(); i++) {
            //noinspection ConstantConditions
            finCount += response.getPcResults().get(i).getFinalizedACCount();
            nsCount += response.getPcResults().get(i).getNotStartedACCount();
            penCount += response.getPcResults().get(i).getAcResults().size()
                    - response.getPcResults().get(i).getFinalizedACCount()
                    - response.getPcResults().get(i).getNotStartedACCount();
        }

        ArrayList<Integer> colors = new ArrayList<>();
        // A zero count adds neither a slice nor a color, which keeps entries and colors at
        // matching indexes; if all three are zero the pie gets an empty data set.
        if (finCount != 0) {
            entries.add(new PieEntry(finCount, "Finalized", getResources().getDrawable(R.drawable.ic_tmp_0)));
            colors.add(Color.parseColor("#509716"));
        }
        if (penCount != 0) {
            entries.add(new PieEntry(penCount, "Pending", getResources().getDrawable(R.drawable.ic_tmp_0)));
            colors.add(Color.parseColor("#d6c70a"));
        }
        if (nsCount != 0) {
            entries.add(new PieEntry(nsCount, "Not Started", getResources().getDrawable(R.drawable.ic_tmp_0)));
            colors.add(Color.parseColor("#df9f43"));
        }

        // The empty label keeps the data set's name out of the legend, so only the slice labels
        // are listed.
        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setDrawIcons(false);

        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);

        // Slice labels and values are drawn outside the pie on two-part leader lines; these set
        // where the line starts and how long each part is.
        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new MyPercentFormatter(chart));
        data.setValueTextSize(12f);
        data.setValueTextColor(getResources().getColor(R.color.colorPrimaryDark));

        chart.setData(data);

        // undo all highlights
        chart.highlightValues(null);
        chart.invalidate();

        // A fresh load always resets the grid to every PC, clearing any filter chosen earlier by
        // tapping a slice.
        setTotalData();

        String time_update;
        try {
            // Takes the first two characters after the first space of the formatted update time as
            // the hour key, for example "14" from "... 14:35:00"; if parsing fails, the current
            // time is formatted the same way instead.
            time_update = Constants.sdfDateParse.format(Constants.sdfDateParse.parse(response.getLast_update_time())).split(" ")[1].substring(0, 2);
        } catch (Exception e) {
            time_update = Constants.sdfDateParse.format(new Date()).split(" ")[1].substring(0, 2);
        }

        // Passes the state-wide totals for this hour to the line chart, where they replace
        // whatever that hour slot held before.
        generateDataLine(new CEOCountHourly(time_update, finCount, penCount, nsCount));
        findViewById(R.id.btn_share_pie_chart).setVisibility(View.VISIBLE);
    }

    private void setTotalData() {
        rv_ceo_counting_ns.setAdapter(null);

        // The unfiltered grid uses a light orange; each filtered view below uses the color of its
        // pie slice.
        countingNSAdapter = new CountingNSAdapter(response.getPcResults(), this, Color.rgb(255, 208, 140));
        rv_ceo_counting_ns.setAdapter(countingNSAdapter);
    }

    private void setNSData() {
        ArrayList<PCResult> arrayList = new ArrayList<>();
        for (int i = 0; i < response.getPcResults().size(); i++) {
            // Keeps only PCs with at least one not-started AC, in response order.
            if (response.getPcResults().get(i).getNotStartedACCount() > 0)
                arrayList.add(response.getPcResults().get(i));
        }

        rv_ceo_counting_ns.setAdapter(null);
        countingNSAdapter = new CountingNSAdapter(arrayList, this, Color.parseColor("#df9f43"));
        rv_ceo_counting_ns.setAdapter(countingNSAdapter);
    }

    private void setFinData() {
        ArrayList<PCResult> arrayList = new ArrayList<>();
        for (int i = 0; i < response.getPcResults().size(); i++) {
            if (response.getPcResults().get(i).getFinalizedACCount() > 0)
                arrayList.add(response.getPcResults().get(i));
        }

        rv_ceo_counting_ns.setAdapter(null);
        countingNSAdapter = new CountingNSAdapter(arrayList, this, Color.parseColor("#509716"));
        rv_ceo_counting_ns.setAdapter(countingNSAdapter);
    }

    private void setPendingData() {
        ArrayList<PCResult> arrayList = new ArrayList<>();
        for (int i = 0; i < response.getPcResults().size(); i++) {
            // Same pending formula as setData; for example, 5 ACs with 2 finalized and 3 not
            // started gives 0 pending, so that PC is left out.
            int noPen = response.getPcResults().get(i).getAcResults().size()
                    - (response.getPcResults().get(i).getFinalizedACCount()
                    + response.getPcResults().get(i).getNotStartedACCount());
            if (noPen > 0)
                arrayList.add(response.getPcResults().get(i));
        }

        rv_ceo_counting_ns.setAdapter(null);
        countingNSAdapter = new CountingNSAdapter(arrayList, this, Color.parseColor("#d6c70a"));
        rv_ceo_counting_ns.setAdapter(countingNSAdapter);
    }

    private void setSlowestData(CountingSpeedResponse response) {
        rv_ceo_counting_slowest.setAdapter(null);
        ArrayList<PCResult> arrayList = new ArrayList<>();
        for (PCResult pcResult : response.getPcwise()) {
            // Keeps PCs whose completed slowest rounds differ from their total, which means PCs
            // with nothing pending on that measure are dropped.
            if (pcResult.getTotalSlowestRounds() != pcResult.getCompletedSlowestRounds())
                arrayList.add(pcResult);
        }

        slowestACAdapter = new SlowestACAdapter(arrayList, this, Color.rgb(255, 208, 140));
        rv_ceo_counting_slowest.setAdapter(slowestACAdapter);
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

        // Returns early on a null entry; deselection goes to onNothingSelected, which leaves the
        // grid unchanged.
        if (e == null)
            return;

        // Selecting tab 2 fires the tab listener, which switches the flipper to its third child
        // before the grid below is filtered.
        tabLayout.getTabAt(2).select();
        PieEntry selectedEntry = (PieEntry) e;
        // Relies on the exact slice labels set in setData; any label other than "Finalized" or
        // "Pending" is treated as not started.
        if ("Finalized".equals(selectedEntry.getLabel()))
            setFinData();
        else if ("Pending".equals(selectedEntry.getLabel()))
            setPendingData();
        else
            setNSData();
    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onDownloadClick(View view, String pcName, String pcNo) {

        // For election types "1" and "2" the number is stored as the PC number with district 0;
        // for any other type it is stored as the district number with PC 0. The name is written to
        // both fields in both cases.
        if ("1".equals(((ECIApp) getApplication()).getElectionType())
                || "2".equals(((ECIApp) getApplication()).getElectionType())) {
            ((ECIApp) getApplication()).member.setPc_name(pcName);
            ((ECIApp) getApplication()).member.setPc_no(Integer.parseInt(pcNo));
            ((ECIApp) getApplication()).member.setDist_name(pcName);
            ((ECIApp) getApplication()).member.setDist_no(0);

        } else {
            ((ECIApp) getApplication()).member.setPc_name(pcName);
            ((ECIApp) getApplication()).member.setPc_no(0);
            ((ECIApp) getApplication()).member.setDist_name(pcName);
            ((ECIApp) getApplication()).member.setDist_no(Integer.parseInt(pcNo));
        }

        // CountingROActivity is expected to read the PC or district just written to the shared
        // member; FROM_CEO is the flag that logout() checks before unsubscribing topics.
        Intent PCintent = new Intent(CountingCEOActivity.this, CountingROActivity.class);
        PCintent.putExtra("FROM_CEO", true);
        startActivity(PCintent);
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
        // Only the latest gesture's values are kept; saveToGallery uses them to restore the zoom
        // after taking the image.
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
    }

    private void setupLineChart() {

        chart_ceo_line = findViewById(R.id.chart_ceo_line);
        chart_ceo_line.setOnChartGestureListener(this);

        // The marker view is shown over a highlighted point; giving it the chart lets it keep
        // itself inside the chart's bounds.
        LineMarkerView mv = new LineMarkerView(this, R.layout.custom_marker_view);
        mv.setChartView(chart_ceo_line); // For bounds control
        chart_ceo_line.setMarker(mv); // Set the marker to the chart

        // no description text
        chart_ceo_line.getDescription().setEnabled(false);

        // enable touch gestures
        chart_ceo_line.setTouchEnabled(true);

        chart_ceo_line.setDragDecelerationFrictionCoef(0.9f);

        // enable scaling and dragging
        chart_ceo_line.setDragEnabled(true);
        chart_ceo_line.setScaleEnabled(true);

        chart_ceo_line.setDrawGridBackground(false);

        chart_ceo_line.setHighlightPerDragEnabled(true);

        // Zero viewport offsets let the plot fill the whole view, which is why axis labels are
        // drawn inside the chart.
        chart_ceo_line.setViewPortOffsets(0f, 0f, 0f, 0f);
        chart_ceo_line.setPinchZoom(true);

        XAxis xAxis = chart_ceo_line.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
        xAxis.setTypeface(tfRegular);
        xAxis.setTextSize(10f);
        xAxis.setDrawAxisLine(true);
        xAxis.setAvoidFirstLastClipping(true);
        // vertical grid lines
        xAxis.setDrawGridLines(true);
        xAxis.setTextColor(Color.rgb(0xff, 0x0c, 0x0c));//Red
        xAxis.setGranularity(1f); // one hour
        xAxis.setValueFormatter(new ValueFormatter() {

            private final SimpleDateFormat mFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);

            @Override
            public String getFormattedValue(float value) {

                // Treats the x value as hours since the epoch, formats it as HH:mm in the device's
                // default time zone, and then replaces every "30" in the text with "00".
                long millis = TimeUnit.HOURS.toMillis((long) value);
                return mFormat.format(new Date(millis)).replace("30", "00");
            }
        });

        YAxis rightAxis = chart_ceo_line.getAxisRight();

        rightAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        rightAxis.setTypeface(tfRegular);
        rightAxis.setTextColor(ColorTemplate.getHoloBlue());
        rightAxis.setDrawGridLines(true);
        rightAxis.setGranularityEnabled(true);
        rightAxis.setDrawGridLinesBehindData(true);
        // Both y axes start at -10 and end at 200; generateDataLine raises the top to 300 when any
        // current count is 200 or more.
        rightAxis.setAxisMinimum(-10f);
        rightAxis.setAxisMaximum(200f);
        rightAxis.setYOffset(-9f);
        rightAxis.setTextColor(Color.rgb(0xff, 0x0c, 0x0c));//Red

        YAxis leftAxis = chart_ceo_line.getAxisLeft();

        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftAxis.setTypeface(tfRegular);
        leftAxis.setTextColor(ColorTemplate.getHoloBlue());
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setAxisMinimum(-10f);
        leftAxis.setDrawGridLinesBehindData(true);
        leftAxis.setAxisMaximum(200f);
        leftAxis.setYOffset(-9f);
        leftAxis.setTextColor(Color.rgb(0xff, 0x0c, 0x0c));//Red
    }

    private void generateDataLine(CEOCountHourly data) {
        TreeMap<String, CEOCountHourly> hourlyList_saved = null;
        try {
            // Reads the saved hourly history; a missing or unreadable entry leaves it null, and
            // the zero template is then used in its place.
            hourlyList_saved = util.pickGsonObject("prefs.ceo.count", new TypeToken<TreeMap<String, CEOCountHourly>>() {
            });
        } catch (Exception e) {
        }

        try {
            // Only the current hour's counts decide the axis top; for example, finalized 250 gives
            // a 300 maximum even if every saved hour is below 200.
            if (data.getFinalized() < 200 && data.getPending() < 200 && data.getNot_started() < 200) {
                chart_ceo_line.getAxisRight().setAxisMaximum(200f);
                chart_ceo_line.getAxisLeft().setAxisMaximum(200f);
            } else {
                chart_ceo_line.getAxisRight().setAxisMaximum(300f);
                chart_ceo_line.getAxisLeft().setAxisMaximum(300f);
            }

            // Merges the current hour into the saved map, or into a copy of the zero template, so
            // a slot keeps the last value stored for it until a later load overwrites it.
            if (hourlyList_saved != null && hourlyList_saved.size() > 0) {
                hourlyList_saved.put(data.getTime(), data);
            } else {
                hourlyList_saved = new TreeMap<>(hourlyList);
                hourlyList_saved.put(data.getTime(), data);
            }

            ArrayList<Entry> finalised_list = new ArrayList<Entry>();
            ArrayList<Entry> pending_list = new ArrayList<Entry>();
            ArrayList<Entry> notstarted_list = new ArrayList<Entry>();

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();

            // x values are hours; the first point is a zero baseline, the rest map onto TIMESLOT
            float time = 432936L;
            // The x range ends two hours past the hour's TIMESLOT index plus one; for "08" (index
            // 2) time_next is time + 5, so points are drawn at offsets 0 through 4.
            float time_next = time + (Arrays.asList(TIMESLOT).indexOf(data.getTime()) + 1) + 2L;

            // The whole-hour values stay exact as floats (432936 is far below 2^24), so hour++ and
            // the == tests against time and time_next - 1 are exact comparisons.
            for (float hour = time; hour < time_next; hour++) {
                if (hour == time) {
                    finalised_list.add(new Entry(hour, 0));
                    pending_list.add(new Entry(hour, 0));
                    notstarted_list.add(new Entry(hour, 0));
                } else if (hour == time_next - 1) {
                    // The last point reads slot index hour - time - 2, which is the same slot as
                    // the point just before it; for "08" the offsets 3 and 4 both take the "08"
                    // counts. An hour key outside TIMESLOT gives index -1 here, and the throw goes
                    // to the outer catch.
                    finalised_list.add(new Entry(hour, hourlyList_saved.get(TIMESLOT[(int) (hour - time - 2)]).getFinalized()));
                    pending_list.add(new Entry(hour, hourlyList_saved.get(TIMESLOT[(int) (hour - time - 2)]).getPending()));
                    notstarted_list.add(new Entry(hour, hourlyList_saved.get(TIMESLOT[(int) (hour - time - 2)]).getNot_started()));
                } else {
                    // Points between the baseline and the last one map offset n to TIMESLOT[n -
                    // 1], so with "08" the offsets 1, 2 and 3 show "06", "07" and "08".
                    finalised_list.add(new Entry(hour, hourlyList_saved.get(TIMESLOT[(int) (hour - time - 1)]).getFinalized()));
                    pending_list.add(new Entry(hour, hourlyList_saved.get(TIMESLOT[(int) (hour - time - 1)]).getPending()));
                    notstarted_list.add(new Entry(hour, hourlyList_saved.get(TIMESLOT[(int) (hour - time - 1)]).getNot_started()));
                }
            }

            LineDataSet finaliseddataSet = new LineDataSet(finalised_list, "Finalized");
            finaliseddataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            finaliseddataSet.setColor(Color.parseColor("#509716"));
            finaliseddataSet.setValueTextColor(ColorTemplate.getHoloBlue());
            finaliseddataSet.setLineWidth(2.5f);
            finaliseddataSet.setDrawCircles(true);
            finaliseddataSet.setDrawValues(false);
            finaliseddataSet.setFillAlpha(65);
            finaliseddataSet.setFillColor(Color.parseColor("#509716"));
            finaliseddataSet.setHighLightColor(Color.parseColor("#509716"));
            finaliseddataSet.setDrawCircleHole(true);

            LineDataSet pendingdataSet = new LineDataSet(pending_list, "Pending");
            pendingdataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            pendingdataSet.setColor(Color.parseColor("#d6c70a"));
            pendingdataSet.setValueTextColor(ColorTemplate.getHoloBlue());
            pendingdataSet.setLineWidth(2.5f);
            pendingdataSet.setDrawCircles(true);
            pendingdataSet.setDrawValues(false);
            pendingdataSet.setFillAlpha(65);
            pendingdataSet.setFillColor(Color.parseColor("#d6c70a"));
            pendingdataSet.setHighLightColor(Color.parseColor("#d6c70a"));
            pendingdataSet.setDrawCircleHole(true);

            LineDataSet notstarteddataSet = new LineDataSet(notstarted_list, "Not Started");
            notstarteddataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            notstarteddataSet.setColor(Color.parseColor("#df9f43"));
            notstarteddataSet.setValueTextColor(ColorTemplate.getHoloBlue());
            notstarteddataSet.setLineWidth(2.5f);
            notstarteddataSet.setDrawCircles(true);
            notstarteddataSet.setDrawValues(false);
            notstarteddataSet.setFillAlpha(65);
            notstarteddataSet.setFillColor(Color.parseColor("#df9f43"));
            notstarteddataSet.setHighLightColor(Color.parseColor("#df9f43"));
            notstarteddataSet.setDrawCircleHole(true);
            // The not-started line is drawn dashed (5-pixel dashes, 5-pixel gaps) to set it apart
            // from the other two lines.
            notstarteddataSet.enableDashedLine(5, 5, 0);

            dataSets.add(finaliseddataSet);
            dataSets.add(pendingdataSet);
            dataSets.add(notstarteddataSet);

            LineData ld = new LineData(dataSets);
            ld.setValueTextColor(Color.WHITE);
            ld.setValueTextSize(9f);

            // set data
            chart_ceo_line.setData(ld);
            chart_ceo_line.animateXY(1500, 1500);
            // Clears any earlier pinch zoom so the new data is shown in full.
            chart_ceo_line.resetZoom();

            // get the legend (only possible after setting data)
            Legend l = chart_ceo_line.getLegend();
            // modify the legend ...
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
            l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            l.setDrawInside(true);

            // The updated history is saved only when every earlier step succeeded; any exception
            // in this method skips the save and leaves the chart as it was.
            util.putGsonObject("prefs.ceo.count", hourlyList_saved, new TypeToken<TreeMap<String, CEOCountHourly>>() {
            });
        } catch (Exception e) {
        }
    }

    protected float getRandom(float range, float startsfrom) {
        return (float) (Math.random() * range) + startsfrom;
    }

    public void logout() {

        // Topics are unsubscribed unless the screen was opened with FROM_CEO; onCreate decides
        // subscription by FROM_ECI instead.
        if (!getIntent().getBooleanExtra("FROM_CEO", false)) {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(member.getPhone_no().concat("-").concat(member.getOfficerlevel()));
            FirebaseMessaging.getInstance().unsubscribeFromTopic("CEO_".concat(member.getSt_code()));
        }

        try {
            // Clears the saved login response, favorites and hourly counting history, so the next
            // login starts with an empty line chart.
            Util.getInstance(getApplicationContext()).removePrefs("prefsm.login.response");
            Util.getInstance(getApplicationContext()).removePrefs("prefs.favorite");
            Util.getInstance(getApplicationContext()).removePrefs("prefs.ceo.count");
        } catch (Exception ignored) {
        }

        try {
            ((ECIApp) getApplication()).setLoggedInMember(null);
        } catch (Exception e) {
        }
        // Only closes this activity; it does not open any other screen.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 121 is the request code that requestStoragePermission uses, and a grant only tells the
        // user to tap save again.
        if (requestCode == 121) {
            if (grantResults.length == 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getApplicationContext(), "Permission allowed. Please click on save button!", Toast.LENGTH_SHORT).show();
            } else
                Toast.makeText(getApplicationContext(), "Save failed!", Toast.LENGTH_SHORT).show();
        }
    }

    protected void requestStoragePermission(final View view) {

        // When the system says a rationale should be shown, the request is made only after the
        // user taps OK on the snackbar; otherwise it is made at once after a toast.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Snackbar.make(view, "Please allow write permission to save chart image to gallery!",
                    Snackbar.LENGTH_LONG).setAction(android.R.string.ok, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityCompat.requestPermissions(CountingCEOActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 121);
                }
            }).show();

        } else {
            Toast.makeText(getApplicationContext(), "Permission Required!", Toast.LENGTH_SHORT).show();
            ActivityCompat.requestPermissions(CountingCEOActivity.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 121);
        }
    }

    public void sharePieClick(View view) {

        if (ContextCompat.checkSelfPermission(CountingCEOActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            // Saves both charts one after the other, the pie first and then the line chart.
            saveToGallery(true);
            saveToGallery(false);

        } else {
            requestStoragePermission(view);
        }
    }

    public void shareLineClick(View view) {

        if (ContextCompat.checkSelfPermission(CountingCEOActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            saveToGallery(false);
        } else {
            requestStoragePermission(view);
        }
    }

    /**
     * Each image is named from the state code plus the current milliseconds and saved at quality
     * 70; a toast reports the result.
     */
    private void saveToGallery(boolean pie) {

        if (pie) {
            if (chart.saveToGallery("Chart_" + member.getSt_code() + "_" + System.currentTimeMillis(), 70))
                Toast.makeText(getApplicationContext(), "Chart saved successfully!", Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(getApplicationContext(), "Save failed!", Toast.LENGTH_SHORT).show();
        } else {
            // Zooms the line chart all the way out so the saved image shows the whole hour range.
            while (!chart_ceo_line.isFullyZoomedOut())
                chart_ceo_line.zoomOut();

            if (chart_ceo_line.saveToGallery("Chart_" + member.getSt_code() + "_" + System.currentTimeMillis(), 70))
                Toast.makeText(getApplicationContext(), "Chart saved successfully!", Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(getApplicationContext(), "Save failed!", Toast.LENGTH_SHORT).show();
            // Reapplies the scale values recorded by onChartScale, anchored at the origin, once
            // the image has been written.
            chart_ceo_line.zoom(scaleX, scaleY, 0, 0);
        }
    }

    private SpannableString generateCenterSpannableText() {
        SpannableString s = new SpannableString("ACs List");
        s.setSpan(new ForegroundColorSpan(Color.GRAY), 0, s.length() - 1, 0);
        return s;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Menu items only close the drawer; no item opens a screen.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START))
            drawer.closeDrawer(GravityCompat.START);

        return true;
    }

    @Override
    public void OnNotifyClick(View view, ArrayList<PCResult> pcList, int position, String acList) {

        try {
            // Each recipient is named "ARO_" plus state code, PC number and AC number, joined by
            // underscores; for example, state X, PC 3 and AC 12 give "ARO_X_3_12".
            String mPrefix = "ARO_".concat(member.getSt_code()).concat("_").concat(pcList.get(position).getPc_no()).concat("_");
            StringBuilder stringBuilder = new StringBuilder();

            // acList is expected to look like "[0, 2]": the brackets are stripped, and each
            // comma-separated value is used as an index into this PC's acwise list. "[]" produces
            // one empty value, parseInt throws, and the outer catch means nothing is sent and
            // nothing is shown.
            String[] lsSplit = acList.substring(1, acList.lastIndexOf(']')).split(",");

            for (int x = 0; x < lsSplit.length; x++) {
                stringBuilder.append(mPrefix);
                stringBuilder.append(pcList.get(position).getAcwise().get(Integer.parseInt(lsSplit[x].trim())).getAc_no());
                stringBuilder.append(",");
            }

            if (pd != null) {
                pd.cancel();
                pd = null;
            }
            pd = ECILoader.show(CountingCEOActivity.this);
            // Cutting at the last comma drops the trailing separator, so "ARO_X_3_5,ARO_X_3_9," is
            // sent as "ARO_X_3_5,ARO_X_3_9".
            caller.notifyUser(String.valueOf(member.getId()), "Notification",
                    stringBuilder.toString().substring(0, stringBuilder.toString().lastIndexOf(',')), getString(R.string.message_notify_aro), member.getToken()).enqueue(new Callback<ECIResponse>() {
                @Override
                public void onResponse(Call<ECIResponse> call, Response<ECIResponse> response) {
                    if (pd != null) {
                        pd.cancel();
                        pd = null;
                    }

                    // Only the HTTP status decides which toast is shown; the response body is not
                    // checked.
                    if (response.isSuccessful()) {
                        Toast.makeText(CountingCEOActivity.this, "Notification sent to the ACs lagging behind!",
                                Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(CountingCEOActivity.this, "Unable to notify the ACs lagging behind!",
                                Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<ECIResponse> call, Throwable t) {
                    if (pd != null) {
                        pd.cancel();
                        pd = null;
                    }
                    Toast.makeText(CountingCEOActivity.this, "Unable to notify the ACs lagging behind!",
                            Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
        }
    }

}

/*
 * Shows each state's AC status on a map, with a pie chart per marker, and lets the user open a
 * state or log out. onCreate requests the map asynchronously, and onMapReady configures it and
 * makes the first loadData call. loadData fetches the country-level status with the member's id
 * and token and hands a successful body to setupMap. setupMap packs each state's three counts into
 * its marker snippet, which CustomInfoWindowAdapter unpacks into a pie chart when a marker is
 * tapped. The pd loader and the call field are shared by every request path and by onDestroy.
 */
package in.gov.dravevik.suvidha.admin.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.MPPointF;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.messaging.FirebaseMessaging;

import in.gov.dravevik.suvidha.admin.R;
import in.gov.dravevik.suvidha.admin.models.CountryResponse;
import in.gov.dravevik.suvidha.admin.models.ECIResponse;
import in.gov.dravevik.suvidha.admin.models.Member;
import in.gov.dravevik.suvidha.admin.models.MyPercentFormatter;
import in.gov.dravevik.suvidha.admin.utils.Constants;
import in.gov.dravevik.suvidha.admin.utils.ECIApp;
import in.gov.dravevik.suvidha.admin.utils.RetroC;
import in.gov.dravevik.suvidha.admin.utils.RetroLogin;
import in.gov.dravevik.suvidha.admin.utils.RetroP;
import in.gov.dravevik.suvidha.admin.utils.Util;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResultsActivity extends AppCompatActivity implements OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener {

    /**
     * Loading dialog shared by the country fetch and logout. Every path cancels and nulls it
     * before showing a new one, so at most one is open at a time.
     */
    private ECILoader pd = null;
    /**
     * Client for the country-level request, built once per activity. Logout builds its own client
     * from RetroLogin instead.
     */
    private final RetroP caller = RetroC.getClient().create(RetroP.class);
    /**
     * Logged-in member read from the application in onCreate; its id and token authenticate both
     * requests.
     */
    private Member member;
    private View dummy_snackbar;
    private Toolbar toolbar;
    private Snackbar snackbar;
    /**
     * Latest country request, kept so onDestroy can cancel it.
     */
    private Call<CountryResponse> call = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eci_results);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        dummy_snackbar = findViewById(R.id.dummy_snackbar);

        // Both loadData and the logout handler call into member without a null check, so a
        // logged-in member must already be set on the application.
        member = ((ECIApp) getApplication()).member;

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // Map setup and the first data load wait for onMapReady, since setupMap draws on mMap.
        mapFragment.getMapAsync(this);

        // Subscribes to the topic for the whole session; logout() unsubscribes from the same topic
        // name.
        FirebaseMessaging.getInstance().subscribeToTopic("ECI");

    }

    // A request still pending when the screen goes is cancelled and its loader closed, so neither
    // outlives the screen.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (call != null) {
            call.cancel();
        }
        if (pd != null) {
            pd.cancel();
            pd = null;
        }
    }

    /**
     * Set only in onMapReady; setupMap calls it without a null check.
     */
    private GoogleMap mMap;

    @Override
    public void onMapReady(GoogleMap googleMap) {

        mMap = googleMap;
        mMap.getUiSettings().setZoomControlsEnabled(true);
        mMap.getUiSettings().setCompassEnabled(true);
        // The custom adapter builds the pie chart shown when a marker is tapped, and the listener
        // below handles taps on that window.
        mMap.setInfoWindowAdapter(new CustomInfoWindowAdapter());
        mMap.setOnInfoWindowClickListener(this);
        loadData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Forces the logout item visible each time the menu is prepared.
        menu.findItem(R.id.item_logout).setVisible(true);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.item_reload) {
            loadData();
        } else if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.item_logout) {

            // Any loader still open from an earlier request is closed first, so only one is on
            // screen.
            if (pd != null) {
                pd.cancel();
                pd = null;
            }

            pd = ECILoader.show(this);
            // Sends the member's token to the logout endpoint. Local state is cleared only after a
            // successful response, so a failed call leaves the user logged in.
            Call<ECIResponse> call = RetroLogin.getClient().create(RetroP.class).secureLogout(member.getToken());
            call.enqueue(new Callback<ECIResponse>() {
                @Override
                public void onResponse(Call<ECIResponse> call, Response<ECIResponse> response) {

                    if (pd != null) {
                        pd.cancel();
                        pd = null;
                    }

                    if (response.isSuccessful()) {
                        Toast.makeText(ResultsActivity.this, "Logged out successfully!", Toast.LENGTH_LONG).show();
                        logout();
                    } else {
                        Toast.makeText(ResultsActivity.this, "Error while logging out!", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<ECIResponse> call, Throwable t) {

                    if (pd != null) {
                        pd.cancel();
                        pd = null;
                    }

                    Toast.makeText(ResultsActivity.this, "Error while logging out!", Toast.LENGTH_LONG).show();
                }
            });
        }

        return true;
    }

    /**
     * Rebuilds all markers from a response. For each state the snippet is
     * "finalized_pending_notStarted"; for example counts 12, 3 and 0 give "12_3_0", which the
     * adapter later splits back apart.
     */
    private void setupMap(CountryResponse response) {

        // Removes the previous markers so a reload does not stack duplicates.
        mMap.clear();

        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        LatLng newDelhi = new LatLng(28.7041, 77.1025);

        for (int i = 0; i < response.getStates().size(); i++) {
            try {
                String snippet = response.getStates().get(i).getAc_finalized()
                        .concat("_").concat(response.getStates().get(i).getAc_pending())
                        .concat("_").concat(response.getStates().get(i).getAc_not_started());

                Marker marker = mMap.addMarker(new MarkerOptions()
                        .position(new LatLng(
                                Double.valueOf(Constants.codes.get(response.getStates().get(i).getState_code()).split(",")[0]),
                                Double.valueOf(Constants.codes.get(response.getStates().get(i).getState_code()).split(",")[1])))
                        .title(response.getStates().get(i).getState_name()).snippet(snippet)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_marker_result)));

                // The state code rides on the tag so onInfoWindowClick can recover it.
                marker.setTag(response.getStates().get(i).getState_code());

                builder.include(marker.getPosition());
            } catch (Exception e) {

            }
        }

        // The camera always goes to the same fixed point at zoom 5.5, whatever markers were added.
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(newDelhi, 5.5f));
    }

    /**
     * Turns a marker's snippet into a pie chart inside the info window. The two views are inflated
     * once and reused for every marker.
     */
    class CustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

        private final View mWindow;
        private final View mContents;
        private Typeface tfLight;
        private PieChart chart;

        CustomInfoWindowAdapter() {
            mWindow = getLayoutInflater().inflate(R.layout.fst_custom_window, null);
            mContents = getLayoutInflater().inflate(R.layout.fst_custom_content, null);

            tfLight = Typeface.createFromAsset(getAssets(), "OpenSans-Light.ttf");

        }

        /**
         * The Maps API uses this view whenever it is non-null, so returning mWindow here means
         * getInfoContents is not used for markers.
         */
        @Override
        public View getInfoWindow(Marker marker) {
            render(marker, mWindow);
            return mWindow;
        }

        @Override
        public View getInfoContents(Marker marker) {
            render(marker, mContents);
            return mContents;
        }

        /**
         * Points chart at this view's chart before setupChart, which relies on that field. A
         * missing view, snippet or malformed count is caught here, and the window shows without a
         * chart update.
         */
        private void render(Marker marker, View view) {

            try {
                chart = view.findViewById(R.id.chart_pie_map);

                String snippet = marker.getSnippet();
                String[] parts = snippet.split("_");
                setupChart(parts, marker.getTitle());
            } catch (Exception e) {

            }

        }

        /**
         * Expects values to hold three integer strings in finalized, pending, not-started order.
         * Values are shown as raw counts because percent values are turned off.
         */
        private void setupChart(String[] values, String title) {

            chart.setUsePercentValues(false);
            Description description = chart.getDescription();
            description.setEnabled(false);
            description = new Description();
            description.setText("Status of ACs");

            chart.setExtraOffsets(25, 15, 25, 15);
            chart.setDragDecelerationFrictionCoef(0.95f);

            chart.setCenterTextTypeface(tfLight);

            chart.setDrawHoleEnabled(true);
            chart.setHoleColor(Color.WHITE);

            chart.setTransparentCircleColor(Color.WHITE);
            chart.setTransparentCircleAlpha(110);

            chart.setHoleRadius(58f);
            chart.setTransparentCircleRadius(61f);

            chart.setRotationAngle(0);
            chart.setRotationEnabled(false);
            chart.setHighlightPerTapEnabled(true);

            Legend l = chart.getLegend();
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
            l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            l.setDrawInside(false);
            l.setXEntrySpace(7f);
            l.setYEntrySpace(0f);
            l.setYOffset(10f);

            chart.setCenterTextTypeface(tfLight);
            chart.setCenterTextSize(15);
            chart.setCenterTextColor(getResources().getColor(R.color.colorPrimaryDark));
            chart.setCenterText(title);

            chart.setEntryLabelTypeface(tfLight);
            chart.setEntryLabelColor(getResources().getColor(R.color.colorPrimaryDark));
            chart.setEntryLabelTextSize(11f);
            chart.setDrawRoundedSlices(false);
            chart.setDrawHoleEnabled(true);

            ArrayList<PieEntry> entries = new ArrayList<>();
            ArrayList<Integer> colors = new ArrayList<>();

            // A non-number here throws NumberFormatException, which the try in render catches.
            int finalized = Integer.parseInt(values[0]);
            int pending = Integer.parseInt(values[1]);
            int not_started = Integer.parseInt(values[2]);
            // Zero counts are left out so no empty slice or label is drawn. With "12_3_0" the
            // chart gets Finalized 12 and Pending 3 only. Each colour is added together with its
            // entry, so the two lists stay in the same order and every slice gets its own colour.
            if (finalized != 0) {
                entries.add(new PieEntry(finalized, "Finalized", getResources().getDrawable(R.drawable.ic_tmp_0)));
                colors.add(Color.parseColor("#509716"));
            }
            if (pending != 0) {
                entries.add(new PieEntry(pending, "Pending", getResources().getDrawable(R.drawable.ic_tmp_0)));
                colors.add(Color.parseColor("#d6c70a"));
            }
            if (not_started != 0) {
                entries.add(new PieEntry(not_started, "Not Started", getResources().getDrawable(R.drawable.ic_tmp_0)));
                colors.add(Color.parseColor("#df9f43"));
            }

            // The empty label keeps a data-set name out of the legend.
            PieDataSet dataSet = new PieDataSet(entries, "");

            dataSet.setDrawIcons(false);
            dataSet.setSliceSpace(3f);
            dataSet.setIconsOffset(new MPPointF(0, 40));
            dataSet.setSelectionShift(5f);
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
        }
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

        ((ECIApp) getApplication()).member.setSt_code(marker.getTag().toString());
        ((ECIApp) getApplication()).member.setSt_name(marker.getTitle());

        Intent intent = new Intent(this, CountingCEOActivity.class);
        // Tells CountingCEOActivity it was opened from this screen.
        intent.putExtra("FROM_ECI", true);
        startActivity(intent);
    }

    /**
     * Called from onMapReady and from the reload item. It fetches the country status and either
     * redraws the markers or shows an error bar.
     */
    private void loadData() {

        try {
            // snackbar is null until the first error, so the first call throws here, and the catch
            // ignores it.
            snackbar.dismiss();
        } catch (Exception e) {

        }

        if (pd != null) {
            pd.cancel();
            pd = null;
        }

        pd = ECILoader.show(this);

        // Replaces call with the new request, so onDestroy cancels only the most recent one.
        call = caller.acFinalizedCountry(
                String.valueOf(member.getId()),
                member.getToken(),
                ((ECIApp) getApplication()).getElectionType(),
                ((ECIApp) getApplication()).getElectionId(),
                "U05"
        );

        call.enqueue(new Callback<CountryResponse>() {
            @Override
            public void onResponse(Call<CountryResponse> call, Response<CountryResponse> response) {

                if (pd != null) {
                    pd.cancel();
                    pd = null;
                }

                // Markers are drawn only when the HTTP call succeeds and the body's own success
                // flag is true.
                if (response.isSuccessful() && response.body().getSuccess()) {
                    setupMap(response.body());
                } else {
                    // On an HTTP error Retrofit's body() is null, so getMessage throws and the
                    // catch shows the generic message instead. The server's message is shown only
                    // when a body exists.
                    try {
                        snackbar = Snackbar.make(dummy_snackbar,
                                response.body().getMessage(),
                                Snackbar.LENGTH_INDEFINITE);
                        snackbar.show();
                    } catch (Exception e) {

                        snackbar = Snackbar.make(dummy_snackbar,
                                "Error while fetching country level ac status!",
                                Snackbar.LENGTH_INDEFINITE);
                        snackbar.show();
                    }
                }
            }

            @Override
            public void onFailure(Call<CountryResponse> call, Throwable t) {

                // A cancel from onDestroy also arrives here; it returns early because onDestroy
                // has already closed the loader and no error bar is wanted.
                if (call.isCanceled()) {
                    return;
                }
                if (pd != null) {
                    pd.cancel();
                    pd = null;
                }

                snackbar = Snackbar.make(dummy_snackbar,
                        "Error while fetching country level ac status!",
                        Snackbar.LENGTH_INDEFINITE);
                snackbar.show();
            }
        });
    }

    /**
     * Ends the local session. It runs after the server accepts the logout and finishes this
     * screen.
     */
    public void logout() {

        FirebaseMessaging.getInstance().unsubscribeFromTopic("ECI");

        try {
            // All three removals share one try, so a failure skips the rest without stopping the
            // logout.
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
}

/*
 * Robolectric tests for the results screen reached by signing in as the ECI. Each test builds
 * ResultsActivity from the intent that countingIntent produces. The first test walks from the map
 * to a state's counting board: it finds one marker per state, checks the pie in a marker's info
 * window, then clicks that window. The second test checks that logout ends the session held in
 * ECIApp.member and drops the "ECI" messaging topic.
 */
package in.gov.dravevik.suvidha.admin.ui;

import static in.gov.dravevik.suvidha.admin.TestUtil.waitFor;
import static in.gov.dravevik.suvidha.admin.ui.CountingActivityTest.countingIntent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.firebase.messaging.FirebaseMessaging;

import in.gov.dravevik.suvidha.admin.R;
import in.gov.dravevik.suvidha.admin.utils.ECIApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResultsActivityTest {

    /**
     * Asserts that the ECI sign-in routes to ResultsActivity before building it, so a routing
     * change fails here rather than as a missing view later; setup() takes the activity through
     * create, start and resume.
     */
    private static ResultsActivity open() {
        Intent intent = countingIntent("eci", "eci@123");
        assertEquals(ResultsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ResultsActivity.class, intent).setup().get();
    }

    /** The screen's map, as its fragment hands it out. */
    private static GoogleMap map(ResultsActivity activity) {
        // The one-slot array lets the lambda hand the map out; getMapAsync posts its callback to
        // the main looper, so without the idle below map[0] would still be null.
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    @Test
    public void oneMarkerPerStateWithItsPieAndItsInfoWindowOpensTheStatesBoard() {
        ResultsActivity activity = open();
        final GoogleMap map = map(activity);
        // Markers appear only after the screen's asynchronous load, so the test waits for the
        // first one before counting.
        waitFor(() -> map.getMarkers().size() > 0);
        assertEquals(2, map.getMarkers().size());
        // Markers come back in the order added: index 0 is S01 and index 1 is S02, and each
        // marker's tag carries its state code.
        Marker s01 = map.getMarkers().get(0);
        Marker s02 = map.getMarkers().get(1);
        assertEquals("Sundar Pradesh", s01.getTitle());
        assertEquals("S01", s01.getTag());
        assertEquals("Neel Desh", s02.getTitle());

        // showInfoWindow returns the view the screen's info-window adapter builds; its pie is
        // centred on the state's name and has three slices, the first labelled "Finalized" with
        // value 2 and the others 1 each.
        View window = map.showInfoWindow(s02);
        PieChart pie = window.findViewById(R.id.chart_pie_map);
        assertEquals("Neel Desh", pie.getCenterText().toString());
        PieDataSet slices = pie.getData().getDataSet();
        assertEquals(3, slices.getEntryCount());
        assertEquals("Finalized", slices.getEntryForIndex(0).getLabel());
        assertEquals(2f, slices.getEntryForIndex(0).getY(), 0f);
        assertEquals(1f, slices.getEntryForIndex(1).getY(), 0f);
        assertEquals(1f, slices.getEntryForIndex(2).getY(), 0f);

        // Robolectric records the started intent instead of launching it, so the board is built by
        // hand from that intent, which must carry FROM_ECI=true.
        map.clickInfoWindow(s02);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CountingCEOActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("FROM_ECI", false));
        final CountingCEOActivity board = Robolectric.buildActivity(CountingCEOActivity.class, intent).setup().get();
        final PieChart statePie = board.findViewById(R.id.chart_pie_ceo);
        // The board fills its pie asynchronously; waiting on its data means the checks below see
        // loaded values.
        waitFor(() -> statePie.getData() != null);
        // The clicked marker's state S02 must become the session member's st_code, and the board
        // lists two rows for it.
        assertEquals("S02", ((ECIApp) board.getApplication()).member.getSt_code());
        assertEquals(2, ((RecyclerView) board.findViewById(R.id.rv_ceo_counting_ns)).getAdapter().getItemCount());
        assertEquals(3, statePie.getData().getDataSet().getEntryCount());
        assertEquals(2f, statePie.getData().getDataSet().getEntryForIndex(0).getY(), 0f);
        assertEquals(View.GONE, board.findViewById(R.id.lin_ceo_results_linechart).getVisibility());
        // The Up (home) item must finish the board.
        board.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(board.isFinishing());
    }

    @Test
    public void logoutSignsOutAndClearsTheSession() {
        final ResultsActivity activity = open();
        // Signing in subscribes to the "ECI" topic, and logout must remove it.
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains("ECI"));
        shadowOf(activity).clickMenuItem(R.id.item_logout);
        // Logout completes asynchronously, so the test waits for the activity to finish before it
        // checks the toast, the null member and the topics.
        waitFor(activity::isFinishing);
        assertEquals("Logged out successfully!", ShadowToast.getTextOfLatestToast());
        assertNull(((ECIApp) activity.getApplication()).member);
        assertFalse(FirebaseMessaging.getInstance().getTopics().contains("ECI"));
    }
}

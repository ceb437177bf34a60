/*
 * Robolectric tests of the CEO counting screen, which is opened with CEO credentials through the
 * shared countingIntent and fed by the stub server class CountingCeoApi. Each test calls open,
 * which returns only once the pie chart has data and the slowest-ACs list has an adapter, so both
 * asynchronous loads have arrived before any assertion runs. The tests cover the state board's pie
 * and grid and how a selected slice filters the grid, the hourly line chart merged with an hourly
 * map stored in preferences, notifying lagging ACs, saving charts depending on storage permission,
 * reloading on a CEO-level push, and logout clearing the session. The helpers values and shownList
 * read the pie's slice values and the list shown in a given flipper tab.
 */
package in.gov.dravevik.suvidha.admin.ui;

import static in.gov.dravevik.suvidha.admin.TestUtil.waitFor;
import static in.gov.dravevik.suvidha.admin.ui.CountingActivityTest.countingIntent;
import static in.gov.dravevik.suvidha.admin.ui.CountingActivityTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ViewFlipper;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import in.gov.dravevik.suvidha.admin.R;
import in.gov.dravevik.suvidha.admin.models.CEOCountHourly;
import in.gov.dravevik.suvidha.admin.utils.Constants;
import in.gov.dravevik.suvidha.admin.utils.ECIApp;
import in.gov.dravevik.suvidha.admin.utils.MyFirebaseMessagingService;
import in.gov.dravevik.suvidha.admin.utils.Util;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubs.server.CountingCeoApi;

@RunWith(RobolectricTestRunner.class)
public class CountingCEOActivityTest {

    /**
     * Gson type for the hourly map keyed by two-digit hour strings. It is used both to seed
     * Constants.PREFS_COUNT before the screen opens and to read the map back afterwards, so both
     * sides must use the same type. TreeMap's string order matches time order because every key
     * has two digits.
     */
    private static final TypeToken<TreeMap<String, CEOCountHourly>> HOURLY = new TypeToken<TreeMap<String, CEOCountHourly>>() {
    };

    /** Signs in as the CEO and opens the counting screen, waiting for both loads. */
    private static CountingCEOActivity open(Intent intent) {
        // Confirms that countingIntent routes these credentials to this activity, so the test
        // never builds the CEO screen from an intent meant for another role.
        assertEquals(CountingCEOActivity.class.getName(), intent.getComponent().getClassName());
        // setup() drives the activity through creation, start and resume, which is where the loads
        // are started.
        final CountingCEOActivity activity = Robolectric.buildActivity(CountingCEOActivity.class, intent).setup().get();
        final RecyclerView slowest = activity.findViewById(R.id.rv_ceo_counting_slowest);
        final PieChart pie = activity.findViewById(R.id.chart_pie_ceo);
        // Both the pie and the slowest list are filled asynchronously. Waiting for both keeps a
        // later assertion from seeing only one of the two responses.
        waitFor(() -> pie.getData() != null && slowest.getAdapter() != null);
        return activity;
    }

    /**
     * Copies each pie entry's Y value, in entry order, into an array so that assertArrayEquals can
     * compare every slice at once, for example {2, 2, 1}.
     */
    private static float[] values(PieChart pie) {
        PieDataSet set = pie.getData().getDataSet();
        float[] values = new float[set.getEntryCount()];
        for (int i = 0; i < values.length; i++) {
            values[i] = set.getEntryForIndex(i).getY();
        }
        return values;
    }

    /**
     * Asserts that the flipper shows the expected tab before the list is fetched. Idling the main
     * looper then lets pending adapter updates and layout run, so getChildAt returns bound rows
     * rather than null.
     */
    private static RecyclerView shownList(CountingCEOActivity activity, int tab, int id) {
        ViewFlipper flipper = activity.findViewById(R.id.flipper_ceo_counting);
        assertEquals(tab, flipper.getDisplayedChild());
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(id);
    }

    @Test
    public void stateBoardFillsThePieAndTheGridASliceFiltersAndTheHourlyChartIsKept() {
        Intent intent = countingIntent("ceo_s01", "ceo@123");
        // What an earlier start at 09 hours left.
        TreeMap<String, CEOCountHourly> earlier = new TreeMap<>();
        // Seeds hours 06 through 23 with zero counts and then overwrites 09 with 1, 1 and 3. The
        // test can then tell whether the screen merges the stored hours with the server's update
        // or replaces them.
        for (int hour = 6; hour < 24; hour++) {
            String time = String.format("%02d", hour);
            earlier.put(time, new CEOCountHourly(time, 0, 0, 0));
        }
        earlier.put("09", new CEOCountHourly("09", 1, 1, 3));
        Util util = Util.getInstance(RuntimeEnvironment.getApplication());
        // Written before open so that the activity finds the stored map when it starts.
        util.putGsonObject(Constants.PREFS_COUNT, earlier, HOURLY);

        CountingCEOActivity activity = open(intent);
        PieChart pie = activity.findViewById(R.id.chart_pie_ceo);
        assertEquals("Finalized", pie.getData().getDataSet().getEntryForIndex(0).getLabel());
        assertEquals("Pending", pie.getData().getDataSet().getEntryForIndex(1).getLabel());
        assertEquals("Not Started", pie.getData().getDataSet().getEntryForIndex(2).getLabel());
        // Slices come in finalized, pending, not-started order. Before any slice is selected, the
        // grid holds two rows.
        assertArrayEquals(new float[]{2, 2, 1}, values(pie), 0f);
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_ceo_counting_ns)).getAdapter().getItemCount());

        // Selecting the third slice (Not Started) of data set 0 should switch the flipper to tab 2
        // and narrow the grid to one row, which has 1 finalized, 0 pending and 1 not started.
        // Selecting the second slice (Pending) afterwards gives a different single row.
        pie.highlightValue(2, 0);
        RecyclerView grid = shownList(activity, 2, R.id.rv_ceo_counting_ns);
        assertEquals(1, grid.getAdapter().getItemCount());
        View row = grid.getChildAt(0);
        assertEquals("Belagram", text(row, R.id.tv_counting_ns_pc_name));
        assertEquals("1", text(row, R.id.tv_counting_ns_pc_fin));
        assertEquals("0", text(row, R.id.tv_counting_ns_pc_pending));
        assertEquals("1", text(row, R.id.tv_counting_ns_pc_ns));
        pie.highlightValue(1, 0);
        grid = shownList(activity, 2, R.id.rv_ceo_counting_ns);
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals("Amarpur", text(grid.getChildAt(0), R.id.tv_counting_ns_pc_name));

        // The last update was at 11 hours: x 4 is 09, x 6 is 11.
        List<ILineDataSet> lines = ((LineChart) activity.findViewById(R.id.chart_ceo_line)).getData().getDataSets();
        // Index 4 carries the seeded 09 hour: 1 finalized and 3 not started in data set 2. Index 6
        // carries the server's 11 hour. This shows that the stored hours survive the load.
        assertEquals("Finalized", lines.get(0).getLabel());
        assertEquals(1f, lines.get(0).getEntryForIndex(4).getY(), 0f);
        assertEquals(2f, lines.get(0).getEntryForIndex(6).getY(), 0f);
        assertEquals(3f, lines.get(2).getEntryForIndex(4).getY(), 0f);
        assertEquals(1f, lines.get(2).getEntryForIndex(6).getY(), 0f);
        // The merged map is saved back: 09 keeps its seeded not_started of 3, and 11 now holds the
        // server's pending count of 2.
        TreeMap<String, CEOCountHourly> kept = util.pickGsonObject(Constants.PREFS_COUNT, HOURLY);
        assertEquals(3, kept.get("09").getNot_started());
        assertEquals(2, kept.get("11").getPending());
    }

    @Test
    public void slowestAcsAreListedAndTheBellNotifiesThem() {
        CountingCEOActivity activity = open(countingIntent("ceo_s01", "ceo@123"));
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        // Selecting tab 1 must flip to child 1, the slowest-ACs page. shownList asserts this
        // before reading the list.
        RecyclerView list = shownList(activity, 1, R.id.rv_ceo_counting_slowest);
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("Amarpur", text(row, R.id.tci_slowest_pc_name));
        assertEquals("Total 3 ACs", text(row, R.id.tci_slowest_total_acs));
        // The row reports the PC's share of completed rounds (66.67% over 3 ACs) alongside the
        // slowest AC and its own 33.33%.
        assertEquals("66.67% Rounds Completed", text(row, R.id.tci_slowest_total_percentage));
        assertEquals("Kesarganj", text(row, R.id.tci_slowest_ac_name));
        assertEquals("33.33%", text(row, R.id.tci_slowest_ac_percentage));

        // The stub keeps notifications across tests, so the count is taken first and only the one
        // added by this click is checked.
        int sent = CountingCeoApi.notifications().size();
        row.findViewById(R.id.btn_notify_slowest_acs).performClick();
        // The notify request is asynchronous. Its success toast is the signal that the stub has
        // recorded the notification.
        waitFor(() -> "Notification sent to the ACs lagging behind!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(sent + 1, CountingCeoApi.notifications().size());
        JsonObject notification = CountingCeoApi.notifications().get(sent);
        // The notification is sent to a single topic for the lagging AC, under the CEO's user id
        // 105, with the app's ARO notification message.
        assertEquals("[\"ARO_S01_1_3\"]", notification.get("topics").toString());
        assertEquals("105", notification.get("user_id").getAsString());
        assertEquals(activity.getString(R.string.message_notify_aro), notification.get("message").getAsString());
    }

    @Test
    public void chartsAreSavedWithStoragePermissionAndItIsAskedForWithout() {
        CountingCEOActivity activity = open(countingIntent("ceo_s01", "ceo@123"));
        // With storage permission denied, a share click must request it with code 121, show the
        // permission toast, and insert nothing into the media store.
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.btn_share_line_chart).performClick();
        assertEquals("Permission Required!", ShadowToast.getTextOfLatestToast());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(121, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        assertEquals(0, shadowOf(activity.getContentResolver()).getInsertStatements().size());

        // Robolectric keeps no picture's bytes unless it is given a stream for it: the first three
        // pictures get byte arrays.
        ContentResolver resolver = activity.getContentResolver();
        ByteArrayOutputStream[] files = new ByteArrayOutputStream[3];
        for (int i = 0; i < files.length; i++) {
            files[i] = new ByteArrayOutputStream();
            // The streams are registered for media-store image URIs with ids 1 to 3, so writes to
            // those URIs land in the arrays.
            shadowOf(resolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1 + i), files[i]);
        }
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.btn_share_pie_chart).performClick();
        assertEquals("Chart saved successfully!", ShadowToast.getTextOfLatestToast());
        // After the pie save there are two insert statements and after the line save three. The
        // third insert's display name starts with "Chart_S01_", and the third stream must have
        // received bytes.
        assertEquals(2, shadowOf(resolver).getInsertStatements().size());
        activity.findViewById(R.id.btn_share_line_chart).performClick();
        assertEquals("Chart saved successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals(3, shadowOf(resolver).getInsertStatements().size());
        assertTrue(shadowOf(resolver).getInsertStatements().get(2).getContentValues()
                .getAsString(MediaStore.Images.Media.DISPLAY_NAME).startsWith("Chart_S01_"));
        assertTrue(files[2].size() > 0);
    }

    @Test
    public void aPushForTheCeoLevelReloadsTheBoard() {
        CountingCEOActivity activity = open(countingIntent("ceo_s01", "ceo@123"));
        final PieChart pie = activity.findViewById(R.id.chart_pie_ceo);
        // Clearing the pie's data makes a reload observable, because only a new load sets it
        // again.
        pie.setData(null);

        Robolectric.buildService(MyFirebaseMessagingService.class,
                new Intent().putExtra("CEO_LEVEL", "false")).create().startCommand(0, 1);
        // A push whose CEO_LEVEL is "false" must not reload. Once queued main-thread work has run,
        // the pie is still empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(pie.getData());

        Robolectric.buildService(MyFirebaseMessagingService.class,
                new Intent().putExtra("CEO_LEVEL", "true")).create().startCommand(0, 1);
        // A "true" push triggers an asynchronous reload, which brings back the same 2, 2, 1 slices
        // served by the stub.
        waitFor(() -> pie.getData() != null);
        assertArrayEquals(new float[]{2, 2, 1}, values(pie), 0f);
    }

    @Test
    public void logoutSignsOutAndClearsTheSession() {
        CountingCEOActivity activity = open(countingIntent("ceo_s01", "ceo@123"));
        // Signing in subscribes the CEO_S01 topic. Logout must finish the activity, clear the
        // app's member, blank the stored hourly counts, and drop both the state topic and the
        // per-user CEO topic.
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains("CEO_S01"));
        shadowOf(activity).clickMenuItem(R.id.item_logout);
        waitFor(activity::isFinishing);
        assertEquals("Logged out successfully!", ShadowToast.getTextOfLatestToast());
        assertNull(((ECIApp) activity.getApplication()).member);
        assertEquals("", Util.getInstance(activity).getString(Constants.PREFS_COUNT));
        assertFalse(FirebaseMessaging.getInstance().getTopics().contains("CEO_S01"));
        assertFalse(FirebaseMessaging.getInstance().getTopics().contains("9000000105-CEO"));
    }
}

/*
 * Robolectric tests of the RO counting screen, which lists a PC's ACs as table rows and leads on
 * to an AC's rounds, to postal votes and to results. open builds the screen from a counting intent
 * for the given credentials and returns only after the finalized-ACs table has at least one row.
 * Table cells are read with cell, addressed by row, column group and child index, and shows
 * searches a view tree for a text where no view id is known. The tests cover the table contents,
 * the extras handed to CountingActivity and back navigation, an AC with no rounds, the floating
 * menu's postal and results screens, and logout.
 */
package in.gov.dravevik.suvidha.admin.ui;

import static in.gov.dravevik.suvidha.admin.TestUtil.waitFor;
import static in.gov.dravevik.suvidha.admin.ui.CountingActivityTest.cell;
import static in.gov.dravevik.suvidha.admin.ui.CountingActivityTest.countingIntent;
import static in.gov.dravevik.suvidha.admin.ui.CountingActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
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
public class CountingROActivityTest {

    private static CountingROActivity open(String user, String password) {
        Intent intent = countingIntent(user, password);
        // Confirms that these credentials are routed to the RO screen rather than another counting
        // screen.
        assertEquals(CountingROActivity.class.getName(), intent.getComponent().getClassName());
        final CountingROActivity activity = Robolectric.buildActivity(CountingROActivity.class, intent).setup().get();
        // Rows are added after an asynchronous load, so an empty table means the data has not
        // arrived yet.
        waitFor(() -> ((ViewGroup) activity.findViewById(R.id.lin_counting_finalized_acs)).getChildCount() > 0);
        return activity;
    }

    /** Whether a TextView under root shows the text. */
    private static boolean shows(View root, String text) {
        if (root instanceof TextView) {
            return text.equals(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void tableOfThePcsAcsOpensAnAcWhoseBackReturns() {
        CountingROActivity activity = open("pc_s01", "pc@123");
        ViewGroup table = activity.findViewById(R.id.lin_counting_finalized_acs);
        assertEquals("Sundar Pradesh", text(activity, R.id.text_user_state));
        assertEquals("Amarpur", text(activity, R.id.text_user_pc));
        assertEquals(3, table.getChildCount());
        // Expected values per row: AC name, officer (empty in the third row), status, then three
        // counts. In every row the last count is the sum of the first two: 4+0, 2+1 and 1+2.
        String[][] rows = {
                {"Amarpur North", "Ravi Verma", "FINALIZED", "4", "0", "4"},
                {"Amarpur South", "Meena Joshi", "NOT FINALIZED", "2", "1", "3"},
                {"Kesarganj", "", "NOT FINALIZED", "1", "2", "3"}};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i][0], cell(table, i, 0, 1));
            assertEquals(rows[i][1], cell(table, i, 0, 2));
            assertEquals(rows[i][2], cell(table, i, 0, 3));
            assertEquals(rows[i][3], cell(table, i, 2, 0));
            assertEquals(rows[i][4], cell(table, i, 2, 1));
            assertEquals(rows[i][5], cell(table, i, 2, 2));
        }

        ((ViewGroup) table.getChildAt(1)).getChildAt(2).performClick();
        // Clicking the second row's third child starts CountingActivity. The extras carry FROM_RO
        // plus code-and-name strings for the AC, the state and the PC.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CountingActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("FROM_RO", false));
        assertEquals("2-Amarpur South", intent.getStringExtra("FINALIZED_AC"));
        assertEquals("S01-Sundar Pradesh", intent.getStringExtra("FINALIZED_STATE"));
        assertEquals("1-Amarpur", intent.getStringExtra("FINALIZED_PC"));

        // The started intent is only recorded, so the AC screen is built from it by hand. It shows
        // 3 total rounds, matching the row's last count.
        final CountingActivity ac = Robolectric.buildActivity(CountingActivity.class, intent).setup().get();
        waitFor(() -> "3".equals(text(ac, R.id.text_total_rounds)));
        assertEquals("Amarpur South", text(ac, R.id.text_user_ac));
        // Home finishes only the AC screen. The RO screen underneath must stay open.
        ac.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(ac.isFinishing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anAcNotStartedHasNoRounds() {
        // These credentials open the RO screen for Belagram, whose single row has a first count of
        // 0.
        CountingROActivity activity = open("deo_s01", "deo@123");
        ViewGroup table = activity.findViewById(R.id.lin_counting_finalized_acs);
        assertEquals("Belagram", text(activity, R.id.text_user_pc));
        assertEquals("Belagram", cell(table, 0, 0, 1));
        assertEquals("0", cell(table, 0, 2, 0));

        ((ViewGroup) table.getChildAt(0)).getChildAt(0).performClick();
        final CountingActivity ac = Robolectric.buildActivity(CountingActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // An AC with no rounds still reports 3 total rounds but shows the no-rounds message.
        // Because that message has no known id, shows looks it up by its text.
        waitFor(() -> shows(ac.getWindow().getDecorView(), "No rounds have been scheduled!"));
        assertEquals("3", text(ac, R.id.text_total_rounds));
    }

    @Test
    public void fabMenuOpensTheDistrictsPostalVotesAndResults() {
        CountingROActivity activity = open("deo_s01", "deo@123");
        ViewGroup menu = activity.findViewById(R.id.fabMenu);
        // The FAB opens the menu. Child 0 starts the postal screen and child 1 the results screen,
        // and each is built from the recorded intent.
        activity.findViewById(R.id.fab).performClick();
        menu.getChildAt(0).performClick();
        CountingROPostalActivity postal = Robolectric.buildActivity(CountingROPostalActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        final ViewGroup postalRows = postal.findViewById(R.id.lin_counting_finalized_acs);
        waitFor(() -> postalRows.getChildCount() > 0);
        // The postal screen shows six rows, with the postal count in column group 2, child 1: 0 in
        // the first row and 115 in the fifth.
        assertEquals(6, postalRows.getChildCount());
        assertEquals("Deepak Verma", cell(postalRows, 0, 0, 1));
        assertEquals("0", cell(postalRows, 0, 2, 1));
        assertEquals("Meera Pillai", cell(postalRows, 4, 0, 1));
        assertEquals("115", cell(postalRows, 4, 2, 1));

        activity.findViewById(R.id.fab).performClick();
        menu.getChildAt(1).performClick();
        final CountingROResultsActivity results = Robolectric.buildActivity(CountingROResultsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // The results check view becomes visible once the results have loaded, so it is used as
        // the signal to wait for.
        waitFor(() -> results.findViewById(R.id.check_ro_results).getVisibility() == View.VISIBLE);
        assertEquals(6, ((ViewGroup) results.findViewById(R.id.lin_counting_results)).getChildCount());
        PieChart pie = results.findViewById(R.id.chart_pie_ro_results);
        assertEquals("JVP", pie.getData().getDataSet().getEntryForIndex(0).getLabel());
        // The first pie slice is a vote share of about 44.76, compared within 0.01. The margin
        // shown between the leading and trailing candidates is 605.
        assertEquals(44.76f, pie.getData().getDataSet().getEntryForIndex(0).getY(), 0.01f);
        assertEquals("LEADING", text(results, R.id.text_leading_label));
        assertEquals("Ajay Thakur", text(results, R.id.text_ro_results_leading_name));
        assertEquals("Meera Pillai", text(results, R.id.text_ro_results_trailing_name));
        assertEquals("MARGIN 605", text(results, R.id.text_ro_results_margin));
        assertEquals(View.VISIBLE, results.findViewById(R.id.lin_ro_results_trailing).getVisibility());
    }

    @Test
    public void logoutSignsOutAndClearsTheSession() {
        final CountingROActivity activity = open("pc_s01", "pc@123");
        // Signing in subscribes the RO topic RO_S01_1, and logout must remove it along with the
        // app's member.
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains("RO_S01_1"));
        shadowOf(activity).clickMenuItem(R.id.item_logout);
        waitFor(activity::isFinishing);
        assertEquals("Logged out successfully!", ShadowToast.getTextOfLatestToast());
        assertNull(((ECIApp) activity.getApplication()).member);
        assertFalse(FirebaseMessaging.getInstance().getTopics().contains("RO_S01_1"));
    }
}

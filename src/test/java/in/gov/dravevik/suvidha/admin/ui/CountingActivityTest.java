/*
 * Checks the counting screens that an AC-level officer reaches from the mid screen. There is a
 * ViewPager page per round with its leader and candidate cards. Reloads and returns reset the
 * rounds total to 0 before refilling it. The tests also cover a stored sign-in that starts
 * straight on counting, the error on an ended session, the floating menu's postal-votes and
 * results screens, and logout. countingIntent signs in, lets the mid screen show counting and
 * returns the intent that its counting button starts. The other static helpers read texts from a
 * view, an activity or a row-and-column table.
 */
package in.gov.dravevik.suvidha.admin.ui;

import static in.gov.dravevik.suvidha.admin.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.google.firebase.messaging.FirebaseMessaging;

import in.gov.dravevik.suvidha.admin.R;
import in.gov.dravevik.suvidha.admin.TestUtil;
import in.gov.dravevik.suvidha.admin.utils.Constants;
import in.gov.dravevik.suvidha.admin.utils.ECIApp;
import in.gov.dravevik.suvidha.admin.utils.Util;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CountingActivityTest {

    /** Signs in and opens the counting screen from the mid screen, as the officer would. */
    static Intent countingIntent(String user, String password) {
        Intent mid = TestUtil.signIn(user, password);
        ((ECIApp) RuntimeEnvironment.getApplication()).showCounting = true;
        MidScreenActivity screen = Robolectric.buildActivity(MidScreenActivity.class, mid).setup().get();
        screen.findViewById(R.id.btn_counting).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        // Searching from the decor view covers the activity's whole window.
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The text of a table row's cell: child column of the row, then child of the column. */
    static String cell(ViewGroup table, int row, int column, int child) {
        // For example, cell(rows, 0, 2, 1) reads the second text of the third column of the first
        // row.
        return ((TextView) ((LinearLayout) ((LinearLayout) table.getChildAt(row)).getChildAt(column)).getChildAt(child))
                .getText().toString();
    }

    /**
     * Only the fragments the fragment manager holds are searched, and a page is matched by the
     * round name it shows, not by its position.
     */
    private static View page(CountingActivity activity, String round) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CountingFragment && round.equals(text(f.getView(), R.id.tci_ac_round_name))) {
                return f.getView();
            }
        }
        // If no held page shows that round, the test ends with this error.
        throw new AssertionError("no page " + round);
    }

    @Test
    public void acOfficerSeesOnePagePerRoundAndReloadOrComingBackRefreshes() {
        Intent intent = countingIntent("ac_s01", "ac@123");
        assertEquals(CountingActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<CountingActivity> controller = Robolectric.buildActivity(CountingActivity.class, intent).setup();
        final CountingActivity activity = controller.get();
        // The rounds total is filled from the server's reply, so the test waits for it.
        waitFor(() -> "4".equals(text(activity, R.id.text_total_rounds)));

        assertEquals("Sundar Pradesh", text(activity, R.id.text_user_state));
        assertEquals("Amarpur", text(activity, R.id.text_user_pc));
        assertEquals("Amarpur North", text(activity, R.id.text_user_ac));
        assertEquals("2026-05-04 11:40:00.000", text(activity, R.id.text_turnout_last_updated));
        assertEquals(4, ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter().getCount());

        View round2 = page(activity, "Round 2");
        assertEquals("Lok Sewa Manch", text(round2, R.id.tci_ac_leading_party));
        assertEquals("Anita Rao", text(round2, R.id.tci_ac_leading_candidate));
        assertEquals("4120", text(round2, R.id.tci_ac_leading_votes));
        ViewGroup cards = round2.findViewById(R.id.lini_ac_parties);
        // This page has six candidate cards, and cards 1 and 5 are checked by name.
        assertEquals(6, cards.getChildCount());
        assertEquals("Suresh Patil", text(cards.getChildAt(1), R.id.tc_counting_card_candidate_name));
        assertEquals("3980", text(cards.getChildAt(1), R.id.edit_counting_card_evm_total));
        assertEquals("Gopal Singh", text(cards.getChildAt(5), R.id.tc_counting_card_candidate_name));

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.item_reload));
        // Reload sets the total to 0 at once, before the new reply arrives.
        assertEquals("0", text(activity, R.id.text_total_rounds));
        waitFor(() -> "4".equals(text(activity, R.id.text_total_rounds)));

        // Pausing, stopping and coming back through restart resets and reloads the screen just as
        // the reload item does.
        controller.pause().stop().restart().start().resume();
        assertEquals("0", text(activity, R.id.text_total_rounds));
        waitFor(() -> "4".equals(text(activity, R.id.text_total_rounds)));
        assertEquals("Anita Rao", text(page(activity, "Round 4"), R.id.tci_ac_leading_candidate));
    }

    @Test
    public void storedOfficerStartsOnCountingAndAnEndedSessionShowsTheError() {
        countingIntent("roac_s01", "roac@123");
        EntryActivity entry = Robolectric.buildActivity(EntryActivity.class).setup().get();
        // Five seconds of looper time run the entry screen's delayed work. The wait then covers a
        // start that may follow a reply.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> shadowOf(entry).peekNextStartedActivity() != null);
        Intent intent = shadowOf(entry).getNextStartedActivity();
        // The officer stored by the earlier sign-in sends the entry screen straight to counting.
        assertEquals(CountingActivity.class.getName(), intent.getComponent().getClassName());
        final CountingActivity activity = Robolectric.buildActivity(CountingActivity.class, intent).setup().get();
        waitFor(() -> "3".equals(text(activity, R.id.text_total_rounds)));
        // For this officer the pager holds 2 pages while the total reads 3.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter().getCount());

        ((ECIApp) activity.getApplication()).member.setToken("ended");
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.item_reload));
        waitFor(() -> "Error while fetching vote counts!".equals(ShadowToast.getTextOfLatestToast()));
        // The reload reset the total to 0, and the failed reply does not refill it.
        assertEquals("0", text(activity, R.id.text_total_rounds));
    }

    @Test
    public void fabMenuOpensThePostalVotesAndTheResultsOfTheAc() {
        CountingActivity activity = Robolectric.buildActivity(CountingActivity.class,
                countingIntent("ac_s01", "ac@123")).setup().get();
        ViewGroup menu = activity.findViewById(R.id.fabMenu);
        activity.findViewById(R.id.fab).performClick();
        assertEquals(View.VISIBLE, menu.getChildAt(0).getVisibility());
        // Menu child 0 opens the postal votes screen, and child 1 opens the results.
        menu.getChildAt(0).performClick();
        Intent postalIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CountingROPostalActivity.class.getName(), postalIntent.getComponent().getClassName());

        CountingROPostalActivity postal = Robolectric.buildActivity(CountingROPostalActivity.class, postalIntent).setup().get();
        final ViewGroup postalRows = postal.findViewById(R.id.lin_counting_finalized_acs);
        // The rows are added when the reply arrives, so any child at all means the list is filled.
        waitFor(() -> postalRows.getChildCount() > 0);
        assertEquals("Amarpur North", text(postal, R.id.text_user_ac));
        assertEquals(6, postalRows.getChildCount());
        assertEquals("Jan Vikas Party", cell(postalRows, 0, 0, 0));
        assertEquals("Suresh Patil", cell(postalRows, 0, 0, 1));
        // The second text of column 2 is the postal count: 210 for the first candidate.
        assertEquals("210", cell(postalRows, 0, 2, 1));
        assertEquals("Anita Rao", cell(postalRows, 1, 0, 1));
        assertEquals("185", cell(postalRows, 1, 2, 1));

        activity.findViewById(R.id.fab).performClick();
        menu.getChildAt(1).performClick();
        Intent resultsIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CountingROResultsActivity.class.getName(), resultsIntent.getComponent().getClassName());

        final CountingROResultsActivity results = Robolectric.buildActivity(CountingROResultsActivity.class, resultsIntent).setup().get();
        // The results check box becomes visible once the results are shown, so it marks the end of
        // the load.
        waitFor(() -> results.findViewById(R.id.check_ro_results).getVisibility() == View.VISIBLE);
        ViewGroup table = results.findViewById(R.id.lin_counting_results);
        assertEquals(6, table.getChildCount());
        assertEquals("Suresh Patil", cell(table, 0, 0, 2));
        assertEquals("16165", cell(table, 0, 2, 0));
        assertEquals("210", cell(table, 0, 2, 1));
        // The row's total adds EVM and postal votes: 16165 + 210 = 16375.
        assertEquals("16375", cell(table, 0, 2, 3));

        PieChart pie = results.findViewById(R.id.chart_pie_ro_results);
        assertEquals("Result for AC\nAmarpur North", pie.getCenterText().toString());
        PieDataSet slices = pie.getData().getDataSet();
        String[] labels = {"JVP", "LSM", "KSD", "NPP", "SJP", "Remaining"};
        // The six shares sum to 100.00 and are compared to within 0.01 each.
        float[] shares = {37.18f, 36.14f, 14.20f, 7.64f, 3.77f, 1.07f};
        assertEquals(labels.length, slices.getEntryCount());
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], slices.getEntryForIndex(i).getLabel());
            assertEquals(shares[i], slices.getEntryForIndex(i).getY(), 0.01f);
        }

        // Ticking the check relabels the leader as WON.
        results.findViewById(R.id.check_ro_results).performClick();
        assertEquals("WON", text(results, R.id.text_leading_label));
        assertEquals("Suresh Patil", text(results, R.id.text_ro_results_leading_name));
        assertEquals("Total 16375", text(results, R.id.text_ro_results_leading_votes));
        assertEquals("Anita Rao", text(results, R.id.text_ro_results_trailing_name));
        assertEquals("Total 15920", text(results, R.id.text_ro_results_trailing_votes));
        // The margin is the leader's total minus the trailing total: 16375 − 15920 = 455.
        assertEquals("MARGIN 455", text(results, R.id.text_ro_results_margin));
        // The trailing row's texts are set, yet the row itself is gone.
        assertEquals(View.GONE, results.findViewById(R.id.lin_ro_results_trailing).getVisibility());
    }

    @Test
    public void logoutSignsOutAndClearsTheSession() {
        final CountingActivity activity = Robolectric.buildActivity(CountingActivity.class,
                countingIntent("ac_s01", "ac@123")).setup().get();
        // Opening counting subscribed the device to this topic, and logout has to remove it.
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains("ARO_S01_1_1"));
        shadowOf(activity).clickMenuItem(R.id.item_logout);
        // Finishing follows the logout's handling, so the test waits for it.
        waitFor(activity::isFinishing);
        assertEquals("Logged out successfully!", ShadowToast.getTextOfLatestToast());
        assertNull(((ECIApp) activity.getApplication()).member);
        // The stored login response is left empty after logout.
        assertEquals("", Util.getInstance(activity).getString(Constants.PREFS_LOGIN_RESPONSE));
        assertFalse(FirebaseMessaging.getInstance().getTopics().contains("ARO_S01_1_1"));
    }
}

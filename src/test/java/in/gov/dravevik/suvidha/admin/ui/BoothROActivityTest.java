/*
 * Holds the helpers that the booth screen tests share and checks the booth returning-officer
 * screen. signInWithSchedule has to run before a booth screen is built, because those screens read
 * the flag and the schedule it loads into ECIApp. One test follows an AC officer from the whole
 * AC, with the station spinner on its placeholder, to a single station and its inactive officers,
 * then reloads. The other test shows the empty view when no officer is listed and checks that the
 * menu links to the poll-day and result screens.
 */
package in.gov.dravevik.suvidha.admin.ui;

import static in.gov.dravevik.suvidha.admin.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import in.gov.dravevik.suvidha.admin.R;
import in.gov.dravevik.suvidha.admin.TestUtil;
import in.gov.dravevik.suvidha.admin.utils.ECIApp;
import in.gov.dravevik.suvidha.admin.utils.RetroB;
import in.gov.dravevik.suvidha.admin.utils.RetroP;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BoothROActivityTest {

    /**
     * Signs in and readies what the booth screens read from ECIApp: the booth flag EntryActivity
     * sets from the remote config, and the booth schedule, loaded as MainActivity's base loads it.
     */
    static void signInWithSchedule(String username, String password) {
        // Signing in first sets ECIApp's member, which the later steps read, including the token
        // in reloadAfterTheSessionEnds.
        TestUtil.signIn(username, password);
        final ECIApp app = (ECIApp) RuntimeEnvironment.getApplication();
        app.allowBooth = true;
        // Only the side effect of setup is wanted: BaseActivity starts the schedule load, and the
        // activity itself is not kept.
        Robolectric.buildActivity(BaseActivity.class).setup();
        // The schedule arrives asynchronously, so the wait ends once it lists at least one state.
        waitFor(() -> app.getBoothScheduleResponse().getState_list().size() > 0);
    }

    /**
     * Ends the officer's session on the server, then reloads the screen: the reply is a success
     * without data. Returns when the screen has handled it.
     */
    static void reloadAfterTheSessionEnds(Activity screen) throws IOException {
        // execute() runs the logout on the test thread and returns after the server answers, so
        // the session is already over when the reload is sent.
        RetroB.getClient().create(RetroP.class).logout(((ECIApp) RuntimeEnvironment.getApplication()).member.getToken()).execute();
        shadowOf(screen).clickMenuItem(R.id.item_reload);
        // The dialog is taken right after the click, so it is the loader this reload shows. Once
        // it closes, the reply has been handled.
        final Dialog loader = ShadowDialog.getLatestDialog();
        waitFor(() -> !loader.isShowing());
    }

    /**
     * The two overloads read a TextView's text: one searches from the activity, the other from a
     * list row's view.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void acOfficerSeesTheirACThenOneStationAndReloads() throws Exception {
        signInWithSchedule("ac_s01", "ac@123");
        final BoothROActivity screen = Robolectric.buildActivity(BoothROActivity.class).setup().get();
        Spinner ac = screen.findViewById(R.id.spinner_ac);
        // The whole AC while the polling station is on its placeholder.
        waitFor(() -> "3".equals(text(screen, R.id.text_ps_count)));
        assertEquals("S01 - Sundar Pradesh", ((Spinner) screen.findViewById(R.id.spinner_state)).getSelectedItem());
        assertEquals("1 - Amarpur North", ac.getSelectedItem());
        // An AC officer's AC is fixed: the spinner shows it and is disabled.
        assertFalse(ac.isEnabled());
        assertEquals("9", text(screen, R.id.text_total_po));
        // These counts are shown as the number, a line break, then the label.
        assertEquals("1\nNot Activated", text(screen, R.id.text_na_po));
        assertEquals("2\nNot Activated", text(screen, R.id.text_na_pro));
        assertEquals("Total E Roll Downloaded\n\n10", text(screen, R.id.text_total_eroll_downloaded));
        assertEquals("2", text(screen, R.id.text_infra_exit));
        assertEquals("1", text(screen, R.id.text_mock_cleared));
        final RecyclerView officers = screen.findViewById(R.id.recycler_inactive_officers);
        // The adapter's count is the size of the list. How many row views exist depends on layout,
        // which is waited for later.
        assertEquals(5, officers.getAdapter().getItemCount());

        ((Spinner) screen.findViewById(R.id.spinner_ps)).setSelection(2);
        // Position 2 is a single station, so the count drops from the AC's three stations to one.
        waitFor(() -> "1".equals(text(screen, R.id.text_ps_count)));
        assertEquals("3", text(screen, R.id.text_total_po));
        assertEquals("0\nNot Activated", text(screen, R.id.text_na_po));
        assertEquals("0", text(screen, R.id.text_infra_exit));
        assertEquals("1", text(screen, R.id.text_mock_removed));
        // The adapter changes at once, but row views are added on the RecyclerView's next layout,
        // so the wait is on the child views.
        waitFor(() -> officers.getChildCount() == 2);
        View row = officers.getChildAt(0);
        assertEquals("(2) Panchayat Bhavan Amarpur North", text(row, R.id.tv_inactive_officer_ps));
        assertEquals("Sita Devi", text(row, R.id.tci_name));
        assertEquals("9800009153", text(row, R.id.tci_mobile));
        assertEquals("Presiding Officer", text(row, R.id.tci_designation));

        ((TextView) screen.findViewById(R.id.text_ps_count)).setText("");
        shadowOf(screen).clickMenuItem(R.id.item_reload);
        waitFor(() -> "1".equals(text(screen, R.id.text_ps_count)));

        reloadAfterTheSessionEnds(screen);
        // The reply without data leaves the station's figures as they were.
        assertEquals("1", text(screen, R.id.text_ps_count));
    }

    @Test
    public void noInactiveOfficersShowsTheEmptyViewAndTheMenuOpensTheOtherBoothScreens() {
        // With this sign-in no officer is listed, which is what makes the empty view appear.
        signInWithSchedule("roac_s01", "roac@123");
        final BoothROActivity screen = Robolectric.buildActivity(BoothROActivity.class).setup().get();
        waitFor(() -> "2".equals(text(screen, R.id.text_ps_count)));
        assertEquals("2 - Amarpur South", ((Spinner) screen.findViewById(R.id.spinner_ac)).getSelectedItem());
        // An empty list shows the no-data image and hides the list itself.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.img_no_data).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.recycler_inactive_officers).getVisibility());

        ShadowActivity shadow = shadowOf(screen);
        shadow.clickMenuItem(R.id.item_poll_day);
        // getNextStartedActivity removes each start it returns, so the second check sees only the
        // start from the second menu item.
        assertEquals(BoothPollDayActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        shadow.clickMenuItem(R.id.item_poll_result);
        assertEquals(BoothResultActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}

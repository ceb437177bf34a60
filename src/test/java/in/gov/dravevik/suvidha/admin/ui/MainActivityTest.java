/*
 * Tests MainActivity, the turnout screen, for officers signed in through TestUtil. open() signs
 * in, sets the app's feature flags and builds the screen. chooseAc() selects an AC and waits for
 * its round cards. card() reads a round card as one string from whichever of its views is visible.
 * The flags and the signed-in member live on the shared ECIApp object, so tests set them before
 * building a screen and read member afterwards to check logout. The cases cover the header and AC
 * list by officer level, card states by server time, saving an entry, a token that no longer
 * matches, logout, observers, booth and drawer targets, flags off, and countdown timers.
 */
package in.gov.dravevik.suvidha.admin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import in.gov.dravevik.suvidha.admin.R;
import in.gov.dravevik.suvidha.admin.TestUtil;
import in.gov.dravevik.suvidha.admin.custom.CardViewPhase;
import in.gov.dravevik.suvidha.admin.models.Member;
import in.gov.dravevik.suvidha.admin.utils.Constants;
import in.gov.dravevik.suvidha.admin.utils.ECIApp;
import in.gov.dravevik.suvidha.admin.utils.RetroP;
import in.gov.dravevik.suvidha.admin.utils.RetroT;
import in.gov.dravevik.suvidha.admin.utils.Util;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The cast holds because Robolectric creates the application class the manifest names, and the
     * tests depend on its public flag and member fields.
     */
    private static ECIApp app() {
        return (ECIApp) RuntimeEnvironment.getApplication();
    }

    // Signs in, sets the remote-config flags as EntryActivity would, and opens the turnout screen.
    private static ActivityController<MainActivity> open(String user, String password) {
        TestUtil.signIn(user, password);
        // These flags are set before the activity is built, so its setup already sees them.
        app().showObserver = true;
        app().allowBooth = true;
        app().allowEdit = true;
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * There are two overloads. The Activity one reads header fields. The View one searches only
     * inside a card or list row, where the same ids repeat in every card.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    // Picks the AC at position and waits for its turnout, which opens the first round's card.
    private static void chooseAc(MainActivity main, int position) {
        ((Spinner) main.findViewById(R.id.spinner_ac)).setSelection(position);
        TestUtil.waitFor(() -> !"NOT OPEN".equals(card(main, R.id.card_10)));
    }

    // The toolbar's menu, as the screen has prepared it.
    private static Menu menu(MainActivity main) {
        // The toolbar menu may be filled after setup returns, so this waits until the logout item
        // exists.
        Menu menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        TestUtil.waitFor(() -> menu.findItem(R.id.item_logout) != null);
        return menu;
    }

    private static void waitForAcs(MainActivity main, int count) {
        Spinner spinner = main.findViewById(R.id.spinner_ac);
        // Position 0 of the spinner is not an AC; tests choose ACs from position 1, so count
        // includes that extra entry.
        TestUtil.waitFor(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == count);
    }

    // What a round card shows: its status, its percentage, or its entry control's text.
    private static String card(MainActivity main, int id) {
        // Checks run in a fixed order. A visible status text such as "NOT OPEN" or "MISSED" wins.
        // Next comes the percentage row, for example "10.50%". Otherwise it returns the entry
        // control's text, plus the timer text when the timer shows, for example "MAKE ENTRY" and
        // "01:20:00" give "MAKE ENTRY 01:20:00".
        View card = main.findViewById(id);
        if (card.findViewById(R.id.text_turnout_status).getVisibility() == View.VISIBLE) {
            return text(card, R.id.text_turnout_status);
        }
        if (card.findViewById(R.id.lin_turnout).getVisibility() == View.VISIBLE) {
            return text(card, R.id.text_turnout_percent);
        }
        boolean timer = card.findViewById(R.id.text_turnout_timer).getVisibility() == View.VISIBLE;
        return text(card, R.id.text_make_entry) + (timer ? " " + text(card, R.id.text_turnout_timer) : "");
    }

    @Test
    public void acAndRoacOfficersSeeTheirAcByTheServerClock() {
        ActivityController<MainActivity> controller = open("ac_s01", "ac@123");
        MainActivity main = controller.get();
        // The header fields come from the member stored at sign-in. The label reads "District" for
        // this officer's election.
        assertEquals("Ravi Verma", text(main, R.id.text_user_name));
        assertEquals("Assistant Returning Officer", text(main, R.id.text_user_desig));
        assertEquals("9000000101", text(main, R.id.text_user_mobile));
        assertEquals("District", text(main, R.id.label_user_pc_no));
        Spinner spinner = main.findViewById(R.id.spinner_ac);
        assertEquals(2, spinner.getAdapter().getCount());
        assertEquals("1 - Amarpur North", spinner.getAdapter().getItem(1).toString());

        // Server time 14:10: rounds 1-3 are in and locked, round 4 is open, round 5 is not.
        chooseAc(main, 1);
        // The total equals the figure of the latest round reported, which is the third card
        // checked below.
        assertEquals("39.50%", text(main, R.id.text_total_turnout));
        assertEquals("2026-05-07 13:22:00.000", text(main, R.id.text_turnout_last_updated));
        assertEquals("Amarpur", text(main, R.id.text_user_pc_no));
        assertEquals("10.50%", card(main, R.id.card_10));
        // The edit control is hidden on a locked round for this officer. A PC officer gets it in
        // pcAndDeoOfficersGetTheirAcsFromTheServer.
        assertEquals(View.GONE, main.findViewById(R.id.card_10).findViewById(R.id.text_turnout_edit).getVisibility());
        assertEquals("24.00%", card(main, R.id.card_12));
        assertEquals("39.50%", card(main, R.id.card_02));
        assertEquals("MAKE ENTRY 01:20:00", card(main, R.id.card_04));
        assertEquals("NOT OPEN", card(main, R.id.card_05));
        assertEquals("MARK CLOSE OF POLL ENTRY", card(main, R.id.card_final));

        // Reload and coming back to the screen load the same again.
        ((TextView) main.findViewById(R.id.text_turnout_last_updated)).setText("");
        menu(main).performIdentifierAction(R.id.item_reload, 0);
        TestUtil.waitFor(() -> !text(main, R.id.text_turnout_last_updated).isEmpty());
        ((TextView) main.findViewById(R.id.text_turnout_last_updated)).setText("");
        // Pausing and resuming makes the screen fetch the data again without a menu action.
        controller.pause().resume();
        TestUtil.waitFor(() -> !text(main, R.id.text_turnout_last_updated).isEmpty());
        assertEquals("39.50%", text(main, R.id.text_total_turnout));

        // The ROAC's AC missed round 2 and closed the poll before round 4, which is frozen.
        MainActivity roac = open("roac_s01", "roac@123").get();
        assertEquals("2 - Amarpur South", ((Spinner) roac.findViewById(R.id.spinner_ac)).getAdapter().getItem(1).toString());
        chooseAc(roac, 1);
        assertEquals("40.00%", text(roac, R.id.text_total_turnout));
        assertEquals("10.00%", card(roac, R.id.card_10));
        assertEquals("MISSED", card(roac, R.id.card_12));
        assertEquals("TAP TO UNFREEZE FREEZED", card(roac, R.id.card_04));
        // The final card shows the poll-close figure, which is also the total above.
        assertEquals("40.00%", card(roac, R.id.card_final));
    }

    @Test
    public void pcAndDeoOfficersGetTheirAcsFromTheServer() {
        // PC elections (types 1 and 2) list the PC's ACs.
        TestUtil.signIn("pc_s01", "pc@123");
        // The election type is overridden after sign-in and before the screen is built, so the
        // screen labels the area "PC" and asks the server for that PC's ACs.
        app().setElectionType("1");
        MainActivity pc = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("PC", text(pc, R.id.label_user_pc_no));
        assertEquals("Amarpur", text(pc, R.id.text_user_pc_no));
        // The AC list comes from the server after setup, so the test waits for all four spinner
        // entries.
        waitForAcs(pc, 4);
        Spinner spinner = pc.findViewById(R.id.spinner_ac);
        assertEquals("3 - Kesarganj", spinner.getAdapter().getItem(3).toString());
        // A PC officer may edit every round, reported or not.
        chooseAc(pc, 3);
        // No round is reported for this AC, yet the edit control shows, because a PC officer may
        // edit any round.
        assertEquals("0.00%", card(pc, R.id.card_10));
        assertEquals(View.VISIBLE, pc.findViewById(R.id.card_10).findViewById(R.id.text_turnout_edit).getVisibility());

        // Other elections list the district's ACs.
        MainActivity deo = open("deo_s01", "deo@123").get();
        assertEquals("District", text(deo, R.id.label_user_pc_no));
        waitForAcs(deo, 3);
        spinner = deo.findViewById(R.id.spinner_ac);
        assertEquals("4 - Belagram", spinner.getAdapter().getItem(1).toString());
        assertEquals("5 - Chandanpur", spinner.getAdapter().getItem(2).toString());
    }

    @Test
    public void entryOnTheOpenRoundIsKeptAndShown() throws Exception {
        MainActivity main = open("ac_s01", "ac@123").get();
        chooseAc(main, 1);
        View card = main.findViewById(R.id.card_04);
        // Clicking the entry control makes the card editable. The edit control then acts as the
        // save button.
        card.findViewById(R.id.text_make_entry).performClick();
        EditText percent = card.findViewById(R.id.text_turnout_percent);
        // A value of 101 is outside 1 to 100, so it is refused locally with a toast. The button
        // still reads SAVE, which means the card stays in edit mode.
        percent.setText("101");
        card.findViewById(R.id.text_turnout_edit).performClick();
        assertEquals("Enter a valid value between 1 to 100!", ShadowToast.getTextOfLatestToast());
        assertEquals("SAVE", text(card, R.id.text_turnout_edit));

        try {
            percent.setText("45.5");
            card.findViewById(R.id.text_turnout_edit).performClick();
            // 45.5 is shown with two decimals as "45.50%". The total and the last-updated time
            // then follow the saved round, with the time taken from the server clock.
            TestUtil.waitFor(() -> "45.50%".equals(card(main, R.id.card_04)));
            assertEquals("Turnout updated successfully.", ShadowToast.getTextOfLatestToast());
            assertEquals("45.50%", text(main, R.id.text_total_turnout));
            assertEquals("2026-05-07 14:10:00.000", text(main, R.id.text_turnout_last_updated));
        } finally {
            // The server keeps entries for the whole run: take this one back out.
            Member member = app().member;
            // The call is sent straight through RetroT with the signed-in member's id and token.
            // execute() runs it on the test thread, so the entry is gone before the next test
            // starts.
            RetroT.getClient().create(RetroP.class).postTurnout("3", "1", String.valueOf(member.getId()), member.getToken(),
                    "4", "0", "S01", "1", "1", "1", app().getElectionId()).execute();
        }
    }

    @Test
    public void mismatchAnswerLogsTheOfficerOut() {
        MainActivity main = open("ac_s01", "ac@123").get();
        chooseAc(main, 1);
        // The token now belongs to another officer than the one the screen posts for.
        app().member.setId(102);
        View card = main.findViewById(R.id.card_04);
        card.findViewById(R.id.text_make_entry).performClick();
        ((EditText) card.findViewById(R.id.text_turnout_percent)).setText("50");
        card.findViewById(R.id.text_turnout_edit).performClick();
        TestUtil.waitFor(main::isFinishing);
        assertEquals("You have been logged out! Please Re-Login.", ShadowToast.getTextOfLatestToast());
        assertNull(app().member);
    }

    @Test
    public void logoutEndsTheTokenAndClearsTheOfficer() throws Exception {
        MainActivity main = open("ac_s01", "ac@123").get();
        // The token is read before logout, because logout sets app().member to null.
        String token = app().member.getToken();
        Menu menu = menu(main);
        assertTrue(menu.findItem(R.id.item_logout).isVisible());
        menu.performIdentifierAction(R.id.item_logout, 0);
        TestUtil.waitFor(main::isFinishing);
        assertEquals("Logged out successfully!", ShadowToast.getTextOfLatestToast());
        assertNull(app().member);
        assertEquals("", Util.getInstance(main).getString(Constants.PREFS_LOGIN_RESPONSE));
        // Reusing the old token after logout must fail, which shows that the server ended the
        // token and not only the app's copy.
        assertFalse(RetroT.getClient().create(RetroP.class).getObservers("101", "S01", "1", "1", token)
                .execute().body().getSuccess());
    }

    @Test
    public void observersMenuListsTheAcsObserversAndDials() {
        MainActivity main = open("ac_s01", "ac@123").get();
        Menu menu = menu(main);
        assertTrue(menu.findItem(R.id.item_obs_list).isVisible());
        menu.performIdentifierAction(R.id.item_obs_list, 0);
        // The menu action starts ObserverActivity at once, so the intent is queued without
        // waiting.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ObserverActivity.class.getName(), next.getComponent().getClassName());

        // Building from the captured intent gives ObserverActivity the same extras the turnout
        // screen sent.
        ObserverActivity observers = Robolectric.buildActivity(ObserverActivity.class, next).setup().get();
        ViewGroup list = observers.findViewById(R.id.lin_obs_list);
        // Rows are added only when the server's observer list arrives.
        TestUtil.waitFor(() -> list.getChildCount() > 0);
        assertEquals(2, list.getChildCount());
        assertEquals("Prakash Iyer", text(list.getChildAt(0), R.id.text_obs_name));
        assertEquals("Amarpur North", text(list.getChildAt(0), R.id.text_obs_const));
        assertEquals("Expenditure", text(list.getChildAt(1), R.id.text_obs_type));
        // The second row's call button fires ACTION_DIAL with a tel: URI, which opens the dialer
        // with the number and does not place the call.
        list.getChildAt(1).findViewById(R.id.btn_obs_call).performClick();
        Intent dial = shadowOf(observers).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9100000002", dial.getDataString());
    }

    @Test
    public void boothButtonAndDrawerOpenTheirTargets() {
        MainActivity main = open("ac_s01", "ac@123").get();
        View fab = main.findViewById(R.id.fab);
        assertEquals(View.VISIBLE, fab.getVisibility());
        // The booth button opens fabMenu, whose first child starts the booth screen.
        fab.performClick();
        ViewGroup menu = main.findViewById(R.id.fabMenu);
        assertEquals("Booth App", ((TextView) menu.getChildAt(0)).getText().toString());
        menu.getChildAt(0).performClick();
        assertEquals(BoothROActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Menu drawer = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        // The contacts item opens OfficerEciActivity with FROM set to "RO". The cVIGIL item opens
        // an ACTION_VIEW intent for a store page.
        drawer.performIdentifierAction(R.id.action_contacts, 0);
        Intent contacts = shadowOf(main).getNextStartedActivity();
        assertEquals(OfficerEciActivity.class.getName(), contacts.getComponent().getClassName());
        assertEquals("RO", contacts.getStringExtra("FROM"));
        drawer.performIdentifierAction(R.id.action_cvigil, 0);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=in.nic.eci.cvigil", store.getDataString());
    }

    @Test
    public void flagsOffHideObserversAndBoothAndLockEveryRound() {
        TestUtil.signIn("ac_s01", "ac@123");
        // With all three flags off, the observers item is hidden and the booth button is gone.
        // Round 4, which is open by server time, shows its figure with no edit control.
        app().showObserver = false;
        app().allowBooth = false;
        app().allowEdit = false;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(menu(main).findItem(R.id.item_obs_list).isVisible());
        assertEquals(View.GONE, main.findViewById(R.id.fab).getVisibility());
        chooseAc(main, 1);
        assertEquals("0.00%", card(main, R.id.card_04));
        assertEquals(View.GONE, main.findViewById(R.id.card_04).findViewById(R.id.text_turnout_edit).getVisibility());
    }

    @Test
    public void aRoundsCountdownEndsWhenItsCardIsFrozenClosedOrGone() {
        ActivityController<MainActivity> controller = open("ac_s01", "ac@123");
        MainActivity main = controller.get();
        chooseAc(main, 1);
        // The spinner's own selection notice reloads once more: its reply is awaited first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The latest dialog must be dismissed first, so that its loading reply cannot redraw the
        // cards after the changes below.
        TestUtil.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Round 4 counts down its 1:20 when it is frozen; round 5 counts down when the poll closes.
        ((CardViewPhase) main.findViewById(R.id.card_04)).setFreezed("", "", "", 0, false);
        CardViewPhase round5 = main.findViewById(R.id.card_05);
        round5.setActivated(null, null, null, 60000, false);
        round5.setEOPActivated("", null, null, 0, false);
        // Idling two hours of simulated time runs every pending countdown tick. A timer still
        // running on a frozen or closed card would rewrite the text the asserts check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(2));
        assertEquals("TAP TO UNFREEZE FREEZED", card(main, R.id.card_04));
        assertEquals("MARK CLOSE OF POLL ENTRY", card(main, R.id.card_05));

        ((CardViewPhase) main.findViewById(R.id.card_final)).setActivated(null, null, null, 60000, false);
        // The screen is destroyed while the final card has a countdown set. After two more
        // simulated minutes the card must still start with its entry text.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertTrue(card(main, R.id.card_final).startsWith("MAKE ENTRY"));
    }
}

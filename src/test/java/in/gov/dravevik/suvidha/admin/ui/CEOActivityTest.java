/*
 * Checks the CEO turnout screen, which steps through a ViewFlipper. Child 0 is shown before any
 * data, 1 holds the state's districts or PCs, 2 a district's ACs, and 3 an AC's round cards. Each
 * test signs in as the CEO of S01 and builds the screen, and open keeps the screen and its flipper
 * in the two fields that the helpers and checks use. The tests cover which phase buttons are
 * enabled, the list for each election type, stepping down by tapping a card's percentage and back
 * up with Back, the error on an ended session, and the targets of the floating and drawer menus.
 */
package in.gov.dravevik.suvidha.admin.ui;

import static in.gov.dravevik.suvidha.admin.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import in.gov.dravevik.suvidha.admin.R;
import in.gov.dravevik.suvidha.admin.TestUtil;
import in.gov.dravevik.suvidha.admin.utils.Constants;
import in.gov.dravevik.suvidha.admin.utils.ECIApp;
import in.gov.dravevik.suvidha.admin.utils.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CEOActivityTest {

    private CEOActivity activity;
    private ViewFlipper flipper;

    /** Signs in as the CEO of S01 (a district election) and opens the turnout screen. */
    private void open(String token) {
        TestUtil.signIn("ceo_s01", "ceo@123");
        // The token is swapped after sign-in and before the screen is built, so the screen's first
        // request already carries it.
        if (token != null) {
            ((ECIApp) RuntimeEnvironment.getApplication()).member.setToken(token);
        }
        activity = Robolectric.buildActivity(CEOActivity.class).setup().get();
        flipper = activity.findViewById(R.id.flipper_ceo_turnout);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The name line of each card in a list. */
    static List<String> names(LinearLayout cards) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < cards.getChildCount(); i++) {
            names.add(((TextView) cards.getChildAt(i).findViewById(R.id.text_turnout_pc_name)).getText().toString());
        }
        return names;
    }

    /** Taps the percentage of the card with this name line. */
    static void tap(LinearLayout cards, String name) {
        // A name that is not in the list gives index -1, getChildAt then returns null, and the tap
        // throws.
        cards.getChildAt(names(cards).indexOf(name)).findViewById(R.id.text_turnout_percent).performClick();
    }

    static String percent(View card) {
        return ((TextView) card.findViewById(R.id.text_turnout_percent)).getText().toString();
    }

    @Test
    public void theStatesPhasesAreEnabledAndTheOfficersPhaseShowsItsDistricts() {
        open(null);
        // Child 1 being displayed marks the state's turnout as loaded.
        waitFor(() -> flipper.getDisplayedChild() == 1);
        RadioGroup phases = activity.findViewById(R.id.radio_group_phase);
        // Phase buttons are found by their tag, which is the phase number as text.
        RadioButton first = phases.findViewWithTag("1");
        assertTrue(first.isEnabled() && first.isChecked());
        assertFalse(phases.findViewWithTag("2").isEnabled());

        assertEquals("Sundar Pradesh", text(R.id.text_user_state));
        assertEquals("810000", text(R.id.text_total_electors));
        // Voters can move with turnout posted by other tests; the percentage must follow the sums.
        assertEquals(String.format(Locale.ROOT, "%.2f%%", 100.0 * Long.parseLong(text(R.id.text_total_voters)) / 810000),
                text(R.id.text_total_turnout));
        assertEquals(Arrays.asList("District Name Amarpur", "District Name Belagram"),
                names(activity.findViewById(R.id.lin_ceo_turnout)));
    }

    @Test
    public void aPcElectionTakesThePhasesOfTheStateAndShowsItsPcs() {
        TestUtil.signIn("ceo_s01", "ceo@123");
        ((ECIApp) RuntimeEnvironment.getApplication()).setElectionType("1");
        activity = Robolectric.buildActivity(CEOActivity.class).setup().get();
        flipper = activity.findViewById(R.id.flipper_ceo_turnout);
        waitFor(() -> flipper.getDisplayedChild() == 1);
        RadioGroup phases = activity.findViewById(R.id.radio_group_phase);
        assertTrue(phases.findViewWithTag("1").isEnabled());
        assertFalse(phases.findViewWithTag("2").isEnabled());
        assertEquals(Arrays.asList("PC Name Amarpur", "PC Name Belagram"), names(activity.findViewById(R.id.lin_ceo_turnout)));
    }

    @Test
    public void aDistrictListsItsAcsAnAcShowsItsRoundsAndBackStepsUp() {
        open(null);
        waitFor(() -> flipper.getDisplayedChild() == 1);
        LinearLayout acs = activity.findViewById(R.id.lin_pc_turnout);
        // Tapping a card's percentage, not its name, opens the next level.
        tap(activity.findViewById(R.id.lin_ceo_turnout), "District Name Belagram");
        waitFor(() -> flipper.getDisplayedChild() == 2);
        // The place line puts two spaces on each side of the dash.
        assertEquals("District  -  Belagram", text(R.id.text_current_turnout_place));
        assertEquals("340000", text(R.id.text_total_electors));
        assertEquals(Arrays.asList("AC Name Belagram", "AC Name Chandanpur"), names(acs));

        tap(acs, "AC Name Chandanpur");
        // This is checked without waiting, because the flip to the AC's rounds happens within the
        // click.
        assertEquals(3, flipper.getDisplayedChild());
        assertEquals("District  -  Belagram\nAC  -  Chandanpur", text(R.id.text_current_turnout_place));
        assertEquals("10.00%", percent(activity.findViewById(R.id.card_ac_1)));
        assertEquals("25.00%", percent(activity.findViewById(R.id.card_ac_2)));
        // At the AC level the electors line is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.lin_total_electors).getVisibility());

        // Each Back steps up one level and restores that level's electors and list. Only at level
        // 1 does Back finish the screen.
        activity.onBackPressed();
        waitFor(() -> flipper.getDisplayedChild() == 2);
        assertEquals("340000", text(R.id.text_total_electors));
        assertEquals(Arrays.asList("AC Name Belagram", "AC Name Chandanpur"), names(acs));
        activity.onBackPressed();
        waitFor(() -> flipper.getDisplayedChild() == 1);
        assertEquals("810000", text(R.id.text_total_electors));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEndedSessionLeavesOnlyTheOfficersPhaseAndShowsTheError() {
        open("ended");
        // With the swapped token, fetching the state's turnout fails and the error arrives as a
        // toast.
        waitFor(() -> "Error while fetching turnout for state!".equals(ShadowToast.getTextOfLatestToast()));
        RadioGroup phases = activity.findViewById(R.id.radio_group_phase);
        assertTrue(phases.findViewWithTag("1").isEnabled());
        assertFalse(phases.findViewWithTag("2").isEnabled());
        // The flipper stays on child 0 because no data was shown.
        assertEquals(0, flipper.getDisplayedChild());
    }

    @Test
    public void fabLogoutSignsOutAndCloses() {
        open(null);
        // The fab opens its menu, whose child 0 is the logout item.
        activity.findViewById(R.id.fab).performClick();
        LinearLayout menu = activity.findViewById(R.id.fabMenu);
        assertEquals(View.VISIBLE, menu.getChildAt(0).getVisibility());
        menu.getChildAt(0).performClick();
        // Finishing follows an asynchronous step, so the test waits for it.
        waitFor(() -> activity.isFinishing());
        assertEquals("Logged out successfully!", ShadowToast.getTextOfLatestToast());
        // Logout clears both the member in ECIApp and the stored login response.
        assertNull(((ECIApp) RuntimeEnvironment.getApplication()).member);
        assertEquals("", Util.getInstance(activity).getString(Constants.PREFS_LOGIN_RESPONSE));
    }

    @Test
    public void fabScheduleOpensTheSchedule() {
        open(null);
        activity.findViewById(R.id.fab).performClick();
        // Child 1 of the same menu is the schedule item. It is found by position and confirmed by
        // its text.
        TextView schedule = (TextView) ((LinearLayout) activity.findViewById(R.id.fabMenu)).getChildAt(1);
        assertEquals("Schedule", schedule.getText().toString());
        schedule.performClick();
        assertEquals(ScheduleActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void drawerOpensContactsAndTheStore() {
        open(null);
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        // performIdentifierAction runs a drawer item as a tap would, without opening the drawer.
        drawer.getMenu().performIdentifierAction(R.id.action_contacts, 0);
        assertEquals(OfficerEciActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        drawer.getMenu().performIdentifierAction(R.id.action_cvigil, 0);
        // The store item starts a VIEW intent with the store page's address as data, not an
        // activity of this app.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=in.nic.eci.cvigil", store.getDataString());
    }
}

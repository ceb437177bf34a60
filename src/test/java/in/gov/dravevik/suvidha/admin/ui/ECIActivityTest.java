/*
 * Robolectric tests of the ECI turnout screen, a ViewFlipper drill-down from all-India states
 * (child 4) through districts or PCs (child 1) and ACs (child 2) to an AC's rounds (child 3). open
 * signs in, optionally sets the election type, builds the activity and stores the flipper and the
 * three card lists in fields, so each test must call it first. Loads are asynchronous, so tests
 * wait for the expected displayed child before reading values. Cards are read and tapped with the
 * names, percent and tap helpers from CEOActivityTest.
 */
package in.gov.dravevik.suvidha.admin.ui;

import static in.gov.dravevik.suvidha.admin.TestUtil.waitFor;
import static in.gov.dravevik.suvidha.admin.ui.CEOActivityTest.names;
import static in.gov.dravevik.suvidha.admin.ui.CEOActivityTest.percent;
import static in.gov.dravevik.suvidha.admin.ui.CEOActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import in.gov.dravevik.suvidha.admin.R;
import in.gov.dravevik.suvidha.admin.TestUtil;
import in.gov.dravevik.suvidha.admin.utils.ECIApp;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ECIActivityTest {

    private ECIActivity activity;
    private ViewFlipper flipper;
    private LinearLayout states;
    private LinearLayout areas;
    private LinearLayout acs;

    /** Signs in as the ECI and opens the turnout screen, in a PC election when electionType says so. */
    private void open(String electionType) {
        TestUtil.signIn("eci", "eci@123");
        // The election type is set on the application before the activity is built, so the
        // activity sees it from the start.
        if (electionType != null) {
            ((ECIApp) RuntimeEnvironment.getApplication()).setElectionType(electionType);
        }
        activity = Robolectric.buildActivity(ECIActivity.class).setup().get();
        flipper = activity.findViewById(R.id.flipper_ceo_turnout);
        states = activity.findViewById(R.id.lin_eci_turnout);
        areas = activity.findViewById(R.id.lin_ceo_turnout);
        acs = activity.findViewById(R.id.lin_pc_turnout);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void allIndiaShowsEachStateAndAStateCardOpensIt() {
        open(null);
        // Child 4 is the all-India state list. Only phases 1 and 2 are enabled, and the state
        // label stays hidden at this level.
        waitFor(() -> flipper.getDisplayedChild() == 4);
        RadioGroup phases = activity.findViewById(R.id.radio_group_phase);
        assertTrue(phases.findViewWithTag("1").isEnabled());
        assertTrue(phases.findViewWithTag("2").isEnabled());
        assertFalse(phases.findViewWithTag("3").isEnabled());
        assertEquals("1080000", text(R.id.text_total_electors));
        assertEquals(Arrays.asList("State Name Sundar Pradesh", "State Name Neel Desh"), names(states));
        assertEquals("32.30%", percent(states.getChildAt(1)));
        assertTrue(phases.isShown());
        assertTrue(states.getChildAt(0).isShown());
        assertFalse(activity.findViewById(R.id.text_user_state).isShown());

        // The second state's 32.30% matches the state totals shown after tapping it: 87200 voters
        // out of 270000 electors is 0.32296, which rounds to 32.30%.
        tap(states, "State Name Neel Desh");
        waitFor(() -> flipper.getDisplayedChild() == 1);
        assertEquals(Arrays.asList("District Name Dhanpur"), names(areas));
        assertEquals("270000", text(R.id.text_total_electors));
        assertEquals("87200", text(R.id.text_total_voters));
        assertEquals("32.30%", text(R.id.text_total_turnout));
    }

    @Test
    public void backFromAnAcsRoundsReloadsItsDistrictThenStepsUp() {
        open(null);
        waitFor(() -> flipper.getDisplayedChild() == 4);
        tap(states, "State Name Neel Desh");
        waitFor(() -> flipper.getDisplayedChild() == 1);
        tap(areas, "District Name Dhanpur");
        waitFor(() -> flipper.getDisplayedChild() == 2);
        assertEquals(Arrays.asList("AC Name Dhanpur East", "AC Name Dhanpur West"), names(acs));

        // Tapping an AC flips to child 3 straight away, without a wait. The total turnout equals
        // the second round card's 24.00%.
        tap(acs, "AC Name Dhanpur West");
        assertEquals(3, flipper.getDisplayedChild());
        assertEquals("10.00%", percent(activity.findViewById(R.id.card_ac_1)));
        assertEquals("24.00%", percent(activity.findViewById(R.id.card_ac_2)));
        assertEquals("24.00%", text(R.id.text_total_turnout));

        // Each back press steps up one level. Leaving the rounds reloads the district's totals and
        // ACs, the top level restores 1080000 electors, and a back press from there finishes the
        // activity.
        activity.onBackPressed();
        waitFor(() -> flipper.getDisplayedChild() == 2);
        assertEquals("270000", text(R.id.text_total_electors));
        assertEquals(Arrays.asList("AC Name Dhanpur East", "AC Name Dhanpur West"), names(acs));
        activity.onBackPressed();
        waitFor(() -> flipper.getDisplayedChild() == 1);
        assertEquals(Arrays.asList("District Name Dhanpur"), names(areas));
        activity.onBackPressed();
        waitFor(() -> flipper.getDisplayedChild() == 4 && "1080000".equals(text(R.id.text_total_electors)));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPcElectionGoesThroughThePcsOfTheChosenPhase() {
        open("1");
        // Choosing phase 2 in a PC election reloads the state list down to one state. The middle
        // level then lists PCs instead of districts.
        activity.findViewById(R.id.radio_group_phase).findViewWithTag("2").performClick();
        waitFor(() -> flipper.getDisplayedChild() == 4);
        assertEquals(Arrays.asList("State Name Neel Desh"), names(states));
        tap(states, "State Name Neel Desh");
        waitFor(() -> flipper.getDisplayedChild() == 1);
        assertEquals(Arrays.asList("PC Name Ekanagar"), names(areas));
        tap(areas, "PC Name Ekanagar");
        waitFor(() -> flipper.getDisplayedChild() == 2);
        // The place label puts two spaces on each side of the dash.
        assertEquals("PC  -  Ekanagar", text(R.id.text_current_turnout_place));
        assertEquals("210000", text(R.id.text_total_electors));
        assertEquals(Arrays.asList("AC Name Ekanagar", "AC Name Falgunpur"), names(acs));
    }

    @Test
    public void menuLogoutSignsOutAndCloses() {
        open(null);
        // Logout is expected to finish the activity and clear the application's member.
        shadowOf(activity).clickMenuItem(R.id.item_logout);
        waitFor(() -> activity.isFinishing());
        assertEquals("Logged out successfully!", ShadowToast.getTextOfLatestToast());
        assertNull(((ECIApp) RuntimeEnvironment.getApplication()).member);
    }

    @Test
    public void drawerOpensContactsAndTheStore() {
        open(null);
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        // performIdentifierAction runs the drawer item's handler directly. Contacts starts
        // OfficerEciActivity, and the second item starts a VIEW intent for a store page.
        drawer.getMenu().performIdentifierAction(R.id.action_contacts, 0);
        assertEquals(OfficerEciActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        drawer.getMenu().performIdentifierAction(R.id.action_pwd, 0);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=pwd.eci.com.pwdapp", store.getDataString());
    }
}

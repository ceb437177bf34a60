/*
 * Tests sign-in on LoginActivity against the server that TestUtil starts before each test. Setup
 * waits for the election spinner to be filled from the server. signIn() then fills the name,
 * password and election position and clicks the button. The tests cover the local checks, which
 * run in order, a password the server rejects, and a good sign-in. That sign-in stores the officer
 * and election in Util's prefs, and a fresh EntryActivity afterwards uses them to route to
 * MainActivity instead of back to login.
 */
package in.gov.dravevik.suvidha.admin.ui;

import static in.gov.dravevik.suvidha.admin.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.reflect.TypeToken;

import in.gov.dravevik.suvidha.admin.R;
import in.gov.dravevik.suvidha.admin.TestUtil;
import in.gov.dravevik.suvidha.admin.models.Member;
import in.gov.dravevik.suvidha.admin.utils.Constants;
import in.gov.dravevik.suvidha.admin.utils.Util;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity activity;
    private Spinner elections;
    private EditText userName;
    private EditText password;

    @Before
    public void openSignIn() {
        TestUtil.startServer();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        elections = activity.findViewById(R.id.spinner_election_chooser);
        userName = activity.findViewById(R.id.user_name);
        password = activity.findViewById(R.id.user_password);
        // The adapter is set only after the election list comes back from the server. Selecting a
        // position before then would have no items to choose from.
        waitFor(() -> elections.getAdapter() != null);
    }

    /**
     * Position 0 is the "Select Election" prompt, so passing 0 reaches the check for an unchosen
     * election.
     */
    private void signIn(String name, String secret, int election) {
        userName.setText(name);
        password.setText(secret);
        elections.setSelection(election);
        activity.findViewById(R.id.email_sign_in_button).performClick();
    }

    @Test
    public void electionsLoadAndEachMissingFieldShowsItsError() {
        // The count is three: the prompt at position 0 plus the elections sent by the server.
        assertEquals(3, elections.getAdapter().getCount());
        assertEquals("Select Election", elections.getAdapter().getItem(0));
        assertEquals("General Election to the Legislative Assembly 2026", elections.getAdapter().getItem(1));

        // Each step fills in the field the previous step left out, so the next check in order is
        // reached: name first, then password, then the election. The last step only toasts and
        // starts no screen.
        signIn("", "", 1);
        assertEquals(activity.getString(R.string.error_invalid_username), userName.getError().toString());

        signIn("ac_s01", "", 1);
        assertEquals(activity.getString(R.string.error_invalid_password), password.getError().toString());

        signIn("ac_s01", "ac@123", 0);
        assertEquals("Choose an election type before proceeding!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndClearsTheField() {
        signIn("ac_s01", "wrong", 1);
        // The toast text comes from the server's reply, so the test waits until it appears. The
        // password field must then be empty while the screen stays open.
        waitFor(() -> "Invalid user name or password.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", password.getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void rightPasswordStoresTheOfficerAndANewStartGoesToTheOfficersScreen() {
        signIn("ac_s01", "ac@123", 1);
        final ShadowActivity shadow = shadowOf(activity);
        // peek leaves the intent queued, so getNextStartedActivity can still take it on the next
        // line.
        waitFor(() -> shadow.peekNextStartedActivity() != null);
        Intent next = shadow.getNextStartedActivity();
        assertEquals(MidScreenActivity.class.getName(), next.getComponent().getClassName());
        // MidScreenActivity is opened with the officer's level in the OFFICER_LEVEL extra.
        assertEquals("AC", next.getStringExtra("OFFICER_LEVEL"));

        Util util = Util.getInstance(RuntimeEnvironment.getApplication());
        Member member = util.pickGsonObject(Constants.PREFS_LOGIN_RESPONSE, new TypeToken<Member>() {});
        assertEquals("Ravi Verma", member.getName());
        assertEquals(1, member.getAc_no());
        assertFalse(member.getToken().isEmpty());
        // The chosen election's type and id are kept as strings under their own pref keys,
        // separate from the login response.
        assertEquals("3", util.getString(Constants.PREFS_ELECTION_TYPE));
        assertEquals("1", util.getString(Constants.PREFS_ELECTION_ID));

        // The officer stored by this sign-in now sends a new splash to MainActivity, where
        // noStoredOfficerGoesToLogin in EntryActivityTest goes to LoginActivity.
        EntryActivity entry = Robolectric.buildActivity(EntryActivity.class).setup().get();
        // This runs the splash's delayed work, as next() does in EntryActivityTest.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        final ShadowActivity entryShadow = shadowOf(entry);
        waitFor(() -> entryShadow.peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), entryShadow.getNextStartedActivity().getComponent().getClassName());
    }
}

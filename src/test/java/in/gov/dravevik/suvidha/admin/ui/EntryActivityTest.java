/*
 * Checks where the splash screen, EntryActivity, sends the user. Each test builds it through
 * setup, then next() runs the main looper and polls for the intent it started, returning null when
 * a dialog is shown instead. The stored login response and the saved screen choice, written
 * through Util before start(), pick the target. The "remote.config" system property points the
 * splash at a properties file holding the latest version code, so tests overwrite it and the
 * @After method puts back the value read when the test instance was made.
 */
package in.gov.dravevik.suvidha.admin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import in.gov.dravevik.suvidha.admin.models.Member;
import in.gov.dravevik.suvidha.admin.utils.Constants;
import in.gov.dravevik.suvidha.admin.utils.Util;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EntryActivityTest {

    /**
     * JUnit makes a fresh instance for every test method, so this holds the property as it stood
     * before that test changed it.
     */
    private final String remoteConfig = System.getProperty("remote.config");

    @After
    public void restoreRemoteConfig() {
        // Without this, a temp file or unreadable path set by one test would steer the version
        // check of every later test in the same JVM.
        System.setProperty("remote.config", remoteConfig);
    }

    // Runs the splash and waits for the screen it opens, or null when none opens.
    private static Intent start() throws InterruptedException {
        return next(Robolectric.buildActivity(EntryActivity.class).setup().get());
    }

    /**
     * Idles five seconds of simulated main-looper time so the splash's delayed work runs. It then
     * polls up to 40 times, 50 ms apart, because the result can arrive from another thread.
     * getNextStartedActivity removes the intent it returns, so each intent is seen once.
     */
    private static Intent next(EntryActivity entry) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        for (int i = 0; i < 40; i++) {
            Intent next = shadowOf(entry).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // The real sleep gives other threads time to post back, and idle() then runs what they
            // posted on Robolectric's paused main looper.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return null;
    }

    /**
     * Only the officer level is set on the stored Member. A later call overwrites both the login
     * response and the screen, so one test can route several officers in turn.
     */
    private static void storeOfficer(String level, String screen) {
        Member member = new Member();
        member.setOfficerlevel(level);
        Util util = Util.getInstance(RuntimeEnvironment.getApplication());
        util.putGsonObject(Constants.PREFS_LOGIN_RESPONSE, member, new TypeToken<Member>() {});
        util.saveScreen(screen);
    }

    /**
     * AlertDialog puts its message in android.R.id.message. The asserts fail the test when no
     * dialog was created or the latest one is not showing.
     */
    private static String latestDialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void noStoredOfficerGoesToLogin() throws Exception {
        assertEquals(LoginActivity.class.getName(), start().getComponent().getClassName());
    }

    @Test
    public void storedOfficerGoesToTheScreenOfLevelAndChoice() throws Exception {
        // Each start() builds a new splash that reads the latest stored pair: CEO with turnout
        // opens CEOActivity, ROAC with counting opens CountingActivity, and DEO with counting
        // opens CountingROActivity.
        storeOfficer("CEO", Constants.SCREEN_TURNOUT);
        assertEquals(CEOActivity.class.getName(), start().getComponent().getClassName());
        storeOfficer("ROAC", Constants.SCREEN_COUNTING);
        assertEquals(CountingActivity.class.getName(), start().getComponent().getClassName());
        storeOfficer("DEO", Constants.SCREEN_COUNTING);
        assertEquals(CountingROActivity.class.getName(), start().getComponent().getClassName());
    }

    @Test
    public void newerVersionAsksForTheUpdate() throws Exception {
        File config = File.createTempFile("remote", ".properties");
        try (FileWriter writer = new FileWriter(config)) {
            // The version code written here is expected to be above the installed app's, so the
            // splash stops at the update dialog and start() returns null.
            writer.write("version_code=112\n");
        }
        System.setProperty("remote.config", config.getPath());
        assertNull(start());
        assertTrue(latestDialogMessage().startsWith("A newer version of Suvidha Admin"));
    }

    @Test
    public void noRemoteConfigCannotCheckTheVersion() throws Exception {
        // Reading this path fails, which the splash reports as a connectivity problem instead of
        // sending the user on.
        System.setProperty("remote.config", "/nonexistent/remote.properties");
        assertNull(start());
        assertEquals("Unable to check app version. Please check your internet connectivity!", latestDialogMessage());
    }

    @Test
    public void leavingDuringTheSplash() throws Exception {
        // Home: the splash goes on in the background and opens the next screen.
        ActivityController<EntryActivity> home = Robolectric.buildActivity(EntryActivity.class).setup();
        home.pause().stop();
        assertEquals(LoginActivity.class.getName(), next(home.get()).getComponent().getClassName());
        // Back: the screen is gone and checks nothing more.
        ActivityController<EntryActivity> back = Robolectric.buildActivity(EntryActivity.class).setup();
        // Calling finish before destroy is what Back does. next() then polls for its full time and
        // finds nothing started.
        back.get().finish();
        back.pause().stop().destroy();
        assertNull(next(back.get()));
    }
}

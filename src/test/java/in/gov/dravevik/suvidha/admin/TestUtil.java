package in.gov.dravevik.suvidha.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import in.gov.dravevik.suvidha.admin.ui.LoginActivity;
import in.gov.dravevik.suvidha.admin.ui.MidScreenActivity;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import stubs.server.StubServer;

/**
 * Shared by the screen tests: the in-process stand-in server, waiting for its answers, and
 * signing in through the sign-in screen.
 */
public class TestUtil {

    /** Starts the stand-in server (once per JVM) at the address the app's clients use. */
    public static void startServer() {
        StubServer.ensureStarted();
    }

    /**
     * Runs the main looper until the condition holds, for up to 5 seconds: server calls run on
     * OkHttp's threads and post their callbacks to the main looper.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not met within 5 seconds");
    }

    /**
     * Signs in on the sign-in screen with the first election, as a person would, and returns the
     * screen it opens (MidScreenActivity).
     */
    public static Intent signIn(String username, String password) {
        startServer();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        final Spinner elections = login.findViewById(R.id.spinner_election_chooser);
        waitFor(() -> elections.getAdapter() != null);
        elections.setSelection(1);
        ((EditText) login.findViewById(R.id.user_name)).setText(username);
        ((EditText) login.findViewById(R.id.user_password)).setText(password);
        login.findViewById(R.id.email_sign_in_button).performClick();
        final ShadowActivity shadow = shadowOf(login);
        waitFor(() -> shadow.peekNextStartedActivity() != null);
        Intent next = shadow.getNextStartedActivity();
        assertEquals(MidScreenActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }
}

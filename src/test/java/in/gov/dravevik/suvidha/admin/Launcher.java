/*
 * Runs the Host class through JUnit's runner so that Robolectric can stand up the app, prints the
 * trace of each failure, and exits with 0 on success or 1 otherwise. Host.start finds the launcher
 * activity and then loops. Each pass builds the activity that the current intent names, advances
 * the main looper until that activity starts another one or sixty steps pass, prints the screen,
 * and follows the new intent. The loop ends when a screen starts nothing within those steps. print
 * and collect walk the window's views depth first to list their texts.
 */
package in.gov.dravevik.suvidha.admin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as Android does, with Robolectric as the host: builds the manifest's LAUNCHER
 * activity, runs the main looper through the splash's delay, follows each activity started, and
 * prints every screen it lands on with its visible texts. Not a test: README says how to run it.
 */
public class Launcher {

    public static void main(String[] args) {
        // Running through JUnitCore, instead of calling start directly, is what gives the code the
        // Robolectric runner and its Android environment.
        Result result = new JUnitCore().run(Host.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Host {

        @Test
        public void start() throws Exception {
            // The package filter limits the query to this app's own activities. The first match is
            // used, and an empty result makes get(0) throw.
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(intent, 0);
            intent.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
            // Each pass handles one screen. The intent is cleared after building, so only an
            // activity started by this screen can set it again.
            while (intent != null) {
                // setup() takes the activity through create, start and resume, so its first
                // requests are already made when the waiting begins.
                Activity activity = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                        .setup().get();
                intent = null;
                // Six seconds of the main looper's time, in steps, so the splash and the server's
                // answers come through.
                for (int i = 0; i < 60 && intent == null; i++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    // idleFor only moves the looper's clock. The real sleep gives work on other
                    // threads wall time to finish and post back, about three seconds over all
                    // sixty steps.
                    Thread.sleep(50);
                    // getNextStartedActivity returns and removes the oldest recorded start, or
                    // returns null, which keeps the loop going.
                    intent = shadowOf(activity).getNextStartedActivity();
                }
                print(activity);
            }
        }

        private static void print(Activity activity) {
            System.out.println("== " + activity.getClass().getSimpleName());
            List<String> texts = new ArrayList<>();
            collect(activity.getWindow().getDecorView(), texts);
            // Only the latest dialog is read, and only while it is showing, so a dialog left from
            // an earlier screen is skipped once it has closed.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                collect(dialog.getWindow().getDecorView(), texts);
            }
            for (String text : texts) {
                System.out.println("   " + text);
            }
            // The latest toast of the whole run is printed, which may be one shown on an earlier
            // screen.
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
            }
        }

        private static void collect(View view, List<String> texts) {
            // A hidden or gone view is skipped together with its whole subtree, so only what the
            // screen shows is listed.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            // Buttons and edit fields are TextView subclasses, so their texts are listed too.
            // Empty texts are left out.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            // Children are visited in index order, so the texts come out in the order of the view
            // tree.
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    collect(((ViewGroup) view).getChildAt(i), texts);
                }
            }
        }
    }
}

/*
 * Tests MidScreenActivity, which is opened with an OFFICER_LEVEL extra and shows a disclaimer
 * dialog along with turnout and counting buttons. When the matching ECIApp flag allows it, a
 * button starts the screen for that level and stores the choice through Util, which EntryActivity
 * later reads to route. When the flag is off, the button only toasts.
 */
package in.gov.dravevik.suvidha.admin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import in.gov.dravevik.suvidha.admin.R;
import in.gov.dravevik.suvidha.admin.utils.Constants;
import in.gov.dravevik.suvidha.admin.utils.ECIApp;
import in.gov.dravevik.suvidha.admin.utils.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MidScreenActivityTest {

    private static MidScreenActivity open(String level) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MidScreenActivity.class)
                .putExtra("OFFICER_LEVEL", level);
        // Each call builds the screen through setup, so the disclaimer dialog is already showing
        // when the test reads it.
        return Robolectric.buildActivity(MidScreenActivity.class, intent).setup().get();
    }

    @Test
    public void disclaimerShowsAndTurnoutOpensTheLevelScreen() {
        MidScreenActivity mid = open("CEO");
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().startsWith("This app is not available for public use"));

        mid.findViewById(R.id.btn_turnout).performClick();
        assertEquals(CEOActivity.class.getName(), shadowOf(mid).getNextStartedActivity().getComponent().getClassName());
        // The stored choice is what a later splash start uses to reopen this screen directly.
        assertEquals(Constants.SCREEN_TURNOUT, Util.getInstance(mid).getString(Constants.PREFS_SCREEN));
    }

    @Test
    public void countingOpensTheLevelScreenAndIsStored() {
        ((ECIApp) RuntimeEnvironment.getApplication()).showCounting = true;
        MidScreenActivity mid = open("PC");
        mid.findViewById(R.id.btn_counting).performClick();
        assertEquals(CountingROActivity.class.getName(), shadowOf(mid).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Constants.SCREEN_COUNTING, Util.getInstance(mid).getScreen(true));
    }

    @Test
    public void featureFlagsOffOnlyToast() {
        ECIApp app = (ECIApp) RuntimeEnvironment.getApplication();
        // Both flags are turned off on the shared application object before the screen is built.
        app.showCounting = false;
        app.showTurnout = false;
        MidScreenActivity mid = open("AC");
        mid.findViewById(R.id.btn_counting).performClick();
        assertEquals("Counting is not yet available for this election!", ShadowToast.getTextOfLatestToast());
        mid.findViewById(R.id.btn_turnout).performClick();
        assertEquals("Turnout feature has been disabled!", ShadowToast.getTextOfLatestToast());
        // Neither click started a screen: each one only showed its toast.
        assertNull(shadowOf(mid).getNextStartedActivity());
    }
}

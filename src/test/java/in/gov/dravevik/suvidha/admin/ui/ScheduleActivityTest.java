/*
 * Signs in as a PC officer and opens the schedule screen. It checks the phase dates, the officer's
 * state, which phase buttons are enabled, and one button per PC.
 */
package in.gov.dravevik.suvidha.admin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import in.gov.dravevik.suvidha.admin.R;
import in.gov.dravevik.suvidha.admin.TestUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScheduleActivityTest {

    @Test
    public void phasesAndTheOfficersPhaseScheduleShow() {
        TestUtil.signIn("pc_s01", "pc@123");
        ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class).setup().get();
        TextView poll = schedule.findViewById(R.id.text_schedule_poll);
        // The schedule arrives asynchronously, so the test waits on the poll date; the
        // notification and scrutiny dates are expected to be filled by then.
        TestUtil.waitFor(() -> "2026-05-07".equals(poll.getText().toString()));
        assertEquals("2026-04-10", ((TextView) schedule.findViewById(R.id.text_schedule_notif)).getText().toString());
        assertEquals("2026-04-20", ((TextView) schedule.findViewById(R.id.text_schedule_scruit)).getText().toString());
        assertEquals("Sundar Pradesh", ((TextView) schedule.findViewById(R.id.text_user_state)).getText().toString());
        RadioGroup phases = schedule.findViewById(R.id.radio_group_phase);
        // Phase radio buttons are looked up by a tag holding the phase number; only phase 1 is
        // enabled for this officer.
        assertTrue(phases.findViewWithTag("1").isEnabled());
        assertFalse(phases.findViewWithTag("2").isEnabled());
        LinearLayout pcs = schedule.findViewById(R.id.lin_schedule_pcs);
        // One button per PC, labelled "number - name", in the order 1 then 2.
        assertEquals(2, pcs.getChildCount());
        assertEquals("1 - Amarpur", ((Button) pcs.getChildAt(0)).getText().toString());
        assertEquals("2 - Belagram", ((Button) pcs.getChildAt(1)).getText().toString());
    }
}

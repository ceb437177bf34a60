/*
 * Checks the booth poll-day screen for a PC-level officer. The AC spinner can be changed, and
 * choosing an AC fills the totals. Choosing a station narrows them and fills the status counts,
 * the gender and PWD shares and the scan-method pie. Reloading then refills the same figures. Each
 * wait runs the main looper, because every choice leads to a server reply that is posted back to
 * it. The last step ends the session and reloads, to show that the screen keeps its figures.
 */
package in.gov.dravevik.suvidha.admin.ui;

import static in.gov.dravevik.suvidha.admin.TestUtil.waitFor;
import static in.gov.dravevik.suvidha.admin.ui.BoothROActivityTest.reloadAfterTheSessionEnds;
import static in.gov.dravevik.suvidha.admin.ui.BoothROActivityTest.signInWithSchedule;
import static in.gov.dravevik.suvidha.admin.ui.BoothROActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import in.gov.dravevik.suvidha.admin.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BoothPollDayActivityTest {

    @Test
    public void pcOfficerChoosesACAndStationAndReloads() throws Exception {
        signInWithSchedule("pc_s01", "pc@123");
        final BoothPollDayActivity screen = Robolectric.buildActivity(BoothPollDayActivity.class).setup().get();
        Spinner ac = screen.findViewById(R.id.spinner_ac);
        assertTrue(ac.isEnabled());
        // The spinner's items arrive after setup, so selecting position 3 has to wait until all
        // four entries are there.
        waitFor(() -> ac.getAdapter() != null && ac.getAdapter().getCount() == 4);
        ac.setSelection(3);
        // The wait on the AC's total shows that the reply to the selection has been displayed.
        waitFor(() -> "1391".equals(text(screen, R.id.text_poll_total)));
        assertEquals("21", text(screen, R.id.text_pwd_total));

        ((Spinner) screen.findViewById(R.id.spinner_ps)).setSelection(2);
        waitFor(() -> "804".equals(text(screen, R.id.text_poll_total)));
        assertEquals("1", text(screen, R.id.text_total_poll_started));
        assertEquals("0", text(screen, R.id.text_poll_stat_connected));
        assertEquals("1", text(screen, R.id.text_poll_stat_disconnected));
        assertEquals("1", text(screen, R.id.text_poll_stat_incident));
        assertEquals("2", text(screen, R.id.text_poll_stat_interruption));
        assertEquals("353", text(screen, R.id.text_poll_male));
        assertEquals("451", text(screen, R.id.text_poll_female));
        // Shares are given to two decimals of the station's total: 353 / 804 ≈ 43.91 and 451 / 804
        // ≈ 56.09.
        assertEquals("43.91", text(screen, R.id.text_poll_male_percent));
        assertEquals("56.09", text(screen, R.id.text_poll_female_percent));
        assertEquals("0.00", text(screen, R.id.text_poll_others_percent));
        // The total's share is the sum of the three shares, not their mean.
        assertEquals("100.00", text(screen, R.id.text_poll_total_percent));
        assertEquals("6", text(screen, R.id.text_pwd_total));
        assertEquals("33.33", text(screen, R.id.text_pwd_male_percent));
        assertEquals("100.00", text(screen, R.id.text_pwd_total_percent));
        // A pie chart's data holds a single data set. Its entries keep the order QR, EPIC, SERIAL,
        // NAME, with the raw counts as values.
        List<PieEntry> scans = ((PieChart) screen.findViewById(R.id.chart_pie_booth_poll_day)).getData().getDataSet().getEntries();
        assertEquals(4, scans.size());
        assertEquals("QR", scans.get(0).getLabel());
        assertEquals(482f, scans.get(0).getValue(), 0);
        assertEquals("EPIC", scans.get(1).getLabel());
        assertEquals(160f, scans.get(1).getValue(), 0);
        assertEquals("SERIAL", scans.get(2).getLabel());
        assertEquals(80f, scans.get(2).getValue(), 0);
        assertEquals("NAME", scans.get(3).getLabel());
        assertEquals(68f, scans.get(3).getValue(), 0);

        ((TextView) screen.findViewById(R.id.text_poll_total)).setText("");
        shadowOf(screen).clickMenuItem(R.id.item_reload);
        waitFor(() -> "804".equals(text(screen, R.id.text_poll_total)));

        reloadAfterTheSessionEnds(screen);
        // The reply without data leaves the shown figures as they were instead of blanking them.
        assertEquals("804", text(screen, R.id.text_poll_total));
    }
}

/*
 * Checks the booth result screen for a district officer. Choosing an AC fills the turnout total
 * and one row per station. Each row shows voters over electors by gender, the queue and the
 * station's turnout. Rows that are off screen are checked by binding them directly through the
 * adapter. The last steps send overlapping reloads, first for the whole AC and then for one
 * station, and record every text the total takes, to show that the AC's late reply is never shown.
 */
package in.gov.dravevik.suvidha.admin.ui;

import static in.gov.dravevik.suvidha.admin.TestUtil.waitFor;
import static in.gov.dravevik.suvidha.admin.ui.BoothROActivityTest.signInWithSchedule;
import static in.gov.dravevik.suvidha.admin.ui.BoothROActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import in.gov.dravevik.suvidha.admin.R;
import in.gov.dravevik.suvidha.admin.custom.PollTurnoutAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BoothResultActivityTest {

    @Test
    public void deoChoosesACAndSeesTurnoutPerStationAndReloads() {
        signInWithSchedule("deo_s01", "deo@123");
        final BoothResultActivity screen = Robolectric.buildActivity(BoothResultActivity.class).setup().get();
        Spinner ac = screen.findViewById(R.id.spinner_ac);
        // The spinner lists three entries once its data arrives, and the AC under test sits at
        // position 2.
        waitFor(() -> ac.getAdapter() != null && ac.getAdapter().getCount() == 3);
        assertEquals("5 - Chandanpur", ac.getAdapter().getItem(2));
        ac.setSelection(2);
        final RecyclerView rows = screen.findViewById(R.id.recycler_booth_turnout_details);
        // Three conditions must hold: the total is shown, the adapter has all three stations, and
        // the first row has been laid out so that its view holder exists.
        waitFor(() -> "59.41".equals(text(screen, R.id.text_total_poll_started)) && rows.getAdapter().getItemCount() == 3
                && rows.findViewHolderForAdapterPosition(0) != null);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("1 - Primary School Chandanpur", text(row, R.id.tci_turnout_ps));
        // Each gender cell is voters, a slash, electors, then the gender's letter on its own line.
        assertEquals("297/543\n(M)", text(row, R.id.tci_turnout_m));
        assertEquals("417/641\n(F)", text(row, R.id.tci_turnout_f));
        assertEquals("1/2\n(O)", text(row, R.id.tci_turnout_o));
        assertEquals("543", text(row, R.id.tci_turnout_mt));
        assertEquals("Queue\n5", text(row, R.id.tci_turnout_queue));
        // The share equals all voters over all electors: (297 + 417 + 1) / (543 + 641 + 2) = 715 /
        // 1186 ≈ 60.29%.
        assertEquals("60.29%", text(row, R.id.tci_turnout_per));
        // The list shows one row on this screen's size; the last is bound as a scroll would bind it.
        PollTurnoutAdapter adapter = (PollTurnoutAdapter) rows.getAdapter();
        // View type 0 is passed for the new holder. Binding position 2 runs the same code that
        // scrolling to the last row would.
        PollTurnoutAdapter.ViewHolder last = adapter.createViewHolder(rows, 0);
        adapter.bindViewHolder(last, 2);
        assertEquals("3 - Community Hall Chandanpur", text(last.itemView, R.id.tci_turnout_ps));

        ((TextView) screen.findViewById(R.id.text_total_poll_started)).setText("");
        shadowOf(screen).clickMenuItem(R.id.item_reload);
        waitFor(() -> "59.41".equals(text(screen, R.id.text_total_poll_started)));

        TextView turnout = screen.findViewById(R.id.text_total_poll_started);
        final List<String> shown = new ArrayList<>();
        // Every text the total takes from here on is kept, so a value shown only briefly is still
        // caught.
        turnout.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                shown.add(s.toString());
            }
        });
        // The whole AC is asked for again and, before its reply, its first station: only the
        // station's reply is shown.
        shadowOf(screen).clickMenuItem(R.id.item_reload);
        ((Spinner) screen.findViewById(R.id.spinner_ps)).setSelection(1);
        shadowOf(screen).clickMenuItem(R.id.item_reload);
        // Both conditions are needed: the loader has closed and the station's 60.29 is shown. The
        // header total has no percent sign, unlike the row.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing() && "60.29".equals(turnout.getText().toString()));
        // If the AC's 59.41 had appeared even once, its late reply would have overwritten the
        // station's.
        assertFalse(shown.contains("59.41"));
    }
}

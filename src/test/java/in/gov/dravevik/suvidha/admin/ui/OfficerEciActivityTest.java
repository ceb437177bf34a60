/*
 * Tests the contacts list that the turnout screen's drawer opens with FROM "RO", and the per-state
 * list of district officers that a row leads to. Search text of three or more characters filters
 * the rows, and shorter text brings the full list back. Rows are read as laid-out RecyclerView
 * children, so the test waits on child counts as well as adapter counts.
 */
package in.gov.dravevik.suvidha.admin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import in.gov.dravevik.suvidha.admin.R;
import in.gov.dravevik.suvidha.admin.TestUtil;
import in.gov.dravevik.suvidha.admin.models.DistDetail;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The qualifier sets a screen height of 1000dp, so every row is laid out as a child view and
 * getChildAt can reach it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class OfficerEciActivityTest {

    /** Signs in and opens the contacts list as the turnout screen's drawer opens it. */
    private static OfficerEciActivity openContacts() {
        TestUtil.signIn("ac_s01", "ac@123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OfficerEciActivity.class).putExtra("FROM", "RO");
        OfficerEciActivity contacts = Robolectric.buildActivity(OfficerEciActivity.class, intent).setup().get();
        RecyclerView list = contacts.findViewById(R.id.rv_officer);
        // The three rows appear only after the list comes back from the server.
        TestUtil.waitFor(() -> list.getChildCount() == 3);
        return contacts;
    }

    /**
     * row indexes laid-out children, not adapter positions. After a filter, row 0 is the first
     * matching row.
     */
    private static String cell(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void contactsListFilterDialAndOpenTheDistricts() {
        OfficerEciActivity contacts = openContacts();
        RecyclerView list = contacts.findViewById(R.id.rv_officer);

        EditText search = contacts.findViewById(R.id.et_search);
        search.setText("sun");
        // The adapter count changes before the layout pass. The test waits for both so that
        // getChildAt(0) is the filtered row and not one left over.
        TestUtil.waitFor(() -> list.getAdapter().getItemCount() == 1);
        TestUtil.waitFor(() -> list.getChildCount() == 1);
        assertEquals("Sunil Rao", cell(list, 0, R.id.tci_name));
        list.getChildAt(0).findViewById(R.id.btn_offc_call).performClick();
        Intent dial = shadowOf(contacts).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9000000105", dial.getDataString());

        // A row click starts OfficerDetailsActivity with the state name in AREA and its districts,
        // each with its own officers, in the LISTT parcelable list.
        list.getChildAt(0).performClick();
        Intent details = shadowOf(contacts).getNextStartedActivity();
        assertEquals(OfficerDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Sundar Pradesh", details.getStringExtra("AREA"));
        ArrayList<DistDetail> districts = details.getParcelableArrayListExtra("LISTT");
        assertEquals(2, districts.size());
        assertEquals("Amarpur", districts.get(0).getDistName());
        assertEquals(3, districts.get(0).getAroDetails().size());

        // Under three characters the whole list is back; a state without districts only toasts.
        search.setText("ha");
        TestUtil.waitFor(() -> list.getChildCount() == 3);
        // "harit" matches one state with no districts. Clicking it toasts and starts nothing.
        search.setText("harit");
        TestUtil.waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        assertEquals("Currently there are no elections in this State.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(contacts).getNextStartedActivity());
    }

    @Test
    public void aStatesDistrictOfficersAreListedSearchedAndDialled() {
        OfficerEciActivity contacts = openContacts();
        RecyclerView list = contacts.findViewById(R.id.rv_officer);
        ((EditText) contacts.findViewById(R.id.et_search)).setText("sun");
        TestUtil.waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        // The details screen is built from the intent the contacts screen started, so it receives
        // the same AREA and LISTT extras.
        OfficerDetailsActivity districts = Robolectric.buildActivity(OfficerDetailsActivity.class,
                shadowOf(contacts).getNextStartedActivity()).setup().get();
        // The action bar title is the state name passed in AREA.
        assertEquals("Sundar Pradesh", districts.getSupportActionBar().getTitle());
        RecyclerView rows = districts.findViewById(R.id.rv_officer);
        assertEquals(2, rows.getChildCount());
        assertEquals("Anita Bose", cell(rows, 0, R.id.tci_name));
        assertEquals("Amarpur", cell(rows, 0, R.id.tci_dist));
        assertEquals("Farida Khan", cell(rows, 1, R.id.tci_name));

        ((EditText) districts.findViewById(R.id.et_search)).setText("bel");
        TestUtil.waitFor(() -> rows.getChildCount() == 1);
        assertEquals("Belagram", cell(rows, 0, R.id.tci_dist));
        rows.getChildAt(0).findViewById(R.id.btn_offc_call).performClick();
        // The remaining row's call button dials that district officer's number.
        assertEquals("tel:9000000104", shadowOf(districts).getNextStartedActivity().getDataString());
    }
}

package in.gov.dravevik.suvidha.admin.ui;

import static in.gov.dravevik.suvidha.admin.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;

import in.gov.dravevik.suvidha.admin.TestUtil;
import in.gov.dravevik.suvidha.admin.models.AC;
import in.gov.dravevik.suvidha.admin.models.BoothScheduleResponse;
import in.gov.dravevik.suvidha.admin.models.State;
import in.gov.dravevik.suvidha.admin.utils.ECIApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void officersScreenLoadsTheBoothScheduleOfTheirPC() {
        TestUtil.signIn("pc_s01", "pc@123");
        Robolectric.buildActivity(MainActivity.class).setup();
        final ECIApp app = (ECIApp) RuntimeEnvironment.getApplication();
        waitFor(() -> app.getBoothScheduleResponse().getState_list().size() > 0);

        BoothScheduleResponse schedule = app.getBoothScheduleResponse();
        assertEquals(1, schedule.getState_list().size());
        State state = schedule.getState_list().get(0);
        assertEquals("S01", state.getState_code());
        assertEquals("Sundar Pradesh", state.getState_name_en());
        assertEquals(3, state.getAc_list().size());
        AC ac = state.getSelectedAC("3");
        assertEquals("Kesarganj", ac.getAc_name());
        assertEquals("2 - Panchayat Bhavan Kesarganj", ac.getPSList().get(2));
    }
}

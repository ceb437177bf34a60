/*
 * Tests the Util singleton on the Robolectric application: a Gson object round-trips through its
 * preferences until removed, and the saved screen choice depends on the flag passed to getScreen.
 */
package in.gov.dravevik.suvidha.admin.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import in.gov.dravevik.suvidha.admin.models.Member;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void storedMemberComesBackUntilRemoved() {
        Context context = RuntimeEnvironment.getApplication();
        Util util = Util.getInstance(context);
        Member member = new Member();
        member.setName("ro_12");
        member.setToken("t-1");
        member.setAc_no(12);
        // The TypeToken tells Gson the stored type; reading back with the same token must restore
        // name, token and AC number.
        util.putGsonObject(Constants.PREFS_LOGIN_RESPONSE, member, new TypeToken<Member>() {});

        Member back = util.pickGsonObject(Constants.PREFS_LOGIN_RESPONSE, new TypeToken<Member>() {});
        assertEquals("ro_12", back.getName());
        assertEquals("t-1", back.getToken());
        assertEquals(12, back.getAc_no());

        util.removePrefs(Constants.PREFS_LOGIN_RESPONSE);
        // After removePrefs, pickGsonObject gives null instead of a stale member.
        assertNull(util.pickGsonObject(Constants.PREFS_LOGIN_RESPONSE, new TypeToken<Member>() {}));
    }

    @Test
    public void countingScreenNeedsCountingOn() {
        Util util = Util.getInstance(RuntimeEnvironment.getApplication());
        // With no screen saved, turnout is the default. A saved counting screen is returned only
        // when getScreen is passed true; with false it falls back to turnout.
        assertEquals(Constants.SCREEN_TURNOUT, util.getScreen(true));
        util.saveScreen(Constants.SCREEN_COUNTING);
        assertEquals(Constants.SCREEN_COUNTING, util.getScreen(true));
        assertEquals(Constants.SCREEN_TURNOUT, util.getScreen(false));
        util.saveScreen(Constants.SCREEN_TURNOUT);
        assertEquals(Constants.SCREEN_TURNOUT, util.getScreen(true));
    }
}

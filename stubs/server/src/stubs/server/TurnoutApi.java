// Part of the stand-in for the app's server: AC, PC and DEO turnout, observers, officers and the election schedule.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class TurnoutApi {

    static void register(StubServer server) {
        // Handlers go here, e.g. server.on("turnoutByConst", (form, officer) -> ...);
    }

    /**
     * An AC's turnout as the seed (turnout.acs.<st_code>.<ac_no>) and postTurnout leave it: the
     * electors, then the voters of rounds 1 to 5 and of the close of poll, seven numbers in all;
     * all zero for an AC without turnout data.
     */
    static long[] acTurnout(StubServer server, String stCode, String acNo) {
        long[] turnout = new long[7];
        JsonObject ac = acEntry(server, stCode, acNo);
        if (ac != null) {
            turnout[0] = ac.get("electors").getAsLong();
            int i = 1;
            for (JsonElement round : ac.getAsJsonArray("rounds")) {
                turnout[i++] = round.getAsJsonObject().get("voters").getAsLong();
            }
        }
        return turnout;
    }

    private static JsonObject acEntry(StubServer server, String stCode, String acNo) {
        JsonObject state = server.seed.getAsJsonObject("turnout").getAsJsonObject("acs").getAsJsonObject(stCode);
        return state == null ? null : state.getAsJsonObject(acNo);
    }
}

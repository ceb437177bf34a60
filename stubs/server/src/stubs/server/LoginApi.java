// Part of the stand-in for the app's server: the elections offered at sign-in, sign-in and
// sign-out, and the booth app schedule (states, ACs and polling stations) of the signed-in officer.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;

/**
 * Checks the form's username and password against the seed's officers and its election_id against
 * the seed's elections. On success it stores a random UUID token in the server's token map,
 * pointing to that officer, and later calls use the token to find their officer. logout and
 * secureLogout remove the token. getBoothAppSchedule filters the states tree according to the
 * signed-in officer's level.
 */
class LoginApi {

    static void register(final StubServer server) {
        server.on("getElections", (form, officer) -> {
            JsonObject answer = StubServer.success("Elections");
            answer.add("data", server.seed.get("elections"));
            return answer;
        });
        server.on("secureLogin", (form, officer) -> secureLogin(server, form));
        server.on("logout", (form, officer) -> logout(server, form));
        server.on("secureLogout", (form, officer) -> logout(server, form));
        server.on("getBoothAppSchedule", (form, officer) -> schedule(server, officer));
    }

    private static JsonObject secureLogin(StubServer server, Map<String, String> form) {
        JsonObject found = null;
        for (JsonElement e : server.seed.getAsJsonArray("officers")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("username").getAsString().equals(form.get("username"))
                    && o.get("password").getAsString().equals(form.get("password"))) {
                found = o;
            }
        }
        if (found == null) {
            return StubServer.failure("Invalid user name or password.");
        }
        boolean election = false;
        for (JsonElement e : server.seed.getAsJsonArray("elections")) {
            election |= e.getAsJsonObject().get("election_id").getAsString().equals(form.get("election_id"));
        }
        if (!election) {
            return StubServer.failure("No such election.");
        }
        String token = UUID.randomUUID().toString();
        server.tokens.put(token, found);
        JsonObject details = found.deepCopy();
        details.remove("username");
        details.remove("password");
        JsonObject answer = StubServer.success("Signed in.");
        answer.addProperty("token", token);
        answer.add("userdetails", details);
        return answer;
    }

    private static JsonObject logout(StubServer server, Map<String, String> form) {
        server.tokens.remove(form.get("token"));
        return StubServer.success("Logged out.");
    }

    /**
     * The officer's states, each with its ACs and their polling stations: an AC or ROAC officer's
     * own AC, a PC officer's PC, a DEO's district, a CEO's state, and every state for the ECI.
     */
    private static JsonObject schedule(StubServer server, JsonObject officer) {
        String level = officer.get("officerlevel").getAsString();
        JsonArray states = new JsonArray();
        for (JsonElement s : server.seed.getAsJsonArray("states")) {
            JsonObject state = s.getAsJsonObject();
            if (!"ECI".equals(level) && !state.get("st_code").equals(officer.get("st_code"))) {
                continue;
            }
            JsonArray acs = new JsonArray();
            for (JsonElement d : state.getAsJsonArray("districts")) {
                JsonObject district = d.getAsJsonObject();
                for (JsonElement p : district.getAsJsonArray("pcs")) {
                    JsonObject pc = p.getAsJsonObject();
                    for (JsonElement a : pc.getAsJsonArray("acs")) {
                        JsonObject ac = a.getAsJsonObject();
                        boolean mine = "CEO".equals(level) || "ECI".equals(level)
                                || ("DEO".equals(level) && district.get("dist_no").equals(officer.get("dist_no")))
                                || ("PC".equals(level) && pc.get("pc_no").equals(officer.get("pc_no")))
                                || (("AC".equals(level) || "ROAC".equals(level)) && ac.get("ac_no").equals(officer.get("ac_no")));
                        if (mine) {
                            JsonObject out = new JsonObject();
                            out.addProperty("ac_no", ac.get("ac_no").getAsString());
                            out.addProperty("ac_name", ac.get("ac_name").getAsString());
                            out.add("ps_list", ac.get("ps_list"));
                            acs.add(out);
                        }
                    }
                }
            }
            if (acs.size() > 0) {
                JsonObject out = new JsonObject();
                out.addProperty("state_code", state.get("st_code").getAsString());
                out.addProperty("state_name_en", state.get("st_name").getAsString());
                out.add("ac_list", acs);
                states.add(out);
            }
        }
        JsonObject answer = StubServer.success("Booth app schedule");
        answer.add("data", states);
        return answer;
    }
}

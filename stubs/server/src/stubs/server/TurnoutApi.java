// Part of the stand-in for the app's server: AC, PC and DEO turnout, observers, officers and the election schedule.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;

class TurnoutApi {

    // Keys of the six rounds in a turnout row: rounds 1 to 5 and the close of poll.
    private static final String[] ROUNDS = {"r1", "r2", "r3", "r4", "r5", "end"};

    static void register(final StubServer server) {
        server.on("acList", (form, officer) -> acList(server, form, "statelist", "pc_no"));
        server.on("acListDistrict", (form, officer) -> acList(server, form, "aclist", "dist_no"));
        server.on("turnoutByConst", (form, officer) -> turnoutByConst(server, form));
        server.on("postTurnout", (form, officer) -> postTurnout(server, form, officer));
        server.on("getObservers", (form, officer) -> observers(server, form));
        server.on("getOfficerDetails", (form, officer) -> officerDetails(server, form));
        server.on("phaseByState", (form, officer) -> phaseByState(server, form));
        server.on("electionSchedule", (form, officer) -> electionSchedule(server, form));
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
        JsonObject state = turnout(server).getAsJsonObject("acs").getAsJsonObject(stCode);
        return state == null ? null : state.getAsJsonObject(acNo);
    }

    private static JsonObject turnout(StubServer server) {
        return server.seed.getAsJsonObject("turnout");
    }

    private static JsonObject state(StubServer server, String stCode) {
        for (JsonElement s : server.seed.getAsJsonArray("states")) {
            if (s.getAsJsonObject().get("st_code").getAsString().equals(stCode)) {
                return s.getAsJsonObject();
            }
        }
        return null;
    }

    /** The ACs of a state's PC (key "pc_no") or district (key "dist_no"), listed under listKey. */
    private static JsonObject acList(StubServer server, Map<String, String> form, String listKey, String byKey) {
        JsonObject state = state(server, form.get("st_code"));
        if (state == null) {
            return StubServer.failure("No such state.");
        }
        JsonArray acs = new JsonArray();
        for (JsonElement d : state.getAsJsonArray("districts")) {
            JsonObject district = d.getAsJsonObject();
            for (JsonElement p : district.getAsJsonArray("pcs")) {
                JsonObject pc = p.getAsJsonObject();
                JsonObject area = "pc_no".equals(byKey) ? pc : district;
                if (!area.get(byKey).getAsString().equals(form.get(byKey))) {
                    continue;
                }
                for (JsonElement a : pc.getAsJsonArray("acs")) {
                    JsonObject out = new JsonObject();
                    out.add("acno", a.getAsJsonObject().get("ac_no"));
                    out.add("acname", a.getAsJsonObject().get("ac_name"));
                    acs.add(out);
                }
            }
        }
        JsonObject answer = StubServer.success("ACs");
        answer.add(listKey, acs);
        return answer;
    }

    /** The turnout row of one AC: its place, electors, each round's share and the server's time. */
    private static JsonObject turnoutByConst(StubServer server, Map<String, String> form) {
        JsonObject state = state(server, form.get("st_code"));
        JsonObject entry = acEntry(server, form.get("st_code"), form.get("ac_no"));
        if (state == null || entry == null) {
            return StubServer.failure("No turnout for this AC.");
        }
        JsonObject row = new JsonObject();
        row.addProperty("st_code", state.get("st_code").getAsString());
        row.addProperty("st_name", state.get("st_name").getAsString());
        for (JsonElement d : state.getAsJsonArray("districts")) {
            JsonObject district = d.getAsJsonObject();
            for (JsonElement p : district.getAsJsonArray("pcs")) {
                JsonObject pc = p.getAsJsonObject();
                for (JsonElement a : pc.getAsJsonArray("acs")) {
                    if (a.getAsJsonObject().get("ac_no").getAsString().equals(form.get("ac_no"))) {
                        row.addProperty("district_no", district.get("dist_no").getAsString());
                        row.addProperty("district_name", district.get("dist_name").getAsString());
                        row.addProperty("pc_no", pc.get("pc_no").getAsString());
                        row.addProperty("pc_name", pc.get("pc_name").getAsString());
                        row.addProperty("ac_no", a.getAsJsonObject().get("ac_no").getAsString());
                        row.addProperty("ac_name", a.getAsJsonObject().get("ac_name").getAsString());
                    }
                }
            }
        }
        long electors = entry.get("electors").getAsLong();
        row.addProperty("voters", String.valueOf(electors));
        // The total is the latest round reported, the close of poll when it is in.
        long latest = 0;
        String updated = "";
        JsonArray rounds = entry.getAsJsonArray("rounds");
        for (int i = 0; i < ROUNDS.length; i++) {
            JsonObject round = rounds.get(i).getAsJsonObject();
            long voters = round.get("voters").getAsLong();
            row.addProperty(ROUNDS[i] + "_total", String.valueOf(voters));
            row.addProperty(ROUNDS[i] + "_per", voters == 0 ? "0" : percent(voters, electors));
            if (voters > 0) {
                row.add(ROUNDS[i] + "_time", round.get("time"));
                row.add(ROUNDS[i] + "_device", round.get("through"));
                latest = voters;
                if (round.get("time").getAsString().compareTo(updated) > 0) {
                    updated = round.get("time").getAsString();
                }
            }
        }
        row.addProperty("final_total", String.valueOf(latest));
        row.addProperty("final_per", percent(latest, electors));
        JsonObject timestamp = new JsonObject();
        timestamp.add("date", turnout(server).get("server_time"));
        row.add("timestamp", timestamp);
        JsonObject answer = StubServer.success("Turnout");
        answer.addProperty("phase", Integer.parseInt(form.get("phase")));
        answer.add("acdat", row);
        answer.addProperty("last_update_time", updated);
        return answer;
    }

    private static String percent(long voters, long electors) {
        return String.format(Locale.US, "%.2f", voters * 100.0 / electors);
    }

    /**
     * Keeps one round's share (round 1 to 6, 6 being the close of poll) of an AC as its number of
     * voters, at the server's time. A token of another officer than user_id is a mismatch.
     */
    private static JsonObject postTurnout(StubServer server, Map<String, String> form, JsonObject officer) {
        if (!officer.get("id").getAsString().equals(form.get("user_id"))) {
            return StubServer.failure("User and token mismatch.");
        }
        JsonObject entry = acEntry(server, form.get("st_code"), form.get("ac_no"));
        if (entry == null) {
            return StubServer.failure("No turnout for this AC.");
        }
        JsonObject round = entry.getAsJsonArray("rounds").get(Integer.parseInt(form.get("round")) - 1).getAsJsonObject();
        round.addProperty("voters", Math.round(Double.parseDouble(form.get("percentage")) * entry.get("electors").getAsLong() / 100));
        round.add("time", turnout(server).get("server_time"));
        round.addProperty("through", "Android");
        return StubServer.success("Turnout updated successfully.");
    }

    /** The observers of the officer's PC, or of the AC only when an AC number (not "0") is given. */
    private static JsonObject observers(StubServer server, Map<String, String> form) {
        JsonArray list = new JsonArray();
        JsonArray observers = turnout(server).getAsJsonObject("observers").getAsJsonArray(form.get("st_code"));
        if (observers != null) {
            for (JsonElement e : observers) {
                JsonObject o = e.getAsJsonObject();
                String acNo = o.get("ac_no").getAsString();
                if (o.get("pc_no").getAsString().equals(form.get("pc_no"))
                        && ("0".equals(form.get("ac_no")) || acNo.equals(form.get("ac_no")))) {
                    JsonObject out = new JsonObject();
                    out.addProperty("ST_CODE", form.get("st_code"));
                    out.addProperty("PC_NO", o.get("pc_no").getAsString());
                    out.addProperty("AC_NO", acNo);
                    out.addProperty("AC_NAME_EN", acName(server, form.get("st_code"), acNo));
                    out.add("ob_name", o.get("name"));
                    out.add("O_Mobile", o.get("mobile"));
                    out.add("ObserverType", o.get("type"));
                    list.add(out);
                }
            }
        }
        JsonObject answer = StubServer.success("Observers");
        answer.add("oblist", list);
        return answer;
    }

    private static String acName(StubServer server, String stCode, String acNo) {
        for (JsonElement d : state(server, stCode).getAsJsonArray("districts")) {
            for (JsonElement p : d.getAsJsonObject().getAsJsonArray("pcs")) {
                for (JsonElement a : p.getAsJsonObject().getAsJsonArray("acs")) {
                    if (a.getAsJsonObject().get("ac_no").getAsString().equals(acNo)) {
                        return a.getAsJsonObject().get("ac_name").getAsString();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Every state's chief officer, each with its district officers and their ACs' returning
     * officers; in the asking state only the given AC's (when ac_no is neither empty nor "0").
     */
    private static JsonObject officerDetails(StubServer server, Map<String, String> form) {
        JsonArray result = new JsonArray();
        for (Map.Entry<String, JsonElement> s : turnout(server).getAsJsonObject("contacts").entrySet()) {
            JsonObject contact = s.getValue().getAsJsonObject();
            JsonObject out = officer(contact);
            out.addProperty("state_code", s.getKey());
            out.add("state_name", contact.get("st_name"));
            JsonArray districts = new JsonArray();
            for (Map.Entry<String, JsonElement> d : contact.getAsJsonObject("districts").entrySet()) {
                JsonObject district = d.getValue().getAsJsonObject();
                JsonObject dOut = officer(district);
                dOut.addProperty("dist_code", Integer.parseInt(d.getKey()));
                JsonArray acs = new JsonArray();
                for (Map.Entry<String, JsonElement> a : district.getAsJsonObject("acs").entrySet()) {
                    String acNo = form.get("ac_no");
                    if (!s.getKey().equals(form.get("st_code")) || "".equals(acNo) || "0".equals(acNo)
                            || a.getKey().equals(acNo)) {
                        JsonObject aOut = officer(a.getValue().getAsJsonObject());
                        aOut.addProperty("ac_no", Integer.parseInt(a.getKey()));
                        aOut.addProperty("ac_name", acName(server, s.getKey(), a.getKey()));
                        acs.add(aOut);
                    }
                }
                for (JsonElement e : state(server, s.getKey()).getAsJsonArray("districts")) {
                    if (e.getAsJsonObject().get("dist_no").getAsString().equals(d.getKey())) {
                        dOut.add("dist_name", e.getAsJsonObject().get("dist_name"));
                    }
                }
                dOut.add("ac_details", acs);
                districts.add(dOut);
            }
            out.add("dist_details", districts);
            result.add(out);
        }
        JsonObject answer = StubServer.success("Officers");
        answer.add("result", result);
        return answer;
    }

    private static JsonObject officer(JsonObject contact) {
        JsonObject out = new JsonObject();
        out.add("officer_name", contact.get("name"));
        out.add("officer_designation", contact.get("designation"));
        out.add("officer_mobile", contact.get("mobile"));
        return out;
    }

    /** The phase numbers of a state. */
    private static JsonObject phaseByState(StubServer server, Map<String, String> form) {
        JsonArray phases = new JsonArray();
        JsonArray list = turnout(server).getAsJsonObject("phases").getAsJsonArray(form.get("st_code"));
        if (list != null) {
            for (JsonElement p : list) {
                phases.add(p.getAsJsonObject().get("phase_no"));
            }
        }
        JsonObject answer = StubServer.success("Phases");
        answer.add("phases", phases);
        return answer;
    }

    /** A state's dates for one phase and the PCs that poll in it. */
    private static JsonObject electionSchedule(StubServer server, Map<String, String> form) {
        JsonArray list = turnout(server).getAsJsonObject("phases").getAsJsonArray(form.get("st_code"));
        JsonObject state = state(server, form.get("st_code"));
        if (list != null) {
            for (JsonElement p : list) {
                JsonObject phase = p.getAsJsonObject();
                if (phase.get("phase_no").getAsString().equals(form.get("phase"))) {
                    JsonObject schedule = phase.deepCopy();
                    schedule.remove("pcs");
                    schedule.add("statename", state.get("st_name"));
                    JsonArray pcs = new JsonArray();
                    for (JsonElement d : state.getAsJsonArray("districts")) {
                        for (JsonElement c : d.getAsJsonObject().getAsJsonArray("pcs")) {
                            JsonObject pc = c.getAsJsonObject();
                            if (phase.getAsJsonArray("pcs").contains(pc.get("pc_no"))) {
                                JsonObject out = new JsonObject();
                                out.addProperty("pc_no", pc.get("pc_no").getAsString());
                                out.add("pc_name", pc.get("pc_name"));
                                pcs.add(out);
                            }
                        }
                    }
                    JsonObject answer = StubServer.success("Schedule");
                    answer.add("schedule", schedule);
                    answer.add("pcs", pcs);
                    return answer;
                }
            }
        }
        return StubServer.failure("No schedule for this phase.");
    }
}

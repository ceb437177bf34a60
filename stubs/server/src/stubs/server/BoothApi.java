// Part of the stand-in for the app's server: the booth screens' pre-poll, poll day and result data.
// Each answer sums the per-station data of the seed's "booth" (state code, AC, polling station
// number) over the stations the form names ("0" for all) that lie in the signed-in officer's
// jurisdiction.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class BoothApi {

    /** The count keys of the pre-poll officers and the designation of those not activated. */
    private static final String[][] OFFICERS = {
            {"sm", "Sector Magistrate"}, {"pro", "Presiding Officer"}, {"po", "Polling Officer"}, {"blo", "Booth Level Officer"}};
    private static final String[] INFRA = {"ramp", "toilet", "exit", "furniture", "elex", "water"};
    private static final String[] MOCK = {"started", "shown", "cleared", "removed"};
    private static final String[] GENDERS = {"male", "female", "others"};
    private static final String[] SCANS = {"qr", "epic", "slip", "name"};

    static void register(final StubServer server) {
        server.on("getPrePollData", (form, officer) -> prePoll(stations(server, form, officer)));
        server.on("getPollDayData", (form, officer) -> pollDay(stations(server, form, officer)));
        server.on("getPollResultData", (form, officer) -> pollResult(stations(server, form, officer)));
    }

    /**
     * The seed data of each polling station asked for, with its "ps_no" and "ps_name_eng" from
     * the "states" tree: an AC or ROAC officer's own AC, a PC officer's PC, a DEO's district, a
     * CEO's state, and every state for the ECI. A polling-station code that is not a number (the
     * app's placeholder) asks for the whole AC.
     */
    private static List<JsonObject> stations(StubServer server, Map<String, String> form, JsonObject officer) {
        String level = officer.get("officerlevel").getAsString();
        JsonObject booth = server.seed.getAsJsonObject("booth");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement s : server.seed.getAsJsonArray("states")) {
            JsonObject state = s.getAsJsonObject();
            String stCode = state.get("st_code").getAsString();
            if ((!"ECI".equals(level) && !state.get("st_code").equals(officer.get("st_code"))) || !asked(form, "st_code", stCode)) {
                continue;
            }
            for (JsonElement d : state.getAsJsonArray("districts")) {
                JsonObject district = d.getAsJsonObject();
                for (JsonElement p : district.getAsJsonArray("pcs")) {
                    JsonObject pc = p.getAsJsonObject();
                    for (JsonElement a : pc.getAsJsonArray("acs")) {
                        JsonObject ac = a.getAsJsonObject();
                        String acNo = ac.get("ac_no").getAsString();
                        boolean mine = "CEO".equals(level) || "ECI".equals(level)
                                || ("DEO".equals(level) && district.get("dist_no").equals(officer.get("dist_no")))
                                || ("PC".equals(level) && pc.get("pc_no").equals(officer.get("pc_no")))
                                || (("AC".equals(level) || "ROAC".equals(level)) && ac.get("ac_no").equals(officer.get("ac_no")));
                        if (!mine || !asked(form, "ac_no", acNo)) {
                            continue;
                        }
                        for (JsonElement ps : ac.getAsJsonArray("ps_list")) {
                            String psNo = ps.getAsJsonObject().get("ps_no").getAsString();
                            if (!form.getOrDefault("ps_no", "").matches("\\d+") || asked(form, "ps_no", psNo)) {
                                JsonObject station = booth.getAsJsonObject(stCode).getAsJsonObject(acNo).getAsJsonObject(psNo).deepCopy();
                                station.addProperty("ps_no", psNo);
                                station.add("ps_name_eng", ps.getAsJsonObject().get("ps_name_eng"));
                                found.add(station);
                            }
                        }
                    }
                }
            }
        }
        return found;
    }

    /** Whether the form's field is "0" (all) or the given code. */
    private static boolean asked(Map<String, String> form, String field, String code) {
        return "0".equals(form.get(field)) || code.equals(form.get(field));
    }

    private static int sum(List<JsonObject> stations, String key) {
        int total = 0;
        for (JsonObject station : stations) {
            total += station.get(key).getAsInt();
        }
        return total;
    }

    /** The number of stations whose key is true, or whose list under key holds value. */
    private static int count(List<JsonObject> stations, String key, String value) {
        int total = 0;
        for (JsonObject station : stations) {
            JsonElement e = station.get(key);
            if (value == null ? e.getAsBoolean() : e.getAsJsonArray().contains(new JsonPrimitive(value))) {
                total++;
            }
        }
        return total;
    }

    // Every pre-poll value is sent as a string, as the app's model keeps them.
    private static JsonObject prePoll(List<JsonObject> stations) {
        JsonObject data = new JsonObject();
        JsonArray inactive = new JsonArray();
        int[] notActivated = new int[OFFICERS.length];
        for (JsonObject station : stations) {
            for (JsonElement e : station.getAsJsonArray("inactive_officers")) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                for (int i = 0; i < OFFICERS.length; i++) {
                    if (OFFICERS[i][1].equals(o.get("designation").getAsString())) {
                        notActivated[i]++;
                    }
                }
                o.addProperty("psno", station.get("ps_no").getAsString());
                o.add("ps_details", station.get("ps_name_eng"));
                inactive.add(o);
            }
        }
        for (int i = 0; i < OFFICERS.length; i++) {
            data.addProperty("total_" + OFFICERS[i][0], String.valueOf(sum(stations, "total_" + OFFICERS[i][0])));
            data.addProperty("na_" + OFFICERS[i][0], String.valueOf(notActivated[i]));
        }
        data.addProperty("total_eroll_downloaded", String.valueOf(sum(stations, "total_eroll_downloaded")));
        for (String name : INFRA) {
            data.addProperty("infra_" + name, String.valueOf(count(stations, "infra", name)));
        }
        for (String name : MOCK) {
            data.addProperty("mock_" + name, String.valueOf(count(stations, "mock", name)));
        }
        data.addProperty("ps_count", String.valueOf(stations.size()));
        data.add("inactive_officers", inactive);
        JsonObject answer = StubServer.success("Pre-poll data");
        answer.add("data", data);
        return answer;
    }

    private static JsonObject pollDay(List<JsonObject> stations) {
        JsonObject data = new JsonObject();
        data.addProperty("poll_started", count(stations, "poll_started", null));
        int connected = count(stations, "connected", null);
        data.addProperty("connected", connected);
        data.addProperty("disconnected", stations.size() - connected);
        data.addProperty("incidents", sum(stations, "incidents"));
        data.addProperty("interruptions", sum(stations, "interruptions"));
        for (String group : new String[]{"pwd", "poll"}) {
            int total = 0;
            for (String gender : GENDERS) {
                int n = sum(stations, group + "_" + gender);
                data.addProperty(group + "_" + gender, n);
                total += n;
            }
            data.addProperty(group + "_total", total);
        }
        for (String scan : SCANS) {
            data.addProperty("scan_" + scan, sum(stations, "scan_" + scan));
        }
        JsonObject answer = StubServer.success("Poll day data");
        answer.add("data", data);
        return answer;
    }

    /**
     * Per station, the app reads the votes of each gender under "<gender>_tot" and its electors
     * under "<gender>"; percent and the total turnout are votes over electors.
     */
    private static JsonObject pollResult(List<JsonObject> stations) {
        JsonArray rows = new JsonArray();
        int votes = 0;
        int electors = 0;
        for (JsonObject station : stations) {
            JsonObject row = new JsonObject();
            row.addProperty("ps_details", station.get("ps_no").getAsString() + " - " + station.get("ps_name_eng").getAsString());
            int stationVotes = 0;
            int stationElectors = 0;
            for (String gender : GENDERS) {
                row.addProperty(gender + "_tot", station.get("poll_" + gender).getAsInt());
                row.addProperty(gender, station.get("electors_" + gender).getAsInt());
                stationVotes += station.get("poll_" + gender).getAsInt();
                stationElectors += station.get("electors_" + gender).getAsInt();
            }
            row.add("queue", station.get("queue"));
            row.addProperty("percent", stationVotes * 100.0 / stationElectors);
            rows.add(row);
            votes += stationVotes;
            electors += stationElectors;
        }
        JsonObject data = new JsonObject();
        data.addProperty("turnout", electors == 0 ? 0 : votes * 100.0 / electors);
        data.add("pswise", rows);
        JsonObject answer = StubServer.success("Booth turnout");
        answer.add("data", data);
        return answer;
    }
}

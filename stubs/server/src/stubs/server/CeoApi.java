// Part of the stand-in for the app's server: CEO and ECI turnout.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

class CeoApi {

    private static final String[] ROUNDS = {"r1", "r2", "r3", "r4", "r5", "end"};

    static void register(final StubServer server) {
        server.on("phaseList", (form, officer) -> phaseList(server, officer));
        server.on("turnoutByOverall", (form, officer) -> turnout(server, form, "", "state", "statewise"));
        server.on("turnoutByState", (form, officer) -> turnout(server, form, "state", "pc", "pcwise"));
        server.on("turnoutByStateDistricts", (form, officer) -> turnout(server, form, "state", "district", "pcwise"));
        server.on("turnoutByDistrict", (form, officer) -> turnout(server, form, "district", "ac", "acwise"));
        server.on("turnoutByPC", (form, officer) -> turnout(server, form, "pc", "ac", "acwise"));
    }

    /** The phases of the officer's state (turnout.phases), or of every state for the ECI. */
    private static JsonObject phaseList(StubServer server, JsonObject officer) {
        boolean eci = "ECI".equals(officer.get("officerlevel").getAsString());
        TreeSet<Integer> numbers = new TreeSet<>();
        for (Map.Entry<String, JsonElement> state : server.seed.getAsJsonObject("turnout").getAsJsonObject("phases").entrySet()) {
            if (eci || state.getKey().equals(officer.get("st_code").getAsString())) {
                for (JsonElement phase : state.getValue().getAsJsonArray()) {
                    numbers.add(phase.getAsJsonObject().get("phase_no").getAsInt());
                }
            }
        }
        JsonArray list = new JsonArray();
        for (int number : numbers) {
            JsonObject phase = new JsonObject();
            phase.addProperty("schedule_id", number);
            list.add(phase);
        }
        JsonObject answer = StubServer.success("Phases");
        answer.add("phaselist", list);
        return answer;
    }

    /**
     * The turnout of the ACs polling in the form's phase within an area (the country for "", or
     * the form's st_code, plus its dist_no or pc_no), as the sums over the area and one row per
     * state, PC, district or AC (by) in the list named list. A row names the area it was asked by:
     * an AC row of a district carries the district, of a PC the PC.
     */
    private static JsonObject turnout(StubServer server, Map<String, String> form, String area, String by, String list) {
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        Map<String, long[]> sums = new LinkedHashMap<>();
        long[] all = new long[9];
        for (JsonElement s : server.seed.getAsJsonArray("states")) {
            JsonObject state = s.getAsJsonObject();
            String stCode = state.get("st_code").getAsString();
            if (!area.isEmpty() && !stCode.equals(form.get("st_code"))) {
                continue;
            }
            JsonArray phasePcs = phasePcs(server, stCode, form.get("phase"));
            for (JsonElement d : state.getAsJsonArray("districts")) {
                JsonObject district = d.getAsJsonObject();
                if ("district".equals(area) && !district.get("dist_no").getAsString().equals(form.get("dist_no"))) {
                    continue;
                }
                for (JsonElement p : district.getAsJsonArray("pcs")) {
                    JsonObject pc = p.getAsJsonObject();
                    if (!phasePcs.contains(pc.get("pc_no"))
                            || ("pc".equals(area) && !pc.get("pc_no").getAsString().equals(form.get("pc_no")))) {
                        continue;
                    }
                    for (JsonElement a : pc.getAsJsonArray("acs")) {
                        JsonObject ac = a.getAsJsonObject();
                        JsonObject row = new JsonObject();
                        row.addProperty("st_code", stCode);
                        row.add("st_name", state.get("st_name"));
                        if ("pc".equals(by) || "pc".equals(area)) {
                            row.add("pcno", pc.get("pc_no"));
                            row.add("pc_name", pc.get("pc_name"));
                        }
                        if ("district".equals(by) || "district".equals(area)) {
                            row.addProperty("dist_no", district.get("dist_no").getAsString());
                            row.add("ac".equals(by) ? "district_name" : "dist_name", district.get("dist_name"));
                        }
                        if ("ac".equals(by)) {
                            row.add("acno", ac.get("ac_no"));
                            row.add("ac_name", ac.get("ac_name"));
                        }
                        String key = row.toString();
                        if (!rows.containsKey(key)) {
                            rows.put(key, row);
                            sums.put(key, new long[9]);
                        }
                        long[] turnout = TurnoutApi.acTurnout(server, stCode, ac.get("ac_no").getAsString());
                        add(sums.get(key), turnout);
                        add(all, turnout);
                    }
                }
            }
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonObject> row : rows.entrySet()) {
            long[] sum = sums.get(row.getKey());
            JsonObject r = row.getValue();
            r.addProperty("total_ac", sum[8]);
            r.addProperty("voters", sum[0]);
            for (int i = 0; i < ROUNDS.length; i++) {
                r.addProperty(ROUNDS[i] + "_total", sum[i + 1]);
                r.addProperty(ROUNDS[i] + "_per", percent(sum[i + 1], sum[0]));
            }
            r.addProperty("final_total", sum[7]);
            r.addProperty("final_per", percent(sum[7], sum[0]));
            out.add(r);
        }
        JsonObject overall = new JsonObject();
        overall.addProperty("total", all[0]);
        overall.addProperty("voters", all[7]);
        overall.addProperty("percentage", percent(all[7], all[0]));
        JsonObject answer = StubServer.success("Turnout");
        answer.add("overall", overall);
        answer.add(list, out);
        answer.add("last_update_time", server.seed.getAsJsonObject("turnout").get("server_time"));
        return answer;
    }

    /** The PC numbers of a state's phase, empty when the state has no such phase. */
    private static JsonArray phasePcs(StubServer server, String stCode, String phaseNo) {
        JsonElement phases = server.seed.getAsJsonObject("turnout").getAsJsonObject("phases").get(stCode);
        if (phases != null) {
            for (JsonElement phase : phases.getAsJsonArray()) {
                if (phase.getAsJsonObject().get("phase_no").getAsString().equals(phaseNo)) {
                    return phase.getAsJsonObject().getAsJsonArray("pcs");
                }
            }
        }
        return new JsonArray();
    }

    /**
     * Adds one AC's turnout (electors, then rounds 1 to 5 and the close of poll) to sum, whose
     * index 7 takes the AC's latest voters (its last round with any) and index 8 counts the ACs.
     */
    private static void add(long[] sum, long[] ac) {
        long latest = 0;
        for (int i = 0; i < 7; i++) {
            sum[i] += ac[i];
            if (i > 0 && ac[i] > 0) {
                latest = ac[i];
            }
        }
        sum[7] += latest;
        sum[8]++;
    }

    private static String percent(long voters, long electors) {
        return String.format(Locale.ROOT, "%.2f", electors == 0 ? 0 : 100.0 * voters / electors);
    }
}

// Part of the stand-in for the app's server: AC and RO counting. Every answer is computed from the
// seed's "counting" data (each AC's rounds in total, its candidates, their EVM votes per counted
// round and their postal votes) and the "states" tree; totals, leaders and margins are never stored.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class CountingApi {

    /** One AC of the states tree with its state, district, PC and counting data. */
    static class Place {
        JsonObject state;
        JsonObject district;
        JsonObject pc;
        JsonObject ac;
        JsonObject counting;

        String acNo() {
            return ac.get("ac_no").getAsString();
        }

        /** Rounds counted so far: the length of the candidates' EVM lists. */
        int completeRounds() {
            JsonArray candidates = counting.getAsJsonArray("candidates");
            return candidates.size() == 0 ? 0 : candidates.get(0).getAsJsonObject().getAsJsonArray("evm").size();
        }

        int totalRounds() {
            return counting.get("total_rounds").getAsInt();
        }

        boolean finalized() {
            return completeRounds() == totalRounds();
        }

        /** 1 not started, 2 counting, 3 finalized (the app's ACResult). */
        int status() {
            return completeRounds() == 0 ? 1 : finalized() ? 3 : 2;
        }

        String timestamp() {
            return counting.has("timestamp") ? counting.get("timestamp").getAsString() : null;
        }
    }

    static void register(final StubServer server) {
        server.on("countForAc", (form, officer) -> countForAc(server, form));
        server.on("finalizedAC", (form, officer) -> finalizedAC(server, form));
        server.on("postalVotesAc", (form, officer) -> votes(server, form, officer, "Postal votes"));
        server.on("totalVotesAc", (form, officer) -> votes(server, form, officer, "Total votes"));
        server.on("getLeadingAC", (form, officer) -> leading(server, form, officer));
    }

    /** Every AC of the states tree that has counting data, in tree order. */
    static List<Place> places(StubServer server) {
        List<Place> places = new ArrayList<>();
        for (JsonElement s : server.seed.getAsJsonArray("states")) {
            for (JsonElement d : s.getAsJsonObject().getAsJsonArray("districts")) {
                for (JsonElement p : d.getAsJsonObject().getAsJsonArray("pcs")) {
                    for (JsonElement a : p.getAsJsonObject().getAsJsonArray("acs")) {
                        Place place = new Place();
                        place.state = s.getAsJsonObject();
                        place.district = d.getAsJsonObject();
                        place.pc = p.getAsJsonObject();
                        place.ac = a.getAsJsonObject();
                        for (JsonElement c : server.seed.getAsJsonObject("counting").getAsJsonArray("acs")) {
                            JsonObject counting = c.getAsJsonObject();
                            if (counting.get("st_code").equals(place.state.get("st_code"))
                                    && counting.get("ac_no").equals(place.ac.get("ac_no"))) {
                                place.counting = counting;
                            }
                        }
                        if (place.counting != null) {
                            places.add(place);
                        }
                    }
                }
            }
        }
        return places;
    }

    static boolean none(String value) {
        return value == null || value.isEmpty() || "0".equals(value);
    }

    /**
     * The ACs a call is about: its AC when ac_no is given, else its PC when pc_no is given, else
     * its district (dist_no, or the signed-in officer's district when the call carries none).
     */
    private static List<Place> area(StubServer server, Map<String, String> form, JsonObject officer) {
        String dist = form.get("dist_no");
        if (none(dist) && officer.has("dist_no")) {
            dist = officer.get("dist_no").getAsString();
        }
        List<Place> found = new ArrayList<>();
        for (Place place : places(server)) {
            if (!place.state.get("st_code").getAsString().equals(form.get("st_code"))) {
                continue;
            }
            if (!none(form.get("ac_no")) ? place.acNo().equals(form.get("ac_no"))
                    : !none(form.get("pc_no")) ? place.pc.get("pc_no").getAsString().equals(form.get("pc_no"))
                    : place.district.get("dist_no").getAsString().equals(dist)) {
                found.add(place);
            }
        }
        return found;
    }

    /** State, PC (or district when the call names no PC) and, for a single AC, the AC. */
    private static void names(JsonObject answer, List<Place> area, Map<String, String> form) {
        Place first = area.get(0);
        answer.addProperty("st_code", first.state.get("st_code").getAsString());
        answer.addProperty("st_name", first.state.get("st_name").getAsString());
        if (!none(form.get("pc_no"))) {
            answer.addProperty("pc_no", first.pc.get("pc_no").getAsString());
            answer.addProperty("pc_name", first.pc.get("pc_name").getAsString());
        } else {
            answer.addProperty("pc_no", first.district.get("dist_no").getAsString());
            answer.addProperty("pc_name", first.district.get("dist_name").getAsString());
        }
        if (area.size() == 1) {
            answer.addProperty("ac_no", first.acNo());
            answer.addProperty("ac_name", first.ac.get("ac_name").getAsString());
        }
        answer.addProperty("timestamp", latest(area));
    }

    /** The latest update time of the places, null when none has counted a round. */
    static String latest(List<Place> places) {
        String latest = null;
        for (Place place : places) {
            if (place.timestamp() != null && (latest == null || place.timestamp().compareTo(latest) > 0)) {
                latest = place.timestamp();
            }
        }
        return latest;
    }

    private static JsonObject party(StubServer server, JsonElement code) {
        for (JsonElement p : server.seed.getAsJsonObject("counting").getAsJsonArray("parties")) {
            if (p.getAsJsonObject().get("party_code").equals(code)) {
                return p.getAsJsonObject();
            }
        }
        throw new IllegalStateException("no party " + code);
    }

    /** A candidate's row (the app's CountParty) with the given EVM and postal votes. */
    private static JsonObject row(StubServer server, JsonObject candidate, long evm, long postal) {
        JsonObject party = party(server, candidate.get("party_code"));
        JsonObject row = new JsonObject();
        row.addProperty("party_name", party.get("party_name").getAsString());
        row.addProperty("party_code", party.get("party_code").getAsInt());
        row.addProperty("party_abbr", party.get("party_abbr").getAsString());
        row.addProperty("candidate_name", candidate.get("candidate_name").getAsString());
        row.addProperty("candidate_id", candidate.get("candidate_id").getAsInt());
        row.addProperty("total_evm", evm);
        row.addProperty("total_postal", postal);
        row.addProperty("total", evm + postal);
        row.addProperty("vote", evm);
        return row;
    }

    /** Each candidate of the area with the EVM votes of every counted round and the postal votes. */
    static JsonArray totals(StubServer server, List<Place> area) {
        JsonArray rows = new JsonArray();
        for (Place place : area) {
            for (JsonElement c : place.counting.getAsJsonArray("candidates")) {
                JsonObject candidate = c.getAsJsonObject();
                long evm = 0;
                for (JsonElement v : candidate.getAsJsonArray("evm")) {
                    evm += v.getAsLong();
                }
                rows.add(row(server, candidate, evm, candidate.get("postal").getAsLong()));
            }
        }
        return rows;
    }

    /** The AC's counted rounds: each candidate's EVM votes in the round and the round's leader. */
    private static JsonObject countForAc(StubServer server, Map<String, String> form) {
        Place place = null;
        for (Place p : places(server)) {
            if (p.state.get("st_code").getAsString().equals(form.get("st_code")) && p.acNo().equals(form.get("ac_no"))) {
                place = p;
            }
        }
        if (place == null) {
            return StubServer.failure("No counting for this AC.");
        }
        List<Place> area = new ArrayList<>();
        area.add(place);
        JsonArray rounds = new JsonArray();
        for (int r = 0; r < place.completeRounds(); r++) {
            JsonArray parties = new JsonArray();
            JsonObject leader = null;
            for (JsonElement c : place.counting.getAsJsonArray("candidates")) {
                long votes = c.getAsJsonObject().getAsJsonArray("evm").get(r).getAsLong();
                JsonObject row = row(server, c.getAsJsonObject(), votes, 0);
                parties.add(row);
                if (leader == null || votes > leader.get("vote").getAsLong()) {
                    leader = row;
                }
            }
            JsonObject round = new JsonObject();
            round.addProperty("round", r + 1);
            round.addProperty("leading_party_name", leader.get("party_name").getAsString());
            round.addProperty("leading_candidate_name", leader.get("candidate_name").getAsString());
            round.addProperty("leading_votes", leader.get("vote").getAsString());
            round.add("parties", parties);
            rounds.add(round);
        }
        JsonObject answer = StubServer.success("Counting for AC");
        names(answer, area, form);
        answer.addProperty("total_rounds", place.totalRounds());
        answer.addProperty("rounds_finalized", place.completeRounds());
        answer.addProperty("rounds_pending", place.totalRounds() - place.completeRounds());
        answer.add("roundwise", rounds);
        answer.add("partyWise", totals(server, area));
        return answer;
    }

    /** Name of the AC or ROAC officer of an AC, "" when it has none. */
    private static String loginUser(StubServer server, Place place) {
        for (JsonElement e : server.seed.getAsJsonArray("officers")) {
            JsonObject o = e.getAsJsonObject();
            String level = o.get("officerlevel").getAsString();
            if (("AC".equals(level) || "ROAC".equals(level)) && o.get("st_code").equals(place.state.get("st_code"))
                    && o.get("ac_no").equals(place.ac.get("ac_no"))) {
                return o.get("name").getAsString();
            }
        }
        return "";
    }

    /** The PC's (pc_no) or else the district's (dist_no) ACs with their rounds. */
    private static JsonObject finalizedAC(StubServer server, Map<String, String> form) {
        JsonArray acs = new JsonArray();
        JsonObject answer = StubServer.success("Finalized ACs");
        for (Place place : places(server)) {
            boolean mine = place.state.get("st_code").getAsString().equals(form.get("st_code"))
                    && (!none(form.get("pc_no")) ? place.pc.get("pc_no").getAsString().equals(form.get("pc_no"))
                    : place.district.get("dist_no").getAsString().equals(form.get("dist_no")));
            if (!mine) {
                continue;
            }
            answer.addProperty("st_name", place.state.get("st_name").getAsString());
            answer.addProperty("pc_name", !none(form.get("pc_no")) ? place.pc.get("pc_name").getAsString()
                    : place.district.get("dist_name").getAsString());
            JsonObject ac = new JsonObject();
            ac.addProperty("ac_no", place.acNo());
            ac.addProperty("ac_name", place.ac.get("ac_name").getAsString());
            ac.addProperty("login_user", loginUser(server, place));
            ac.addProperty("complete_rounds", place.completeRounds());
            ac.addProperty("pending_rounds", place.totalRounds() - place.completeRounds());
            ac.addProperty("total_rounds", place.totalRounds());
            ac.addProperty("finalized", place.finalized());
            acs.add(ac);
        }
        answer.add("acfinalized", acs);
        return answer;
    }

    /** postalVotesAc and totalVotesAc: every candidate of the area with their totals. */
    private static JsonObject votes(StubServer server, Map<String, String> form, JsonObject officer, String message) {
        List<Place> area = area(server, form, officer);
        if (area.isEmpty()) {
            return StubServer.failure("No counting for this area.");
        }
        JsonObject answer = StubServer.success(message);
        names(answer, area, form);
        answer.add("partyWise", totals(server, area));
        return answer;
    }

    /**
     * The area's leading and trailing candidates by total votes and the margin between them;
     * declared once every AC of the area has counted all its rounds.
     */
    private static JsonObject leading(StubServer server, Map<String, String> form, JsonObject officer) {
        List<Place> area = area(server, form, officer);
        if (area.isEmpty()) {
            return StubServer.failure("No counting for this area.");
        }
        JsonObject first = null;
        JsonObject second = null;
        for (JsonElement e : totals(server, area)) {
            JsonObject row = e.getAsJsonObject();
            if (first == null || row.get("total").getAsLong() > first.get("total").getAsLong()) {
                second = first;
                first = row;
            } else if (second == null || row.get("total").getAsLong() > second.get("total").getAsLong()) {
                second = row;
            }
        }
        boolean declared = true;
        for (Place place : area) {
            declared &= place.finalized();
        }
        JsonObject answer = StubServer.success("Leading");
        names(answer, area, form);
        answer.add("leading", leader(first));
        answer.add("trailing", leader(second));
        answer.addProperty("margin", first.get("total").getAsLong()
                - (second == null ? 0 : second.get("total").getAsLong()));
        answer.addProperty("declared", declared ? 1 : 0);
        return answer;
    }

    private static JsonObject leader(JsonObject row) {
        if (row == null) {
            return null;
        }
        JsonObject leader = new JsonObject();
        leader.addProperty("party_name", row.get("party_name").getAsString());
        leader.addProperty("party_no", row.get("party_code").getAsInt());
        leader.addProperty("candidate_name", row.get("candidate_name").getAsString());
        leader.addProperty("candidate_no", row.get("candidate_id").getAsInt());
        leader.addProperty("total", row.get("total").getAsLong());
        return leader;
    }
}

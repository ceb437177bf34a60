// Part of the stand-in for the app's server: CEO and ECI counting, computed from the seed's
// "counting" data (see CountingApi): each AC's counting status and rounds per PC (or district),
// the slowest ACs, the finalized ACs of each state; and the notifications sent, kept in memory.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class CountingCeoApi {

    private static final List<JsonObject> notifications = new CopyOnWriteArrayList<>();

    static void register(final StubServer server) {
        server.on("votesByState", (form, officer) -> votesByState(server, form));
        server.on("slowestByStateAC", (form, officer) -> slowestByStateAC(server, form));
        server.on("notifyUser", (form, officer) -> notifyUser(form));
        server.on("acFinalizedCountry", (form, officer) -> acFinalizedCountry(server));
    }

    /** The notifications sent so far: user_id, title, topics (a list) and message of each. */
    public static List<JsonObject> notifications() {
        return notifications;
    }

    private static String percent(CountingApi.Place place) {
        return String.format(Locale.ROOT, "%.2f", 100f * place.completeRounds() / place.totalRounds());
    }

    /** The AC's counting progress (the app's ACResult). */
    private static JsonObject acResult(CountingApi.Place place) {
        JsonObject ac = new JsonObject();
        ac.addProperty("ac_no", place.acNo());
        ac.addProperty("ac_name", place.ac.get("ac_name").getAsString());
        ac.addProperty("status", place.status());
        ac.addProperty("total_rounds", place.totalRounds());
        ac.addProperty("completed_rounds", place.completeRounds());
        ac.addProperty("rounds_percent_completed", percent(place));
        return ac;
    }

    /**
     * The state's ACs grouped by PC for election types 1 and 2, by district otherwise (the app
     * then reads pc_no and pc_name as the district's), in tree order.
     */
    private static List<List<CountingApi.Place>> groups(StubServer server, Map<String, String> form) {
        boolean byPc = "1".equals(form.get("election_type")) || "2".equals(form.get("election_type"));
        List<List<CountingApi.Place>> groups = new ArrayList<>();
        List<CountingApi.Place> group = null;
        Object key = null;
        for (CountingApi.Place place : CountingApi.places(server)) {
            if (!place.state.get("st_code").getAsString().equals(form.get("st_code"))) {
                continue;
            }
            Object placeKey = byPc ? place.pc : place.district;
            if (placeKey != key) {
                group = new ArrayList<>();
                groups.add(group);
                key = placeKey;
            }
            group.add(place);
        }
        return groups;
    }

    private static JsonObject group(List<CountingApi.Place> group, Map<String, String> form, String listName) {
        boolean byPc = "1".equals(form.get("election_type")) || "2".equals(form.get("election_type"));
        CountingApi.Place first = group.get(0);
        JsonObject pc = new JsonObject();
        pc.addProperty("pc_no", (byPc ? first.pc.get("pc_no") : first.district.get("dist_no")).getAsString());
        pc.addProperty("pc_name", (byPc ? first.pc.get("pc_name") : first.district.get("dist_name")).getAsString());
        JsonArray acs = new JsonArray();
        for (CountingApi.Place place : group) {
            acs.add(acResult(place));
        }
        pc.add(listName, acs);
        return pc;
    }

    /** State code and name and the latest update time of the places. */
    private static void stateOf(JsonObject answer, List<CountingApi.Place> places, Map<String, String> form) {
        answer.addProperty("st_code", form.get("st_code"));
        for (CountingApi.Place place : places) {
            answer.addProperty("st_name", place.state.get("st_name").getAsString());
        }
        answer.addProperty("timestamp", CountingApi.latest(places));
    }

    /** Every PC (or district) of the state with the counting status of each of its ACs. */
    private static JsonObject votesByState(StubServer server, Map<String, String> form) {
        JsonArray pcs = new JsonArray();
        List<CountingApi.Place> all = new ArrayList<>();
        for (List<CountingApi.Place> group : groups(server, form)) {
            pcs.add(group(group, form, "acResults"));
            all.addAll(group);
        }
        JsonObject answer = StubServer.success("Votes by state");
        stateOf(answer, all, form);
        answer.add("pcResults", pcs);
        return answer;
    }

    /**
     * Every PC (or district) of the state with its ACs, the slowest (fewest rounds counted, as a
     * share of their rounds) first, and how many of the state's rounds are counted.
     */
    private static JsonObject slowestByStateAC(StubServer server, Map<String, String> form) {
        JsonArray pcs = new JsonArray();
        List<CountingApi.Place> all = new ArrayList<>();
        int total = 0;
        int completed = 0;
        for (List<CountingApi.Place> group : groups(server, form)) {
            List<CountingApi.Place> slowest = new ArrayList<>(group);
            Collections.sort(slowest, Comparator.comparingDouble(
                    (CountingApi.Place p) -> (double) p.completeRounds() / p.totalRounds()));
            pcs.add(group(slowest, form, "acwise"));
            for (CountingApi.Place place : group) {
                total += place.totalRounds();
                completed += place.completeRounds();
            }
            all.addAll(group);
        }
        JsonObject answer = StubServer.success("Slowest ACs");
        stateOf(answer, all, form);
        answer.add("pcwise", pcs);
        answer.addProperty("total_rounds", total);
        answer.addProperty("completed_rounds", completed);
        answer.addProperty("rounds_percent_completed", String.format(Locale.ROOT, "%.2f", 100f * completed / total));
        return answer;
    }

    /** Keeps the notification for its topics (comma-separated in the form). */
    private static JsonObject notifyUser(Map<String, String> form) {
        JsonObject notification = new JsonObject();
        notification.addProperty("user_id", form.get("user_id"));
        notification.addProperty("title", form.get("title"));
        JsonArray topics = new JsonArray();
        for (String topic : form.get("topics").split(",")) {
            topics.add(topic);
        }
        notification.add("topics", topics);
        notification.addProperty("message", form.get("message"));
        notifications.add(notification);
        return StubServer.success("Notification sent.");
    }

    /** Each state with how many of its ACs are finalized, still counting and not started. */
    private static JsonObject acFinalizedCountry(StubServer server) {
        JsonArray states = new JsonArray();
        List<CountingApi.Place> all = CountingApi.places(server);
        JsonObject state = null;
        int[] counts = null;
        for (CountingApi.Place place : all) {
            if (state == null || !state.get("state_code").getAsString().equals(place.state.get("st_code").getAsString())) {
                state = new JsonObject();
                state.addProperty("state_code", place.state.get("st_code").getAsString());
                state.addProperty("state_name", place.state.get("st_name").getAsString());
                states.add(state);
                counts = new int[4];
            }
            counts[place.status()]++;
            state.addProperty("ac_not_started", String.valueOf(counts[1]));
            state.addProperty("ac_pending", String.valueOf(counts[2]));
            state.addProperty("ac_finalized", String.valueOf(counts[3]));
        }
        JsonObject answer = StubServer.success("AC status by state");
        answer.addProperty("timestamp", CountingApi.latest(all));
        answer.add("states", states);
        return answer;
    }
}

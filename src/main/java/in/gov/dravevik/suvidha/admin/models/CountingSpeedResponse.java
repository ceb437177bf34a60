/*
 * Reports counting progress for one state, as filled by Gson: the state code and name, a per-PC
 * result list, total and completed round counts, a completion percentage and a timestamp. It adds
 * fields on top of ECIResponse and has only plain accessors.
 */
package in.gov.dravevik.suvidha.admin.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CountingSpeedResponse extends ECIResponse {

    @SerializedName("st_code")
    @Expose
    private String stCode;
    @SerializedName("st_name")
    @Expose
    private String stName;
    /**
     * Starts empty, so a response without this key still gives an iterable list.
     */
    private ArrayList<PCResult> pcwise = new ArrayList<>();
    private int total_rounds;
    private int completed_rounds;
    /**
     * Held as text exactly as received. It is not worked out from completed_rounds and
     * total_rounds.
     */
    private String rounds_percent_completed;
    @SerializedName("timestamp")
    @Expose
    private String last_update_time;

    public String getStCode() {
        return stCode;
    }

    public void setStCode(String stCode) {
        this.stCode = stCode;
    }

    public String getStName() {
        return stName;
    }

    public void setStName(String stName) {
        this.stName = stName;
    }

    public ArrayList<PCResult> getPcwise() {
        return pcwise;
    }

    public void setPcwise(ArrayList<PCResult> pcwise) {
        this.pcwise = pcwise;
    }

    public int getTotal_rounds() {
        return total_rounds;
    }

    public void setTotal_rounds(int total_rounds) {
        this.total_rounds = total_rounds;
    }

    public int getCompleted_rounds() {
        return completed_rounds;
    }

    public void setCompleted_rounds(int completed_rounds) {
        this.completed_rounds = completed_rounds;
    }

    public String getRounds_percent_completed() {
        return rounds_percent_completed;
    }

    public void setRounds_percent_completed(String rounds_percent_completed) {
        this.rounds_percent_completed = rounds_percent_completed;
    }

    public String getLast_update_time() {
        return last_update_time;
    }

    public void setLast_update_time(String last_update_time) {
        this.last_update_time = last_update_time;
    }
}

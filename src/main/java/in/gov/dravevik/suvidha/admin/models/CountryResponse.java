/*
 * Country-level counting summary, as filled by Gson: a list of per-state entries plus a timestamp,
 * on top of ECIResponse. Each StateLevel entry gives a state's name, code and how many assembly
 * constituencies are finalized, pending or not started.
 */
package in.gov.dravevik.suvidha.admin.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CountryResponse extends ECIResponse {
    /**
     * Starts empty, so a response without a states key can still be iterated.
     */
    private ArrayList<StateLevel> states = new ArrayList<>();
    /**
     * Gson fills this from the JSON key timestamp.
     */
    @SerializedName("timestamp")
    @Expose
    private String last_update_time;

    public ArrayList<StateLevel> getStates() {
        return states;
    }

    public void setStates(ArrayList<StateLevel> states) {
        this.states = states;
    }

    public String getLast_update_time() {
        return last_update_time;
    }

    public void setLast_update_time(String last_update_time) {
        this.last_update_time = last_update_time;
    }

    /**
     * One state's row, with plain accessors only.
     */
    public static class StateLevel {
        /**
         * The three counts are Strings, so any arithmetic on them needs parsing first. The values
         * are kept exactly as the source sent them.
         */
        private String ac_finalized;
        private String ac_pending;
        private String ac_not_started;
        private String state_name;
        private String state_code;

        public String getState_name() {
            return state_name;
        }

        public void setState_name(String state_name) {
            this.state_name = state_name;
        }

        public String getState_code() {
            return state_code;
        }

        public void setState_code(String state_code) {
            this.state_code = state_code;
        }

        public String getAc_finalized() {
            return ac_finalized;
        }

        public void setAc_finalized(String ac_finalized) {
            this.ac_finalized = ac_finalized;
        }

        public String getAc_pending() {
            return ac_pending;
        }

        public void setAc_pending(String ac_pending) {
            this.ac_pending = ac_pending;
        }

        public String getAc_not_started() {
            return ac_not_started;
        }

        public void setAc_not_started(String ac_not_started) {
            this.ac_not_started = ac_not_started;
        }
    }
}

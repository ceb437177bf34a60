/*
 * Wraps a message, a success flag and a BResult payload that holds an overall turnout figure and a
 * list of BoothPollTurnout entries.
 */
package in.gov.dravevik.suvidha.admin.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PollResultResponse {

    private String message;
    private boolean success;
    private BResult data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public BResult getData() {
        return data;
    }

    public void setData(BResult data) {
        this.data = data;
    }

    public class BResult{
        private float turnout;
        /**
         * Gson reads this list from the JSON key pswise rather than from the field name. The empty
         * initial list means a BResult built with new returns an empty list, not null, until the
         * list is replaced.
         */
        @SerializedName("pswise")
        @Expose
        private ArrayList<BoothPollTurnout> boothPollTurnouts = new ArrayList<>();

        public float getTurnout() {
            return turnout;
        }

        public void setTurnout(float turnout) {
            this.turnout = turnout;
        }

        public ArrayList<BoothPollTurnout> getBoothPollTurnouts() {
            return boothPollTurnouts;
        }

        public void setBoothPollTurnouts(ArrayList<BoothPollTurnout> boothPollTurnouts) {
            this.boothPollTurnouts = boothPollTurnouts;
        }
    }
}

/*
 * Gson maps the finalizedAC reply onto this type: the inherited envelope keys, the state and PC
 * names, and one ACFinalized per AC in the order the server sends them.
 */
package in.gov.dravevik.suvidha.admin.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Counting status of every AC under one PC or district.
 */
public class FinalizedResponse extends ECIResponse {

    @SerializedName("st_name")
    @Expose
    private String stName;
    @SerializedName("pc_name")
    @Expose
    private String pcName;
    /**
     * Gson builds this class through its no-arg constructor, so a reply without an acfinalized key
     * still leaves this empty list rather than null.
     */
    @SerializedName("acfinalized")
    @Expose
    private ArrayList<ACFinalized> acfinalized = new ArrayList<>();

    public String getStName() {
        return stName;
    }

    public String getPcName() {
        return pcName;
    }

    /**
     * Hands out the held list itself, so a caller that sorts or filters it changes what this
     * response holds.
     */
    public ArrayList<ACFinalized> getAcfinalized() {
        return acfinalized;
    }

    /**
     * One AC: who is logged in for it, its round counts and whether its result is finalized.
     */
    public static class ACFinalized {

        /**
         * The AC number is kept as text here, while PS keeps its station number as an int.
         */
        @SerializedName("ac_no")
        @Expose
        private String ac_no;
        @SerializedName("ac_name")
        @Expose
        private String ac_name;
        @SerializedName("login_user")
        @Expose
        private String login_user;
        /**
         * Each round count is taken as sent. For example, 12 complete and 3 pending rounds are
         * stored as they are, with nothing here tying them to total_rounds.
         */
        @SerializedName("complete_rounds")
        @Expose
        private int complete_rounds;
        @SerializedName("pending_rounds")
        @Expose
        private int pending_rounds;
        @SerializedName("total_rounds")
        @Expose
        private int total_rounds;
        /**
         * This and the round counts are primitives, so a missing key reads as false or 0 rather
         * than null.
         */
        @SerializedName("finalized")
        @Expose
        private boolean finalized;

        public String getAc_no() {
            return ac_no;
        }

        public String getAc_name() {
            return ac_name;
        }

        public String getLogin_user() {
            return login_user;
        }

        public int getComplete_rounds() {
            return complete_rounds;
        }

        public int getPending_rounds() {
            return pending_rounds;
        }

        public int getTotal_rounds() {
            return total_rounds;
        }

        public boolean isFinalized() {
            return finalized;
        }
    }
}

/*
 * The outer class has no fields of its own and only namespaces PostalVotes. Gson fills the six
 * values of PostalVotes from the keys in its annotations.
 */
package in.gov.dravevik.suvidha.admin.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holds the postal-vote row type shown by CardViewPostal.
 */
public class PostalVoteResponse {

    /**
     * One candidate's EVM and postal totals.
     */
    public static class PostalVotes {

        @SerializedName("party_name")
        @Expose
        private String party_name;
        /**
         * The party code and candidate id are ints that default to 0 when their keys are absent.
         */
        @SerializedName("party_code")
        @Expose
        private int party_code;
        @SerializedName("candidate_name")
        @Expose
        private String candidate_name;
        @SerializedName("candidate_id")
        @Expose
        private int candidate_id;
        /**
         * The totals are longs, so counts beyond the int range still parse.
         */
        @SerializedName("total_evm")
        @Expose
        private long total_evm;
        /**
         * The postal total is kept apart from total_evm, and this type holds no combined figure of
         * the two.
         */
        @SerializedName("total_postal")
        @Expose
        private long total_postal;

        public String getParty_name() {
            return party_name;
        }

        public int getParty_code() {
            return party_code;
        }

        public String getCandidate_name() {
            return candidate_name;
        }

        public int getCandidate_id() {
            return candidate_id;
        }

        public long getTotal_evm() {
            return total_evm;
        }

        public long getTotal_postal() {
            return total_postal;
        }
    }
}

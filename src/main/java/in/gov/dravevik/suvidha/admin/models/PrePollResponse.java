/*
 * Wraps a message, a success flag and a PrePoll payload of text fields (total_ and na_ pairs,
 * infra_ and mock_ values, ps_count) plus a list of InactiveOfficer entries. Every scalar in
 * PrePoll is held as a String, so a caller that computes with a count must parse it and handle
 * null or non-numeric text. The envelope fields are public as well as having accessors.
 */
package in.gov.dravevik.suvidha.admin.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PrePollResponse {

    public String message;
    public boolean success;
    /**
     * Null until set; the PrePoll fields are private, so they can only be reached through this
     * reference.
     */
    public PrePoll data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public PrePoll getData() {
        return data;
    }

    public void setData(PrePoll data) {
        this.data = data;
    }


    /**
     * This is a non-static inner class, so constructing it from Java code needs an enclosing
     * PrePollResponse, as in response.new PrePoll().
     */
    public class PrePoll {
        /**
         * Sets nothing: every String field starts as null and the officer list starts empty.
         */
        public PrePoll() {

        }

        /**
         * Each total_ field pairs with an na_ field of the same suffix. Both are plain Strings, so
         * comparing them as numbers needs parsing first; compared as strings, "10" sorts before
         * "9".
         */
        private String total_sm;
        private String na_sm;
        private String total_pro;
        private String na_pro;
        private String total_po;
        private String na_po;
        private String total_blo;
        private String na_blo;
        private String total_eroll_downloaded;

        /**
         * These fields have no annotations, so Gson maps them by their exact field names, and
         * renaming a field changes the JSON key it reads.
         */
        private String infra_ramp;
        private String infra_toilet;
        private String infra_exit;
        private String infra_furniture;
        private String infra_elex;
        private String infra_water;
        /**
         * The mock fields are separate Strings, and no order or consistency between them is
         * enforced here.
         */
        private String mock_started;
        private String mock_shown;
        private String mock_cleared;
        private String mock_removed;
        private String ps_count;

        @SerializedName("inactive_officers")
        @Expose
        private ArrayList<InactiveOfficer> inactiveOfficers = new ArrayList<>();

        public ArrayList<InactiveOfficer> getInactiveOfficers() {
            return inactiveOfficers;
        }

        /**
         * Replaces the list reference itself, so passing null makes getInactiveOfficers return
         * null afterwards.
         */
        public void setInactiveOfficers(ArrayList<InactiveOfficer> inactiveOfficers) {
            this.inactiveOfficers = inactiveOfficers;
        }

        public String getTotal_sm() {
            return total_sm;
        }

        public void setTotal_sm(String total_sm) {
            this.total_sm = total_sm;
        }

        public String getNa_sm() {
            return na_sm;
        }

        public void setNa_sm(String na_sm) {
            this.na_sm = na_sm;
        }

        public String getTotal_pro() {
            return total_pro;
        }

        public void setTotal_pro(String total_pro) {
            this.total_pro = total_pro;
        }

        public String getNa_pro() {
            return na_pro;
        }

        public void setNa_pro(String na_pro) {
            this.na_pro = na_pro;
        }

        public String getTotal_po() {
            return total_po;
        }

        public void setTotal_po(String total_po) {
            this.total_po = total_po;
        }

        public String getNa_po() {
            return na_po;
        }

        public void setNa_po(String na_po) {
            this.na_po = na_po;
        }

        public String getTotal_blo() {
            return total_blo;
        }

        public void setTotal_blo(String total_blo) {
            this.total_blo = total_blo;
        }

        public String getNa_blo() {
            return na_blo;
        }

        public void setNa_blo(String na_blo) {
            this.na_blo = na_blo;
        }

        public String getTotal_eroll_downloaded() {
            return total_eroll_downloaded;
        }

        public void setTotal_eroll_downloaded(String total_eroll_downloaded) {
            this.total_eroll_downloaded = total_eroll_downloaded;
        }

        public String getInfra_ramp() {
            return infra_ramp;
        }

        public void setInfra_ramp(String infra_ramp) {
            this.infra_ramp = infra_ramp;
        }

        public String getInfra_toilet() {
            return infra_toilet;
        }

        public void setInfra_toilet(String infra_toilet) {
            this.infra_toilet = infra_toilet;
        }

        public String getInfra_exit() {
            return infra_exit;
        }

        public void setInfra_exit(String infra_exit) {
            this.infra_exit = infra_exit;
        }

        public String getInfra_furniture() {
            return infra_furniture;
        }

        public void setInfra_furniture(String infra_furniture) {
            this.infra_furniture = infra_furniture;
        }

        public String getInfra_elex() {
            return infra_elex;
        }

        public void setInfra_elex(String infra_elex) {
            this.infra_elex = infra_elex;
        }

        public String getInfra_water() {
            return infra_water;
        }

        public void setInfra_water(String infra_water) {
            this.infra_water = infra_water;
        }

        public String getMock_started() {
            return mock_started;
        }

        public void setMock_started(String mock_started) {
            this.mock_started = mock_started;
        }

        public String getMock_shown() {
            return mock_shown;
        }

        public void setMock_shown(String mock_shown) {
            this.mock_shown = mock_shown;
        }

        public String getMock_cleared() {
            return mock_cleared;
        }

        public void setMock_cleared(String mock_cleared) {
            this.mock_cleared = mock_cleared;
        }

        public String getMock_removed() {
            return mock_removed;
        }

        public void setMock_removed(String mock_removed) {
            this.mock_removed = mock_removed;
        }

        /**
         * Returns null when ps_count was never set, as every other String getter in PrePoll does.
         */
        public String getPs_count() {
            return ps_count;
        }

        public void setPs_count(String ps_count) {
            this.ps_count = ps_count;
        }
    }
}

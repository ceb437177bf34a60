/*
 * Describes counting progress for one constituency: total rounds, completed rounds, a percentage
 * kept as text, and a numeric status that the three is-methods read. The nested PartyResult holds
 * one candidate's vote totals together with party details.
 */
package in.gov.dravevik.suvidha.admin.models;

public class ACResult {

    private String ac_no;
    private String ac_name;
    /**
     * isNotStarted, isStarted and isFinalized read this as 1, 2 and 3; any other value, including
     * the default 0, makes all three return false.
     */
    private int status;
    private int total_rounds;
    private int completed_rounds;
    /**
     * Kept as text rather than a number, so readers must parse it and handle values that do not
     * parse.
     */
    private String rounds_percent_completed;

    public String getAc_no() {
        return ac_no;
    }

    public void setAc_no(String ac_no) {
        this.ac_no = ac_no;
    }

    public String getAc_name() {
        return ac_name;
    }

    public void setAc_name(String ac_name) {
        this.ac_name = ac_name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    /**
     * Only a status of exactly 3 counts as finalized; the three checks test distinct values, so at
     * most one of them is true.
     */
    public boolean isFinalized() {
        return 3 == status;
    }

    public boolean isStarted() {
        return 2 == status;
    }

    public boolean isNotStarted() {
        return 1 == status;
    }

    /**
     * Holds one candidate's result: party name, number, abbreviation and logo address, candidate
     * name and number, and vote counts split into machine and postal totals plus an overall total.
     */
    public static class PartyResult {

        private String party_name;
        private int party_no;
        private String party_logo_url;
        private String candidate_name;
        private int candidate_no;
        /**
         * Vote counts use long; total is stored as given and is not computed here from total_evm
         * and total_postal.
         */
        private long total_evm;
        private long total_postal;
        private long total;
        private String party_abbreviation;

        /**
         * Leaves every field at its default, null for text and 0 for numbers, to be filled through
         * setters.
         */
        public PartyResult() {

        }

        /**
         * Copies each argument straight into the matching field with no checks.
         */
        public PartyResult(String party_name, int party_no, String party_logo_url, String candidate_name,
                           int candidate_no, long total_evm, long total_postal, long total,
                           String party_abbreviation) {
            this.party_name = party_name;
            this.party_no = party_no;
            this.party_logo_url = party_logo_url;
            this.candidate_name = candidate_name;
            this.candidate_no = candidate_no;
            this.total_evm = total_evm;
            this.total_postal = total_postal;
            this.total = total;
            this.party_abbreviation = party_abbreviation;
        }

        public String getParty_name() {
            return party_name;
        }

        public void setParty_name(String party_name) {
            this.party_name = party_name;
        }

        public int getParty_no() {
            return party_no;
        }

        public void setParty_no(int party_no) {
            this.party_no = party_no;
        }

        public String getParty_logo_url() {
            return party_logo_url;
        }

        public void setParty_logo_url(String party_logo_url) {
            this.party_logo_url = party_logo_url;
        }

        public String getCandidate_name() {
            return candidate_name;
        }

        public void setCandidate_name(String candidate_name) {
            this.candidate_name = candidate_name;
        }

        public int getCandidate_no() {
            return candidate_no;
        }

        public void setCandidate_no(int candidate_no) {
            this.candidate_no = candidate_no;
        }

        public long getTotal_evm() {
            return total_evm;
        }

        public void setTotal_evm(long total_evm) {
            this.total_evm = total_evm;
        }

        public long getTotal_postal() {
            return total_postal;
        }

        public void setTotal_postal(long total_postal) {
            this.total_postal = total_postal;
        }

        public long getTotal() {
            return total;
        }

        public void setTotal(long total) {
            this.total = total;
        }

        public String getParty_abbreviation() {
            return party_abbreviation;
        }

        public void setParty_abbreviation(String party_abbreviation) {
            this.party_abbreviation = party_abbreviation;
        }
    }
}

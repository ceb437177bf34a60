/*
 * Gives the leading and trailing candidates for one parliamentary constituency, as filled by Gson.
 * It holds the state and PC codes and names, the winning margin, a declared flag and a timestamp,
 * on top of ECIResponse. Leader is a plain holder for the party, candidate and total vote count.
 */
package in.gov.dravevik.suvidha.admin.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LeadingResponse extends ECIResponse {
    @SerializedName("st_code")
    @Expose
    private String stCode;
    @SerializedName("st_name")
    @Expose
    private String stName;
    @SerializedName("pc_no")
    @Expose
    private String pcNo;
    @SerializedName("pc_name")
    @Expose
    private String pcName;


    /**
     * Null unless the JSON supplied a leading object, so it must be null-checked before use.
     */
    private Leader leading;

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

    public String getPcNo() {
        return pcNo;
    }

    public void setPcNo(String pcNo) {
        this.pcNo = pcNo;
    }

    public String getPcName() {
        return pcName;
    }

    public void setPcName(String pcName) {
        this.pcName = pcName;
    }

    public Leader getLeading() {
        return leading;
    }

    public void setLeading(Leader leading) {
        this.leading = leading;
    }

    public Leader getTrailing() {
        return trailing;
    }

    public void setTrailing(Leader trailing) {
        this.trailing = trailing;
    }

    /**
     * Like leading, this stays null when the JSON lacks the key.
     */
    private Leader trailing;

    public long getMargin() {
        return margin;
    }

    public void setMargin(long margin) {
        this.margin = margin;
    }

    /**
     * Stored as received. It is not worked out here from the leading and trailing totals.
     */
    private long margin;
    public int getDeclared() {
        return declared;
    }

    public void setDeclared(int declared) {
        this.declared = declared;
    }

    /**
     * Kept as an int, not a boolean, so the value from the source is passed through unchanged.
     */
    private int declared;
    /**
     * Gson fills this from the JSON key timestamp.
     */
    @SerializedName("timestamp")
    @Expose
    private String last_update_time;

    public String getLast_update_time() {
        return last_update_time;
    }

    public void setLast_update_time(String last_update_time) {
        this.last_update_time = last_update_time;
    }



    /**
     * One candidate's position, with plain accessors only.
     */
    public static class Leader {
        private String party_name;
        private int party_no;
        private String candidate_name;
        private int candidate_no;
        private long total;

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

        public long getTotal() {
            return total;
        }

        public void setTotal(long total) {
            this.total = total;
        }
    }
}

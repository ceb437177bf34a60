/*
 * Describes the counting result for one constituency, as filled by Gson. It carries the state, PC
 * and AC codes and names, round counters, round-by-round and party-wise lists, PC results and a
 * timestamp, and it extends ECIResponse. A shared comparator orders CountParty rows by total
 * votes, highest first. getTotalVotes adds up the party-wise totals.
 */
package in.gov.dravevik.suvidha.admin.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Comparator;

public class CountingResponse extends ECIResponse {

    /**
     * Orders rows by getTotal() descending. For o1 total 500 and o2 total 300, o2 < o1 gives -1,
     * so o1 sorts first. Equal totals give 0, so a stable sort such as Collections.sort keeps
     * their incoming order.
     */
    public static Comparator<CountRound.CountParty> countPartyComparator = new Comparator<CountRound.CountParty>() {
        @Override
        public int compare(CountRound.CountParty o1, CountRound.CountParty o2) {
            if (o2.getTotal() < o1.getTotal()) {
                return -1;
            } else if (o2.getTotal() == o1.getTotal()) {
                return 0;
            } else {
                return 1;
            }
        }
    };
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
    @SerializedName("ac_no")
    @Expose
    private String acNo;
    @SerializedName("ac_name")
    @Expose
    private String acName;
    /**
     * The three round counters are stored as received. Nothing here checks that finalized plus
     * pending equals total_rounds.
     */
    private int total_rounds;
    private int rounds_finalized;
    private int rounds_pending;
    /**
     * The list fields start empty, so reading a response whose JSON lacks one of them yields an
     * empty list rather than null.
     */
    private ArrayList<CountRound> roundwise = new ArrayList<>();
    private ArrayList<CountRound.CountParty> partyWise = new ArrayList<>();
    private ArrayList<PCResult> pcResults = new ArrayList<>();
    /**
     * Gson fills this from the JSON key timestamp.
     */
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

    public String getAcNo() {
        return acNo;
    }

    public void setAcNo(String acNo) {
        this.acNo = acNo;
    }

    public String getAcName() {
        return acName;
    }

    public void setAcName(String acName) {
        this.acName = acName;
    }

    public int getTotal_rounds() {
        return total_rounds;
    }

    public void setTotal_rounds(int total_rounds) {
        this.total_rounds = total_rounds;
    }

    public int getRounds_finalized() {
        return rounds_finalized;
    }

    public void setRounds_finalized(int rounds_finalized) {
        this.rounds_finalized = rounds_finalized;
    }

    public int getRounds_pending() {
        return rounds_pending;
    }

    public void setRounds_pending(int rounds_pending) {
        this.rounds_pending = rounds_pending;
    }

    public ArrayList<CountRound> getRoundwise() {
        return roundwise;
    }

    public void setRoundwise(ArrayList<CountRound> roundwise) {
        this.roundwise = roundwise;
    }

    public ArrayList<CountRound.CountParty> getPartyWise() {
        return partyWise;
    }

    public void setPartyWise(ArrayList<CountRound.CountParty> partyWise) {
        this.partyWise = partyWise;
    }

    public ArrayList<PCResult> getPcResults() {
        return pcResults;
    }

    public void setPcResults(ArrayList<PCResult> pcResults) {
        this.pcResults = pcResults;
    }

    public String getLast_update_time() {
        return last_update_time;
    }

    public void setLast_update_time(String last_update_time) {
        this.last_update_time = last_update_time;
    }

    /**
     * Adds getTotal() over every party-wise row. For totals 120, 80 and 0 it returns 200, and an
     * empty list gives 0. If the loop throws, for example because partyWise was set to null, the
     * exception is swallowed and the sum reached so far is returned.
     */
    public long getTotalVotes() {
        long myTotalVote = 0;
        try {
            for (int j = 0; j < partyWise.size(); j++) {
                myTotalVote += (partyWise.get(j).getTotal());
            }
        } catch (Exception e) {

        }
        return myTotalVote;
    }
}

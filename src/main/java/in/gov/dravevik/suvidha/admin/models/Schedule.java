/*
 * Holds one election schedule entry: a state name, a phase number and a set of date fields, which
 * Gson reads from the JSON keys named in each @SerializedName. Every date is kept as the raw
 * String received, with no parsing or format check. Any date arithmetic or ordering therefore has
 * to parse these values first.
 */
package in.gov.dravevik.suvidha.admin.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Schedule {

    @SerializedName("actual_counting_date")
    @Expose
    private String actualCountingDate;
    @SerializedName("statename")
    @Expose
    private String statename;
    /**
     * This is an Integer, so a missing phase_no stays null, and unboxing it to an int throws
     * NullPointerException.
     */
    @SerializedName("phase_no")
    @Expose
    private Integer phaseNo;
    @SerializedName("actual_poll_date")
    @Expose
    private String actualPollDate;

    /**
     * Nothing here checks that these dates fall in sequence; each setter stores its value
     * independently of the others.
     */
    @SerializedName("election_completition_date")
    @Expose
    private String electionCompletitionDate;
    @SerializedName("start_date_nomination")
    @Expose
    private String startDateNomination;
    @SerializedName("last_date_noimnation")
    @Expose
    private String lastDateNoimnation;
    @SerializedName("scrootny_date_nomination")
    @Expose
    private String scrootnyDateNomination;
    @SerializedName("withdrawl_date_nomination")
    @Expose
    private String withdrawlDateNomination;
    @SerializedName("press_announcement_date")
    @Expose
    private String pressAnnouncementDate;
    /**
     * Stored as an unparsed String like the schedule dates, so getInsertationDate returns null
     * when the key is absent.
     */
    @SerializedName("insertation_date")
    @Expose
    private String insertationDate;

    public String getStartDateNomination() {
        return startDateNomination;
    }

    public void setStartDateNomination(String startDateNomination) {
        this.startDateNomination = startDateNomination;
    }

    public String getLastDateNoimnation() {
        return lastDateNoimnation;
    }

    public void setLastDateNoimnation(String lastDateNoimnation) {
        this.lastDateNoimnation = lastDateNoimnation;
    }

    public String getScrootnyDateNomination() {
        return scrootnyDateNomination;
    }

    public void setScrootnyDateNomination(String scrootnyDateNomination) {
        this.scrootnyDateNomination = scrootnyDateNomination;
    }

    public String getWithdrawlDateNomination() {
        return withdrawlDateNomination;
    }

    public void setWithdrawlDateNomination(String withdrawlDateNomination) {
        this.withdrawlDateNomination = withdrawlDateNomination;
    }

    public String getActualPollDate() {
        return actualPollDate;
    }

    public void setActualPollDate(String actualPollDate) {
        this.actualPollDate = actualPollDate;
    }

    public String getActualCountingDate() {
        return actualCountingDate;
    }

    public void setActualCountingDate(String actualCountingDate) {
        this.actualCountingDate = actualCountingDate;
    }

    public String getElectionCompletitionDate() {
        return electionCompletitionDate;
    }

    public void setElectionCompletitionDate(String electionCompletitionDate) {
        this.electionCompletitionDate = electionCompletitionDate;
    }

    public String getPressAnnouncementDate() {
        return pressAnnouncementDate;
    }

    public void setPressAnnouncementDate(String pressAnnouncementDate) {
        this.pressAnnouncementDate = pressAnnouncementDate;
    }

    public String getInsertationDate() {
        return insertationDate;
    }

    public void setInsertationDate(String insertationDate) {
        this.insertationDate = insertationDate;
    }

    public Integer getPhaseNo() {
        return phaseNo;
    }

    public void setPhaseNo(Integer phaseNo) {
        this.phaseNo = phaseNo;
    }

    /**
     * Returns the statename value exactly as received, with no trimming or case change.
     */
    public String getStatename() {
        return statename;
    }

    public void setStatename(String statename) {
        this.statename = statename;
    }
}

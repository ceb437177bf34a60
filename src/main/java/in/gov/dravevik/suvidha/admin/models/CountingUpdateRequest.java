/*
 * Request body that sends updated party counts for one assembly constituency. It carries a token,
 * the state, PC and AC codes, and a list of CountParty rows. With no annotations, Gson's default
 * naming would write each field under its own name.
 */
package in.gov.dravevik.suvidha.admin.models;

import java.util.ArrayList;

public class CountingUpdateRequest {
    /**
     * Sent with the codes to identify the caller's submission. It is not validated here.
     */
    private String ac_token;
    private String st_code;
    private String pc_no;
    private String ac_no;
    /**
     * Starts empty, so parties can be added with getParties().add(...) without calling the setter
     * first.
     */
    private ArrayList<CountRound.CountParty> parties = new ArrayList<>();

    public String getAc_token() {
        return ac_token;
    }

    public void setAc_token(String ac_token) {
        this.ac_token = ac_token;
    }

    public String getSt_code() {
        return st_code;
    }

    public void setSt_code(String st_code) {
        this.st_code = st_code;
    }

    public String getPc_no() {
        return pc_no;
    }

    public void setPc_no(String pc_no) {
        this.pc_no = pc_no;
    }

    public String getAc_no() {
        return ac_no;
    }

    public void setAc_no(String ac_no) {
        this.ac_no = ac_no;
    }

    public ArrayList<CountRound.CountParty> getParties() {
        return parties;
    }

    public void setParties(ArrayList<CountRound.CountParty> parties) {
        this.parties = parties;
    }
}

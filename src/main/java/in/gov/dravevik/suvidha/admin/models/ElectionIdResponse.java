/*
 * Gson target for an election lookup reply: a success flag and two lists of ElectionDetail, each
 * starting empty.
 */
package in.gov.dravevik.suvidha.admin.models;

import java.util.ArrayList;

public class ElectionIdResponse {
    /**
     * election_data and data are filled independently from their own JSON keys. A reply may
     * populate either one, so callers need to check which list has entries.
     */
    private ArrayList<ElectionDetail> election_data = new ArrayList<>();
    private ArrayList<ElectionDetail> data = new ArrayList<>();
    private boolean success;

    public ArrayList<ElectionDetail> getElection_data() {
        return election_data;
    }

    public void setElection_data(ArrayList<ElectionDetail> election_data) {
        this.election_data = election_data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ArrayList<ElectionDetail> getData() {
        return data;
    }

    public void setData(ArrayList<ElectionDetail> data) {
        this.data = data;
    }
}

package in.gov.dravevik.suvidha.admin.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One election offered at login: its id and the text shown for it.
 */
public class ElectionDetail {

    @SerializedName("election_id")
    @Expose
    private int election_id;
    @SerializedName("description")
    @Expose
    private String description;

    public int getElection_id() {
        return election_id;
    }

    public String getDescription() {
        return description;
    }
}

/*
 * Outer wrapper of an officer-details reply. Gson fills a success string and a result array of
 * OfficerDetailsResponse entries.
 */
package in.gov.dravevik.suvidha.admin.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OfficerDetailsParentResponse {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("result")
    @Expose
    private ArrayList<OfficerDetailsResponse> officerDetails = null;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public ArrayList<OfficerDetailsResponse> getOfficerDetails() {
        return officerDetails;
    }

    public void setOfficerDetails(ArrayList<OfficerDetailsResponse> officerDetails) {
        this.officerDetails = officerDetails;
    }

}

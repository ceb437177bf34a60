/*
 * Carries one district's name and number, an officer's name, designation and mobile, and a list of
 * AroDetail entries. Gson maps each field from the snake_case JSON key given in its
 * @SerializedName.
 */
package in.gov.dravevik.suvidha.admin.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Result {

    @SerializedName("dist_name")
    @Expose
    private String distName;

    @SerializedName("officer_name")
    @Expose
    private String officerName;
    @SerializedName("officer_designation")
    @Expose
    private String officerDesignation;
    @SerializedName("officer_mobile")
    @Expose
    private String officerMobile;
    /**
     * This is an Integer rather than an int, so an absent dist_no stays null, and unboxing it into
     * an int throws NullPointerException.
     */
    @SerializedName("dist_no")
    @Expose
    private Integer distNo;
    /**
     * Starts as null, unlike the lists in the other models, so getAroDetails returns null rather
     * than an empty list when no aro_details value was set.
     */
    @SerializedName("aro_details")
    @Expose
    private ArrayList<AroDetail> aroDetails = null;

    public String getOfficerName() {
        return officerName;
    }

    public void setOfficerName(String officerName) {
        this.officerName = officerName;
    }

    public String getOfficerDesignation() {
        return officerDesignation;
    }

    public void setOfficerDesignation(String officerDesignation) {
        this.officerDesignation = officerDesignation;
    }

    public String getOfficerMobile() {
        return officerMobile;
    }

    public void setOfficerMobile(String officerMobile) {
        this.officerMobile = officerMobile;
    }

    public Integer getDistNo() {
        return distNo;
    }

    public void setDistNo(Integer distNo) {
        this.distNo = distNo;
    }

    public ArrayList<AroDetail> getAroDetails() {
        return aroDetails;
    }

    public void setAroDetails(ArrayList<AroDetail> aroDetails) {
        this.aroDetails = aroDetails;
    }

    public String getDistName() {
        return distName;
    }

    public void setDistName(String distName) {
        this.distName = distName;
    }
}

/*
 * Gson fills all five string fields from the keys named in their annotations. Any key missing from
 * the reply leaves its field null, so display code must allow null for every getter.
 */
package in.gov.dravevik.suvidha.admin.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An officer who has not activated the booth app, with the polling station assigned.
 */
public class InactiveOfficer {

    /**
     * The station number arrives as text here, unlike the int ps_no in PS.
     */
    @SerializedName("psno")
    @Expose
    private String psno;
    @SerializedName("ps_details")
    @Expose
    private String ps_details;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("designation")
    @Expose
    private String designation;

    public String getPsno() {
        return psno;
    }

    public String getPs_details() {
        return ps_details;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getDesignation() {
        return designation;
    }
}

/*
 * Gson reads both keys into this type; a missing ps_no becomes 0 and a missing name stays null.
 */
package in.gov.dravevik.suvidha.admin.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One polling station of an AC.
 */
public class PS {

    @SerializedName("ps_no")
    @Expose
    private int ps_no;
    @SerializedName("ps_name_eng")
    @Expose
    private String ps_name_eng;

    public int getPs_no() {
        return ps_no;
    }

    public String getPs_name_eng() {
        return ps_name_eng;
    }
}

package in.gov.dravevik.suvidha.admin.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Server time as an object. date is text in the form "yyyy-MM-dd HH:mm:ss.SSS".
 */
public class TimestampResponse {

    @SerializedName("date")
    @Expose
    private String date;

    public String getDate() {
        return date;
    }
}

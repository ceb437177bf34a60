package in.gov.dravevik.suvidha.admin.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Turnout summary for the area asked for: electors, voters and the percentage as text, which may
 * carry a "%" sign.
 */
public class Overall {

    @SerializedName("total")
    @Expose
    private long total;
    @SerializedName("voters")
    @Expose
    private long voters;
    @SerializedName("percentage")
    @Expose
    private String percentage;

    public long getTotal() {
        return total;
    }

    public long getVoters() {
        return voters;
    }

    public String getPercentage() {
        return percentage;
    }
}

/*
 * Holds per-station counts split into male, female and others, each as two Gson-mapped numbers. It
 * also keeps a queue size, a percentage and a station description that carry no annotations.
 */
package in.gov.dravevik.suvidha.admin.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BoothPollTurnout {

    private String ps_details;
    /**
     * The JSON keys cross over the field names: field male reads key male_tot and field male_tot
     * reads key male, and the same holds for female and others, so getMale returns the male_tot
     * value.
     */
    @Expose
    @SerializedName("male_tot")
    private int male;
    @Expose
    @SerializedName("female_tot")
    private int female;
    @Expose
    @SerializedName("others_tot")
    private int others;
    @Expose
    @SerializedName("male")
    private int male_tot;
    @Expose
    @SerializedName("female")
    private int female_tot;
    @Expose
    @SerializedName("others")
    private int others_tot;

    private int queue;
    private double percent;

    public String getPs_details() {
        return ps_details;
    }

    public void setPs_details(String ps_details) {
        this.ps_details = ps_details;
    }

    public int getMale() {
        return male;
    }

    public void setMale(int male) {
        this.male = male;
    }

    public int getFemale() {
        return female;
    }

    public void setFemale(int female) {
        this.female = female;
    }

    public int getOthers() {
        return others;
    }

    public void setOthers(int others) {
        this.others = others;
    }

    public int getMale_tot() {
        return male_tot;
    }

    public void setMale_tot(int male_tot) {
        this.male_tot = male_tot;
    }

    public int getFemale_tot() {
        return female_tot;
    }

    public void setFemale_tot(int female_tot) {
        this.female_tot = female_tot;
    }

    public int getOthers_tot() {
        return others_tot;
    }

    public void setOthers_tot(int others_tot) {
        this.others_tot = others_tot;
    }

    public int getQueue() {
        return queue;
    }

    public void setQueue(int queue) {
        this.queue = queue;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }
}

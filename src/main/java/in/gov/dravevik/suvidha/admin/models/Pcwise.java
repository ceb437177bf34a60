/*
 * Holds one PC row of a per-PC summary as Gson reads it. Each row has identifying fields, counts
 * held as Integer, and paired total and per values for r1 to r5, end and final. Totals are boxed
 * Integers while each matching per value is a String. A key absent from the reply leaves its field
 * null, so callers that unbox or parse must handle null. No method here computes anything; every
 * accessor passes the stored value straight through.
 */
package in.gov.dravevik.suvidha.admin.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Pcwise {

    @SerializedName("st_code")
    @Expose
    private String stCode;
    @SerializedName("st_name")
    @Expose
    private String stName;
    /**
     * Integer rather than int, so a missing key reads as null. Auto-unboxing that null into an int
     * throws NullPointerException.
     */
    @SerializedName("pcno")
    @Expose
    private Integer pcno;
    @SerializedName("pc_name")
    @Expose
    private String pcName;
    @SerializedName("total_ac")
    @Expose
    private Integer totalAc;
    @SerializedName("voters")
    @Expose
    private Integer voters;
    /**
     * Each stage pairs a count with its per value. The two bind independently, so a reply can fill
     * one and leave the other null.
     */
    @SerializedName("r1_total")
    @Expose
    private Integer r1Total;
    /**
     * Kept as text, so a value sent as 45.5 arrives as the string 45.5. It needs parsing before
     * any comparison or sum.
     */
    @SerializedName("r1_per")
    @Expose
    private String r1Per;
    @SerializedName("r2_total")
    @Expose
    private Integer r2Total;
    @SerializedName("r2_per")
    @Expose
    private String r2Per;
    @SerializedName("r3_total")
    @Expose
    private Integer r3Total;
    @SerializedName("r3_per")
    @Expose
    private String r3Per;
    @SerializedName("r4_total")
    @Expose
    private Integer r4Total;
    @SerializedName("r4_per")
    @Expose
    private String r4Per;
    @SerializedName("r5_total")
    @Expose
    private Integer r5Total;
    @SerializedName("r5_per")
    @Expose
    private String r5Per;
    /**
     * end and final follow the same pairing of total and per as the numbered stages.
     */
    @SerializedName("end_total")
    @Expose
    private Integer endTotal;
    @SerializedName("end_per")
    @Expose
    private String endPer;
    @SerializedName("final_total")
    @Expose
    private Integer finalTotal;
    @SerializedName("final_per")
    @Expose
    private String finalPer;
    /**
     * These two have neither SerializedName nor Expose. Plain Gson maps them from keys spelled
     * dist_no and dist_name. A Gson set to honour only exposed fields skips them and leaves them
     * null.
     */
    private String dist_no;
    private String dist_name;

    public String getStCode() {
        return stCode;
    }

    public void setStCode(String stCode) {
        this.stCode = stCode;
    }

    public String getStName() {
        return stName;
    }

    public void setStName(String stName) {
        this.stName = stName;
    }

    /**
     * Returns the boxed value as stored. Callers comparing two of these should use equals, because
     * == on Integer compares references outside the small cached range.
     */
    public Integer getPcno() {
        return pcno;
    }

    public void setPcno(Integer pcno) {
        this.pcno = pcno;
    }

    public String getPcName() {
        return pcName;
    }

    public void setPcName(String pcName) {
        this.pcName = pcName;
    }

    public Integer getTotalAc() {
        return totalAc;
    }

    public void setTotalAc(Integer totalAc) {
        this.totalAc = totalAc;
    }

    public Integer getVoters() {
        return voters;
    }

    public void setVoters(Integer voters) {
        this.voters = voters;
    }

    public Integer getR1Total() {
        return r1Total;
    }

    public void setR1Total(Integer r1Total) {
        this.r1Total = r1Total;
    }

    public String getR1Per() {
        return r1Per;
    }

    public void setR1Per(String r1Per) {
        this.r1Per = r1Per;
    }

    public Integer getR2Total() {
        return r2Total;
    }

    public void setR2Total(Integer r2Total) {
        this.r2Total = r2Total;
    }

    public String getR2Per() {
        return r2Per;
    }

    public void setR2Per(String r2Per) {
        this.r2Per = r2Per;
    }

    public Integer getR3Total() {
        return r3Total;
    }

    public void setR3Total(Integer r3Total) {
        this.r3Total = r3Total;
    }

    public String getR3Per() {
        return r3Per;
    }

    public void setR3Per(String r3Per) {
        this.r3Per = r3Per;
    }

    public Integer getR4Total() {
        return r4Total;
    }

    public void setR4Total(Integer r4Total) {
        this.r4Total = r4Total;
    }

    public String getR4Per() {
        return r4Per;
    }

    public void setR4Per(String r4Per) {
        this.r4Per = r4Per;
    }

    public Integer getR5Total() {
        return r5Total;
    }

    public void setR5Total(Integer r5Total) {
        this.r5Total = r5Total;
    }

    public String getR5Per() {
        return r5Per;
    }

    public void setR5Per(String r5Per) {
        this.r5Per = r5Per;
    }

    public Integer getEndTotal() {
        return endTotal;
    }

    public void setEndTotal(Integer endTotal) {
        this.endTotal = endTotal;
    }

    public String getEndPer() {
        return endPer;
    }

    public void setEndPer(String endPer) {
        this.endPer = endPer;
    }

    public Integer getFinalTotal() {
        return finalTotal;
    }

    public void setFinalTotal(Integer finalTotal) {
        this.finalTotal = finalTotal;
    }

    public String getFinalPer() {
        return finalPer;
    }

    public void setFinalPer(String finalPer) {
        this.finalPer = finalPer;
    }

    /**
     * These accessor names keep the underscore of the field, unlike the camel-case accessors
     * above.
     */
    public String getDist_no() {
        return dist_no;
    }

    public void setDist_no(String dist_no) {
        this.dist_no = dist_no;
    }

    public String getDist_name() {
        return dist_name;
    }

    public void setDist_name(String dist_name) {
        this.dist_name = dist_name;
    }
}

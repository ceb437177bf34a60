/*
 * Holds one turnout record decoded from JSON by Gson: each annotated field is bound to the JSON
 * key named in its @SerializedName, and the getters and setters only read and write those fields,
 * with no conversion or checks. Counts, percentages, devices and times for each round are all kept
 * as raw strings, so any arithmetic or comparison has to be done by the caller after parsing. A
 * key missing from the JSON leaves its field null, and the getter then returns null.
 */
package in.gov.dravevik.suvidha.admin.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Turnout extends ECIResponse {

    @SerializedName("st_code")
    @Expose
    private String stCode;
    @SerializedName("st_name")
    @Expose
    private String stName;
    @SerializedName("pc_no")
    @Expose
    private String pcNo;
    @SerializedName("pc_name")
    @Expose
    private String pcName;
    @SerializedName("ac_no")
    @Expose
    private String acNo;
    @SerializedName("ac_name")
    @Expose
    private String acName;
    /**
     * Like the totals and percentages below, this is stored as a string. Gson reads a JSON number
     * into a String field as its text, so 1250 arrives as "1250" and must be parsed before any sum
     * or ratio.
     */
    @SerializedName("voters")
    @Expose
    private String voters;
    @SerializedName("final_total")
    @Expose
    private String finalTotal;
    @SerializedName("final_per")
    @Expose
    private String finalPer;
    /**
     * Rounds 1 to 5 each have four fields, under the keys r<n>_total, r<n>_per, r<n>_device and
     * r<n>_time, spread over three groups of declarations. Adding a round means adding all four
     * fields and their accessors.
     */
    @SerializedName("r1_total")
    @Expose
    private String r1Total;
    @SerializedName("r1_per")
    @Expose
    private String r1Per;
    @SerializedName("r2_total")
    @Expose
    private String r2Total;
    @SerializedName("r2_per")
    @Expose
    private String r2Per;
    @SerializedName("r3_total")
    @Expose
    private String r3Total;
    @SerializedName("r3_per")
    @Expose
    private String r3Per;
    @SerializedName("r4_total")
    @Expose
    private String r4Total;
    @SerializedName("r4_per")
    @Expose
    private String r4Per;
    @SerializedName("r5_total")
    @Expose
    private String r5Total;
    @SerializedName("r5_per")
    @Expose
    private String r5Per;
    @SerializedName("r1_device")
    @Expose
    private String r1Device;
    @SerializedName("r2_device")
    @Expose
    private String r2Device;
    @SerializedName("r3_device")
    @Expose
    private String r3Device;
    @SerializedName("r4_device")
    @Expose
    private String r4Device;
    @SerializedName("r5_device")
    @Expose
    private String r5Device;
    /**
     * The Java name rFinalDevice differs from its key final_device, and its accessors are
     * getrFinalDevice and setrFinalDevice, so callers must use those exact names.
     */
    @SerializedName("final_device")
    @Expose
    private String rFinalDevice;
    /**
     * Unlike the per-round times below, which are plain strings, this key decodes into a nested
     * TimestampResponse object. Its JSON value must therefore be an object or null, or Gson fails
     * to decode the record.
     */
    @SerializedName("timestamp")
    @Expose
    private TimestampResponse timestamp;

    @SerializedName("r1_time")
    @Expose
    private String timestampR1;
    @SerializedName("r2_time")
    @Expose
    private String timestampR2;
    @SerializedName("r3_time")
    @Expose
    private String timestampR3;
    @SerializedName("r4_time")
    @Expose
    private String timestampR4;
    @SerializedName("r5_time")
    @Expose
    private String timestampR5;
    @SerializedName("final_time")
    @Expose
    private String timestampRFinal;

    /**
     * The end group has a percentage, a time and a device but no total field, so Gson drops an
     * end_total key in the JSON as unknown.
     */
    @SerializedName("end_per")
    @Expose
    private String endPer;

    @SerializedName("end_time")
    @Expose
    private String timestampREnd;

    @SerializedName("end_device")
    @Expose
    private String rEndDevice;

    private String district_no;
    private String district_name;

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

    public String getPcNo() {
        return pcNo;
    }

    public void setPcNo(String pcNo) {
        this.pcNo = pcNo;
    }

    public String getPcName() {
        return pcName;
    }

    public void setPcName(String pcName) {
        this.pcName = pcName;
    }

    public String getAcNo() {
        return acNo;
    }

    public void setAcNo(String acNo) {
        this.acNo = acNo;
    }

    public String getAcName() {
        return acName;
    }

    public void setAcName(String acName) {
        this.acName = acName;
    }

    public String getVoters() {
        return voters;
    }

    public void setVoters(String voters) {
        this.voters = voters;
    }

    /**
     * The accessors below follow one pattern: getters return the stored string or null as it is,
     * and setters overwrite it without validation, so an empty or non-numeric value passes through
     * unchanged.
     */
    public String getR1Total() {
        return r1Total;
    }

    public void setR1Total(String r1Total) {
        this.r1Total = r1Total;
    }

    public String getR1Per() {
        return r1Per;
    }

    public void setR1Per(String r1Per) {
        this.r1Per = r1Per;
    }

    public String getR2Total() {
        return r2Total;
    }

    public void setR2Total(String r2Total) {
        this.r2Total = r2Total;
    }

    public String getR2Per() {
        return r2Per;
    }

    public void setR2Per(String r2Per) {
        this.r2Per = r2Per;
    }

    public String getR3Total() {
        return r3Total;
    }

    public void setR3Total(String r3Total) {
        this.r3Total = r3Total;
    }

    public String getR3Per() {
        return r3Per;
    }

    public void setR3Per(String r3Per) {
        this.r3Per = r3Per;
    }

    public String getR4Total() {
        return r4Total;
    }

    public void setR4Total(String r4Total) {
        this.r4Total = r4Total;
    }

    public String getR4Per() {
        return r4Per;
    }

    public void setR4Per(String r4Per) {
        this.r4Per = r4Per;
    }

    public String getR5Total() {
        return r5Total;
    }

    public void setR5Total(String r5Total) {
        this.r5Total = r5Total;
    }

    public String getR5Per() {
        return r5Per;
    }

    public void setR5Per(String r5Per) {
        this.r5Per = r5Per;
    }

    public String getFinalTotal() {
        return finalTotal;
    }

    public void setFinalTotal(String finalTotal) {
        this.finalTotal = finalTotal;
    }

    public String getFinalPer() {
        return finalPer;
    }

    public void setFinalPer(String finalPer) {
        this.finalPer = finalPer;
    }

    /**
     * Returns the nested object decoded from the timestamp key, or null when that key is absent.
     */
    public TimestampResponse getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(TimestampResponse timestamp) {
        this.timestamp = timestamp;
    }


    public String getTimestampR1() {
        return timestampR1;
    }

    public void setTimestampR1(String timestampR1) {
        this.timestampR1 = timestampR1;
    }

    public String getTimestampR2() {
        return timestampR2;
    }

    public void setTimestampR2(String timestampR2) {
        this.timestampR2 = timestampR2;
    }

    public String getTimestampR3() {
        return timestampR3;
    }

    public void setTimestampR3(String timestampR3) {
        this.timestampR3 = timestampR3;
    }

    public String getTimestampR4() {
        return timestampR4;
    }

    public void setTimestampR4(String timestampR4) {
        this.timestampR4 = timestampR4;
    }

    public String getTimestampR5() {
        return timestampR5;
    }

    public void setTimestampR5(String timestampR5) {
        this.timestampR5 = timestampR5;
    }

    public String getTimestampRFinal() {
        return timestampRFinal;
    }

    public void setTimestampRFinal(String timestampRFinal) {
        this.timestampRFinal = timestampRFinal;
    }

    public String getR1Device() {
        return r1Device;
    }

    public void setR1Device(String r1Device) {
        this.r1Device = r1Device;
    }

    public String getR2Device() {
        return r2Device;
    }

    public void setR2Device(String r2Device) {
        this.r2Device = r2Device;
    }

    public String getR3Device() {
        return r3Device;
    }

    public void setR3Device(String r3Device) {
        this.r3Device = r3Device;
    }

    public String getR4Device() {
        return r4Device;
    }

    public void setR4Device(String r4Device) {
        this.r4Device = r4Device;
    }

    public String getR5Device() {
        return r5Device;
    }

    public void setR5Device(String r5Device) {
        this.r5Device = r5Device;
    }

    public String getrFinalDevice() {
        return rFinalDevice;
    }

    public void setrFinalDevice(String rFinalDevice) {
        this.rFinalDevice = rFinalDevice;
    }

    public String getEndPer() {
        return endPer;
    }

    public void setEndPer(String endPer) {
        this.endPer = endPer;
    }

    public String getTimestampREnd() {
        return timestampREnd;
    }

    public void setTimestampREnd(String timestampREnd) {
        this.timestampREnd = timestampREnd;
    }

    public String getrEndDevice() {
        return rEndDevice;
    }

    public void setrEndDevice(String rEndDevice) {
        this.rEndDevice = rEndDevice;
    }

    /**
     * These accessor names keep the underscores of their fields.
     */
    public String getDistrict_no() {
        return district_no;
    }

    public void setDistrict_no(String district_no) {
        this.district_no = district_no;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }
}

/*
 * Holds a signed-in officer's profile, as filled by Gson on top of ECIResponse. It covers the id
 * and token, officer details, state, district, AC and PC codes and names, contact details, level
 * and phase. The accessors return fields directly, except the state, PC and AC name getters, which
 * give fixed placeholder text when the stored name is null or empty.
 */
package in.gov.dravevik.suvidha.admin.models;

import android.text.TextUtils;

public class Member extends ECIResponse {

    private long id;
    /**
     * Starts as an empty string, not null, so getToken never returns null unless setToken(null) is
     * called.
     */
    private String token = "";
    private String officername;
    private String designation;
    private String placename;
    private String name;
    private String st_code;
    private int dist_no;
    private int ac_no;
    private int pc_no;
    /**
     * The capital P makes the default JSON key Phone_no, unlike the lowercase keys used for the
     * other fields.
     */
    private String Phone_no;
    private String email;
    private String officerlevel;
    /**
     * Defaults to 1 when the JSON gives no phase.
     */
    private int phase = 1;
    private String st_name;
    private String pc_name;
    private String ac_name;
    private String dist_name;

    public Member() {

    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOfficername() {
        return officername;
    }

    public void setOfficername(String officername) {
        this.officername = officername;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getPlacename() {
        return placename;
    }

    public void setPlacename(String placename) {
        this.placename = placename;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSt_code() {
        return st_code;
    }

    public void setSt_code(String st_code) {
        this.st_code = st_code;
    }

    public int getDist_no() {
        return dist_no;
    }

    public void setDist_no(int dist_no) {
        this.dist_no = dist_no;
    }

    public int getAc_no() {
        return ac_no;
    }

    public void setAc_no(int ac_no) {
        this.ac_no = ac_no;
    }

    public int getPc_no() {
        return pc_no;
    }

    public void setPc_no(int pc_no) {
        this.pc_no = pc_no;
    }

    public String getPhone_no() {
        return Phone_no;
    }

    public void setPhone_no(String phone_no) {
        Phone_no = phone_no;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getOfficerlevel() {
        return officerlevel;
    }

    public void setOfficerlevel(String officerlevel) {
        this.officerlevel = officerlevel;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getPhase() {
        return phase;
    }

    public void setPhase(int phase) {
        this.phase = phase;
    }

    /**
     * TextUtils.isEmpty is true for both null and "". So st_name null or "" returns "STATE NAME",
     * while " " is returned as is, because its length is 1.
     */
    public String getSt_name() {
        return TextUtils.isEmpty(st_name) ? "STATE NAME" : st_name;
    }

    public void setSt_name(String st_name) {
        this.st_name = st_name;
    }

    /**
     * Same fallback rule as getSt_name, with the text "PC NAME".
     */
    public String getPc_name() {
        return TextUtils.isEmpty(pc_name) ? "PC NAME" : pc_name;
    }

    public void setPc_name(String pc_name) {
        this.pc_name = pc_name;
    }

    /**
     * Same fallback rule as getSt_name, with the text "AC NAME".
     */
    public String getAc_name() {
        return TextUtils.isEmpty(ac_name) ? "AC NAME" : ac_name;
    }

    public void setAc_name(String ac_name) {
        this.ac_name = ac_name;
    }

    /**
     * Has no placeholder, unlike the other name getters, so it can return null.
     */
    public String getDist_name() {
        return dist_name;
    }

    public void setDist_name(String dist_name) {
        this.dist_name = dist_name;
    }
}

/*
 * Holds one record of an observer list as Gson fills it from JSON. Each field is bound to an exact
 * key, and the class only stores those values and returns them through getters and setters. Every
 * field is a String, including keys that look numeric, so a JSON number in any of them is read
 * back as its text. Callers must parse such values before doing arithmetic on them.
 */
package in.gov.dravevik.suvidha.admin.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ObsDetails {

    /**
     * Key names mix upper case, camel case and snake case. Gson matches them exactly and
     * case-sensitively, so a key spelled differently in the reply leaves its field null.
     */
    @SerializedName("CONST_GROUP_NO")
    @Expose
    private String cONSTGROUPNO;
    @SerializedName("GROUP_TYPE")
    @Expose
    private String gROUPTYPE;
    @SerializedName("CONST_COVERED")
    @Expose
    private String cONSTCOVERED;
    @SerializedName("SCHEDULENO")
    @Expose
    private String sCHEDULENO;
    /**
     * StatePhaseNo is camel case, unlike its neighbours. Changing the annotation to upper case
     * would stop it binding to this key.
     */
    @SerializedName("StatePhaseNo")
    @Expose
    private String statePhaseNo;
    @SerializedName("CURRENTELECTION")
    @Expose
    private String cURRENTELECTION;
    @SerializedName("SCHEDULEID")
    @Expose
    private String sCHEDULEID;
    @SerializedName("AdjournedPoll")
    @Expose
    private String adjournedPoll;
    @SerializedName("ST_CODE")
    @Expose
    private String sTCODE;
    @SerializedName("AC_NO")
    @Expose
    private String aCNO;
    @SerializedName("AC_NAME_EN")
    @Expose
    private String aCNAMEEN;
    @SerializedName("AC_TYPE")
    @Expose
    private String aCTYPE;
    /**
     * dist_no and dist_name are lower snake case in the JSON, while the Java fields are camel
     * case. The annotation is what joins them.
     */
    @SerializedName("dist_no")
    @Expose
    private String distNo;
    @SerializedName("dist_name")
    @Expose
    private String distName;
    @SerializedName("PC_NO")
    @Expose
    private String pCNO;
    @SerializedName("division_no")
    @Expose
    private String divisionNo;

    /**
     * The fields from here down are set apart from the rest but bind the same way. Nothing in the
     * class ties their values to the fields above.
     */
    @SerializedName("OBS_CODE")
    @Expose
    private String oBSCODE;

    @SerializedName("O_Mobile")
    @Expose
    private String oMobile;

    @SerializedName("ob_name")
    @Expose
    private String obName;

    @SerializedName("ObserverType")
    @Expose
    private String observerType;

    /**
     * The accessors only pass values through. None of them trims, converts or checks for null, so
     * a missing key comes back as null.
     */
    public String getObserverType() {
        return observerType;
    }

    public void setObserverType(String observerType) {
        this.observerType = observerType;
    }

    /**
     * Getter names follow the upper-case JSON key rather than the field name. For example,
     * getOBSCODE reads oBSCODE and getOMobile reads oMobile.
     */
    public String getOBSCODE() {
        return oBSCODE;
    }

    public void setOBSCODE(String oBSCODE) {
        this.oBSCODE = oBSCODE;
    }

    public String getOMobile() {
        return oMobile;
    }

    public void setOMobile(String oMobile) {
        this.oMobile = oMobile;
    }

    public String getObName() {
        return obName;
    }

    public void setObName(String obName) {
        this.obName = obName;
    }

    public String getCONSTGROUPNO() {
        return cONSTGROUPNO;
    }

    public void setCONSTGROUPNO(String cONSTGROUPNO) {
        this.cONSTGROUPNO = cONSTGROUPNO;
    }

    public String getGROUPTYPE() {
        return gROUPTYPE;
    }

    public void setGROUPTYPE(String gROUPTYPE) {
        this.gROUPTYPE = gROUPTYPE;
    }

    public String getCONSTCOVERED() {
        return cONSTCOVERED;
    }

    public void setCONSTCOVERED(String cONSTCOVERED) {
        this.cONSTCOVERED = cONSTCOVERED;
    }

    public String getSCHEDULENO() {
        return sCHEDULENO;
    }

    public void setSCHEDULENO(String sCHEDULENO) {
        this.sCHEDULENO = sCHEDULENO;
    }

    public String getStatePhaseNo() {
        return statePhaseNo;
    }

    public void setStatePhaseNo(String statePhaseNo) {
        this.statePhaseNo = statePhaseNo;
    }

    public String getCURRENTELECTION() {
        return cURRENTELECTION;
    }

    public void setCURRENTELECTION(String cURRENTELECTION) {
        this.cURRENTELECTION = cURRENTELECTION;
    }

    public String getSCHEDULEID() {
        return sCHEDULEID;
    }

    public void setSCHEDULEID(String sCHEDULEID) {
        this.sCHEDULEID = sCHEDULEID;
    }

    public String getAdjournedPoll() {
        return adjournedPoll;
    }

    public void setAdjournedPoll(String adjournedPoll) {
        this.adjournedPoll = adjournedPoll;
    }

    public String getSTCODE() {
        return sTCODE;
    }

    public void setSTCODE(String sTCODE) {
        this.sTCODE = sTCODE;
    }

    public String getACNO() {
        return aCNO;
    }

    public void setACNO(String aCNO) {
        this.aCNO = aCNO;
    }

    public String getACNAMEEN() {
        return aCNAMEEN;
    }

    public void setACNAMEEN(String aCNAMEEN) {
        this.aCNAMEEN = aCNAMEEN;
    }

    public String getACTYPE() {
        return aCTYPE;
    }

    public void setACTYPE(String aCTYPE) {
        this.aCTYPE = aCTYPE;
    }

    public String getPCNO() {
        return pCNO;
    }

    public void setPCNO(String pCNO) {
        this.pCNO = pCNO;
    }

    /**
     * The order of these accessors carries no meaning, because Gson binds each field by its
     * annotation, not by its position.
     */
    public String getDistNo() {
        return distNo;
    }

    public void setDistNo(String distNo) {
        this.distNo = distNo;
    }

    public String getDistName() {
        return distName;
    }

    public void setDistName(String distName) {
        this.distName = distName;
    }

    public String getDivisionNo() {
        return divisionNo;
    }

    public void setDivisionNo(String divisionNo) {
        this.divisionNo = divisionNo;
    }

}

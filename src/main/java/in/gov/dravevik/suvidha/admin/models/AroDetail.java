/*
 * Holds an officer's name, designation and mobile number together with a constituency number and
 * name, read from JSON. It also lets Android pass these details between components in a Parcel.
 * writeToParcel and the Parcel constructor write and read the same five values in the same order,
 * and a flag byte guards the nullable constituency number. CREATOR rebuilds instances through that
 * constructor.
 */
package in.gov.dravevik.suvidha.admin.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AroDetail implements Parcelable {

    /**
     * Android uses this to rebuild objects from a Parcel and to make typed arrays; the Parcelable
     * contract requires the field to be named CREATOR.
     */
    public static final Creator<AroDetail> CREATOR = new Creator<AroDetail>() {
        @Override
        public AroDetail createFromParcel(Parcel in) {
            return new AroDetail(in);
        }

        @Override
        public AroDetail[] newArray(int size) {
            return new AroDetail[size];
        }
    };
    @SerializedName("officer_name")
    @Expose
    private String officerName;
    @SerializedName("officer_designation")
    @Expose
    private String officerDesignation;
    @SerializedName("ac_no")
    @Expose
    private Integer acNo;
    @SerializedName("ac_name")
    @Expose
    private String acName;
    @SerializedName("officer_mobile")
    @Expose
    private String officerMobile;

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or reordering a field in
     * one method but not the other shifts every later value.
     */
    protected AroDetail(Parcel in) {
        officerName = in.readString();
        officerDesignation = in.readString();
        // A 0 flag byte means acNo was null; otherwise an int follows, so a null number survives
        // the round trip.
        if (in.readByte() == 0) {
            acNo = null;
        } else {
            acNo = in.readInt();
        }
        acName = in.readString();
        officerMobile = in.readString();
    }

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

    public Integer getAcNo() {
        return acNo;
    }

    public void setAcNo(Integer acNo) {
        this.acNo = acNo;
    }

    public String getAcName() {
        return acName;
    }

    public void setAcName(String acName) {
        this.acName = acName;
    }

    public String getOfficerMobile() {
        return officerMobile;
    }

    public void setOfficerMobile(String officerMobile) {
        this.officerMobile = officerMobile;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags apply.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(officerName);
        dest.writeString(officerDesignation);
        if (acNo == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(acNo);
        }
        dest.writeString(acName);
        dest.writeString(officerMobile);
    }
}

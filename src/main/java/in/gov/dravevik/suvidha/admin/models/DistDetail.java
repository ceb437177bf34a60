/*
 * Holds a district's officer contact, district code and name, and its list of AroDetail entries.
 * Gson reads it from JSON and Android passes it as a Parcel. Writing and reading keep the same
 * order. The nullable district number goes through a presence byte, so a missing code survives the
 * round trip as null rather than turning into 0.
 */
package in.gov.dravevik.suvidha.admin.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DistDetail implements Parcelable {
    /**
     * Android calls this to rebuild DistDetail objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<DistDetail> CREATOR = new Parcelable.Creator<DistDetail>() {
        @Override
        public DistDetail createFromParcel(Parcel source) {
            return new DistDetail(source);
        }

        @Override
        public DistDetail[] newArray(int size) {
            return new DistDetail[size];
        }
    };
    @SerializedName("officer_name")
    @Expose
    private String officerName;
    @SerializedName("officer_designation")
    @Expose
    private String officerDesignation;
    @SerializedName("officer_mobile")
    @Expose
    private String officerMobile;
    /**
     * An Integer, not an int, so a missing dist_code can stay null. That is why parcelling it
     * needs the flag byte.
     */
    @SerializedName("dist_code")
    @Expose
    private Integer distNo;
    @SerializedName("dist_name")
    @Expose
    private String distName;
    @SerializedName("ac_details")
    @Expose
    private ArrayList<AroDetail> aroDetails = null;

    /**
     * Must read in the same order writeToParcel writes. The list is rebuilt through
     * AroDetail.CREATOR.
     */
    protected DistDetail(Parcel in) {
        this.officerName = in.readString();
        this.officerDesignation = in.readString();
        this.officerMobile = in.readString();
        // A 0 byte means distNo was null and no int follows. Any other byte means the next int is
        // the code. Reading the int without checking the flag would shift every later field.
        if (in.readByte() == 0) {
            this.distNo = null;
        } else {
            distNo = in.readInt();
        }
        this.distName = in.readString();
        this.aroDetails = in.createTypedArrayList(AroDetail.CREATOR);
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

    public String getOfficerMobile() {
        return officerMobile;
    }

    public void setOfficerMobile(String officerMobile) {
        this.officerMobile = officerMobile;
    }

    public Integer getDistNo() {
        return distNo;
    }

    public void setDistNo(Integer distNo) {
        this.distNo = distNo;
    }

    public String getDistName() {
        return distName;
    }

    public void setDistName(String distName) {
        this.distName = distName;
    }

    public ArrayList<AroDetail> getAroDetails() {
        return aroDetails;
    }

    public void setAroDetails(ArrayList<AroDetail> aroDetails) {
        this.aroDetails = aroDetails;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.officerName);
        dest.writeString(this.officerDesignation);
        dest.writeString(this.officerMobile);
        // Writes 0 for null with no int after it, or 1 followed by the value. For example, distNo
        // 7 is written as byte 1 then int 7.
        if (this.distNo == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.distNo);
        }
        dest.writeString(this.distName);
        // A null aroDetails is written as a null list and comes back null.
        dest.writeTypedList(this.aroDetails);
    }
}

/*
 * Holds one officer entry that Gson reads from the annotated JSON keys, and can be passed between
 * Android components as a Parcelable. writeToParcel and the protected Parcel constructor must stay
 * in step. Both handle, in order, name, designation, mobile, a presence byte with the state code,
 * state name, and then the typed DistDetail list. Reordering or adding a field on one side only
 * would misread every later value.
 */
package in.gov.dravevik.suvidha.admin.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OfficerDetailsResponse implements Parcelable {

    @SerializedName("officer_name")
    @Expose
    private String officerName;
    @SerializedName("officer_designation")
    @Expose
    private String officerDesignation;
    @SerializedName("officer_mobile")
    @Expose
    private String officerMobile;
    @SerializedName("state_code")
    @Expose
    private String stateCode;
    @SerializedName("state_name")
    @Expose
    private String stateName;
    @SerializedName("dist_details")
    @Expose
    private ArrayList<DistDetail> distDetails = null;

    /**
     * Used only through CREATOR. It reads the values in exactly the order writeToParcel wrote
     * them.
     */
    protected OfficerDetailsResponse(Parcel in) {
        officerName = in.readString();
        officerDesignation = in.readString();
        officerMobile = in.readString();
        // A zero marker byte means the writer had a null state code and wrote no string after the
        // marker, so nothing more is read for it.
        if (in.readByte() == 0) {
            stateCode = null;
        } else {
            stateCode = in.readString();
        }
        stateName = in.readString();
        // createTypedArrayList needs DistDetail.CREATOR to rebuild each element. A list that
        // writeTypedList wrote as null comes back as null.
        distDetails = in.createTypedArrayList(DistDetail.CREATOR);
    }

    /**
     * Lets Parcel and Intent extras rebuild instances. newArray only allocates an empty array of
     * the requested size.
     */
    public static final Creator<OfficerDetailsResponse> CREATOR = new Creator<OfficerDetailsResponse>() {
        @Override
        public OfficerDetailsResponse createFromParcel(Parcel in) {
            return new OfficerDetailsResponse(in);
        }

        @Override
        public OfficerDetailsResponse[] newArray(int size) {
            return new OfficerDetailsResponse[size];
        }
    };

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

    public String getStateCode() {
        return stateCode;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public ArrayList<DistDetail> getDistDetails() {
        return distDetails;
    }

    public void setDistDetails(ArrayList<DistDetail> distDetails) {
        this.distDetails = distDetails;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are flattened into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(officerName);
        dest.writeString(officerDesignation);
        dest.writeString(officerMobile);
        // A presence byte goes before the state code so the reader can tell null from a value. The
        // other strings rely on writeString handling null itself.
        if (stateCode == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeString(stateCode);
        }
        dest.writeString(stateName);
        dest.writeTypedList(distDetails);
    }
}

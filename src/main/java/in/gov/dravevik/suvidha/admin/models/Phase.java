package in.gov.dravevik.suvidha.admin.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One poll phase. Its schedule id matches the tag of a phase button.
 */
public class Phase {

    @SerializedName("schedule_id")
    @Expose
    private int schedule_id;

    public int getSchedule_id() {
        return schedule_id;
    }
}

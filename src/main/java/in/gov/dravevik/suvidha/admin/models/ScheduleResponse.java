package in.gov.dravevik.suvidha.admin.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A state's schedule for one phase and the PCs polling in it.
 */
public class ScheduleResponse extends ECIResponse {

    @SerializedName("schedule")
    @Expose
    private Schedule schedule;
    @SerializedName("pcs")
    @Expose
    private ArrayList<PC> pcs = new ArrayList<>();

    public Schedule getSchedule() {
        return schedule;
    }

    public ArrayList<PC> getPcs() {
        return pcs;
    }
}

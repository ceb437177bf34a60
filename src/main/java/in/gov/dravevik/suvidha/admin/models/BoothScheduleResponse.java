/*
 * Wraps a response whose data array is a list of states. It offers labels made of each state's
 * code and English name after a prompt, and lookup of a state by its code.
 */
package in.gov.dravevik.suvidha.admin.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BoothScheduleResponse {

    private String message;
    private boolean success;
    /**
     * Bound to the JSON key data; the constructor's empty list stays in place unless that key is
     * present.
     */
    @Expose
    @SerializedName("data")
    private ArrayList<State> state_list;

    public BoothScheduleResponse() {
        state_list = new ArrayList<>();
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ArrayList<State> getState_list() {
        return state_list;
    }

    public void setState_list(ArrayList<State> state_list) {
        this.state_list = state_list;
    }

    public ArrayList<String> getStateList() {
        ArrayList<String> list = new ArrayList<>();
        list.add("Select State");
        if (state_list != null) {
            for (int i = 0; i < state_list.size(); i++) {
                list.add(String.valueOf(state_list.get(i).getState_code())
                        .concat(" - ").concat(state_list.get(i).getState_name_en()));
            }
        }
        return list;
    }

    /**
     * Returns the first state whose code equals state_code, or null; state_code and state_list
     * must not be null.
     */
    public State getSelectedState(String state_code) {
        for (int i = 0; i < state_list.size(); i++) {
            if (state_code.equals(state_list.get(i).getState_code()))
                return state_list.get(i);
        }
        return null;
    }
}

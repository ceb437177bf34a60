/*
 * Holds a state's names, codes and location string plus its list of AC entries. It can build a
 * display list of AC choices and look up one AC by number.
 */
package in.gov.dravevik.suvidha.admin.models;

import java.util.ArrayList;

public class State {

    private String name;
    private String latlong;
    private String code;
    private String state_code;
    private String state_name_en;

    private ArrayList<AC> ac_list= new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLatlong() {
        return latlong;
    }

    public void setLatlong(String latlong) {
        this.latlong = latlong;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getState_code() {
        return state_code;
    }

    public void setState_code(String state_code) {
        this.state_code = state_code;
    }

    public String getState_name_en() {
        return state_name_en;
    }

    public void setState_name_en(String state_name_en) {
        this.state_name_en = state_name_en;
    }

    public ArrayList<AC> getAc_list() {
        return ac_list;
    }

    public void setAc_list(ArrayList<AC> ac_list) {
        this.ac_list = ac_list;
    }

    /**
     * Index 0 is always the Select AC placeholder, so entry i+1 matches ac_list.get(i): an AC
     * numbered 12 and named Alpha yields Select AC, then 12 - Alpha. A null ac_list yields only
     * the placeholder.
     */
    public ArrayList<String> getAcList(){

        ArrayList<String> list = new ArrayList<>();
        list.add("Select AC");
        if(ac_list!=null)
            for(int i =0;i<ac_list.size();i++){
                list.add(String.valueOf(ac_list.get(i).getAc_no()).concat(" - ").concat(ac_list.get(i).getAc_name()));
            }

        return list;
    }

    /**
     * Scans the list in order and returns the first AC whose getAc_no() equals ac by equals(), or
     * null when none matches. Unlike getAcList, this does not guard ac_list, and ac must not be
     * null whenever the list is non-empty.
     */
    public AC getSelectedAC(String ac){
        for(int i =0;i<ac_list.size();i++){

            if(ac.equals(ac_list.get(i).getAc_no()))return ac_list.get(i);

        }
        return null;
    }
}

/*
 * Carries two lists of constituencies from a response. Either list can be turned into labels of
 * the form number, dash, name, after a leading prompt entry.
 */
package in.gov.dravevik.suvidha.admin.models;

import java.util.ArrayList;

public class ACResponse extends ECIResponse {

    private ArrayList<AC> statelist;
    private ArrayList<AC> aclist;

    public ArrayList<AC> getStatelist() {
        return statelist;
    }

    public void setStatelist(ArrayList<AC> statelist) {
        this.statelist = statelist;
    }

    public ArrayList<AC> getAclist() {
        return aclist;
    }

    public void setAclist(ArrayList<AC> aclist) {
        this.aclist = aclist;
    }

    /**
     * Builds from statelist using acno and acname, not ac_no and ac_name; a null list gives only
     * the prompt, and entry 12 named North yields "12 - North".
     */
    public ArrayList<String> getList() {
        ArrayList<String> list = new ArrayList<>();
        list.add("Select AC");
        if (statelist != null) {
            for (int i = 0; i < statelist.size(); i++) {
                list.add(String.valueOf(statelist.get(i).getAcno())
                        .concat(" - ").concat(statelist.get(i).getAcname()));
            }
        }
        return list;
    }

    /**
     * Same labels as getList, but drawn from aclist.
     */
    public ArrayList<String> getACDataList() {
        ArrayList<String> list = new ArrayList<>();
        list.add("Select AC");
        if (aclist != null) {
            for (int i = 0; i < aclist.size(); i++) {
                list.add(String.valueOf(aclist.get(i).getAcno())
                        .concat(" - ").concat(aclist.get(i).getAcname()));
            }
        }
        return list;
    }
}

/*
 * Wraps a list of PC records on top of ECIResponse and turns the list into labels for a selection
 * list.
 */
package in.gov.dravevik.suvidha.admin.models;

import java.util.ArrayList;

public class PCResponse extends ECIResponse {

    private ArrayList<PC> statelist;

    public ArrayList<PC> getStatelist() {
        return statelist;
    }

    public void setStatelist(ArrayList<PC> statelist) {
        this.statelist = statelist;
    }

    public ArrayList<String> getList() {
        ArrayList<String> list = new ArrayList<>();
        // The placeholder always sits at index 0, so label i+1 matches statelist entry i. A null
        // list yields only the placeholder.
        list.add("Select PC");
        if (statelist != null) {
            for (int i = 0; i < statelist.size(); i++) {
                // Each label is the number, a dash, then the name. For example, number 12 with
                // name X gives 12 - X.
                list.add(String.valueOf(statelist.get(i).getPcno()).concat(" - ").concat(statelist.get(i).getPcname()));
            }
        }
        return list;
    }
}

/*
 * Adds a list of ObsDetails records to ECIResponse. The list starts empty, so getOblist returns a
 * list even before anything is set.
 */
package in.gov.dravevik.suvidha.admin.models;

import java.util.ArrayList;

public class ObsResponse extends ECIResponse {

    private ArrayList<ObsDetails> oblist=new ArrayList<>();

    public ArrayList<ObsDetails> getOblist() {
        return oblist;
    }

    public void setOblist(ArrayList<ObsDetails> oblist) {
        this.oblist = oblist;
    }
}

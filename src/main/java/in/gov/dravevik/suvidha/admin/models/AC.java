/*
 * Holds one constituency with its polling stations. It turns that list into display labels headed
 * by a prompt, or finds a station by its number.
 */
package in.gov.dravevik.suvidha.admin.models;

import java.util.ArrayList;

public class AC {

    private String acname;
    private int acno;
    private String ac_no;
    private String ac_name;
    /**
     * The constructor sets this to an empty list; setPs_list may replace it, and getSelectedPS
     * reads it without a null check.
     */
    private ArrayList<PS> ps_list;

    public AC() {
        ps_list = new ArrayList<>();
    }

    public String getAcname() {
        return acname;
    }

    public void setAcname(String acname) {
        this.acname = acname;
    }

    public int getAcno() {
        return acno;
    }

    public void setAcno(int acno) {
        this.acno = acno;
    }

    public String getAc_no() {
        return ac_no;
    }

    public void setAc_no(String ac_no) {
        this.ac_no = ac_no;
    }

    public String getAc_name() {
        return ac_name;
    }

    public void setAc_name(String ac_name) {
        this.ac_name = ac_name;
    }

    public ArrayList<PS> getPs_list() {
        return ps_list;
    }

    public void setPs_list(ArrayList<PS> ps_list) {
        this.ps_list = ps_list;
    }

    /**
     * The prompt sits at position 0, so label i stands for ps_list entry i - 1; a station numbered
     * 7 yields a label beginning "7 - ".
     */
    public ArrayList<String> getPSList() {
        ArrayList<String> ps = new ArrayList<>();
        ps.add("Select Polling Station");

        if (ps_list != null) {
            for (int i = 0; i < ps_list.size(); i++) {
                ps.add(String.valueOf(ps_list.get(i).getPs_no())
                        .concat(" - ").concat(ps_list.get(i).getPs_name_eng()));
            }
        }

        return ps;
    }

    /**
     * Returns the first station whose number, as text, equals ps_no, or null when none does; ps_no
     * must not be null.
     */
    public PS getSelectedPS(String ps_no) {
        for (int i = 0; i < ps_list.size(); i++) {
            if (ps_no.equals(String.valueOf(ps_list.get(i).getPs_no())))
                return ps_list.get(i);
        }
        return null;
    }
}

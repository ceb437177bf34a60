package in.gov.dravevik.suvidha.admin.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One parliamentary constituency. Like AC, it is read under two key sets: pcno/pcname in PC lists
 * and pc_no/pc_name in schedules.
 */
public class PC {

    @SerializedName("pcno")
    @Expose
    private int pcno;
    @SerializedName("pcname")
    @Expose
    private String pcname;
    @SerializedName("pc_no")
    @Expose
    private String pc_no;
    @SerializedName("pc_name")
    @Expose
    private String pc_name;

    public int getPcno() {
        return pcno;
    }

    public String getPcname() {
        return pcname;
    }

    public String getPc_no() {
        return pc_no;
    }

    public String getPc_name() {
        return pc_name;
    }
}

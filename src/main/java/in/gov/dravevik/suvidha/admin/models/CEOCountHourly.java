/*
 * Holds one time label with three counts: finalized, pending and not started. These are set either
 * all at once through the four-argument constructor or one by one through setters.
 */
package in.gov.dravevik.suvidha.admin.models;

public class CEOCountHourly {

    private String time;
    private int finalized;
    private int pending;
    private int not_started;

    /**
     * Leaves time null and all counts at 0 until setters run.
     */
    public CEOCountHourly() {

    }

    public CEOCountHourly(String time, int finalized, int pending, int not_started) {
        this.time = time;
        this.finalized = finalized;
        this.pending = pending;
        this.not_started = not_started;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getFinalized() {
        return finalized;
    }

    public void setFinalized(int finalized) {
        this.finalized = finalized;
    }

    public int getPending() {
        return pending;
    }

    public void setPending(int pending) {
        this.pending = pending;
    }

    public int getNot_started() {
        return not_started;
    }

    public void setNot_started(int not_started) {
        this.not_started = not_started;
    }
}

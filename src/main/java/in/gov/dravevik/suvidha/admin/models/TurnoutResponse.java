/*
 * Carries a turnout payload at several levels: one Turnout in acdat, lists of Pcwise, Acwise and
 * Phase records, an Overall summary and phase numbers. None of the fields is annotated, so Gson
 * uses the field names themselves as JSON keys.
 */
package in.gov.dravevik.suvidha.admin.models;

import java.util.ArrayList;

public class TurnoutResponse extends ECIResponse {
    /**
     * An absent phase key leaves this at 0.
     */
    private int phase;
    private Turnout acdat;
    /**
     * The lists start empty because Gson runs the field initializers through the default
     * constructor, so an absent key leaves an empty list. An explicit JSON null still replaces the
     * list with null, and the setters store whatever they are given.
     */
    private ArrayList<Pcwise> statewise = new ArrayList<>();
    private ArrayList<Pcwise> pcwise = new ArrayList<>();

    private ArrayList<Phase> phaselist = new ArrayList<>();
    private Overall overall;
    private ArrayList<Acwise> acwise = new ArrayList<>();
    private ArrayList<Integer> phases = new ArrayList<>();
    private String last_update_time;


    public int getPhase() {
        return phase;
    }

    public void setPhase(int phase) {
        this.phase = phase;
    }

    public Turnout getAcdat() {
        return acdat;
    }

    public void setAcdat(Turnout acdat) {
        this.acdat = acdat;
    }

    /**
     * Getters return the live list, so changes made by a caller show up in this object.
     */
    public ArrayList<Pcwise> getStatewise() {
        return statewise;
    }

    public void setStatewise(ArrayList<Pcwise> statewise) {
        this.statewise = statewise;
    }

    public ArrayList<Pcwise> getPcwise() {
        return pcwise;
    }

    public void setPcwise(ArrayList<Pcwise> pcwise) {
        this.pcwise = pcwise;
    }

    public Overall getOverall() {
        return overall;
    }

    public void setOverall(Overall overall) {
        this.overall = overall;
    }

    public ArrayList<Acwise> getAcwise() {
        return acwise;
    }

    public void setAcwise(ArrayList<Acwise> acwise) {
        this.acwise = acwise;
    }

    public ArrayList<Integer> getPhases() {
        return phases;
    }

    public void setPhases(ArrayList<Integer> phases) {
        this.phases = phases;
    }

    public String getLast_update_time() {
        return last_update_time;
    }

    public void setLast_update_time(String last_update_time) {
        this.last_update_time = last_update_time;
    }

    public ArrayList<Phase> getPhaselist() {
        return phaselist;
    }

    public void setPhaselist(ArrayList<Phase> phaselist) {
        this.phaselist = phaselist;
    }
}

/*
 * Groups AC results under one PC and derives summary figures from two lists. acResults feeds the
 * finalized and not-started counts. acwise feeds the round totals, the average percentage and the
 * slowest-entry indexes. Every loop catches exceptions per entry, so an entry that throws or does
 * not parse is skipped rather than failing the whole figure.
 */
package in.gov.dravevik.suvidha.admin.models;

import java.util.ArrayList;

public class PCResult {
    private String pc_no;
    private String pc_name;

    private ArrayList<ACResult> acResults=new ArrayList<>();
    private ArrayList<ACResult> acwise=new ArrayList<>();

    public String getPc_no() {
        return pc_no;
    }

    public void setPc_no(String pc_no) {
        this.pc_no = pc_no;
    }

    public String getPc_name() {
        return pc_name;
    }

    public void setPc_name(String pc_name) {
        this.pc_name = pc_name;
    }

    public ArrayList<ACResult> getAcResults() {
        return acResults;
    }

    public void setAcResults(ArrayList<ACResult> acResults) {
        this.acResults = acResults;
    }

    public ArrayList<ACResult> getAcwise() {
        return acwise;
    }

    public void setAcwise(ArrayList<ACResult> acwise) {
        this.acwise = acwise;
    }

    /**
     * Counts the entries whose isFinalized is true. An entry that throws is left uncounted.
     */
    public int getFinalizedACCount(){
        int count=0;
        for(int i=0;i<acResults.size();i++){
            try {
                if(acResults.get(i).isFinalized()){
                    count++;
                }
            }catch (Exception e){

            }
        }
        return count;
    }

    public int getNotStartedACCount(){
        int count=0;
        for(int i=0;i<acResults.size();i++){
            try {
                if(acResults.get(i).isNotStarted()){
                    count++;
                }
            }catch (Exception e){

            }
        }
        return count;
    }

    /**
     * Sums total rounds across acwise. An entry that throws adds nothing, so the sum can
     * undercount.
     */
    public int getTotalSlowestRounds(){
        int rounds=0;
        for(int i=0;i<acwise.size();i++){
            try {
                rounds+=acwise.get(i).getTotal_rounds();
            }catch (Exception e){

            }
        }
        return rounds;
    }

    public int getCompletedSlowestRounds(){
        int rounds=0;
        for(int i=0;i<acwise.size();i++){
            try {
                rounds+=acwise.get(i).getCompleted_rounds();
            }catch (Exception e){

            }
        }
        return rounds;
    }

    public float getPCPercentage(){
        float percentage=0f;
        for(int i=0;i<acwise.size();i++){
            try {
                percentage+=Float.parseFloat(acwise.get(i).getRounds_percent_completed());
            }catch (Exception e){

            }
        }
        // Divides by the full size of acwise, including entries that failed to parse. For example,
        // 40, 40 and a bad value give 80/3, about 26.7. An empty list gives 0/0, which is NaN for
        // floats.
        return percentage/acwise.size();
    }

    // Indexes in acwise of the entries sharing the lowest completed-rounds percentage
    public String[] getSlowestIndex() {
        // If the first entry is missing or does not parse, low stays 0, and then only entries
        // reading exactly 0 are matched.
        float low = 0f;
        try {
            low = Float.parseFloat(acwise.get(0).getRounds_percent_completed());
        } catch (Exception e) {

        }
        for (int i = 1; i < acwise.size(); i++) {
            try {
                // Float.compare above zero means the candidate is smaller than low, so low ends as
                // the minimum.
                if (Float.compare(low, Float.parseFloat(acwise.get(i).getRounds_percent_completed())) > 0) {
                    low = Float.parseFloat(acwise.get(i).getRounds_percent_completed());
                }
            } catch (Exception e) {

            }
        }
        String indexes = "";
        for (int i = 0; i < acwise.size(); i++) {
            try {
                // Collects every index that holds the minimum. For example, percents 50, 20, 20
                // build the text 1,2, with a trailing comma.
                if (Float.compare(low, Float.parseFloat(acwise.get(i).getRounds_percent_completed())) == 0) {
                    indexes = indexes.concat(String.valueOf(i)).concat(",");
                }
            } catch (Exception e) {

            }
        }
        try {
            // Strips the trailing comma. With no matches, lastIndexOf returns -1, substring
            // throws, and indexes stays empty.
            indexes = indexes.substring(0, indexes.lastIndexOf(','));
        } catch (Exception e) {

        }
        // Splitting 1,2 gives the array {1, 2}. Splitting an empty string gives a one-element
        // array holding an empty string, not an empty array.
        return indexes.split(",");
    }
}

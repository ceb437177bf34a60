/*
 * Holds one counting round and its per-candidate rows, in a form that Gson can fill from JSON and
 * Android can pass between components as a Parcel. A CountRound carries the round number, the
 * leading party, candidate and vote text, and a list of CountParty rows. Each CountParty holds one
 * party and candidate with its EVM, postal, migrant, total and vote counts. Both types write their
 * fields to a Parcel and read them back in the same fixed order, and CountRound nests its parties
 * through CountParty.CREATOR. So a change to either field order must be made in both the write
 * method and the Parcel constructor.
 */
package in.gov.dravevik.suvidha.admin.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CountRound implements Parcelable {
    /**
     * Android uses this to rebuild a CountRound from a Parcel, and to size arrays when a list of
     * rounds is unparcelled.
     */
    public static final Creator<CountRound> CREATOR = new Creator<CountRound>() {
        @Override
        public CountRound createFromParcel(Parcel source) {
            return new CountRound(source);
        }

        @Override
        public CountRound[] newArray(int size) {
            return new CountRound[size];
        }
    };
    private int round;
    /**
     * Starts as an empty list, so a round built with the no-arg constructor, or by Gson from JSON
     * without this key, can be iterated without a null check.
     */
    private ArrayList<CountParty> parties = new ArrayList<>();
    /**
     * Gson reads this from the JSON key leading_party_name, not from the field name.
     */
    @SerializedName("leading_party_name")
    @Expose
    private String leading_party;
    @SerializedName("leading_candidate_name")
    @Expose
    private String leading_candidate;
    /**
     * Kept as text, so it is shown as received and not summed with the numeric counts in
     * CountParty.
     */
    private String leading_votes;

    public CountRound() {
    }

    /**
     * Stores the given list reference itself, so later changes to the caller's list show up in
     * this round. A null list stays null.
     */
    public CountRound(int round, String leading_party, String leading_candidate, String leading_votes, ArrayList<CountParty> parties) {
        this.round = round;
        this.leading_party = leading_party;
        this.leading_candidate = leading_candidate;
        this.leading_votes = leading_votes;
        this.parties = parties;
    }

    /**
     * Reads in exactly the order writeToParcel writes: round, the three leading strings, then the
     * party list. Moving any one read misaligns every value after it.
     */
    CountRound(Parcel in) {
        this.round = in.readInt();
        this.leading_party = in.readString();
        this.leading_candidate = in.readString();
        this.leading_votes = in.readString();
        // Builds each row through CountParty's Parcel constructor. A list that was written as null
        // comes back as null, not empty.
        this.parties = in.createTypedArrayList(CountParty.CREATOR);
    }

    public int getRound() {
        return round;
    }

    public void setRound(int round) {
        this.round = round;
    }

    public String getLeading_party() {
        return leading_party;
    }

    public void setLeading_party(String leading_party) {
        this.leading_party = leading_party;
    }

    public String getLeading_candidate() {
        return leading_candidate;
    }

    public void setLeading_candidate(String leading_candidate) {
        this.leading_candidate = leading_candidate;
    }

    public String getLeading_votes() {
        return leading_votes;
    }

    public void setLeading_votes(String leading_votes) {
        this.leading_votes = leading_votes;
    }

    public ArrayList<CountParty> getParties() {
        return parties;
    }

    public void setParties(ArrayList<CountParty> parties) {
        this.parties = parties;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.round);
        dest.writeString(this.leading_party);
        dest.writeString(this.leading_candidate);
        dest.writeString(this.leading_votes);
        dest.writeTypedList(this.parties);
    }

    /**
     * One party and candidate row inside a round, with its vote breakdown. It is also reused by
     * CountingResponse and CountingUpdateRequest.
     */
    public static class CountParty implements Parcelable {
        /**
         * Lets CountRound's Parcel constructor rebuild the nested party list.
         */
        public static final Creator<CountParty> CREATOR = new Creator<CountParty>() {
            @Override
            public CountParty createFromParcel(Parcel source) {
                return new CountParty(source);
            }

            @Override
            public CountParty[] newArray(int size) {
                return new CountParty[size];
            }
        };
        private String party_name;
        @SerializedName("party_code")
        @Expose
        private int party_no;
        /**
         * Starts with a fixed default image address. Gson creates the object through the no-arg
         * constructor, so the default stays when the JSON has no logo key. The 11-argument
         * constructor and the setter replace it.
         */
        private String party_logo_url = "https://suvidha.dravevik.gov.in/admintheme/img/logo/eci-logo.png";
        private String candidate_name;
        @SerializedName("candidate_id")
        @Expose
        private int candidate_no;
        private long total_evm;
        private long total_postal;
        /**
         * Set independently of total_evm, total_postal and total_migrant. Nothing here adds them
         * up, so total is whatever the source supplied.
         */
        private long total;
        /**
         * Gson fills this from the JSON key party_abbr.
         */
        @SerializedName("party_abbr")
        @Expose
        private String party_abbreviation;
        /**
         * Gson fills this from the JSON key migrant.
         */
        @SerializedName("migrant")
        @Expose
        private long total_migrant;

        public long getVote() {
            return vote;
        }

        public void setVote(long vote) {
            this.vote = vote;
        }

        /**
         * Declared below its accessors, which Java allows. It is parcelled last, after
         * total_migrant.
         */
        private long vote;

        public CountParty() {

        }

        /**
         * Arguments follow the same order as the Parcel fields. The two ints and the several longs
         * sit next to each other, so swapped arguments still compile.
         */
        public CountParty(String party_name, int party_no, String party_logo_url, String candidate_name, int candidate_no, long total_evm, long total_postal, long total, String party_abbreviation, long total_migrant, long vote) {
            this.party_name = party_name;
            this.party_no = party_no;
            this.party_logo_url = party_logo_url;
            this.candidate_name = candidate_name;
            this.candidate_no = candidate_no;
            this.total_evm = total_evm;
            this.total_postal = total_postal;
            this.total = total;
            this.party_abbreviation = party_abbreviation;
            this.total_migrant = total_migrant;
            this.vote = vote;
        }

        /**
         * Reads 11 values in the order writeToParcel writes them: strings, ints and longs
         * interleaved. Each read must match the type and position of its write.
         */
        CountParty(Parcel in) {
            this.party_name = in.readString();
            this.party_no = in.readInt();
            this.party_logo_url = in.readString();
            this.candidate_name = in.readString();
            this.candidate_no = in.readInt();
            this.total_evm = in.readLong();
            this.total_postal = in.readLong();
            this.total = in.readLong();
            this.party_abbreviation = in.readString();
            this.total_migrant = in.readLong();
            this.vote = in.readLong();
        }

        public String getParty_name() {
            return party_name;
        }

        public void setParty_name(String party_name) {
            this.party_name = party_name;
        }

        public int getParty_no() {
            return party_no;
        }

        public void setParty_no(int party_no) {
            this.party_no = party_no;
        }

        public String getParty_logo_url() {
            return party_logo_url;
        }

        public void setParty_logo_url(String party_logo_url) {
            this.party_logo_url = party_logo_url;
        }

        public String getCandidate_name() {
            return candidate_name;
        }

        public void setCandidate_name(String candidate_name) {
            this.candidate_name = candidate_name;
        }

        public int getCandidate_no() {
            return candidate_no;
        }

        public void setCandidate_no(int candidate_no) {
            this.candidate_no = candidate_no;
        }

        public long getTotal_evm() {
            return total_evm;
        }

        public void setTotal_evm(long total_evm) {
            this.total_evm = total_evm;
        }

        public long getTotal_postal() {
            return total_postal;
        }

        public void setTotal_postal(long total_postal) {
            this.total_postal = total_postal;
        }

        public long getTotal() {
            return total;
        }

        public void setTotal(long total) {
            this.total = total;
        }

        public String getParty_abbreviation() {
            return party_abbreviation;
        }

        public void setParty_abbreviation(String party_abbreviation) {
            this.party_abbreviation = party_abbreviation;
        }

        public long getTotal_migrant() {
            return total_migrant;
        }

        public void setTotal_migrant(long total_migrant) {
            this.total_migrant = total_migrant;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.party_name);
            dest.writeInt(this.party_no);
            dest.writeString(this.party_logo_url);
            dest.writeString(this.candidate_name);
            dest.writeInt(this.candidate_no);
            dest.writeLong(this.total_evm);
            dest.writeLong(this.total_postal);
            dest.writeLong(this.total);
            dest.writeString(this.party_abbreviation);
            dest.writeLong(this.total_migrant);
            dest.writeLong(this.vote);
        }
    }
}

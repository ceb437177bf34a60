/*
 * Holds a response envelope of a message, a success flag and a PollDay payload of day counts, and
 * derives percentage shares from those counts. The envelope fields are public and also have
 * accessors, so either route reads and writes the same state. The percent getters in PollDay
 * compute from whatever counts are set at call time and cache nothing, so each total should be set
 * before reading the shares built from it.
 */
package in.gov.dravevik.suvidha.admin.models;

public class PollDayResponse {
    
    public String message;
    public boolean success;
    /**
     * Null until set; getData hands back this same PollDay object, so any change made through it
     * is seen by every holder of this response.
     */
    public PollDay data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public PollDay getData() {
        return data;
    }

    public void setData(PollDay data) {
        this.data = data;
    }


    /**
     * This is a non-static inner class, so creating one from Java code needs an enclosing
     * PollDayResponse, as in response.new PollDay().
     */
    public class PollDay{
        /**
         * Every count defaults to 0 when never set, and a zero total makes the matching percent
         * getters return 0.
         */
        private int connected;
        private int disconnected;
        private int incidents;
        private int interruptions;
        
        private int poll_started;
        private int poll_ended;
        private int total_poll;

        public int getPoll_started() {
            return poll_started;
        }

        public void setPoll_started(int poll_started) {
            this.poll_started = poll_started;
        }

        public int getTotal_poll() {
            return total_poll;
        }

        public void setTotal_poll(int total_poll) {
            this.total_poll = total_poll;
        }

        public int getPoll_ended() {
            return poll_ended;
        }

        public void setPoll_ended(int poll_ended) {
            this.poll_ended = poll_ended;
        }

        public PollDay() {
        }

        public int getConnected() {
            return connected;
        }

        public void setConnected(int connected) {
            this.connected = connected;
        }

        public int getDisconnected() {
            return disconnected;
        }

        public void setDisconnected(int disconnected) {
            this.disconnected = disconnected;
        }

        public int getIncidents() {
            return incidents;
        }

        public void setIncidents(int incidents) {
            this.incidents = incidents;
        }

        public int getInterruptions() {
            return interruptions;
        }

        public void setInterruptions(int interruptions) {
            this.interruptions = interruptions;
        }

        /**
         * The pwd and poll groups each have three parts and a total. The total is stored on its
         * own rather than summed from the parts, so the parts need not add up to it.
         */
        private int pwd_male;
        private int pwd_female;
        private int pwd_others;
        private int pwd_total;

        private int poll_male;
        private int poll_female;
        private int poll_others;
        private int poll_total;

        private int scan_qr;
        private int scan_epic;
        private int scan_slip;
        private int scan_name;

        public int getPwd_male() {
            return pwd_male;
        }

        public void setPwd_male(int pwd_male) {
            this.pwd_male = pwd_male;
        }

        public int getPwd_female() {
            return pwd_female;
        }

        public void setPwd_female(int pwd_female) {
            this.pwd_female = pwd_female;
        }

        public int getPwd_others() {
            return pwd_others;
        }

        public void setPwd_others(int pwd_others) {
            this.pwd_others = pwd_others;
        }

        public int getPwd_total() {
            return pwd_total;
        }

        public void setPwd_total(int pwd_total) {
            this.pwd_total = pwd_total;
        }

        public int getPoll_male() {
            return poll_male;
        }

        public void setPoll_male(int poll_male) {
            this.poll_male = poll_male;
        }

        public int getPoll_female() {
            return poll_female;
        }

        public void setPoll_female(int poll_female) {
            this.poll_female = poll_female;
        }

        public int getPoll_others() {
            return poll_others;
        }

        public void setPoll_others(int poll_others) {
            this.poll_others = poll_others;
        }

        public int getPoll_total() {
            return poll_total;
        }

        public void setPoll_total(int poll_total) {
            this.poll_total = poll_total;
        }

        /**
         * Multiplying by 100f first makes the division float arithmetic: pwd_male 1 with pwd_total
         * 3 gives 33.333334, where int division would give 33. A zero total returns 0 instead of
         * dividing, which would otherwise give NaN or Infinity.
         */
        public float getPwd_malePercent() {
            if (pwd_total == 0) return 0;
            else return pwd_male*100f/pwd_total;
        }

        public float getPwd_femalePercent() {
            if (pwd_total == 0) return 0;
            else return pwd_female*100f/pwd_total;
        }

        public float getPwd_othersPercent() {
            if (pwd_total == 0) return 0;
            else return pwd_others*100f/pwd_total;
        }

        /**
         * Sums the three shares rather than reading pwd_total, so the result is 100 only when the
         * three parts add up to pwd_total. Parts 2, 1 and 0 with a total of 4 give 50 + 25 + 0 =
         * 75.0, and a zero total gives 0.
         */
        public float getPwd_totalPercent() {
            return getPwd_malePercent() + getPwd_femalePercent() + getPwd_othersPercent();
        }

        /**
         * Follows the same rule as the pwd shares but divides by poll_total: poll_male 5 with
         * poll_total 8 gives 62.5.
         */
        public float getPoll_malePercent() {
            if (poll_total == 0) return 0;
            else return poll_male*100f/poll_total;
        }

        public float getPoll_femalePercent() {
            if (poll_total == 0) return 0;
            else return poll_female*100f/poll_total;
        }

        public float getPoll_othersPercent() {
            if (poll_total == 0) return 0;
            else return poll_others*100f/poll_total;
        }

        /**
         * Like getPwd_totalPercent, this reflects the stored parts rather than poll_total, so it
         * can fall below or rise above 100 when the parts disagree with the total.
         */
        public float getPoll_totalPercent() {
            return getPoll_malePercent() + getPoll_femalePercent() + getPoll_othersPercent();
        }

        public int getScan_qr() {
            return scan_qr;
        }

        public void setScan_qr(int scan_qr) {
            this.scan_qr = scan_qr;
        }

        public int getScan_epic() {
            return scan_epic;
        }

        public void setScan_epic(int scan_epic) {
            this.scan_epic = scan_epic;
        }

        public int getScan_slip() {
            return scan_slip;
        }

        public void setScan_slip(int scan_slip) {
            this.scan_slip = scan_slip;
        }

        public int getScan_name() {
            return scan_name;
        }

        public void setScan_name(int scan_name) {
            this.scan_name = scan_name;
        }
    }
}

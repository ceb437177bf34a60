/*
 * Shows one turnout figure on a card, for a PC or district, an assembly constituency, a counting
 * round or a state. Each setActivated variant parses the percentage, caps it at 100, writes it
 * next to a labelled name line, and stores an identifying code and names in the view's tags. A tap
 * on the percentage reads those tags back and hands them to whichever listener is set, so a setter
 * must run before a tap carries real values. The background is blue for a zero or unparsable
 * percentage and green otherwise.
 */
package in.gov.dravevik.suvidha.admin.custom;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import in.gov.dravevik.suvidha.admin.R;

public class CardViewCeo extends CardView {

    /**
     * Receives the three tag values. For setActivatedAC these are the AC code, AC name and PC
     * name; for setActivated they are the code, the description and an empty string.
     */
    public interface OnClickedListener{
        void onClicked(String code, String pc, String ac);
    }
    /**
     * Receives only the main tag, which holds the code.
     */
    public interface OnECIClickedListener{
        void onECIClicked(String code);
    }

    private OnClickedListener onClickedListener;
    private OnECIClickedListener onECIClickedListener;

    private View frame_turnout;

    private TextView text_turnout_total_voter;
    private TextView text_turnout_pc_name;
    private TextView text_turnout_percent;

    public CardViewCeo(Context context) {
        super(context);
        init();
    }

    public CardViewCeo(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CardViewCeo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.content_card_ceo, this);

        // These empty defaults mean a tap before any setter passes empty strings, instead of
        // failing on a null tag in the click handler.
        setTag("");
        setTag(R.integer.tag_ac,"");
        setTag(R.integer.tag_desc,"");

        text_turnout_percent = findViewById(R.id.text_turnout_percent);
        text_turnout_pc_name = findViewById(R.id.text_turnout_pc_name);
        text_turnout_total_voter = findViewById(R.id.text_turnout_total_voter);
        frame_turnout = findViewById(R.id.frame_turnout);

        // If both listeners are set, only the ECI listener fires.
        text_turnout_percent.setOnClickListener(view -> {
            if(onECIClickedListener != null)
                onECIClickedListener.onECIClicked(getTag().toString());
            else if(onClickedListener != null)
                onClickedListener.onClicked(getTag().toString(),getTag(R.integer.tag_desc).toString(),getTag(R.integer.tag_ac).toString());
        });
    }

    /**
     * Card for a PC or district. The code goes in the main tag and the name in tag_desc, and
     * tag_ac is cleared, so the click handler reports an empty third value.
     */
    public void setActivated(String percent, String desc, String code, String voters, boolean isPC) {
        setTag(code);
        setTag(R.integer.tag_desc,desc);
        setTag(R.integer.tag_ac,"");

        // A null or unparsable percent leaves val at 0, because the exception from replace or
        // parseFloat is swallowed. For example, "45.5%" becomes 45.5 and "130" becomes 100.
        float val = 0;
        try {
            val = Float.parseFloat(percent.replace("%",""));
        }catch (Exception ex){}

        if (val > 100)
            val = 100;

        text_turnout_percent.setText(String.format(getResources().getString(R.string.format_float),val).concat("%"));
        // The span colours the leading label of the line black; its end index, 7 or 14, follows
        // the PC or district wording chosen here.
        SpannableString ss = new SpannableString(String.format(isPC ? "PC Name %1$s" : "District Name %1$s",desc));
        ss.setSpan(new ForegroundColorSpan(Color.BLACK), 0, isPC ? 7 : 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text_turnout_pc_name.setText(ss);

        ss = new SpannableString(String.format("Voters %1$s",voters));
        ss.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text_turnout_total_voter.setText(ss);

        // Only exactly 0 selects the blue background, so an unparsed value looks the same as a
        // real zero; any other value is green.
        frame_turnout.setBackgroundResource((0f == val) ? R.drawable.bg_percent_blue : R.drawable.bg_percent_green);
    }

    /**
     * Card for an assembly constituency. The PC name goes in tag_ac, so a click reports the code,
     * the AC name and the PC name, and the voters line is blanked.
     */
    public void setActivatedAC(String percent, String ac_code, String ac_name, String pc_name) {
        setTag(ac_code);
        setTag(R.integer.tag_desc,ac_name);
        setTag(R.integer.tag_ac,pc_name);

        float val = 0;
        try {
            val = Float.parseFloat(percent.replace("%",""));
        }catch (Exception ex){}

        if (val > 100)
            val = 100;

        text_turnout_percent.setText(String.format(getResources().getString(R.string.format_float),val).concat("%"));
        SpannableString ss = new SpannableString(String.format("AC Name %1$s",ac_name));
        ss.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text_turnout_pc_name.setText(ss);
        text_turnout_total_voter.setText("");
        frame_turnout.setBackgroundResource((0f == val) ? R.drawable.bg_percent_blue : R.drawable.bg_percent_green);
    }

    /**
     * Card for a counting round. All tags are cleared, so a click passes empty strings, and the
     * round value is only tested for null.
     */
    public void setActivatedRound(String percent, String round, String name) {
        setTag("");
        setTag(R.integer.tag_desc,"");
        setTag(R.integer.tag_ac,"");

        float val = 0;
        try {
            val = Float.parseFloat(percent.replace("%",""));
        }catch (Exception ex){}

        if (val > 100)
            val = 100;

        text_turnout_percent.setText(String.format(getResources().getString(R.string.format_float),val).concat("%"));
        SpannableString ss = new SpannableString(String.format("AC Name %1$s",name));
        ss.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text_turnout_pc_name.setText(ss);

        text_turnout_total_voter.setText("");

        frame_turnout.setBackgroundResource((0f == val) ? R.drawable.bg_percent_blue : R.drawable.bg_percent_green);
        // A null round replaces the blue or green background with the end-of-poll one, because
        // this call comes after the first.
        if(round == null)
            frame_turnout.setBackgroundResource(R.drawable.bg_percent_eop);
    }

    /**
     * State-level card whose state code, stored in the main tag, is what OnECIClickedListener
     * receives on a tap.
     */
    public void setActivatedECI(String percent, String stateName, String stateCode, String totalVoters) {
        setTag(stateCode);
        setTag(R.integer.tag_desc,stateName);
        setTag(R.integer.tag_ac,"");

        float val = 0;
        try {
            val = Float.parseFloat(percent.replace("%",""));
        }catch (Exception ex){}

        if (val > 100)
            val = 100;

        text_turnout_percent.setText(String.format(getResources().getString(R.string.format_float),val).concat("%"));
        SpannableString ss = new SpannableString(String.format("State Name %1$s",stateName));
        ss.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text_turnout_pc_name.setText(ss);

        ss = new SpannableString(String.format("Voters %1$s",totalVoters));
        ss.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text_turnout_total_voter.setText(ss);

        frame_turnout.setBackgroundResource((0f == val) ? R.drawable.bg_percent_blue : R.drawable.bg_percent_green);
    }

    public void setOnClickedListener(OnClickedListener onClickedListener) {
        this.onClickedListener = onClickedListener;
    }

    public void setOnECIClickedListener(OnECIClickedListener onECIClickedListener) {
        this.onECIClickedListener = onECIClickedListener;
    }

}

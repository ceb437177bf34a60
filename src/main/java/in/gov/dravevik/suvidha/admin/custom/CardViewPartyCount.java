/*
 * Card for one party's vote count in a counting round. showData keeps the CountRound.CountParty it
 * is given and shows its logo, party, candidate and vote, with the vote in an EditText. A tap on
 * the frame hands that same object to ItemClickListener. toggleEditable and cancelEdit switch the
 * vote field between editing and display, and cancelEdit puts the stored vote back.
 */
package in.gov.dravevik.suvidha.admin.custom;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import in.gov.dravevik.suvidha.admin.R;
import in.gov.dravevik.suvidha.admin.models.CountRound;

public class CardViewPartyCount extends CardView {

    public interface SaveDataListener{
        void onSaveData(String voters, String category);
    }

    public interface ItemClickListener{
        void onItemClick(CountRound.CountParty party);
    }

    private FrameLayout frame_card_ac_count;
    private LinearLayout lin_counting_card_display;

    private SaveDataListener saveDataListener;
    private ItemClickListener itemClickListener;

    /**
     * Holds the last count passed to showData. It is null until then, so a frame tap before
     * showData passes null to the listener.
     */
    private CountRound.CountParty party_count;

    public CountRound.CountParty getParty_count() {
        return party_count;
    }

    private SimpleDraweeView iv_counting_card_party_logo;
    private TextView tc_counting_card_party_name;
    private TextView tc_counting_card_candidate_name;
    private EditText edit_counting_card_evm_total;

    public CardViewPartyCount(Context context) {
        super(context);
        init();
    }

    public CardViewPartyCount(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CardViewPartyCount(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.content_card_ac_count, this);
        // During init the card has no parent yet, so getRootView returns the card itself and this
        // call clears the card's own background.
        getRootView().setBackground(null);

        frame_card_ac_count = findViewById(R.id.frame_card_ac_count);
        frame_card_ac_count.setOnClickListener(view -> {
            if(itemClickListener != null)
                itemClickListener.onItemClick(party_count);
        });

        lin_counting_card_display = findViewById(R.id.lin_counting_card_display);

        iv_counting_card_party_logo = findViewById(R.id.iv_counting_card_party_logo);
        tc_counting_card_party_name = findViewById(R.id.tc_counting_card_party_name);
        tc_counting_card_candidate_name = findViewById(R.id.tc_counting_card_candidate_name);
        edit_counting_card_evm_total = findViewById(R.id.edit_counting_card_evm_total);

    }

    public void showData(CountRound.CountParty count) {
        party_count = count;

        lin_counting_card_display.setVisibility(View.VISIBLE);

        // With an empty or null URL the logo is left unchanged, so a reused card can keep an
        // earlier party's logo.
        if(!TextUtils.isEmpty(count.getParty_logo_url()))
            iv_counting_card_party_logo.setImageURI(Uri.parse(count.getParty_logo_url()));

        tc_counting_card_party_name.setText(count.getParty_name());
        tc_counting_card_candidate_name.setText(count.getCandidate_name());
        edit_counting_card_evm_total.setText(String.valueOf(count.getVote()));
        // Removing the background makes the field look like plain text until toggleEditable(true)
        // gives it a white background.
        edit_counting_card_evm_total.setBackground(null);
    }

    /**
     * While editing, the first child of the field's parent is hidden; it is shown again when
     * editing ends, and cancelEdit performs the same reset.
     */
    public void toggleEditable(boolean isEditable) {
        edit_counting_card_evm_total.setEnabled(isEditable);
        if(isEditable){
            edit_counting_card_evm_total.setBackgroundColor(Color.parseColor("#ffffff"));
            ((ViewGroup) edit_counting_card_evm_total.getParent()).getChildAt(0).setVisibility(View.GONE);
        } else {
            edit_counting_card_evm_total.setBackground(null);
            ((ViewGroup) edit_counting_card_evm_total.getParent()).getChildAt(0).setVisibility(View.VISIBLE);
        }
    }

    public void cancelEdit() {
        // Returns early when the field is not being edited, so calling this on a card in display
        // mode leaves its text untouched.
        if(!edit_counting_card_evm_total.isEnabled())
            return;

        edit_counting_card_evm_total.setEnabled(false);
        // This restores the vote count showData put in the field, so showData must have run first.
        edit_counting_card_evm_total.setText(String.valueOf(party_count.getVote()));
        edit_counting_card_evm_total.setBackground(null);
        ((ViewGroup) edit_counting_card_evm_total.getParent()).getChildAt(0).setVisibility(View.VISIBLE);
    }

    public void setSaveDataListener(SaveDataListener saveDataListener) {
        this.saveDataListener = saveDataListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}

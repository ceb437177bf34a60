/*
 * A card view that inflates a postal-vote layout into itself and shows one
 * PostalVoteResponse.PostalVotes entry: party, candidate and EVM total as text, and the postal
 * total in an editable field. Every constructor runs init, so the child views are found before
 * setActivated is called; setActivated writes straight into those views.
 */
package in.gov.dravevik.suvidha.admin.custom;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import in.gov.dravevik.suvidha.admin.R;
import in.gov.dravevik.suvidha.admin.models.PostalVoteResponse;

public class CardViewPostal extends CardView {

    private EditText edit_postal_vote_postal;
    private TextView tv_postal_party, tv_postal_candidate, tv_postal_evm_total;

    private OnClickedListener onClickedListener;

    public CardViewPostal(Context context) {
        super(context);
        this.init();
    }

    public CardViewPostal(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public CardViewPostal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    private void init() {

        // Inflating with this card as root attaches the layout's views under the card, which is
        // why findViewById on the card finds them on the next lines.
        inflate(getContext(), R.layout.content_card_postal, this);
        this.tv_postal_party = findViewById(R.id.tv_postal_party);
        this.tv_postal_candidate = findViewById(R.id.tv_postal_candidate);
        this.tv_postal_evm_total = findViewById(R.id.tv_postal_evm_total);
        this.edit_postal_vote_postal = findViewById(R.id.edit_postal_vote_postal);
    }

    public void setActivated(PostalVoteResponse.PostalVotes postalVote) {

        tv_postal_party.setText(postalVote.getParty_name());
        // The party code and candidate id are stored as view tags, so code holding these views can
        // read the identifiers back with getTag.
        tv_postal_party.setTag(postalVote.getParty_code());
        tv_postal_candidate.setText(postalVote.getCandidate_name());
        tv_postal_candidate.setTag(postalVote.getCandidate_id());
        // With an EVM total of 1234 this shows "Total EVM Votes  1234", with two spaces before the
        // number.
        tv_postal_evm_total.setText("Total EVM Votes  ".concat(String.valueOf(postalVote.getTotal_evm())));
        edit_postal_vote_postal.setText(String.valueOf(postalVote.getTotal_postal()));
    }

    public void setOnClickedListener(OnClickedListener onClickedListener) {
        this.onClickedListener = onClickedListener;
    }

    public interface OnClickedListener {
        void onClicked(String ballotId);
    }
}

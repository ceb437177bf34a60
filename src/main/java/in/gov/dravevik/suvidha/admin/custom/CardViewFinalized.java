/*
 * Card listing one assembly constituency with its login and whether it is finalised; a tap on the
 * frame hands the displayed name to the listener.
 */
package in.gov.dravevik.suvidha.admin.custom;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.widget.TextView;

import in.gov.dravevik.suvidha.admin.R;

public class CardViewFinalized extends CardView {

    /**
     * Receives the shown text in the form "pcname - acname", not the AC name alone.
     */
    public interface OnClickedListener{
        void onClicked(String name);
    }

    private OnClickedListener onClickedListener;

    private TextView tv_finalized_ac_is_finalized;
    private TextView tv_finalized_ac_login;
    private TextView tv_finalized_ac_name;

    public CardViewFinalized(Context context) {
        super(context);
        init();
    }

    public CardViewFinalized(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CardViewFinalized(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.content_card_finalized_ac, this);

        tv_finalized_ac_name = findViewById(R.id.tv_finalized_ac_name);
        tv_finalized_ac_login = findViewById(R.id.tv_finalized_ac_login);
        tv_finalized_ac_is_finalized = findViewById(R.id.tv_finalized_ac_is_finalized);

        // Reads the text view rather than a stored field, so the name reported is whatever
        // setActivated last displayed.
        findViewById(R.id.frame_ac_finalized).setOnClickListener(view -> {
            if(onClickedListener != null)
                onClickedListener.onClicked(tv_finalized_ac_name.getText().toString());
        });
    }

    /**
     * For example, acname "North" with pcname "Central" displays "Central - North", and
     * isFinalised picks "YES" or "NO".
     */
    public void setActivated(String acname, String pcname, String login, boolean isFinalised) {
        tv_finalized_ac_name.setText(pcname.concat(" - ").concat(acname));
        tv_finalized_ac_login.setText(login);
        tv_finalized_ac_is_finalized.setText(isFinalised ? "YES" : "NO");
    }

    public void setOnClickedListener(OnClickedListener onClickedListener) {
        this.onClickedListener = onClickedListener;
    }

}

/*
 * Card showing one observer's name, mobile, constituency code and type. setActivated fills the
 * text views and copies the mobile number into the call button's tag. A button tap then passes
 * that tag to OnCallClickedListener.
 */
package in.gov.dravevik.suvidha.admin.custom;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.TextView;

import in.gov.dravevik.suvidha.admin.R;

/**
 * Card for one observer, with a call button.
 */
public class CardViewObserver extends CardView {

    public interface OnCallClickedListener{
        void onCallClicked(String mobile);
    }

    private OnCallClickedListener onCallClickedListener;

    /**
     * The tag on this button carries the number handed to the call listener; the button has no tag
     * until setActivated runs.
     */
    private Button btn_obs_call;

    private TextView text_obs_name;
    private TextView text_obs_mobile;
    private TextView text_obs_const;
    private TextView text_obs_type;
    public CardViewObserver(Context context) {
        super(context);
        init();
    }

    public CardViewObserver(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CardViewObserver(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.content_card_observer, this);

        text_obs_name = findViewById(R.id.text_obs_name);
        text_obs_mobile = findViewById(R.id.text_obs_mobile);
        text_obs_const = findViewById(R.id.text_obs_const);
        text_obs_type = findViewById(R.id.text_obs_type);
        btn_obs_call = findViewById(R.id.btn_obs_call);

        // The button's tag holds the mobile number to call
        btn_obs_call.setOnClickListener(view -> {
            // Without a listener nothing happens. With one, a tap before setActivated finds a null
            // tag, so setActivated must be called first.
            if(null != onCallClickedListener)
                onCallClickedListener.onCallClicked(view.getTag().toString());
        });
    }

    public void setActivated(String name, String mobile, String code, String type) {
        text_obs_name.setText(name);
        text_obs_mobile.setText(mobile);
        text_obs_const.setText(code);
        text_obs_type.setText(type);

        // The dialled number comes from this tag, not from text_obs_mobile, so the two must be
        // kept in step if either one changes.
        btn_obs_call.setTag(mobile);
    }


    public void setOnCallClickedListener(OnCallClickedListener onCallClickedListener) {
        this.onCallClickedListener = onCallClickedListener;
    }

}

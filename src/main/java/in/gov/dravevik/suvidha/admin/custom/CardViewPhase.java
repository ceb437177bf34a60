/*
 * Card for one turnout reporting round, switched between modes by its setters. With no percent it
 * counts down to the entry deadline; with a percent it shows the value, optionally with an
 * EDIT/SAVE control. Other setters show an end-of-poll entry prompt, a frozen state, or a plain
 * status label from setDeActivated. A single CountDownTimer is kept in timer and cancelled by each
 * mode change and on detach; when it runs out, the card marks itself MISSED and calls
 * OnElapsedListener. Edits must satisfy 0 < value ≤ 100 before SaveDataListener receives the
 * card's own tag as the round.
 */
package in.gov.dravevik.suvidha.admin.custom;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.v7.widget.CardView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import in.gov.dravevik.suvidha.admin.R;

import java.util.concurrent.TimeUnit;

public class CardViewPhase extends CardView {

    /**
     * Receives the card's tag as the round and the entered text with '%' stripped; for example,
     * "45.5%" arrives as "45.5".
     */
    public interface SaveDataListener{
        void onSaveData(String round, String percentage);
    }

    public interface OnElapsedListener{
        void onElapsed(String round);
    }

    private SaveDataListener saveDataListener;

    /**
     * Null when no countdown has been created; setActivated with a null percent replaces any
     * earlier countdown.
     */
    private CountDownTimer timer;
    private OnElapsedListener onElapsedListener;

    private LinearLayout lin_turnout;
    private FrameLayout frame_turnout;
    private LinearLayout lin_timer;
    private TextView text_turnout_status;
    private EditText text_turnout_percent;
    private TextView text_turnout_last_updated;
    private TextView text_turnout_updated_through;
    private TextView text_turnout_edit;
    private TextView text_turnout_timer;
    private TextView text_make_entry;

    public CardViewPhase(Context context) {
        super(context);
        init();
    }

    public CardViewPhase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CardViewPhase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.content_card_phase, this);

        timer = null;

        lin_turnout = findViewById(R.id.lin_turnout);
        frame_turnout = findViewById(R.id.frame_turnout);

        text_turnout_status = findViewById(R.id.text_turnout_status);
        text_turnout_percent = findViewById(R.id.text_turnout_percent);
        text_turnout_last_updated = findViewById(R.id.text_turnout_last_updated);
        text_turnout_updated_through = findViewById(R.id.text_turnout_updated_through);
        text_turnout_edit = findViewById(R.id.text_turnout_edit);

        lin_timer = findViewById(R.id.lin_timer);
        text_turnout_timer = findViewById(R.id.text_turnout_timer);

        text_make_entry = findViewById(R.id.text_make_entry);

        // The button's label is the mode flag: "EDIT", in any case, opens the field, and any other
        // label is treated as a save attempt.
        text_turnout_edit.setOnClickListener(view -> {
            TextView tv = (TextView) view;

            if(tv.getText().toString().toLowerCase().equals("edit")){
                // Keep the previous value so an invalid entry can be reverted
                text_turnout_percent.setTag(text_turnout_percent.getText().toString());
                text_turnout_percent.setEnabled(true);

                tv.setText("SAVE");
            } else {
                // Starts at -1 so that unparsable text fails the range check below. For example,
                // 0, 100.5 and "abc" are rejected, while 100 and 0.5 are accepted.
                float val = -1;
                try {
                    val = Float.parseFloat(text_turnout_percent.getText().toString().replace("%",""));
                }catch (Exception ex){}

                if(val <= 0 || val > 100) {
                    Toast.makeText(getContext(), "Enter a valid value between 1 to 100!", Toast.LENGTH_SHORT).show();
                    // The field stays enabled and the label stays SAVE, so the user can correct
                    // the value without pressing EDIT again.
                    text_turnout_percent.setText(text_turnout_percent.getTag().toString());
                    return;
                }

                text_turnout_percent.setTag("");
                text_turnout_percent.setEnabled(false);

                tv.setText("EDIT");

                if(saveDataListener != null)
                    saveDataListener.onSaveData(getTag().toString(),text_turnout_percent.getText().toString().replace("%",""));
            }
        });

        // Shows a zero placeholder in editable mode and opens it for input. Saving it unchanged as
        // "0" fails validation, so a real value must be typed.
        text_make_entry.setOnClickListener(view -> {
            // A non-null percent makes setActivated cancel the running countdown and switch to the
            // turnout panel.
            setActivated("0","-","-",0,true);

            text_turnout_percent.setTag(text_turnout_percent.getText().toString());
            text_turnout_percent.setEnabled(true);

            text_turnout_edit.setText("SAVE");
        });
    }

    public void setActivated(String percent, String updatedAt, String updatedThrough, long timeRemaining, boolean isEditable) {
        text_turnout_status.setVisibility(View.GONE);

        // No percent means nothing has been entered yet, so the card shows the countdown to the
        // entry deadline instead of a value.
        if(percent == null) {
            lin_turnout.setVisibility(View.GONE);
            lin_timer.setVisibility(View.VISIBLE);

            text_make_entry.setText("MAKE ENTRY");

            // Cancelling first keeps two timers from writing to the same text view.
            if(timer != null){
                timer.cancel();
                timer = null;
            }
            frame_turnout.setBackgroundResource(R.drawable.bg_percent_blue);

            timer = new CountDownTimer(timeRemaining, 1000) {
                @Override
                public void onTick(long time) {
                    // For example, 3,725,000 ms remaining gives hh 1, mm 62 % 60 = 2 and ss 3725 %
                    // 60 = 5, each formatted with format_count and joined by colons. Hours are not
                    // wrapped, so more than a day shows a figure above 24.
                    long hh = TimeUnit.MILLISECONDS.toHours(time);
                    long mm = (TimeUnit.MILLISECONDS.toMinutes(time) % TimeUnit.HOURS.toMinutes(1));
                    long ss = (TimeUnit.MILLISECONDS.toSeconds(time) % TimeUnit.MINUTES.toSeconds(1));

                    text_turnout_timer.setText(String.format(getResources().getString(R.string.format_count), hh).concat(":")
                            .concat(String.format(getResources().getString(R.string.format_count),mm).concat(":")
                            .concat(String.format(getResources().getString(R.string.format_count),ss))));
                }

                @Override
                public void onFinish() {
                    // Clearing the field lets the next null-percent setActivated start a fresh
                    // countdown.
                    if(timer != null){
                        timer.cancel();
                        timer = null;
                    }
                    setDeActivated("MISSED");

                    // The card's own tag is reported as the round, the same value SaveDataListener
                    // receives.
                    if(onElapsedListener != null)
                        onElapsedListener.onElapsed(getTag().toString());
                }
            };
            timer.start();
        } else {
            lin_turnout.setVisibility(View.VISIBLE);
            lin_timer.setVisibility(View.GONE);

            if(timer != null){
                timer.cancel();
            }

            // A null or unparsable percent is caught and shown as 0, and values above 100 are
            // shown as 100.
            float val = 0;
            try {
                val = Float.parseFloat(percent.replace("%",""));
            }catch (Exception ex){}

            if (val > 100)
                val = 100;

            text_turnout_percent.setText(String.format(getResources().getString(R.string.format_float),val).concat("%"));

            // The span end indices 10 and 7 colour the first characters of each formatted resource
            // string black.
            SpannableString ss = new SpannableString(String.format(getResources().getString(R.string.format_updated_at),updatedAt == null ? "-" : updatedAt));
            ss.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text_turnout_last_updated.setText(ss);

            ss = new SpannableString(String.format(getResources().getString(R.string.format_updated_through),updatedThrough));
            ss.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text_turnout_updated_through.setText(ss);

            // Editable cards show the EDIT control and hide the updated-through line on a blue
            // background; read-only cards do the reverse on green.
            text_turnout_edit.setVisibility(isEditable ? View.VISIBLE : View.GONE);
            text_turnout_updated_through.setVisibility(isEditable ? View.GONE : View.VISIBLE);
            frame_turnout.setBackgroundResource(isEditable ? R.drawable.bg_percent_blue : R.drawable.bg_percent_green);
        }
    }

    public void setDeActivated(String status) {
        // A running countdown is stopped so it cannot later overwrite this status.
        if(timer != null){
            timer.cancel();
        }
        lin_turnout.setVisibility(View.GONE);
        lin_timer.setVisibility(View.GONE);

        text_turnout_status.setVisibility(View.VISIBLE);
        text_turnout_status.setText(status);

        // Only the exact status "MISSED", which the timer's onFinish passes, gets the red
        // background; any other status is grey.
        frame_turnout.setBackgroundResource("MISSED".equals(status) ? R.drawable.bg_percent_red : R.drawable.bg_percent_grey);
    }

    /**
     * The timer line is hidden in this mode, so only the make-entry control's label tells the user
     * what is expected.
     */
    public void setEOPActivated(String percent, String updatedAt, String updatedThrough, long timeRemaining, boolean isEditable) {
        if(timer != null){
            timer.cancel();
        }
        text_turnout_status.setVisibility(View.GONE);

        lin_turnout.setVisibility(View.GONE);
        lin_timer.setVisibility(View.VISIBLE);

        frame_turnout.setBackgroundResource(R.drawable.bg_percent_eop);
        text_make_entry.setText("MARK CLOSE OF POLL ENTRY");

        text_turnout_timer.setVisibility(View.GONE);
        // The click listener removed here is installed only in init, so after this the make-entry
        // control stays inert for the life of the card.
        if (percent == null){
            text_make_entry.setText("CLOSE OF POLL PENDING");
            text_make_entry.setEnabled(false);
            text_make_entry.setOnClickListener(null);
        }
    }

    /**
     * Uses the same layout as end-of-poll mode but with the frozen background, and the timer line
     * shows FREEZED instead of a countdown.
     */
    public void setFreezed(String percent, String updatedAt, String updatedThrough, long timeRemaining, boolean isEditable) {
        if(timer != null){
            timer.cancel();
        }
        text_turnout_status.setVisibility(View.GONE);

        lin_turnout.setVisibility(View.GONE);
        lin_timer.setVisibility(View.VISIBLE);

        frame_turnout.setBackgroundResource(R.drawable.bg_percent_freezed);
        text_make_entry.setText("TAP TO UNFREEZE");

        text_turnout_timer.setText("FREEZED");
        // Without a percent the unfreeze prompt is hidden, leaving only the frozen label.
        if (percent == null){
            text_make_entry.setVisibility(View.GONE);
            text_turnout_timer.setText("FREEZED");
        }
    }

    // A countdown ends with its card: the screen holding it is gone.
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(timer != null){
            timer.cancel();
        }
    }

    public void setOnElapsedListener(OnElapsedListener onElapsedListener) {
        this.onElapsedListener = onElapsedListener;
    }

    public void setSaveDataListener(SaveDataListener saveDataListener) {
        this.saveDataListener = saveDataListener;
    }

    /**
     * Returns true if an edit was open, judged by the SAVE label, then closes the field in every
     * case and leaves its current text as it is.
     */
    public boolean cancelEdit() {
        boolean result = text_turnout_edit.getText().toString().equals("SAVE");

        text_turnout_percent.setEnabled(false);
        text_turnout_percent.setTag("");

        text_turnout_edit.setText("EDIT");

        return result;
    }
}

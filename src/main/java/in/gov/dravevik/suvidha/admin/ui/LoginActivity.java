/*
 * Signs an officer in for a chosen election. onCreate fetches the election list into two parallel
 * arrays that back a spinner. attemptLogin checks username, password and selection, then sends a
 * login call whose result comes back to this activity's Retrofit callbacks. On success
 * verifyResponse saves the member under the preference key the launch screen reads, records
 * election type and id in preferences and on the application object, and opens MidScreenActivity.
 * Each failure path shows a message and clears the password field, and attempts and results are
 * logged as Firebase events.
 */
package in.gov.dravevik.suvidha.admin.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.gson.reflect.TypeToken;

import in.gov.dravevik.suvidha.admin.R;
import in.gov.dravevik.suvidha.admin.models.ElectionIdResponse;
import in.gov.dravevik.suvidha.admin.models.Member;
import in.gov.dravevik.suvidha.admin.models.MemberResponse;
import in.gov.dravevik.suvidha.admin.utils.ECIApp;
import in.gov.dravevik.suvidha.admin.utils.RetroA;
import in.gov.dravevik.suvidha.admin.utils.RetroLogin;
import in.gov.dravevik.suvidha.admin.utils.RetroP;
import in.gov.dravevik.suvidha.admin.utils.Util;
import in.gov.dravevik.suvidha.admin.utils.Utility;

import javax.net.ssl.SSLPeerUnverifiedException;

import retrofit2.Call;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity implements retrofit2.Callback<MemberResponse> {

    private EditText mUserName;
    private EditText mPassword;
    /**
     * Progress loader shared by the election fetch and the login call; each cancels any previous
     * one before showing its own and clears it when its reply arrives, so at most one is shown.
     */
    private ECILoader pd = null;
    /**
     * Login service built on the RetroLogin client; the election list is fetched through a RetroA
     * client instead.
     */
    private RetroP caller = null;

    private ViewFlipper flipper_login;
    private Spinner spinner_election_chooser;

    /**
     * Parallel arrays: spinner position i shows ELECTION_NAMES[i] and sends ELECTION_IDS[i]. Both
     * stay empty until the election list arrives.
     */
    private String[] ELECTION_IDS = new String[] {};
    private String[] ELECTION_NAMES = new String[] {};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        ActionBar actionBar = getSupportActionBar();
        if(actionBar!=null)
            actionBar.hide();

        caller = RetroLogin.getClient().create(RetroP.class);

        final TextView text = findViewById(R.id.signInTxt);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "font/Poppins.ttf");
        text.setTypeface(typeface);
        SpannableString str = new SpannableString(getString(R.string.text_login_title));
        // Colours characters 7 to 12 of the title black; the title string must be at least 13
        // characters long or setSpan throws.
        str.setSpan(new ForegroundColorSpan(Color.BLACK), 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setText(str);
        Animation in = new AlphaAnimation(0, 1);
        in.setInterpolator(new DecelerateInterpolator());
        in.setDuration(2000);

        flipper_login = findViewById(R.id.flipper_login);
        flipper_login.setDisplayedChild(0);

        mUserName = findViewById(R.id.user_name);
        mPassword = findViewById(R.id.user_password);
        mPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // Enter on a keyboard reports both its press and its release: one sign-in each.
                if (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    attemptLogin();
                }
                return true;
            }
        });

        Button mEmailSignInButton = findViewById(R.id.email_sign_in_button);
        mEmailSignInButton.setOnClickListener(view -> attemptLogin());

        spinner_election_chooser = findViewById(R.id.spinner_election_chooser);
        if(this.pd!=null) {
            this.pd.cancel();
            this.pd = null;
        }
        this.pd = ECILoader.show(LoginActivity.this);
        // Sent once per onCreate; Retrofit delivers these callbacks on the main thread, so they
        // can update the spinner directly.
        RetroA.getClient()
                .create(RetroP.class)
                .getElections()
                .enqueue(new retrofit2.Callback<ElectionIdResponse>() {
                    @Override
                    public void onResponse(Call<ElectionIdResponse> call, Response<ElectionIdResponse> response) {
                        if(pd!=null) {
                            pd.cancel();
                            pd = null;
                        }
                        // An empty list leaves the spinner without an adapter, so nothing can be
                        // chosen and attemptLogin refuses to send.
                        if(response.isSuccessful() && response.body().getData().size()>0) {
                            try {
                                // One extra slot at index 0 holds the placeholder so spinner
                                // positions match the arrays: with two elections whose ids are 5
                                // and 9, ELECTION_IDS becomes ["-1","5","9"] and choosing position
                                // 2 sends "9".
                                ELECTION_IDS = new String[response.body().getData().size()+1];
                                ELECTION_NAMES = new String[response.body().getData().size()+1];
                                ELECTION_IDS[0] = "-1";
                                ELECTION_NAMES[0] = "Select Election";
                                for(int i=0; i<response.body().getData().size(); i++) {
                                    ELECTION_IDS[i+1] = String.valueOf(response.body().getData().get(i).getElection_id());
                                    ELECTION_NAMES[i+1] = response.body().getData().get(i).getDescription();
                                }
                                ArrayAdapter<String> adapter = new ArrayAdapter<String>(LoginActivity.this,
                                        android.R.layout.simple_spinner_item, ELECTION_NAMES);
                                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                spinner_election_chooser.setAdapter(adapter);
                            } catch (Exception e) {
                                // If building fails, only the placeholder is left, so no real
                                // election can be sent.
                                ELECTION_IDS = new String[]{"-1"};
                                ELECTION_NAMES = new String[]{"Select Election"};
                            }
                        } else {
                            Toast.makeText(LoginActivity.this, "No elections found!", Toast.LENGTH_LONG).show();
                        }
                    }
                    @Override
                    public void onFailure(Call<ElectionIdResponse> call, Throwable t) {
                        if(pd!=null) {
                            pd.cancel();
                            pd = null;
                        }
                        Toast.makeText(LoginActivity.this, "Error while fetching elections!", Toast.LENGTH_LONG).show();
                    }
                });


        // Keeps the soft keyboard hidden when the screen opens; it appears once a field is tapped.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Checks run in order and stop at the first problem, so only one field is flagged at a time
     * and that view takes focus instead of a request being sent.
     */
    private void attemptLogin() {
        mUserName.setError(null);
        mPassword.setError(null);

        String email = mUserName.getText().toString();
        String password = mPassword.getText().toString();
        boolean cancel = false;
        View focusView = null;

        if (TextUtils.isEmpty(email)) {
            mUserName.setError(getString(R.string.error_invalid_username));
            focusView = mUserName;
            cancel = true;
        } else if (TextUtils.isEmpty(password)) {
            mPassword.setError(getString(R.string.error_invalid_password));
            focusView = mPassword;
            cancel = true;
        } else if (spinner_election_chooser.getSelectedItemPosition()<=0) {
            // No election chosen, or the list was never loaded
            Toast.makeText(LoginActivity.this, "Choose an election type before proceeding!", Toast.LENGTH_SHORT).show();
            // The spinner has no error display, so focus goes back to the password field.
            focusView = mPassword;
            cancel = true;
        }

        if (cancel) {
            focusView.requestFocus();
        } else {
            // The keyboard is closed before the loader appears and the request goes out.
            InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(mUserName.getWindowToken(), 0);
            if(pd!=null) {
                pd.cancel();
                pd = null;
            }
            pd = ECILoader.show(this);
            // The id is taken by spinner position, which the check above has kept above zero; the
            // reply reaches this activity's onResponse or onFailure.
            caller.secureLogin(email, password, ELECTION_IDS[spinner_election_chooser.getSelectedItemPosition()])
                  .enqueue(this);
            ((ECIApp)getApplication()).logFirebaseData("username", email, "suvidhaadmin_login_initiate");
        }
    }

    /**
     * Handles a parsed login reply: on success it fills app state and storage before moving on; on
     * refusal it clears the password and shows the server's own message.
     */
    private void verifyResponse(MemberResponse memberResponse) {
        // Starts empty so the log entries still carry a value if reading the field fails.
        String username = "";
        try {
            username = mUserName.getText().toString();
        } catch (Exception ex){}
        if (memberResponse.getSuccess()) {
            try {
                // The token arrives at the top level of the reply and is copied onto the member so
                // the saved member carries it; errors here are swallowed and saving still goes
                // ahead.
                memberResponse.getUser_details().setToken(memberResponse.getToken());
                ((ECIApp) getApplication()).setLoggedInMember(memberResponse.getUser_details());
            } catch (Exception e) {}
            ((ECIApp)getApplication()).logFirebaseData("status", (username + " - success"), "suvidhaadmin_login_response");
            // Same key EntryActivity reads at launch, so the next start skips login and routes by
            // this member's officer level.
            Util.getInstance(getApplicationContext()).putGsonObject("prefsm.login.response",
                memberResponse.getUser_details(), new TypeToken<Member>() {});
            // Clears a CEO count cached by an earlier session.
            Util.getInstance(getApplicationContext()).removePrefs("prefs.ceo.count");
            // Any officer level containing "eci", in any letter case, fixes the election type to
            // "3".
            if (memberResponse.getUser_details().getOfficerlevel().toLowerCase().contains("eci")) {
                Util.getInstance(getApplicationContext()).setString("prefs.election.type", "3");
                Util.getInstance(getApplicationContext()).setString("prefs.election.id",
                        ELECTION_IDS[spinner_election_chooser.getSelectedItemPosition()]);
                ((ECIApp)getApplication()).setElectionType("3");
                ((ECIApp)getApplication()).setElectionId(ELECTION_IDS[spinner_election_chooser.getSelectedItemPosition()]);
            } else {
                // For other levels the type is "4" when the state code contains any of the five
                // listed substrings, else "3": "S06" gives "4", "S03" gives "3". The match is by
                // substring, and the same expression is repeated for the application object, so
                // both copies must change together.
                Util.getInstance(getApplicationContext()).setString("prefs.election.type",
                        ((memberResponse.getUser_details().getSt_code().contains("26") ||
                                memberResponse.getUser_details().getSt_code().contains("06") ||
                                memberResponse.getUser_details().getSt_code().contains("17") ||
                                memberResponse.getUser_details().getSt_code().contains("12") ||
                                memberResponse.getUser_details().getSt_code().contains("14")) ? "4" : "3"));
                Util.getInstance(getApplicationContext()).setString("prefs.election.id",
                        ELECTION_IDS[spinner_election_chooser.getSelectedItemPosition()]);
                ((ECIApp)getApplication()).setElectionType((memberResponse.getUser_details().getSt_code().contains("26") ||
                        memberResponse.getUser_details().getSt_code().contains("06") ||
                        memberResponse.getUser_details().getSt_code().contains("17") ||
                        memberResponse.getUser_details().getSt_code().contains("12") ||
                        memberResponse.getUser_details().getSt_code().contains("14")) ? "4" : "3");
                ((ECIApp)getApplication()).setElectionId(ELECTION_IDS[spinner_election_chooser.getSelectedItemPosition()]);
            }
            // The officer level travels as an extra; finishing afterwards drops login from the
            // back stack.
            Intent intent = new Intent(LoginActivity.this, MidScreenActivity.class);
            intent.putExtra("OFFICER_LEVEL", memberResponse.getUser_details().getOfficerlevel());
            startActivity(new Intent(intent));
            finish();
        } else {
            ((TextView) findViewById(R.id.user_password)).setText("");
            Toast.makeText(LoginActivity.this, memberResponse.getMessage(), Toast.LENGTH_LONG).show();
            ((ECIApp)getApplication()).logFirebaseData("status", (username + " - Login Failed"), "suvidhaadmin_login_response");
        }
    }

    @Override
    public void onResponse(Call<MemberResponse> call, Response<MemberResponse> response) {
        if (pd != null) {
            pd.cancel();
            pd = null;
        }
        // A non-2xx reply never reaches verifyResponse; it clears the password and shows the
        // generic failure message.
        if (response.isSuccessful()) {
            verifyResponse(response.body());
        } else {
            ((TextView) findViewById(R.id.user_password)).setText("");
            Toast.makeText(LoginActivity.this, R.string.text_login_failed, Toast.LENGTH_LONG).show();
            ((ECIApp)getApplication()).logFirebaseData("status", "Login Failed", "suvidhaadmin_login_response");
        }
    }

    @Override
    public void onFailure(Call<MemberResponse> call, Throwable t) {
        if (pd != null) {
            pd.cancel();
            pd = null;
        }
        // Shows the raw exception message first, then the generic failure toast below.
        Toast.makeText(LoginActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
        // This exception means the TLS peer's identity could not be verified; such failures also
        // log device debug data under their own event name.
        if(t instanceof SSLPeerUnverifiedException) {
            ((ECIApp)getApplication()).logFirebaseData("value", Utility.getDebugData(getApplicationContext()),
                    "suvidha_admin_ssl_pinning_attempt");
        }
        ((TextView) findViewById(R.id.user_password)).setText("");
        Toast.makeText(LoginActivity.this, R.string.text_login_failed, Toast.LENGTH_LONG).show();
        ((ECIApp)getApplication()).logFirebaseData("status", "failed", "suvidhaadmin_login_response");
    }

}

/*
 * Shows the signed-in member's profile and a list of observers fetched for that member's state, PC
 * and AC. onCreate reads the Member held on ECIApp, fills the header fields, shows a loader and
 * enqueues getObservers. Both callbacks cancel the loader. A successful response is drawn by
 * showList as one CardViewObserver per entry. Each card reports call taps back to onCallClicked,
 * which opens the dialer.
 */
package in.gov.dravevik.suvidha.admin.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import in.gov.dravevik.suvidha.admin.R;
import in.gov.dravevik.suvidha.admin.custom.CardViewObserver;
import in.gov.dravevik.suvidha.admin.models.Member;
import in.gov.dravevik.suvidha.admin.models.ObsDetails;
import in.gov.dravevik.suvidha.admin.models.ObsResponse;
import in.gov.dravevik.suvidha.admin.utils.ECIApp;
import in.gov.dravevik.suvidha.admin.utils.RetroP;
import in.gov.dravevik.suvidha.admin.utils.RetroT;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ObserverActivity extends AppCompatActivity implements CardViewObserver.OnCallClickedListener {

    private LinearLayout lin_obs_list;
    private Member member;
    private Toolbar toolbar;
    private ECILoader pd = null;
    private TextView text_user_name,text_user_desig,text_user_state,text_user_mobile,text_user_pc,text_user_ac;
    /**
     * Built when the activity instance is constructed, so the service proxy is created once per
     * instance.
     */
    private final RetroP caller = RetroT.getClient().create(RetroP.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_obs);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // Member comes from application state and must already be set before this activity starts,
        // because every header field below reads from it.
        member = ((ECIApp)getApplication()).member;
        lin_obs_list = findViewById(R.id.lin_obs_list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        text_user_name = findViewById(R.id.text_user_name);
        text_user_desig = findViewById(R.id.text_user_desig);
        text_user_state = findViewById(R.id.text_user_state);
        text_user_mobile = findViewById(R.id.text_user_mobile);
        text_user_pc = findViewById(R.id.text_user_pc);
        text_user_ac = findViewById(R.id.text_user_ac);
        text_user_name.setText(member.getName());
        text_user_desig.setText(member.getDesignation());
        text_user_mobile.setText(member.getPhone_no());
        text_user_state.setText(member.getSt_code());
        // A PC number of 0 hides the whole parent row instead of showing "0", and the AC row below
        // follows the same rule. The request still sends these values as the string "0".
        if(member.getPc_no() == 0) {
            ((View)text_user_pc.getParent()).setVisibility(View.GONE);
        } else {
            text_user_pc.setText(String.valueOf(member.getPc_no()));
        }
        if(member.getAc_no() == 0) {
            ((View) text_user_ac.getParent()).setVisibility(View.GONE);
        } else {
            text_user_ac.setText(String.valueOf(member.getAc_no()));
        }
        // Cancels any loader still held before a new one is shown, matching the other loader
        // sites.
        if (pd != null) {
            pd.cancel();
            pd = null;
        }
        pd = ECILoader.show(this);
        // The arguments are the member id, state code, PC and AC numbers as strings, and the
        // token. On Android, Retrofit runs enqueue in the background and delivers callbacks on the
        // main thread, which is why they can touch views.
        caller.getObservers(String.valueOf(member.getId()),member.getSt_code(),String.valueOf(member.getPc_no()),String.valueOf(member.getAc_no()),member.getToken()).
                enqueue(new Callback<ObsResponse>() {
                    @Override
                    public void onResponse(Call<ObsResponse> call, Response<ObsResponse> response) {
                        if (pd != null) {
                            pd.cancel();
                            pd = null;
                        }
                        // Only 2xx responses reach showList. Any other HTTP code gets the same
                        // toast as a network failure.
                        if (response.isSuccessful()) {
                            showList(response.body().getOblist());
                        } else {
                            Toast.makeText(ObserverActivity.this, "Error while fetching observers!",Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ObsResponse> call, Throwable t) {
                        if (pd != null) {
                            pd.cancel();
                            pd = null;
                        }
                        Toast.makeText(ObserverActivity.this, "Error while fetching observers!",Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Removes old cards first, so a repeated call replaces the list instead of adding to it. A
     * null list leaves the container empty.
     */
    private void showList(ArrayList<ObsDetails> list) {
        lin_obs_list.removeAllViews();
        if(list != null) {
            for (int i = 0; i < list.size(); i++) {
                final CardViewObserver cardViewObserver = new CardViewObserver(this);
                cardViewObserver.setActivated(list.get(i).getObName(),list.get(i).getOMobile(),list.get(i).getACNAMEEN(),list.get(i).getObserverType());
                cardViewObserver.setOnCallClickedListener(this);
                lin_obs_list.addView(cardViewObserver);
            }
        }
    }

    /**
     * The toolbar up arrow closes the screen, and the item is still passed on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCallClicked(String phone) {
        try {
            Intent intent1 = new Intent(Intent.ACTION_DIAL);
            intent1.setData(Uri.parse("tel:"+phone));
            startActivity(intent1);
        } catch (Exception e) {
        }
    }
}

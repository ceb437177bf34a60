/*
 * Lists officer contact details in a searchable RecyclerView. init connects CeoOfficerAdapter to
 * officerList, filters it on every text change, and fetches officers for the current election,
 * state and district, plus the AC unless the intent carries FROM. On success the list is refilled
 * in place and the adapter is notified. Item taps come back through onSearchUserItemClicked, which
 * either dials the officer or opens OfficerDetailsActivity with that entry's district details.
 */
package in.gov.dravevik.suvidha.admin.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import in.gov.dravevik.suvidha.admin.R;
import in.gov.dravevik.suvidha.admin.custom.CeoOfficerAdapter;
import in.gov.dravevik.suvidha.admin.models.Member;
import in.gov.dravevik.suvidha.admin.models.OfficerDetailsParentResponse;
import in.gov.dravevik.suvidha.admin.models.OfficerDetailsResponse;
import in.gov.dravevik.suvidha.admin.utils.ECIApp;
import in.gov.dravevik.suvidha.admin.utils.RetroP;
import in.gov.dravevik.suvidha.admin.utils.RetroT;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OfficerEciActivity extends AppCompatActivity implements CeoOfficerAdapter.OnSearchUserItemClickedListener {

    private Member member;
    private RecyclerView rv_search;
    private CeoOfficerAdapter ceoOfficerAdapter;
    /**
     * This is the same list instance the adapter holds. It is cleared and refilled instead of
     * replaced, so the adapter sees each new result.
     */
    private ArrayList<OfficerDetailsResponse> officerList = new ArrayList<>();
    private ECILoader pd = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_officer);
        member = ((ECIApp)getApplication()).member;
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        init();
    }

    private void init() {
        rv_search = findViewById(R.id.rv_officer);
        rv_search.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The activity is passed both as the context and as the item click listener.
        ceoOfficerAdapter = new CeoOfficerAdapter(this, officerList,this);
        rv_search.setAdapter(ceoOfficerAdapter);

        EditText et_search = findViewById(R.id.et_search);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit. The trimmed text goes to the adapter's Filter, which
                // filters in the background and publishes its result later.
                ceoOfficerAdapter.getFilter().filter(s.toString().trim());
            }
        });

        if (pd != null) {
            pd.cancel();
            pd = null;
        }
        pd = ECILoader.show(this);
        // If the launching intent has a FROM extra, whatever its value, an empty string is sent as
        // the AC argument instead of the member's AC number.
        RetroT.getClient().create(RetroP.class).getOfficerDetails(((ECIApp)getApplication()).getElectionId(),member.getSt_code(),String.valueOf(member.getDist_no()),getIntent().hasExtra("FROM")?"":String.valueOf(member.getAc_no()))
                .enqueue(new Callback<OfficerDetailsParentResponse>() {
                    @Override
                    public void onResponse(Call<OfficerDetailsParentResponse> call, Response<OfficerDetailsParentResponse> response) {
                        if (pd != null) {
                            pd.cancel();
                            pd = null;
                        }
                        if(response.isSuccessful()) {
                            // Clearing before addAll means a second fetch replaces the entries
                            // instead of duplicating them. notifyDataSetChanged then rebinds every
                            // row.
                            officerList.clear();
                            officerList.addAll(response.body().getOfficerDetails());
                            ceoOfficerAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(OfficerEciActivity.this, "Error while fetching contact details!", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<OfficerDetailsParentResponse> call, Throwable t) {
                        if (pd != null) {
                            pd.cancel();
                            pd = null;
                        }
                        Toast.makeText(OfficerEciActivity.this, "Error while fetching contact details!", Toast.LENGTH_LONG).show();
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                // Returns true so the up press counts as handled and is not passed to the
                // superclass.
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSearchUserItemClicked(OfficerDetailsResponse item,boolean isPhone) {
        if(item != null) {
            if(isPhone) {
                try {
                    Intent intent1 = new Intent(Intent.ACTION_DIAL);
                    intent1.setData(Uri.parse("tel:" + item.getOfficerMobile()));
                    startActivity(intent1);
                } catch (Exception e) {
                }
            } else {
                // Details open only when the entry has at least one district. A null or empty list
                // shows a toast instead.
                if(item.getDistDetails() != null && item.getDistDetails().size() > 0) {
                    Intent intent = new Intent(this, OfficerDetailsActivity.class);
                    // The district list goes across as a Parcelable array list under LISTT, and
                    // the state name goes under AREA.
                    intent.putParcelableArrayListExtra("LISTT", item.getDistDetails());
                    intent.putExtra("AREA", item.getStateName());
                    startActivity(intent);
                } else {
                    Toast.makeText(this,"Currently there are no elections in this State.",Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}

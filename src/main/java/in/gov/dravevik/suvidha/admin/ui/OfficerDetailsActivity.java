/*
 * The intent's officer list goes straight into a DisttOfficerAdapter. The search box re-filters
 * that adapter after every edit, and the adapter calls onSearchUserItemClicked when a row is
 * tapped. The up arrow simply closes the screen.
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

import in.gov.dravevik.suvidha.admin.R;
import in.gov.dravevik.suvidha.admin.custom.DisttOfficerAdapter;
import in.gov.dravevik.suvidha.admin.models.DistDetail;

import java.util.ArrayList;

/**
 * Searchable list of the district officer contacts of one state, passed in by OfficerEciActivity
 * as "LISTT", with the state's name as "AREA" for the title. The call button dials the officer.
 */
public class OfficerDetailsActivity extends AppCompatActivity implements DisttOfficerAdapter.OnSearchUserItemClickedListener {

    private RecyclerView rv_search;
    private DisttOfficerAdapter disttOfficerAdapter;
    private ArrayList<DistDetail> officerList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_officer);
        // This is null if the starting intent has no LISTT extra, and the adapter receives
        // whatever is here.
        officerList = getIntent().getParcelableArrayListExtra("LISTT");
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // Not null at this point, because setSupportActionBar has just installed the toolbar as
        // the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("AREA"));
        init();
    }

    private void init() {
        rv_search = findViewById(R.id.rv_officer);
        rv_search.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The activity serves as both the adapter's context and its row-click listener.
        disttOfficerAdapter = new DisttOfficerAdapter(this, officerList, this);
        rv_search.setAdapter(disttOfficerAdapter);

        EditText et_search = findViewById(R.id.et_search);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // The query is trimmed, so leading or trailing spaces do not change the match. An
                // emptied box passes an empty string, and the adapter's filter decides what that
                // shows.
                disttOfficerAdapter.getFilter().filter(s.toString().trim());
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Only the up arrow is handled here; every other item falls through to the default
            // handling.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSearchUserItemClicked(DistDetail item, boolean isPhone) {
        // Only the call button does something here: it opens the dialer with the officer's number.
        if (item != null && isPhone) {
            // Any failure to start the dialer, such as no app handling ACTION_DIAL, is swallowed
            // and the tap does nothing.
            try {
                Intent intent1 = new Intent(Intent.ACTION_DIAL);
                // For example, a mobile of 9876543210 becomes tel:9876543210; a null mobile would
                // give tel:null.
                intent1.setData(Uri.parse("tel:" + item.getOfficerMobile()));
                startActivity(intent1);
            } catch (Exception e) {
            }
        }
    }
}

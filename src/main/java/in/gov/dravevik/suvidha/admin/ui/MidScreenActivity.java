/*
 * Shows a disclaimer dialog that cannot be cancelled when the screen opens, then sends the officer
 * to either the turnout area or the counting area. Both click handlers read a feature switch on
 * ECIApp, store the chosen screen through Util.saveScreen, pick the target activity from the
 * OFFICER_LEVEL intent extra, and finish this activity so Back does not return here. The class
 * also acts as a Retrofit callback for election lists. Its failure path cancels the loader if one
 * is held, then shows an error toast.
 */
package in.gov.dravevik.suvidha.admin.ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import in.gov.dravevik.suvidha.admin.R;
import in.gov.dravevik.suvidha.admin.models.ElectionDetail;
import in.gov.dravevik.suvidha.admin.utils.ECIApp;
import in.gov.dravevik.suvidha.admin.utils.Util;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MidScreenActivity extends AppCompatActivity implements Callback<ArrayList<ElectionDetail>> {
    /**
     * Loader handle, set to null after cancel so that a second cancel is skipped.
     */
    private ECILoader pd = null;

    private String[] ELECTION_TYPES=new String[]{};
    private String[] ELECTION_TYPES_NAME=new String[]{};
    private String[] ELECTION_IDS=new String[]{};
    private String[] ELECTION_IDS_NAME=new String[]{};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mid_screen);
        // The dialog is built with create() instead of the builder's show(), so the window feature
        // and buttons can be set before it appears. requestWindowFeature has to run before show().
        AlertDialog alertDialog = new AlertDialog.Builder(this,R.style.AlertDialogTheme).create();
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setMessage("This app is not available for public use and it is not meant to view election results. For results, download Voter Helpline app available on Google Play Store.");
        alertDialog.setTitle("Disclaimer");
        // Because the dialog cannot be cancelled, Back and outside taps do nothing, and the user
        // has to press one of its two buttons.
        alertDialog.setCancelable(false);
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE,"PlayStore",(dialog, which) -> {
            // Tries the store app's market: URI first. If no activity can handle it, the
            // ActivityNotFoundException falls back to the same listing over HTTPS.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.eci.citizen")));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.eci.citizen")));
            }
        });
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,"OK",(dialog, which) -> {
            dialog.dismiss();
        });
        alertDialog.show();
        // getWindow() here is the activity's own window, so these flags apply to the activity and
        // not to the dialog.
        getWindow().addFlags(4871);
    }

    /**
     * Click handler bound from the layout. If ECIApp.showTurnout is off, only a toast appears and
     * this screen stays open. Otherwise CEO opens CEOActivity, and PC, DEO, AC and ROAC all open
     * MainActivity. Any other level, including a missing extra (null never equals a literal),
     * opens ECIActivity.
     */
    public void goToTurnout(View view) {
        if(((ECIApp)getApplication()).showTurnout) {
            // The mode is saved before navigating, so it is stored whichever activity opens next.
            Util.getInstance(getApplicationContext()).saveScreen("TURNOUT");
            if("CEO".equals(getIntent().getStringExtra("OFFICER_LEVEL"))) {
                startActivity(new Intent(this,CEOActivity.class));
            } else if("PC".equals(getIntent().getStringExtra("OFFICER_LEVEL")) || "DEO".equals(getIntent().getStringExtra("OFFICER_LEVEL"))) {
                startActivity(new Intent(this,MainActivity.class));
            } else if("AC".equals(getIntent().getStringExtra("OFFICER_LEVEL")) || "ROAC".equals(getIntent().getStringExtra("OFFICER_LEVEL"))) {
                startActivity(new Intent(this,MainActivity.class));
            } else {
                startActivity(new Intent(this, ECIActivity.class));
            }
            finish();
        } else {
            Toast.makeText(this,"Turnout feature has been disabled!",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Mirrors goToTurnout for counting. CEO goes to CountingCEOActivity, PC or DEO to
     * CountingROActivity, AC or ROAC to CountingActivity, and ECI to ResultsActivity. An unmatched
     * or missing level opens nothing and only closes this screen.
     */
    public void goToCounting(View view) {
        if(!((ECIApp)getApplication()).showCounting) {
            Toast.makeText(this,"Counting is not yet available for this election!",Toast.LENGTH_SHORT).show();
        } else {
            Util.getInstance(getApplicationContext()).saveScreen("COUNTING");
            if ("CEO".equals(getIntent().getStringExtra("OFFICER_LEVEL"))) {
                startActivity(new Intent(this, CountingCEOActivity.class));
            } else if ("PC".equals(getIntent().getStringExtra("OFFICER_LEVEL")) || "DEO".equals(getIntent().getStringExtra("OFFICER_LEVEL"))) {
                startActivity(new Intent(this, CountingROActivity.class));
            } else if("AC".equals(getIntent().getStringExtra("OFFICER_LEVEL")) || "ROAC".equals(getIntent().getStringExtra("OFFICER_LEVEL"))) {
                startActivity(new Intent(this, CountingActivity.class));
            } else if("ECI".equals(getIntent().getStringExtra("OFFICER_LEVEL"))) {
                startActivity(new Intent(this, ResultsActivity.class));
            } else {
                finish();
            }
            finish();
        }
    }

    @Override
    public void onResponse(Call<ArrayList<ElectionDetail>> call, Response<ArrayList<ElectionDetail>> response) {
    }

    /**
     * Retrofit calls this on a network or conversion failure. It cancels the loader if one is held
     * and reports the error in a long toast.
     */
    @Override
    public void onFailure(Call<ArrayList<ElectionDetail>> call, Throwable t) {
        if (pd != null) {
            pd.cancel();
            pd = null;
        }
        Toast.makeText(this, "Error while fetching elections!", Toast.LENGTH_LONG).show();
    }
}

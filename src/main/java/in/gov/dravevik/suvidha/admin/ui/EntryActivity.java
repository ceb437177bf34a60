/*
 * Acts as the launch screen. Unless the device is detected as rooted, it waits four seconds, loads
 * Firebase Remote Config, stores its feature flags on the application object and compares the
 * published version code with the built-in one. Meanwhile onCreate reads the saved login member
 * from preferences. After the version check, one of two timer tasks opens the next screen half a
 * second later, chosen by whether counting mode applies and by the member's officer level; with no
 * saved member both go to login. handleMessage offers a second, message-driven path to the same
 * routing or to a download prompt.
 */
package in.gov.dravevik.suvidha.admin.ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.reflect.TypeToken;

import in.gov.dravevik.suvidha.admin.R;
import in.gov.dravevik.suvidha.admin.models.ECIResponse;
import in.gov.dravevik.suvidha.admin.models.Member;
import in.gov.dravevik.suvidha.admin.utils.DeviceUtils;
import in.gov.dravevik.suvidha.admin.utils.ECIApp;
import in.gov.dravevik.suvidha.admin.utils.Util;

import java.util.Timer;
import java.util.TimerTask;

public class EntryActivity extends AppCompatActivity implements Handler.Callback {
    /**
     * Delay in milliseconds (4000 = 4 s) before Firebase setup and the version fetch begin; the
     * routing tasks add another 500 ms once the check passes.
     */
    private static int SPLASH_TIME_OUT = 4000;
    /**
     * Set in initializeFirebase and read by getAppInfo and checkCurrentVersion, so it stays null
     * until the splash delay has passed.
     */
    FirebaseRemoteConfig mFirebaseRemoteConfig;

    /**
     * One background timer runs both routing tasks; a TimerTask instance can be scheduled only
     * once, and cancelling the timer drops any task not yet run.
     */
    private final Timer timer = new Timer();

    private ProgressBar progress_entry;
    /**
     * Loaded from preferences in onCreate; null when nothing is saved or reading fails, which
     * sends both tasks to LoginActivity.
     */
    private Member member;

    /**
     * Normal-mode routing, run on the timer's thread: CEO, ECI and the four field levels each map
     * to a home screen, and any other non-empty level reopens this screen. Extras from the
     * launching intent are passed on only when a level is present.
     */
    private final TimerTask task = new TimerTask() {
        @Override
        public void run() {
            Intent i;
            if (member != null && !TextUtils.isEmpty(member.getOfficerlevel())) {
                if ("CEO".equals(member.getOfficerlevel())) {
                    i = new Intent(EntryActivity.this, CEOActivity.class);
                } else if("ECI".equals(member.getOfficerlevel())) {
                    i = new Intent(EntryActivity.this, ECIActivity.class);
                } else if("PC".equals(member.getOfficerlevel())||"ROAC".equals(member.getOfficerlevel())||
                        "DEO".equals(member.getOfficerlevel())||"AC".equals(member.getOfficerlevel())) {
                    i = new Intent(EntryActivity.this, MainActivity.class);
                } else {
                    i = new Intent(EntryActivity.this, EntryActivity.class);
                }
                // A plain launcher start may carry no extras, hence the double check before
                // copying them.
                if(getIntent()!=null && getIntent().getExtras()!=null)
                    i.putExtras(getIntent().getExtras());
            } else {
                i = new Intent(EntryActivity.this, LoginActivity.class);
            }
            startActivity(i);
            finish();
        }
    };

    /**
     * Counting-mode counterpart of task, used when the stored screen choice reads COUNTING. Levels
     * group differently here: PC and DEO share one screen, AC and ROAC share another, and ECI goes
     * to results.
     */
    private final TimerTask countingTask = new TimerTask() {
        @Override
        public void run() {
            Intent i;
            if(member!=null && !TextUtils.isEmpty(member.getOfficerlevel())) {
                if("CEO".equals(member.getOfficerlevel())) {
                    i = new Intent(EntryActivity.this, CountingCEOActivity.class);
                } else if("PC".equals(member.getOfficerlevel())||"DEO".equals(member.getOfficerlevel())) {
                    i = new Intent(EntryActivity.this, CountingROActivity.class);
                } else if("AC".equals(member.getOfficerlevel())||"ROAC".equals(member.getOfficerlevel())) {
                    i = new Intent(EntryActivity.this, CountingActivity.class);
                } else if("ECI".equals(member.getOfficerlevel())) {
                    i = new Intent(EntryActivity.this, ResultsActivity.class);
                } else {
                    i = new Intent(EntryActivity.this, EntryActivity.class);
                }
                if(getIntent()!=null && getIntent().getExtras()!=null)
                    i.putExtras(getIntent().getExtras());
            } else {
                i = new Intent(EntryActivity.this, LoginActivity.class);
            }
            startActivity(i);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry);
        this.progress_entry = findViewById(R.id.progress_entry);

        ActionBar actionBar = getSupportActionBar();
        if(actionBar!=null)
            actionBar.hide();

        // A rooted device gets only the exit dialog: no Firebase setup, version check or timer
        // scheduling happens, so no routing task runs.
        if(DeviceUtils.isDeviceRooted()) {
            showAlertDialogAndExitApp("This device is rooted. You can't use this app.");
        } else {
            // Left by back during the splash, the screen is finishing and checks nothing more.
            new Handler().postDelayed(() -> {
                if (isFinishing()) {
                    return;
                }
                initializeFirebase();
                getAppInfo();
            }, SPLASH_TIME_OUT);
        }

        // Runs right away, long before the delayed check can schedule a task, so member is set (or
        // left null) by the time routing reads it. Any failure reading or casting the saved object
        // is swallowed and the member stays null.
        try {
            member = Util.getInstance(getApplicationContext()).pickGsonObject("prefsm.login.response",
                new TypeToken<Member>(){});
            ((ECIApp)getApplication()).setLoggedInMember(member);
        } catch (Exception ignored) {}

        // Immersive sticky mode hides the status and navigation bars; a swipe shows them briefly
        // and they hide again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    // The timer is released when the screen goes, not when it pauses: the splash carries on while
    // the app is in the background and opens the next screen.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            timer.cancel();
            timer.purge();
        } catch(Exception e) {}
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The message may arrive off the main thread, so all UI work is posted there; the progress
        // bar is hidden whatever the outcome.
        runOnUiThread(() -> {
            progress_entry.setVisibility(View.GONE);
            // Only a message tagged 124 that carries an ECIResponse is acted on; anything else is
            // treated as a failed version check and only shows a toast.
            if(msg.arg1==124 && msg.obj instanceof ECIResponse) {
                if(((ECIResponse)msg.obj).getSuccess()) {
                    timer.schedule(task, 500);
                } else {
                    // Default download address, kept when the response carries no usable one.
                    String sURL = "https://cvigil.dravevik.gov.in/obs.apk";
                    try {
                        // Uri.parse throws on a null string, so a null data field leaves the
                        // default in place; any non-null value replaces it.
                        Uri.parse(((ECIResponse)msg.obj).getData());
                        sURL = ((ECIResponse)msg.obj).getData();
                    } catch(Exception ignored) {}
                    Uri uri = Uri.parse(sURL);
                    // Not cancelable: the user must choose Cancel, which finishes this screen, or
                    // Download, which opens the address in a browser.
                    AlertDialog alertDialog = new AlertDialog.Builder(this)
                            .setMessage(R.string.text_new_version_success)
                            .setCancelable(false)
                            .create();
                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.text_cancel),
                            (dialog, which) -> {
                                alertDialog.cancel();
                                finish();
                            });
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.text_download),
                            (dialog, which) -> {
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                                } catch(ActivityNotFoundException e) {
                                    Toast.makeText(this, R.string.error_no_browser, Toast.LENGTH_SHORT).show();
                                }
                            });
                    alertDialog.show();
                }
            } else {
                Toast.makeText(this, R.string.error_version_internet, Toast.LENGTH_SHORT).show();
            }
        });
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

    //Shows alert dialog and exits the app
    public void showAlertDialogAndExitApp(String message) {
        // The OK button opens the home screen as a new task and then finishes this activity.
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Alert");
        alertDialog.setMessage(message);
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });
        alertDialog.show();
    }

    public void initializeFirebase() {
        // Initializes the default Firebase app from resource values only when none exists yet, so
        // a repeat call creates no duplicate.
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this, FirebaseOptions.fromResource(this));
        }
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        mFirebaseRemoteConfig.setConfigSettings(configSettings);
    }

    private void getAppInfo() {
        // Fetched values younger than this many seconds are reused instead of contacting the
        // server; developer mode drops the cache time to zero.
        long cacheExpiration = 3600; // 1 hour in seconds.
        if (mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }
        // The listener is tied to this activity, so it is removed if the activity stops before the
        // fetch completes. Only a successful fetch is activated, but checkCurrentVersion runs
        // either way and on failure reads whatever values are already active.
        mFirebaseRemoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            mFirebaseRemoteConfig.activateFetched();
                        }
                        checkCurrentVersion();

                    }
                });
    }

    private void checkCurrentVersion() {
        // An unset key reads as an empty string, which leads to the exit dialog at the end.
        String CurrentVersion = mFirebaseRemoteConfig.getString("version_code");
        // Each flag is read in its own try, so a failure on one still leaves the others applied.
        try {
            ((ECIApp) getApplication()).showCounting = mFirebaseRemoteConfig.getBoolean("suvidha_admin_counting");
        } catch (Exception e) {}
        try {
            ((ECIApp) getApplication()).setShowObserver (mFirebaseRemoteConfig.getBoolean("suvidha_admin_show_observer"));
        } catch (Exception e) {}
        try {
            ((ECIApp) getApplication()).showTurnout = mFirebaseRemoteConfig.getBoolean("suvidha_admin_turnout");
        } catch (Exception e) {}
        try {
            ((ECIApp) getApplication()).allowEdit = mFirebaseRemoteConfig.getBoolean("suvidha_admin_editable");
        } catch (Exception e) {}
        try {
            ((ECIApp) getApplication()).allowBooth = mFirebaseRemoteConfig.getBoolean("suvidha_admin_booth_allowed");
        } catch (Exception e) {}
        if (CurrentVersion != null && !CurrentVersion.isEmpty()) {
            // Built-in version code to compare against: a remote value of 112 exceeds 111 and
            // shows the update dialog, while 111 or lower goes on to routing.
            int appcurrentversion = 111;
            int storeversion = Integer.parseInt(CurrentVersion);
            if (storeversion > appcurrentversion) {
                // No routing task is scheduled on this branch; the dialog's single button opens
                // the store and finishes this screen.
                Util.createSimpleDialogOneBtn(this,
                        String.format(getResources().getString(R.string.play_store_update_message), getResources().getString(R.string.app_name)),
                        getResources().getString(R.string.google_play_store),
                        new Util.MethodInterface() {
                            @Override
                            public void execute() {
                                String appPackageName = getPackageName();
                                try {
                                    // The market scheme opens the Play Store app; when no app
                                    // handles it, the web page for the same package opens instead.
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                } catch (android.content.ActivityNotFoundException anfe) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                }
                                finish();
                            }
                        });

            } else {
                // The stored screen choice, given the remote counting flag, decides between
                // counting-mode and normal routing.
                if("COUNTING".equals(Util.getInstance(getApplicationContext()).
                        getScreen(((ECIApp)getApplication()).showCounting))) {
                    timer.schedule(countingTask, 500);
                } else {
                    timer.schedule(task, 500);
                }
            }
        } else {
            // An empty version string, from a first fetch that failed or an unset key, ends here
            // with only an Exit button.
            Util.createSimpleDialogOneBtn(this, "Unable to check app version. Please check your internet connectivity!",
                    "Exit",
                    new Util.MethodInterface() {
                        @Override
                        public void execute() {
                            finish();
                        }
                    });
        }
    }

}

// Stand-in for Firebase Remote Config: fetch reads the values from the properties file named by
// the system property "remote.config"; the task fails when the property is unset or the file is
// missing. There is one instance for each default FirebaseApp.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;
    private static FirebaseApp instanceApp;

    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private Properties fetched;
    private Properties active;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null || instanceApp != FirebaseApp.getInstance()) {
            instance = new FirebaseRemoteConfig();
            instanceApp = FirebaseApp.getInstance();
        }
        return instance;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    public FirebaseRemoteConfigInfo getInfo() {
        return new FirebaseRemoteConfigInfo(settings);
    }

    /**
     * The expiration argument is ignored and every call rereads the file synchronously, unlike the
     * real fetch, which is asynchronous and may serve cached values.
     */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        String path = System.getProperty("remote.config");
        if (path == null) {
            return new Task<>(false);
        }
        Properties values = new Properties();
        try (InputStream in = new FileInputStream(path)) {
            values.load(in);
        } catch (IOException e) {
            return new Task<>(false);
        }
        fetched = values;
        return new Task<>(true);
    }

    public boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        active = fetched;
        fetched = null;
        return true;
    }

    public String getString(String key) {
        if (active == null) {
            return "";
        }
        return active.getProperty(key, "");
    }

    public boolean getBoolean(String key) {
        // Only "true" in any letter case gives true here, while the real class also accepts values
        // such as "1" or "yes".
        return Boolean.parseBoolean(getString(key));
    }
}

package in.gov.dravevik.suvidha.admin.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * The app's preference store (Constants.SHARED_PREF_NAME): plain strings, objects kept as Gson
 * JSON, and the screen an officer last chose.
 */
public class Util {

    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    public interface MethodInterface {
        void execute();
    }

    private Util(Context context) {
        prefs = context.getSharedPreferences(Constants.SHARED_PREF_NAME, Context.MODE_PRIVATE);
    }

    // The platform keeps one SharedPreferences per name, so a wrapper per call shares it.
    public static Util getInstance(Context context) {
        return new Util(context.getApplicationContext());
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void setString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void removePrefs(String key) {
        prefs.edit().remove(key).apply();
    }

    public <T> void putGsonObject(String key, T value, TypeToken<T> type) {
        prefs.edit().putString(key, gson.toJson(value, type.getType())).apply();
    }

    // Null when nothing is stored under the key.
    public <T> T pickGsonObject(String key, TypeToken<T> type) {
        String json = prefs.getString(key, null);
        return json == null ? null : gson.<T>fromJson(json, type.getType());
    }

    public void saveScreen(String screen) {
        setString(Constants.PREFS_SCREEN, screen);
    }

    // With counting off, the screen is always turnout.
    public String getScreen(boolean showCounting) {
        if (showCounting && Constants.SCREEN_COUNTING.equals(getString(Constants.PREFS_SCREEN))) {
            return Constants.SCREEN_COUNTING;
        }
        return Constants.SCREEN_TURNOUT;
    }

    public static void createSimpleDialogOneBtn(Activity activity, String message, String buttonText,
                                                final MethodInterface method) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        method.execute();
                    }
                })
                .show();
    }
}

/*
 * Builds one line of text from the app's package name, its version name and code as the package
 * manager reports them, the device's maker and model, and the Android release and SDK level.
 */
package in.gov.dravevik.suvidha.admin.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

public class Utility {

    // The device's and the app's details, for the sign-in analytics event.
    public static String getDebugData(Context context) {
        String version = "";
        // If the package lookup throws, the version part stays empty and the rest of the line is
        // still returned.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionName + " (" + info.versionCode + ")";
        } catch (Exception e) {
        }
        return "App: " + context.getPackageName() + " " + version
                + ", Device: " + Build.MANUFACTURER + " " + Build.MODEL
                + ", Android: " + Build.VERSION.RELEASE + " (SDK " + Build.VERSION.SDK_INT + ")";
    }
}

/*
 * Receives push messages and forwards one value from a message's data payload to the rest of the
 * app as a local broadcast with the action MyFirebaseMsgService. Messages without data entries
 * send nothing.
 */
package in.gov.dravevik.suvidha.admin.utils;

import android.app.Notification;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public static final String TAG = "MyFirebaseMsgService";
    private Notification notification;

    public MyFirebaseMessagingService() {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Map<String, String> dataMap = remoteMessage.getData();

            // The action string matches TAG; receivers must register for exactly this action on
            // LocalBroadcastManager, which delivers only inside this process.
            Intent broadcastIntent = new Intent("MyFirebaseMsgService");

            try {
                // If the payload has no CEO_LEVEL entry, the DATA extra is null but the broadcast
                // is still sent.
                broadcastIntent.putExtra("DATA", dataMap.get("CEO_LEVEL"));
            } catch (Exception ex) {
            }

            LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(broadcastIntent);
        }
    }
}

/*
 * Handles the dismissal of a notification, and only logs. It writes one debug entry on every call
 * and the "link" extra when one is present. It launches and reports nothing.
 */
package ralrorix.taala.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.playlist.AppLogger;

public class NotificationDismissReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AppLogger.logDebug("Firebase onMessageReceived","NotificationDismissReceiver");
        if (intent.hasExtra("link")) {
            AppLogger.logDebug("Firebase onMessageReceived NotificationDismissReceiver link", intent.getStringExtra("link"));

        }
    }
}

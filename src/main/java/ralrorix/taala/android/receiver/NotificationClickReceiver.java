/*
 * Turns a tap on a notification into a deep-link launch. The receiver reads the "link", "id" and
 * "msgid" extras, builds an ACTION_VIEW intent for the link, and falls back to the app's "openapp"
 * URI when the link is null. It reports an "open" event through MusicUtils, then starts the
 * activity inside this app's own package only when the URI's scheme or host is one of the app's
 * own. Broadcasts without a "link" extra are only logged. App.instance must already be set, which
 * App.onCreate does.
 */
package ralrorix.taala.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.playlist.AppLogger;
import app.playlist.MusicUtils;

import ralrorix.taala.android.singleton.App;

public class NotificationClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AppLogger.logDebug("Firebase onMessageReceived","NotificationClickReceiver");
        Uri deepLink;
        String link, notificationId, messageId;

        if (intent.hasExtra("link")) {
            AppLogger.logDebug("Firebase onMessageReceived NotificationClickReceiver link", intent.getStringExtra("link"));
            link = intent.getStringExtra("link");
            notificationId = intent.getStringExtra("id");
            messageId = intent.getStringExtra("msgid");

            AppLogger.logDebug("Firebase onMessageReceived NotificationClickReceiver deepLink", link);
            AppLogger.logDebug("Firebase onMessageReceived NotificationClickReceiver id", notificationId);
            AppLogger.logDebug("Firebase onMessageReceived NotificationClickReceiver msgId", messageId);

            Intent launchIntent = new Intent(Intent.ACTION_VIEW);
            // An empty link parses to a Uri with no scheme and no host, so it passes the null
            // fallback below but is never launched.
            deepLink = link != null ? Uri.parse(link) : null;

            if (deepLink == null) {
                deepLink = Uri.parse("tunehub://openapp");
            }
            launchIntent.setData(deepLink);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The open report runs for every linked broadcast, before the launch check, so taps
            // whose link is rejected are still counted.
            MusicUtils.reportNotification(context, notificationId, messageId, "open");
            if(deepLink.getScheme() != null && deepLink.getHost() != null) {
                boolean launch = (deepLink.getScheme() != null || deepLink.getHost() != null) && (deepLink.getScheme().equalsIgnoreCase("tunehub") || deepLink.getHost().equalsIgnoreCase("www.tunehub.example") || deepLink.getHost().equalsIgnoreCase("m.tunehub.example"));
                if (launch) {
                    AppLogger.logDebug("Firebase onMessageReceived setPackage", "" + App.instance.getPackageName());
                    // Restricting the intent to this package keeps it from resolving to another
                    // app's activity.
                    launchIntent.setPackage("" + App.instance.getPackageName());
                    // NEW_TASK is needed because a receiver's context is not an activity, and
                    // Android refuses activity starts from it without this flag.
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(launchIntent);

                }
            }
        }
    }
}

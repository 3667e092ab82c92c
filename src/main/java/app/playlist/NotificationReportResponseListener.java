/*
 * Logs the reply to a notification report request at debug level, tagged with the action string
 * given at construction. If logging throws, the exception's message is logged under the same tag
 * instead.
 */
package app.playlist;

import org.json.JSONObject;

import com.android.volley.Response;

public final class NotificationReportResponseListener implements Response.Listener<JSONObject> {
    public final String action;

    public NotificationReportResponseListener(String str) {
        this.action = str;
    }

    @Override
    public final void onResponse(JSONObject response) {
        String str = this.action;
        try {
            AppLogger.logDebug("API_SAVE_NOTIFICATION_REPORT " + str, response);
        } catch (Exception e) {
            AppLogger.logDebug("API_SAVE_NOTIFICATION_REPORT " + str, e.getMessage());
        }
    }
}

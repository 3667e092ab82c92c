package app.offline;

import a.b.c.q_2;

import android.content.Context;

import app.playlist.AppLogger;
import app.playlist.DialogHelper;

import o.n.c.f;

import org.json.JSONObject;

/**
 * Handles the add-device response. The context is kept to show the device-limit dialog.
 */
public final class DeviceAddCallback implements q_2.b {
    public final Context context;

    public DeviceAddCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void a(Object obj) {
        Context ctx = this.context;
        JSONObject response = (JSONObject) obj;
        f.f(ctx, "$context");
        try {
            // optJSONObject returns null when "GCM" is absent. gcm.has then throws, the exception
            // is logged, and the device state is left unchanged.
            JSONObject gcm = response.optJSONObject("GCM");
            if (gcm.has("statusmsg")) {
                String deviceMsg = gcm.getString("statusmsg");
                // status "2": device limit reached, offer to manage devices
                if (f.a(gcm.getString("status"), "2")) {
                    DialogDismissListener listener = DialogDismissListener.INSTANCE;
                    f.e(deviceMsg, "deviceMsg");
                    DialogHelper.showDialogInternal(ctx, 505, deviceMsg, "Tunebox", "Manage Devices", listener, "Cancel", "", false);
                } else {
                    // Any status other than "2" with a message marks the device active. A response
                    // without "statusmsg" changes nothing.
                    OfflineUtils.setDeviceActive(true);
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}

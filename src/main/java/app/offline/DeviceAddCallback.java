/*
 * Handles the JSON reply to the add-device request from OfflineUtils.sendDeviceRegistration: it
 * reads the GCM object and either shows a manage-devices dialog or marks the device active in
 * shared preferences.
 */
package app.offline;

import com.android.volley.Response;

import android.content.Context;

import app.playlist.AppLogger;
import app.playlist.DialogHelper;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class DeviceAddCallback implements Response.Listener {
    public final Context context;

    public DeviceAddCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void onResponse(Object obj) {
        Context ctx = this.context;
        JSONObject response = (JSONObject) obj;
        Intrinsics.checkNotNullParameter(ctx, "$context");
        try {
            JSONObject gcm = response.optJSONObject("GCM");
            // Without statusmsg nothing happens; a missing GCM object or status field throws
            // inside the try and is only logged, leaving the active flag untouched.
            if (gcm.has("statusmsg")) {
                String deviceMsg = gcm.getString("statusmsg");
                // status "2": device limit reached, offer to manage devices
                if (Intrinsics.areEqual(gcm.getString("status"), "2")) {
                    DialogDismissListener listener = DialogDismissListener.INSTANCE;
                    Intrinsics.checkNotNullExpressionValue(deviceMsg, "deviceMsg");
                    // Clicks on this dialog go to DialogDismissListener, which only closes it.
                    DialogHelper.showDialogInternal(ctx, 505, deviceMsg, "Tunebox", "Manage Devices", listener, "Cancel", "", false);
                } else {
                    OfflineUtils.setDeviceActive(true);
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}

package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import api.ApiParams;
import app.playlist.AppLogger;
import app.playlist.DialogHelper;
import app.playlist.ToastHelper;
import app.request.AppRequestManager;
import ralrorix.taala.android.R;

/**
 * The shared helpers that the request listeners and image code call: the API error handler, the
 * app's Glide entry point and bitmap loading for notifications and shortcuts.
 */
public final class LocaleHelper {

    private LocaleHelper() {
    }

    /**
     * Logs a failed request with its tag. With showMessage set, a network failure shows the
     * network toast and any other failure the unexpected-error dialog (a toast outside an Activity).
     */
    public static void handleError(Context context, ApiParams params, VolleyError error, boolean showMessage) {
        String tag = params == null ? "" : params.tag;
        AppLogger.logError(tag + " API_ERROR", String.valueOf(error));
        if (!showMessage || context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (error instanceof NoConnectionError || error instanceof TimeoutError || error instanceof NetworkError) {
            ToastHelper.showShortToast(context, context.getString(R.string.network_error));
        } else {
            DialogHelper.showUnexpectedErrorDialog(context);
        }
    }

    /**
     * Glide's request manager for this context, which the app's Glide module makes an AppRequestManager.
     */
    public static AppRequestManager glide(Context context) {
        return (AppRequestManager) Glide.with(context);
    }

    /**
     * Fetches an image and scales it down to fit within width by height; null when it can't be read.
     */
    public static Bitmap loadBitmap(String url, int width, int height) throws java.io.IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null || (bitmap.getWidth() <= width && bitmap.getHeight() <= height)) {
                return bitmap;
            }
            float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
            return scaleBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)));
        } finally {
            connection.disconnect();
        }
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, false);
    }
}

/*
 * Handles the server's reply to an add-to-playlist request by showing a short toast, closing the
 * hosting activity's progress dialog and then running the supplied callback. A null reply is
 * ignored, so neither the dialog nor the callback is touched. Any exception along the way is
 * logged, an error dialog is shown, and the callback still runs.
 */
package app.playlist;

import android.content.Context;

import com.android.volley.Response;

import app.listener.PlayerBaseActivity;
import app.music.model.PlaylistResponse;
import kotlin.jvm.functions.Function0;

public final class AddToPlaylistResponseListener implements Response.Listener<PlaylistResponse> {
    public final Context mContext;
    public final Function0 listener;

    public AddToPlaylistResponseListener(Context context, Function0 function0) {
        this.mContext = context;
        this.listener = function0;
    }

    @Override
    public final void onResponse(PlaylistResponse playlistResponse) {
        Context context = this.mContext;
        Function0 function0 = this.listener;
        if (playlistResponse != null) {
            try {
                String str = "Added to playlist";
                // Status 1 keeps the fixed success text. Any other status shows the server's own
                // message, so status 0 with "Limit reached" toasts that text.
                if (playlistResponse.status != 1) {
                    str = playlistResponse.statusMessage;
                }
                ToastHelper.showShortToast(context, str);
                // The cast needs a PlayerBaseActivity context; any other context throws here and
                // falls into the catch.
                PlayerBaseActivity playerBaseActivity = (PlayerBaseActivity) context;
                if (playerBaseActivity.progressDialog.isShowing()) {
                    playerBaseActivity.progressDialog.dismiss();
                }
                function0.invoke();
            } catch (Exception e) {
                AppLogger.logException(e);
                DialogHelper.showUnexpectedErrorDialog(context);
                function0.invoke();
            }
        }
    }
}

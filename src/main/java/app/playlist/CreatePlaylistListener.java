/*
 * Handles a create-playlist response by parsing the JSON with Gson into a PlaylistResponse,
 * marking the playlist private, toasting the server's status message and closing the activity's
 * progress dialog. On status 1 it records the user's first created playlist once, as a Firebase
 * user property and a preference flag. It then opens ContentDetailActivity on the new playlist.
 * Any exception, including a context that is not a PlayerBaseActivity, is logged and ends
 * handling.
 */
package app.playlist;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import org.json.JSONObject;

import ralrorix.taala.android.activity.ContentDetailActivity;
import ralrorix.taala.android.singleton.App;

import app.listener.PlayerBaseActivity;
import app.music.model.PlaylistResponse;
import com.android.volley.Response;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.GsonBuilder;

public final class CreatePlaylistListener implements Response.Listener {
    public final Context mContext;

    public CreatePlaylistListener(Context context) {
        this.mContext = context;
    }

    @Override
    public final void onResponse(Object obj) {
        Context context = this.mContext;
        JSONObject response = (JSONObject) obj;
        Intrinsics.checkNotNullParameter(context, "$mContext");
        try {
            PlaylistResponse playlistResponse = (PlaylistResponse) new GsonBuilder().create().fromJson(response.toString(), PlaylistResponse.class);
            // This runs before the status check, so a response without a playlist object throws
            // here and skips both the toast and the dialog dismissal.
            playlistResponse.playlist.setType("private");
            ToastHelper.showShortToast(context, playlistResponse.statusMessage);
            PlayerBaseActivity activity = (PlayerBaseActivity) context;
            // Dismissing before the status check closes the dialog for refused creates as well as
            // successful ones.
            if (activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
            // A refused create (any status but 1) shows only the server's message.
            if (playlistResponse.status != 1) {
                return;
            }
            SharedPreferences sharedPreferences = App.instance.getSharedPreferences(App.instance.getPackageName(), 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getInstance().getSharedP…me, Context.MODE_PRIVATE)");
            // The flag lives in the preferences file named after the package alone. The user
            // property is set only while that flag is absent or false, and the flag is then set to
            // true with apply().
            if (!sharedPreferences.getBoolean("isFirstPlaylistCompleted", false)) {
                FirebaseHelper.setUserProperty("FA_FirstPlaylist", "1");
                SharedPreferences sharedPreferences2 = App.instance.getSharedPreferences(App.instance.getPackageName(), 0);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences2, "getInstance().getSharedP…me, Context.MODE_PRIVATE)");
                SharedPreferences.Editor edit = sharedPreferences2.edit();
                edit.putBoolean("isFirstPlaylistCompleted", true);
                edit.apply();
            }
            Bundle bundle = new Bundle();
            bundle.putString("from", "");
            bundle.putString("load", "myplaylist");
            bundle.putString("playlist_id", playlistResponse.playlist.permaId);
            bundle.putString("playlist_title", playlistResponse.playlist.playlistName);
            bundle.putString("playlist_image", playlistResponse.playlist.playlistImage);
            bundle.putString("content_origin", "Create Playlist");
            ActivityNavigator.startActivityWithFlags(context, ContentDetailActivity.class, bundle, false, 8);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}

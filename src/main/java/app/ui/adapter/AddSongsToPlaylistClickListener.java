/*
 * When a row of the playlist sheet is tapped, adds the pending song ids to that row's playlist by
 * queueing an API request, unless the playlist already holds more than 100 songs. The song ids,
 * context, playlist list and dialog all come from the adapter's listener object, which onClick
 * casts to DownloadTaskArgs. The response listener and error listener built here handle the
 * server's reply, and the dialog closes once the request is queued.
 */
package app.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import java.net.URLEncoder;
import java.util.ArrayList;

import api.ApiParams;
import api.RequestManager;
import app.music.model.Playlist;
import app.music.model.PlaylistResponse;
import app.playlist.AddToPlaylistResponseListener;
import app.playlist.DownloadTaskArgs;
import app.playlist.NoOpUnitLambda;
import app.playlist.RequestErrorListener;
import app.playlist.ToastHelper;
import app.playlist.UserPrefs;
import ralrorix.taala.android.R;

public final class AddSongsToPlaylistClickListener implements View.OnClickListener {
    public final PlaylistSheetAdapter adapter;

    public final int position;

    public final void onClick(View v) {
        try {
            PlaylistSheetAdapter playlistSheetAdapter = this.adapter;
            int position = this.position;

            // The cast requires the adapter's listener to be a DownloadTaskArgs; any other type
            // throws ClassCastException, which the catch below rethrows unchanged.
            DownloadTaskArgs args = (DownloadTaskArgs) playlistSheetAdapter.listener;
            ArrayList mPlaylist = args.songs;
            Context mContext = args.context;
            String songIds = args.source;
            Dialog dialog = args.dialog;


            // The limit is checked against the playlist's current count, not the number being
            // added: a count of 100 passes, while 101 shows the toast and leaves the dialog open.
            if (((Playlist) mPlaylist.get(position)).songCount <= 100) {
                String playlistId = ((Playlist) mPlaylist.get(position)).description;
                NoOpUnitLambda listener = NoOpUnitLambda.INSTANCE;

                ApiParams request = new ApiParams<>(0, "https://api1.musicapp.example/myplaylist-v2/", PlaylistResponse.class, false);
                request.addParam("type", "addsongs");
                request.addParam("songs", songIds);
                request.addParam("appname", "taala");
                // URLEncoder.encode with a charset name declares a checked exception, which is why
                // the body sits in a try block that rethrows through sneakyThrow.
                request.addParam("ip", URLEncoder.encode(UserPrefs.getRguid(), "UTF-8"));
                request.addParam("plid", playlistId);
                request.responseListener = new AddToPlaylistResponseListener(mContext, listener);
                request.errorListener = new RequestErrorListener(mContext, request);
                RequestManager.getInstance().add2(request, "API_ADD_TO_PLAYLIST");
                // Dismissal happens only after the request is queued, so on the limit path the
                // sheet stays visible.
                dialog.dismiss();
            } else {
                ToastHelper.showLongToast(mContext, mContext.getResources().getString(R.string.maximum_of_100_songs));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public AddSongsToPlaylistClickListener(PlaylistSheetAdapter playlistSheetAdapter, int i) {
        this.adapter = playlistSheetAdapter;
        this.position = i;
    }

    // Rethrows any throwable, including checked ones, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

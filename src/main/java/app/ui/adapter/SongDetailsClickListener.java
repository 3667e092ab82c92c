/*
 * Requests a talk's play details from the server when tapped. The URL is built from the talk's id
 * and category, and responses and errors go to listeners given the adapter's context.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;

import org.json.JSONObject;

import api.ApiParams;
import api.RequestManager;
import app.music.model.Talk;
import app.playlist.ProfileRetryCallback;
import app.playlist.SongListResponseListener;
import app.playlist.UrlBuilder;

public final class SongDetailsClickListener implements View.OnClickListener {
    public final FeedAdapter2 owner;
    public final Talk song;

    public SongDetailsClickListener(FeedAdapter2 feedAdapter2, Talk talk) {
        this.owner = feedAdapter2;
        this.song = talk;
    }

    @Override
    public final void onClick(View view) {
        Context context = owner.context;
        String songId = song.id;
        String source = song.category;
        ApiParams request = new ApiParams<>(0, UrlBuilder.devotionalPlayUrl(songId, source), JSONObject.class, true);
        request.responseListener = new SongListResponseListener(context);
        request.errorListener = new ProfileRetryCallback(context, request);
        // Both listeners are set before the request is queued under the "API_SONGS_DETAILS" tag,
        // and the error listener also receives the request itself.
        RequestManager.getInstance().add2(request, "API_SONGS_DETAILS");
    }
}

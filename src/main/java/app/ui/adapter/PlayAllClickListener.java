/*
 * On a popular-ralrorix row tap, logs the name and requests that ralrorix's tracks. It builds a
 * content URL from the timezone offset, current time, encoded name and channel id and queues it in
 * RequestManager under the API_PLAY_ALL_TRACKS tag. TracksDataResponseListener handles the JSON
 * reply and PremiumRetryCallback receives any error.
 */
package app.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import org.json.JSONObject;

import api.ApiParams;
import api.RequestManager;
import app.music.model.PopularRalrorix;
import app.playlist.DateUtils;
import app.playlist.FirebaseHelper;
import app.playlist.PremiumRetryCallback;
import app.playlist.TracksDataResponseListener;
import app.util.AppStrings;

public final class PlayAllClickListener implements View.OnClickListener {
    public final PopularRalrorixAdapter owner;
    public final PopularRalrorix item;

    @Override
    public final void onClick(View view) {
        PopularRalrorixAdapter adapter = owner;
        PopularRalrorix ralrorix = item;

        FirebaseHelper.logEvent("RAAGAM_CLICKED", ralrorix.ralrorixName);

        Context mContext = adapter.context;
        String channelId = ralrorix.channelId;
        // Encoding keeps spaces and symbols in the name from breaking the query string.
        String raagam = Uri.encode(ralrorix.ralrorixName);
        // Being a non-empty constant, this makes the oldsvc branch of the URL builder the one that
        // is taken.
        String svcFilter = "popularraaga";

        // Shape: ...&oldsvc=popularraaga&tz=<offset minutes>&time=<current time>&raagam=<ralrorix
        // name>&l=<channelId>.
        String url = ((TextUtils.isEmpty(svcFilter)) ? AppStrings.newBuilder("https://api.streaming.example/content/?svc=services&tz=") : AppStrings.newBuilder("https://api.streaming.example/content/?svc=services&oldsvc=").append(svcFilter).append("&tz=")).append(DateUtils.getTimezoneOffsetMinutes()).append("&time=").append(DateUtils.getCurrentTime()).append("&raagam=").append(raagam).append("&l=").append(channelId).toString();

        ApiParams<JSONObject> request = new ApiParams<JSONObject>(0, url, JSONObject.class, true);
        request.responseListener = new TracksDataResponseListener(mContext);
        // The error callback is given this same request object along with the context.
        request.errorListener = new PremiumRetryCallback(mContext, request);

        RequestManager.getInstance().add2(request, "API_PLAY_ALL_TRACKS");
    }

    public PlayAllClickListener(PopularRalrorixAdapter popularRalrorixAdapter, PopularRalrorix popularRalrorix) {
        this.owner = popularRalrorixAdapter;
        this.item = popularRalrorix;
    }
}

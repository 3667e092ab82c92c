/*
 * Shuffle-play button on the talk screen. Each tap builds a new GET request for the fixed
 * "stories" category, limited to the languages the user selected. A ShufflePlayListener handles
 * the response and a PurchaseRetryCallback handles errors. The request is then queued on the
 * shared RequestManager.
 */
package app.listener;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import api.ApiParams;
import api.RequestManager;
import app.playlist.PurchaseRetryCallback;
import app.playlist.ShufflePlayListener;
import app.playlist.UserPrefs;
import ralrorix.taala.android.activity.TalkActivity;

public final class ShufflePlayClickListener implements View.OnClickListener {
    public final TalkActivity activity;

    @Override
    public final void onClick(View view) {
        TalkActivity talkActivity = this.activity;
        Context context = talkActivity.context;
        // The Kotlin null check throws at once if the activity's context is null, before any
        // request is built.
        Intrinsics.checkNotNullParameter(context, "mContext");
        Intrinsics.checkNotNullParameter("stories", "catId");
        // The URL ends with the l parameter, so the value from getSelectedLanguageList is appended
        // to the URL without further change.
        StringBuilder url = new StringBuilder().append("https://api1.audio-portal.example/devotional/shuffleplay/?category=").append("stories").append("&l=");
        url.append(UserPrefs.getSelectedLanguageList());
        // Method 0 is Volley's GET. The response is expected as a JSONObject.
        ApiParams apiParams = new ApiParams(0, url.toString(), JSONObject.class, true);
        apiParams.responseListener = new ShufflePlayListener(context);
        // The error callback receives this same ApiParams, so it has the request that failed.
        apiParams.errorListener = new PurchaseRetryCallback(context, apiParams);
        // The request is queued under the tag API_SEARCH_PLAY_MIX.
        RequestManager.getInstance().add2(apiParams, "API_SEARCH_PLAY_MIX");
    }

    public ShufflePlayClickListener(TalkActivity talkActivity) {
        this.activity = talkActivity;
    }
}

/*
 * Plays a mix by running a search when clicked. It URL-encodes the mix key, builds a query URL
 * with the user's selected language list, and queues a JSON request. The response goes to
 * SearchResultsResponseListener and any error goes to OrderRetryCallback.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;

import java.net.URLEncoder;

import org.json.JSONObject;

import api.ApiParams;
import api.RequestManager;

import app.music.model.ListenMix;
import app.playlist.OrderRetryCallback;
import app.playlist.SearchResultsResponseListener;
import app.playlist.UserPrefs;

public final class PlayMixClickListener implements View.OnClickListener {
    public final Context context;
    public final ListenMix mix;

    public PlayMixClickListener(Context context, ListenMix mix) {
        this.context = context;
        this.mix = mix;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.context;
        ListenMix mix = this.mix;

        String searchText;
        try {
            // If encoding throws, the raw key is used without encoding.
            searchText = URLEncoder.encode(mix.key, "UTF-8");
        } catch (Exception e) {
            searchText = mix.key;
        }

        String selectedLangCode = UserPrefs.getSelectedLanguageList();

        // The language code and the encoded search text are added as the l and srchtxt parameters;
        // every other parameter is fixed.
        String searchUrl = "https://api1.musicstream.example/app/content/?svc=getQueryBuilder&fser=1&fsize=0" +
                "&usize=50" +
                "&l=" + selectedLangCode +
                "&srchtxt=" + searchText;

        ApiParams<JSONObject> apiParams = new ApiParams<>(0, searchUrl, JSONObject.class, true);

        apiParams.responseListener = new SearchResultsResponseListener(context);
        // The error listener is given the same apiParams object that is queued below.
        apiParams.errorListener = new OrderRetryCallback(context, apiParams);

        RequestManager.getInstance().add2(apiParams, "API_PLAY_MIX");
    }
}

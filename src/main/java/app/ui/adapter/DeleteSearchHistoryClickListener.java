/*
 * Asks the server to remove one query from the user's recent search history when its delete
 * control is tapped. The request carries the URL-encoded rguid, the device's Wi-Fi MAC address,
 * the query text and rm set to "1". The success callback receives the adapter and the query, while
 * the error callback receives the adapter and the request.
 */
package app.ui.adapter;

import android.view.View;

import java.net.URLEncoder;

import api.ApiParams;
import api.RequestManager;
import app.playlist.MusicUtils;
import app.playlist.UserPrefs;

public final class DeleteSearchHistoryClickListener implements View.OnClickListener {
    public final SearchHistoryAdapter2 adapter;

    public final String query;

    public final void onClick(View v) {
        SearchHistoryAdapter2 searchHistoryAdapter2 = this.adapter;
        String query = this.query;

        try {
            ApiParams request = new ApiParams<>("https://api1.musicapp.example/getSearchRecentTrending/", String.class, true);
            request.addParam("rguid", URLEncoder.encode(UserPrefs.getRguid(), "UTF-8"));
            request.addParam("deviceid", MusicUtils.getWifiMacAddress());
            request.addParam("srchtxt", query);
            request.addParam("rm", "1");
            request.responseListener = new SearchHistoryDeleteCallback(searchHistoryAdapter2, query);
            request.errorListener = new SearchResultCallback(searchHistoryAdapter2, request);
            RequestManager.getInstance().add2(request, "API_DELETE_SEARCH_HISTORY");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public DeleteSearchHistoryClickListener(SearchHistoryAdapter2 searchHistoryAdapter2, String str) {
        this.adapter = searchHistoryAdapter2;
        this.query = str;
    }

}

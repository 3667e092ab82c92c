/*
 * On a successful delete-search-history response, drops the query from the adapter, redraws the
 * list and shows a toast. A response that arrives within five seconds of the previous one on the
 * same instance is ignored.
 */
package app.ui.adapter;

import com.android.volley.Response;

import app.playlist.AppLogger;
import app.playlist.ToastHelper;

public class SearchHistoryDeleteCallback implements Response.Listener<String> {
    public long lastClickTime;
    public final SearchHistoryAdapter2 history;
    public final String query;

    public SearchHistoryDeleteCallback(SearchHistoryAdapter2 searchHistoryAdapter2, String str) {
        this.history = searchHistoryAdapter2;
        this.query = str;
    }

    @Override
    public void onResponse(String str) {
        long previousClickTime = this.lastClickTime;
        this.lastClickTime = System.currentTimeMillis();
        // lastClickTime starts at zero, so the first response always passes. Example: responses at
        // t, t+3000 and t+7000 ms run only the first, because each ignored response still restarts
        // the window.
        if (this.lastClickTime - previousClickTime < 5000) {
            AppLogger.logDebug("Too fast: ignored", "API_DELETE_SEARCH_HISTORY request");
            return;
        }
        this.history.items.remove(this.query);
        this.history.notifyDataSetChanged();
        ToastHelper.showLongToast(this.history.context, this.query + " removed from recent search");
    }
}

/*
 * Forwards a tapped search-history term to the owning SearchHistoryAdapter's listener through
 * onMessage. The listener is read at click time, so it must be set before any tap.
 */
package app.ui.adapter;

import android.view.View;

public final class SearchTermClickListener implements View.OnClickListener {
    public final SearchHistoryAdapter adapter;

    public final String term;

    public final void onClick(View v) {
        SearchHistoryAdapter this$0 = this.adapter;
        String data = this.term;

        this$0.listener.onMessage(data);
    }

    public SearchTermClickListener(SearchHistoryAdapter searchHistoryAdapter, String str) {
        this.adapter = searchHistoryAdapter;
        this.term = str;
    }

}

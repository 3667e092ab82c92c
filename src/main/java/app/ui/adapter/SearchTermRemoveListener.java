/*
 * Passes a search-history term to the owning SearchHistoryAdapter2's callback through onMessage
 * when tapped. The callback is read at click time and must be non-null by then.
 */
package app.ui.adapter;

import android.view.View;

public final class SearchTermRemoveListener implements View.OnClickListener {
    public final SearchHistoryAdapter2 adapter;

    public final String term;

    public final void onClick(View v) {
        SearchHistoryAdapter2 this$0 = this.adapter;
        String data = this.term;

        this$0.callback.onMessage(data);
    }

    public SearchTermRemoveListener(SearchHistoryAdapter2 searchHistoryAdapter2, String str) {
        this.adapter = searchHistoryAdapter2;
        this.term = str;
    }

}

/*
 * Click handler for the search clear control. It sends an empty query through the search screen's
 * own submitSearchQuery, so clearing goes through the same path as any other search.
 */
package app.listener;

import android.view.View;

import ralrorix.taala.android.activity.SearchActivity;

public final class SearchClearClickListener implements View.OnClickListener {
    public final SearchActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.submitSearchQuery("");
    }

    public SearchClearClickListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }
}

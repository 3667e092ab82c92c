/*
 * Opens the search screen from a row through the flags-based launch helper, with no extras. The
 * adapter supplies only the context.
 */
package app.ui.adapter;

import android.view.View;

import app.playlist.ActivityNavigator;
import ralrorix.taala.android.activity.SearchActivity;

public final class SearchOpenClickListener implements View.OnClickListener {
    public final RowAdapter owner;

    public SearchOpenClickListener(RowAdapter rowAdapter) {
        this.owner = rowAdapter;
    }

    @Override
    public final void onClick(View view) {
        ActivityNavigator.startActivityWithFlags(owner.context, SearchActivity.class, null, false, 12);
    }
}

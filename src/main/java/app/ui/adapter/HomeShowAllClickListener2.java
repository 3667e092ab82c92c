/*
 * Opens the artists explore screen for a feed row's show-all action. It logs an event with the
 * row's category id, then sends the row title under both "type" and "title" together with the
 * adapter's full skeleton list. It starts ArtistsExploreActivity with the given flag arguments.
 * The row index is fixed when the listener is made.
 */
package app.ui.adapter;

import android.os.Bundle;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.playlist.ActivityNavigator;
import app.playlist.FirebaseHelper;
import ralrorix.taala.android.activity.ArtistsExploreActivity;

public final class HomeShowAllClickListener2 implements View.OnClickListener {

    public final FeedAdapter adapter;
    public final int position;

    public HomeShowAllClickListener2(FeedAdapter adapter, int pos) {
        this.adapter = adapter;
        position = pos;
    }

    @Override
    public final void onClick(View view) {
        FeedAdapter adapter = this.adapter;
        int pos = position;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        FirebaseHelper.logEvent("HOME_SHOWALL_CLICKED", adapter.rowItems.get(pos).skeleton.categoryId);
        Bundle b = new Bundle();
        b.putString("type", adapter.rowItems.get(pos).skeleton.title);
        b.putString("title", adapter.rowItems.get(pos).skeleton.title);
        b.putParcelableArrayList("skeleton_list", adapter.skeletons);
        ActivityNavigator.startActivityWithFlags(adapter.context, ArtistsExploreActivity.class, b, false, 8);
    }
}

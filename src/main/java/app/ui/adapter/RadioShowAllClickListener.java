/*
 * Handles the show-all tap on a home radio row. It logs the row's title under an analytics event,
 * then opens RadioActivity through the flags helper. The adapter supplies both the context and the
 * row list.
 */
package app.ui.adapter;

import android.os.Bundle;
import android.view.View;

import app.music.model.RadioFilter;
import app.playlist.ActivityNavigator;
import app.playlist.FirebaseHelper;
import kotlin.jvm.internal.Intrinsics;
import ralrorix.taala.android.activity.RadioActivity;

public final class RadioShowAllClickListener implements View.OnClickListener {
    public final FeedAdapter owner;
    public final int position;

    public RadioShowAllClickListener(FeedAdapter feedAdapter, int i) {
        this.owner = feedAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        // position must still index owner.rowItems, or the lookup throws before navigation.
        FirebaseHelper.logEvent("HOME_SHOWALL_CLICKED", owner.rowItems.get(position).skeleton.title);
        RadioFilter radioFilter = new RadioFilter(null, null, 3);
        Intrinsics.areEqual(radioFilter.name, "All");
        Intrinsics.areEqual(radioFilter.value, "all");
        new Bundle().putParcelable("data", radioFilter);
        // Launched with null extras, using the same helper and flag value that
        // SearchOpenClickListener uses for SearchActivity.
        ActivityNavigator.startActivityWithFlags(owner.context, RadioActivity.class, null, false, 12);
    }
}

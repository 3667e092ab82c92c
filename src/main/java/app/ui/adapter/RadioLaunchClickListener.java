/*
 * Replaces the radio screen with one for a tapped filter: a new RadioActivity receives the filter
 * parcelled under "data", then the current activity finishes.
 */
package app.ui.adapter;

import android.os.Bundle;
import android.view.View;

import app.music.model.RadioFilter;
import app.playlist.ActivityNavigator;
import ralrorix.taala.android.activity.RadioActivity;

public final class RadioLaunchClickListener implements View.OnClickListener {
    public final FilterAdapter owner;
    public final RadioFilter radio;

    public RadioLaunchClickListener(FilterAdapter filterAdapter, RadioFilter radioFilter) {
        this.owner = filterAdapter;
        this.radio = radioFilter;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", radio);
        ActivityNavigator.startActivityWithBundle(owner.context, RadioActivity.class, bundle);
        ((RadioActivity) owner.context).finish();
    }
}

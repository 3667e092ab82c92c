/*
 * Restyles the instrument tracks header as the app bar scrolls. At the fully collapsed offset it
 * hides the listen button, shows the header title and tints the close and profile icons and the
 * title black. On leaving that offset it tints the icons white, hides the title and shows the
 * listen button if there is more than one track.
 */
package app.listener;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

import ralrorix.taala.android.R;
import ralrorix.taala.android.activity.InstrumentTracksActivity;

public class InstrumentTracksScrollListener implements AppBarLayout.OnOffsetChangedListener {

    public final InstrumentTracksActivity activity;
    /**
     * True while the bar sits at its fully collapsed offset. It lets the else branch restyle only
     * once per departure from that position.
     */
    public boolean expanded;
    /**
     * Stays -1 until the first callback, then caches the total scroll range.
     */
    public int scrollRange;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (scrollRange == -1) {
            scrollRange = appBarLayout.getTotalScrollRange();
        }
        // verticalOffset runs from 0 down to minus the range. With a range of 300, an offset of
        // -300 gives 0 here.
        if (scrollRange + verticalOffset == 0) {
            expanded = true;
            activity.listenButton.setVisibility(View.INVISIBLE);
            activity.headerView.setVisibility(View.VISIBLE);
            activity.closeView.setColorFilter(activity.getResources().getColor(R.color.black));
            activity.profileView.setColorFilter(activity.getResources().getColor(R.color.black));
            activity.headerView.setTextColor(activity.getResources().getColor(R.color.black));
        } else if (expanded) {
            expanded = false;
            activity.closeView.setColorFilter(activity.getResources().getColor(R.color.white));
            activity.profileView.setColorFilter(activity.getResources().getColor(R.color.white));
            activity.headerView.setVisibility(View.INVISIBLE);
            if (activity.tracks.size() > 1) {
                activity.listenButton.setVisibility(View.VISIBLE);
            }
        }
    }

    public InstrumentTracksScrollListener(InstrumentTracksActivity activity) {
        this.activity = activity;
        expanded = false;
        scrollRange = -1;
    }
}

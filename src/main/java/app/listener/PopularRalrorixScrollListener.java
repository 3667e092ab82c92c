/*
 * Scroll listener that hides the activity's listen button on a fast downward scroll and shows it
 * again on a fast upward one.
 */
package app.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ralrorix.taala.android.activity.PopularRalrorixActivity;

public class PopularRalrorixScrollListener extends RecyclerView.OnScrollListener {
    public final PopularRalrorixActivity activity;

    public PopularRalrorixScrollListener(PopularRalrorixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only deltas beyond 100 px in one callback act: dy=120 hides, dy=-120 shows, dy=50 leaves
        // it; the visibility checks skip calls that change nothing.
        if (dy > 100 && this.activity.listenButton.getVisibility() == View.VISIBLE) {
            this.activity.listenButton.setVisibility(View.GONE);
        } else if (dy < -100 && this.activity.listenButton.getVisibility() != View.VISIBLE) {
            this.activity.listenButton.setVisibility(View.VISIBLE);
        }
    }
}

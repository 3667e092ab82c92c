/*
 * Hides the shuffle button, top image and search view on a fast downward scroll of the albums
 * list, and shows them again on a fast upward one.
 */
package app.listener;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import ralrorix.taala.android.activity.AlbumsExploreActivity;

public class AlbumsExploreScrollListener extends RecyclerView.OnScrollListener {
    public final AlbumsExploreActivity activity;
    public final ImageView topImage;

    public AlbumsExploreScrollListener(AlbumsExploreActivity activity, ImageView topImage) {
        this.activity = activity;
        this.topImage = topImage;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // A single scroll step must pass 100 pixels either way: dy 150 hides, dy -50 changes
        // nothing. The shuffle button's visibility stands for all three views, so repeated steps
        // do not re-toggle them.
        if (dy > 100 && this.activity.shuffleButton.getVisibility() == 0) {
            this.activity.shuffleButton.setVisibility(8);
            this.topImage.setVisibility(8);
            this.activity.searchView.setVisibility(8);
        } else if (dy < -100 && this.activity.shuffleButton.getVisibility() != 0) {
            this.activity.shuffleButton.setVisibility(0);
            this.topImage.setVisibility(0);
            this.activity.searchView.setVisibility(0);
        }
    }
}

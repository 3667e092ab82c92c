/*
 * Runnable that moves ExploreArtistsFragment to its next page and loads it while pages remain.
 */
package app.album;

public final class BrowseRetryRunnable implements Runnable {
    public final ExploreArtistsFragment fragment;

    public BrowseRetryRunnable(ExploreArtistsFragment exploreArtistsFragment) {
        this.fragment = exploreArtistsFragment;
    }

    @Override
    public final void run() {
        ExploreArtistsFragment exploreArtistsFragment = this.fragment;
        int i = exploreArtistsFragment.currentPage + 1;
        exploreArtistsFragment.currentPage = i;
        // The counter moves even when nothing is loaded: currentPage 3 with lastPage 3 becomes 4,
        // and no fetch follows.
        if (exploreArtistsFragment.lastPage >= i) {
            exploreArtistsFragment.loadPage(true, i);
        }
    }
}

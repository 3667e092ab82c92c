/*
 * Loads the next page for ExploreArtistsFragment: it advances currentPage and calls loadPage
 * lazily only if the new page does not exceed lastPage.
 */
package app.album;

public final class ExploreLazyRunnable implements Runnable {

    public final ExploreArtistsFragment fragment;

    public ExploreLazyRunnable(ExploreArtistsFragment exploreArtistsFragment) {
        this.fragment = exploreArtistsFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ExploreArtistsFragment exploreArtistsFragment = this.fragment;
        // The counter rises even when no load follows.
        exploreArtistsFragment.currentPage++;
        int lastPage = exploreArtistsFragment.lastPage;
        int i = exploreArtistsFragment.currentPage;
        // With lastPage 3, a run at page 2 loads page 3; the next run reaches 4 and loads nothing.
        if (lastPage >= i) {
            exploreArtistsFragment.loadPage(true, i);
        }
    }
}

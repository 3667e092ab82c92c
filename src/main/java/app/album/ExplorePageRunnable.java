/*
 * Advances ExploreArtistsFragment's currentPage and lazily loads that page while it stays within
 * lastPage.
 */
package app.album;

public final class ExplorePageRunnable implements Runnable {

    public final ExploreArtistsFragment fragment;

    public ExplorePageRunnable(ExploreArtistsFragment exploreArtistsFragment) {
        this.fragment = exploreArtistsFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ExploreArtistsFragment exploreArtistsFragment = this.fragment;
        exploreArtistsFragment.currentPage++;
        int lastPage = exploreArtistsFragment.lastPage;
        int i = exploreArtistsFragment.currentPage;
        // With lastPage 3, a run at page 2 loads page 3; the next run reaches 4 and loads nothing.
        if (lastPage >= i) {
            exploreArtistsFragment.loadPage(true, i);
        }
    }
}

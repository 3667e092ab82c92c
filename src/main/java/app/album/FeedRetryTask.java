/*
 * Moves ArtistOverviewFragment to its next page and calls loadOverview(true), as long as pages
 * remain.
 */
package app.album;

public final class FeedRetryTask implements Runnable {

    public final ArtistOverviewFragment fragment;

    public FeedRetryTask(ArtistOverviewFragment artistOverviewFragment) {
        this.fragment = artistOverviewFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ArtistOverviewFragment artistOverviewFragment = this.fragment;
        int totalPages = artistOverviewFragment.totalPages;
        int currentPage = artistOverviewFragment.currentPage;
        // With totalPages 4 and currentPage 2, currentPage becomes 3 before the load.
        if (totalPages > currentPage) {
            artistOverviewFragment.currentPage = currentPage + 1;
            artistOverviewFragment.loadOverview(true);
        }
    }
}

/*
 * Requests the next feed page of ArtistOverviewFragment by advancing currentPage and calling
 * loadOverview(true), but only while currentPage is below totalPages.
 */
package app.album;

public final class FeedRetryRunnable implements Runnable {

    public final ArtistOverviewFragment fragment;

    public FeedRetryRunnable(ArtistOverviewFragment artistOverviewFragment) {
        this.fragment = artistOverviewFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ArtistOverviewFragment artistOverviewFragment = this.fragment;
        int totalPages = artistOverviewFragment.totalPages;
        int currentPage = artistOverviewFragment.currentPage;
        // At the last page the counter is left unchanged; for example, totalPages 3 with
        // currentPage 3 does nothing.
        if (totalPages > currentPage) {
            artistOverviewFragment.currentPage = currentPage + 1;
            artistOverviewFragment.loadOverview(true);
        }
    }
}

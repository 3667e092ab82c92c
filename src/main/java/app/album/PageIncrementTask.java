/*
 * Runnable that loads the next overview page. With totalPages 3 and currentPage 2 it sets
 * currentPage to 3 and calls loadOverview(true); at 3 of 3 it does nothing.
 */
package app.album;

public final class PageIncrementTask implements Runnable {
    public final ArtistOverviewFragment fragment;

    @Override // java.lang.Runnable
    public final void run() {
        ArtistOverviewFragment fragment = this.fragment;
        int i = fragment.totalPages;
        int i2 = fragment.currentPage;
        if (i > i2) {
            fragment.currentPage = i2 + 1;
            fragment.loadOverview(true);
        }
    }

    public PageIncrementTask(ArtistOverviewFragment fragment) {
        this.fragment = fragment;
    }
}

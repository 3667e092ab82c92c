/*
 * Moves the explore-artists fragment to its next page and loads it in append mode while that page
 * stays within lastPage.
 */
package app.album;

public final class NextPageRunnable implements Runnable {
    public final ExploreArtistsFragment fragment;

    @Override
    public final void run() {
        ExploreArtistsFragment fragment = this.fragment;
        // currentPage grows even when no load follows: with lastPage 3, a run at page 3 makes it 4
        // and loads nothing.
        int page = ++fragment.currentPage;
        if (fragment.lastPage >= page) {
            fragment.loadPage(true, page);
        }
    }

    public NextPageRunnable(ExploreArtistsFragment fmt) {
        this.fragment = fmt;
    }
}

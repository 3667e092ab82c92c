/*
 * Runnable that moves the popular list's currentPage forward by one and loads that page only while
 * it does not exceed firstPage.
 */
package app.listener;

import ralrorix.taala.android.activity.PopularRalrorixActivity;

public final class PageIncrementRunnable implements Runnable {

    public final PopularRalrorixActivity activity;

    public PageIncrementRunnable(PopularRalrorixActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PopularRalrorixActivity activity = this.activity;
        activity.currentPage = activity.currentPage + 1;
        // Example with firstPage 3: currentPage goes from 2 to 3 and page 3 loads. On the next run
        // it goes from 3 to 4 and nothing loads, although the counter has still grown.
        if (activity.firstPage >= activity.currentPage) {
            activity.loadPopularRagas(true, activity.currentPage);
        }
    }
}

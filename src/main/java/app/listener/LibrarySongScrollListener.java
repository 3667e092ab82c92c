/*
 * Requests the next page of the library's downloaded songs when the scroll view reaches its end.
 * If loadingMore is clear and offset exceeds pageOffset, it moves pageOffset forward by pageSize,
 * increments pageNumber, emits it on pageSubject and sets loadingMore. Otherwise it only logs. The
 * fetch itself happens in pageSubject's subscribers, and loadingMore has to be reset before the
 * next page can load.
 */
package app.listener;

import android.view.View;
import android.view.ViewTreeObserver;

import app.playlist.AppLogger;
import ralrorix.taala.android.activity.LibraryActivity;

public class LibrarySongScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final LibraryActivity activity;

    @Override
    public void onScrollChanged() {
        AppLogger.logDebug("APP_DEBUG DownloadsSongFragment ","onScrollChanged");
        View view = activity.scrollView.getChildAt(activity.scrollView.getChildCount() - 1);

        // This difference is zero only at the exact bottom. For example, with the child's bottom
        // at 1500, a height of 700 and a scrollY of 800, it is 0, while a scrollY of 799 gives 1
        // and nothing happens.
        int diff = (view.getBottom() - (activity.scrollView.getHeight() + activity.scrollView.getScrollY()));

        if (diff == 0) {
            AppLogger.logDebug("APP_DEBUG DownloadsSongFragment NestedScrollView", "End on onScrollChanged");
            AppLogger.logDebug("APP_DEBUG DownloadsSongFragment NestedScrollView", "End on onScrollChanged loading:  "+activity.loadingMore);
            if (!activity.loadingMore) {
                int index = activity.offset;
                int currentIndex = activity.pageOffset;
                // With offset 30, pageOffset 20 and pageSize 10, pageOffset becomes 30 and the
                // next page is emitted. A second end-scroll then finds 30 not greater than 30 and
                // stops.
                if ( index > currentIndex) {
                    currentIndex+=activity.pageSize;
                    activity.pageOffset = currentIndex;
                    activity.pageNumber++;
                    AppLogger.logDebug("APP_DEBUG DownloadsSongFragment NestedScrollView currentIndex", currentIndex);
                    AppLogger.logDebug("APP_DEBUG DownloadsSongFragment NestedScrollView pageNumber", activity.pageNumber);
                    activity.pageSubject.onNext(activity.pageNumber);
                    // Marked after emitting, so repeated end-of-list scroll events are ignored
                    // until the load finishes and the flag is cleared.
                    activity.loadingMore = true;
                }
            } else {
                AppLogger.logDebug("APP_DEBUG DownloadsSongFragment NestedScrollView", "End on onScrollChanged loading true");
            }
        }
    }

    public LibrarySongScrollListener(LibraryActivity activity) {
        this.activity = activity;
    }
}

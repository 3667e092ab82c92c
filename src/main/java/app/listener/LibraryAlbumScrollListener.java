/*
 * Drives paging for the library's scroll view. When the view is scrolled exactly to its end, no
 * load is running and offset is ahead of pageOffset, it advances pageOffset by pageSize,
 * increments pageNumber, emits that number on pageSubject and marks loading. Subscribers of
 * pageSubject do the fetch. loadingMore must be cleared again before another page can be
 * requested.
 */
package app.listener;

import android.view.View;
import android.view.ViewTreeObserver;

import app.playlist.AppLogger;
import ralrorix.taala.android.activity.LibraryActivity;

public class LibraryAlbumScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public final LibraryActivity activity;

    @Override
    public void onScrollChanged() {
        AppLogger.logDebug("APP_DEBUG DownloadsAlbumFragment ","onScrollChanged");
        View view = activity.scrollView.getChildAt(activity.scrollView.getChildCount() - 1);

        // This is zero only at the exact end. For example, with the last child's bottom at 2000, a
        // height of 800 and a scrollY of 1200, it is 0.
        int diff = (view.getBottom() - (activity.scrollView.getHeight() + activity.scrollView.getScrollY()));

        if (diff == 0) {
            AppLogger.logDebug("APP_DEBUG DownloadsAlbumFragment NestedScrollView", "End on onScrollChanged");

            if (!activity.loadingMore) {
                int index = activity.offset;
                int currentIndex = activity.pageOffset;
                // With offset 45, pageOffset 40 and pageSize 20, pageOffset becomes 60 and page 2
                // follows page 1. With offset 40, no page is requested.
                if ( index > currentIndex) {
                    currentIndex+=activity.pageSize;
                    activity.pageOffset = currentIndex;
                    activity.pageNumber++;
                    AppLogger.logDebug("APP_DEBUG DownloadsAlbumFragment NestedScrollView currentIndex", currentIndex);
                    AppLogger.logDebug("APP_DEBUG DownloadsAlbumFragment NestedScrollView pageNumber", activity.pageNumber);
                    activity.pageSubject.onNext(activity.pageNumber);
                    // Set right after emitting, so later scroll events at the end do not request
                    // the same page again.
                    activity.loadingMore = true;
                }
            }
        }
    }

    public LibraryAlbumScrollListener(LibraryActivity activity) {
        this.activity = activity;
    }
}

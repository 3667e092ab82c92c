/*
 * Stops HomeFragment's SwipeRefreshLayout from starting a refresh while its list is scrolled down.
 * On every scroll event it reads the fragment's shared layoutManager, so that field must be set
 * before scrolling begins.
 */
package app.album;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipeRefreshScrollListener extends RecyclerView.OnScrollListener {
    public final HomeFragment owner;
    public final SwipeRefreshLayout swipeLayout;

    public SwipeRefreshScrollListener(HomeFragment owner,
                                      SwipeRefreshLayout swipeLayout) {
        this.owner = owner;
        this.swipeLayout = swipeLayout;
    }

    // Pull-to-refresh is only enabled while the first item is fully visible
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager =
                owner.layoutManager;
        // This returns -1 (NO_POSITION) when no item is fully visible, for example a row taller
        // than the screen, so refresh is disabled then too.
        int firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        swipeLayout.setEnabled(firstPosition == 0);
    }
}

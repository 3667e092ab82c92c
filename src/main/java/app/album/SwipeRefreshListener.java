package app.album;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Keeps the home fragment and refresh layout it was built with. It declares no methods of its own.
 */
public final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final HomeFragment fragment;
    public final SwipeRefreshLayout refreshLayout;

    public SwipeRefreshListener(HomeFragment fragment, SwipeRefreshLayout refreshLayout) {
        this.fragment = fragment;
        this.refreshLayout = refreshLayout;
    }

    /**
     * The spinner is hidden at once; HomeSectionsCallback rebuilds the list when the response arrives.
     */
    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(false);
        fragment.loadHomeData();
    }
}

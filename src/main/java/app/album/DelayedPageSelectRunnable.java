/*
 * When run, calls the player's page-change listener with the pager's current position, as if that
 * page had just been selected.
 */
package app.album;

public final class DelayedPageSelectRunnable implements Runnable {
    public final PlayerFragment host;

    public DelayedPageSelectRunnable(PlayerFragment fragment) {
        super();
        host = fragment;
    }

    @Override
    public final void run() {
        host.pageChangeListener.onPageSelected(host.viewPager.getCurrentItem());
    }
}

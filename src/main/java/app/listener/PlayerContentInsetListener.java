package app.listener;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import ralrorix.taala.android.R;

/**
 * Keeps the content of a PlayerBaseActivity above the bottom navigation and, while the player
 * sheet shows, above the mini player too (the collapsed sheet's peek height covers both), so the
 * last row of a list and a snackbar of the content stay in sight. Runs on each layout, as the
 * sheet is shown and hidden from several places (metadata updates, slide animations).
 */
public class PlayerContentInsetListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PlayerBaseActivity activity;
    public final View content;

    @Override
    public void onGlobalLayout() {
        int inset = activity.getResources().getDimensionPixelSize(
                activity.bottomPlayerContainer.getVisibility() == View.VISIBLE
                        ? R.dimen.bottom_padding_with_player_menu_peek_height
                        : R.dimen.bottom_menu_peek_height);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) content.getLayoutParams();
        if (params.bottomMargin != inset) {
            params.bottomMargin = inset;
            content.setLayoutParams(params);
        }
    }

    public PlayerContentInsetListener(PlayerBaseActivity activity, View content) {
        super();
        this.activity = activity;
        this.content = content;
    }
}

/*
 * Receives the result of a follow request on the artist home screen and updates the follow button
 * to match.
 */
package app.listener;

import android.widget.TextView;

import java.util.Objects;

import ralrorix.taala.android.R;
import ralrorix.taala.android.activity.ArtistHomeActivity;
import app.ui.callback.ResultCallback;
import app.playlist.ToastHelper;

public final class FollowStatusCallback implements ResultCallback {
    public final ArtistHomeActivity activity;
    public final TextView followButton;

    public FollowStatusCallback(ArtistHomeActivity activity, TextView followButton) {
        this.activity = activity;
        this.followButton = followButton;
    }

    @Override
    public final void onResult(boolean success, String msg) {
        ArtistHomeActivity artistHomeActivity = this.activity;
        TextView textView = this.followButton;
        Objects.requireNonNull(artistHomeActivity);
        // Only success restyles the button to white "Following" text on the accent-filled shape; a
        // failure leaves its look unchanged.
        if (success) {
            textView.setText("Following");
            textView.setTextColor(artistHomeActivity.context2.getResources().getColor(R.color.white));
            textView.setBackground(artistHomeActivity.context2.getResources().getDrawable(R.drawable.shape_rect_accent_fill));
        }
        // The message is toasted in both cases, so the caller's msg must carry the success or
        // failure text.
        ToastHelper.showLongToast(artistHomeActivity.context2, msg);
    }
}

/*
 * Reports the outcome of a favorite action on a home-row artist. When the item was added, the
 * row's favorite icon switches to the filled drawable, and in every case the result string is
 * shown as a long toast.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.playlist.ToastHelper;
import app.ui.callback.ResultCallback;
import app.ui.holder.ArtistHolder;
import ralrorix.taala.android.R;

public final class FavoriteResultCallback implements ResultCallback {

    public final RecyclerView.ViewHolder viewHolder;
    public final HomeRowAdapter owner;

    @Override
    public final void onResult(boolean isAdded, String result) {
        RecyclerView.ViewHolder viewHolder = this.viewHolder;
        HomeRowAdapter this$0 = this.owner;

        // When isAdded is true, the stored holder must be an ArtistHolder or the cast throws; when
        // it is false, the holder is not touched.
        if (isAdded) {
            ((ArtistHolder) viewHolder).favoriteIcon.setImageDrawable(this$0.context.getResources().getDrawable(R.drawable.ic_favorite_fill_primary));
        }
        ToastHelper.showLongToast(this$0.context, result);
    }

    public FavoriteResultCallback(RecyclerView.ViewHolder a0Var, HomeRowAdapter homeRowAdapter) {
        this.viewHolder = a0Var;
        this.owner = homeRowAdapter;
    }

}

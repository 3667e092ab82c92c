/*
 * Handles a Volley JSON response for the album explorer by either appending one page of albums or
 * replacing the whole list. Gson parses the response's "data" array into the activity's albums
 * list, and the adapter is then told about the change. On success the adapter's loading flag and
 * load-more listener are set again so that a later scroll can request the next page. A failure
 * while reading or parsing is logged and shown to the user as an error dialog.
 */
package app.listener;

import android.view.View;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Objects;

import org.json.JSONObject;

import app.playlist.AppLogger;
import app.playlist.DialogHelper;
import com.android.volley.Response;
import com.google.gson.GsonBuilder;
import ralrorix.taala.android.activity.AlbumsExploreActivity;

// Une classe qui sert comme timbre de réponse pour les albums API calls
public final class AlbumsLoadCallback implements Response.Listener {

    public final boolean appendMode;
    public final AlbumsExploreActivity activity;

    public AlbumsLoadCallback(AlbumsExploreActivity activity, boolean appendMode) {
        this.activity = activity;
        this.appendMode = appendMode;
    }

    @Override
    public final void onResponse(Object response) {
        AlbumsExploreActivity activity = this.activity;
        boolean append = this.appendMode;
        JSONObject response1 = (JSONObject) response;
        Objects.requireNonNull(activity);
        
        // A null response is ignored entirely, so isLoading and the listener stay as they were.
        if (response1 != null) {
            Type listType = new AlbumsExploreListType(activity).getType();
            
            try {
                if (append) {
                    // Append mode only adds items, so loadedPage and the shuffle button keep the
                    // values the first page gave them.
                    activity.albums.addAll((Collection) new GsonBuilder().create().fromJson(response1.getJSONArray("data").toString(), listType));
                    activity.albumsAdapter.notifyDataSetChanged();
                } else {
                    // In replace mode, loadedPage is set to the response's "totalpages" value.
                    activity.loadedPage = response1.getInt("totalpages");
                    // The list is cleared and the adapter notified before the new items are added,
                    // so the old rows are dropped first.
                    activity.albums.clear();
                    activity.albumsAdapter.notifyDataSetChanged();
                    activity.albums.addAll((Collection) new GsonBuilder().create().fromJson(response1.getJSONArray("data").toString(), listType));
                    activity.albumsAdapter.setItems(activity.albums);
                    // Shuffle is shown only when there are two or more albums; with one album or
                    // none it is hidden.
                    if (activity.albums.size() > 1) {
                        activity.shuffleButton.setVisibility(View.VISIBLE);
                    } else {
                        activity.shuffleButton.setVisibility(View.GONE);
                    }
                }

                // isLoading is reset and a fresh listener installed on each successful parse, so
                // that further scroll-to-end events can load more.
                activity.albumsAdapter.isLoading = false;
                activity.albumsAdapter.loadMoreListener = new AlbumsExploreScrollScheduler(activity);

            } catch (Exception e) {
                AppLogger.logException(e);
                DialogHelper.showUnexpectedErrorDialog(activity.context);
            }
        }
    }
}

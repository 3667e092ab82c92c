/*
 * Fills the collection track list screen from a JSON response. It sets the song count text and the
 * titles from the collection name. It then parses the "tracks" array through Gson into the
 * activity's list, hands that list to the adapter and loads the first track's album art, blurred,
 * into the header image. A null response, a parse failure or an image loading failure each end in
 * the unexpected-error dialog.
 */
package app.listener;

import java.util.ArrayList;

import org.json.JSONObject;

import app.image.BlurTransformation;
import app.playlist.AppLogger;
import app.playlist.DialogHelper;
import app.request.AppRequestBuilder;
import app.util.LocaleHelper;
import com.android.volley.Response;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.GsonBuilder;
import ralrorix.taala.android.R;
import ralrorix.taala.android.activity.CollectionTrackListActivity;

public final class CollectionTrackListResponseListener implements Response.Listener {
   public final CollectionTrackListActivity activity;

   public CollectionTrackListResponseListener(CollectionTrackListActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onResponse(Object response) {
      CollectionTrackListActivity activity = this.activity;
      JSONObject object = (JSONObject) response;
      // A null response skips straight to the error dialog at the end.
      if (object != null) {
         try {
            // For example, "12" becomes "12 Songs ". A missing key throws JSONException, which the
            // outer catch logs before the dialog is shown.
            activity.query = object.getString("totalTracks") + " Songs ";
            activity.titleText.setText(activity.collection.name);
            activity.headerText.setText(activity.collection.name);
            activity.songCountText.setText(activity.query);
            // The old list is cleared before the field is replaced, so any other holder of that
            // list object also sees it empty.
            activity.tracks.clear();
            // TrackListTypeToken supplies the generic ArrayList<Song> type that Gson needs to
            // build Song objects instead of generic maps.
            ArrayList tracks = activity.tracks = (ArrayList) new GsonBuilder().create()
                  .fromJson(String.valueOf(object.getJSONArray("tracks")), new TrackListTypeToken(activity).getType());
            activity.adapter.setItems(tracks);

            // With no tracks, a null model is loaded so the header shows the fallback image.
            try {
               // Blurred artwork of the first track as the header background
               ((AppRequestBuilder) LocaleHelper.glide(activity.context).load(activity.tracks.isEmpty() ? null : activity.tracks.get(0).albumArt)
                     .transform(new BlurTransformation(activity.context, 25)))
                     .placeholder(R.drawable.img_default_square).fallback(R.drawable.img_default_square)
                     .error(R.drawable.img_default_square).thumbnail(0.3F).dontAnimate()
                     .diskCacheStrategy(DiskCacheStrategy.DATA).into(activity.arcImage);
               // Returning here skips the error dialog at the end after a successful load.
               return;
            } catch (Exception e) {
               AppLogger.logException(e);
               DialogHelper.showUnexpectedErrorDialog(activity.context);
               // The return stops the error dialog from being shown a second time by the final
               // line.
               return;
            }
         } catch (Exception e) {
            // This catch only logs, and execution falls through to the dialog below.
            AppLogger.logException(e);
         }
      }

      DialogHelper.showUnexpectedErrorDialog(activity.context);
   }
}

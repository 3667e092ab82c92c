package app.listener;

import java.util.ArrayList;

import org.json.JSONObject;

import app.image.BlurTransformation;
import app.playlist.AppLogger;
import app.playlist.DialogHelper;
import app.request.AppRequestBuilder;
import ralrorix.taala.android.R;
import ralrorix.taala.android.activity.CollectionTrackListActivity;

public final class CollectionTrackListResponseListener implements a.b.c.q_2.b {
   public final CollectionTrackListActivity activity;

   public CollectionTrackListResponseListener(CollectionTrackListActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void a(Object response) {
      CollectionTrackListActivity activity = this.activity;
      JSONObject object = (JSONObject) response;
      if (object != null) {
         try {
            // The song count label keeps a trailing space, so totalTracks 12 gives "12 Songs ".
            // getString throws if the key is missing.
            activity.query = object.getString("totalTracks") + " Songs ";
            activity.titleText.setText(activity.collection.name);
            activity.collapsedTitleText.setText(activity.collection.name);
            activity.songCountText.setText(activity.query);
            // The old list is emptied first, then the field is replaced by a newly parsed list.
            activity.tracks.clear();
            ArrayList tracks = activity.tracks = (ArrayList) new a.f.e.l_2().a()
                  .e(String.valueOf(object.getJSONArray("tracks")), new TrackListTypeToken(activity).b);
            activity.adapter.setTracks(tracks);

            // With no tracks, get(0) throws here. The list is already set, and the catch shows the
            // error dialog.
            try {
               // Blurred artwork of the first track as the header background
               ((AppRequestBuilder) a.g.e.a_2.B0(activity.context).k(activity.tracks.get(0).albumArt)
                     .A(new BlurTransformation(activity.context, 25), true))
                     .t(R.drawable.img_default_square).k(R.drawable.img_default_square)
                     .j(R.drawable.img_default_square).V(0.3F).h().P(a.c.a.o.m.k_2.c_3).J(activity.arcImage);
               // Returning skips the error dialog at the end of the method.
               return;
            } catch (Exception e) {
               AppLogger.logException(e);
               DialogHelper.showUnexpectedErrorDialog(activity.context);
               return;
            }
         } catch (Exception e) {
            // Parse failures fall through to the error dialog below.
            AppLogger.logException(e);
         }
      }

      DialogHelper.showUnexpectedErrorDialog(activity.context);
   }
}

package app.listener;

import api.ApiParams;
import ralrorix.taala.android.activity.CollectionTrackListActivity;

/**
 * Failure handler for the track list request. It forwards the context, request params and error,
 * with true as the last argument.
 */
public final class CollectionTrackListCallback implements a.b.c.q_2.a_2 {
   public final CollectionTrackListActivity activity;
   public final ApiParams track;

   public CollectionTrackListCallback(CollectionTrackListActivity activity, ApiParams track) {
      this.activity = activity;
      this.track = track;
   }

   @Override
   public final void a(a.b.c.u error) {
      a.g.e.a_2.Y(this.activity.context, this.track, error, true);
   }
}

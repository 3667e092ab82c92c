package app.listener;

import api.ApiParams;
import ralrorix.taala.android.activity.LibraryActivity;

/**
 * Failure handler for the library request. It forwards the context, request params and error, with
 * true as the last argument.
 */
public final class LibraryCallback implements a.b.c.q_2.a_2 {
   public final LibraryActivity activity;
   public final ApiParams track;

   public LibraryCallback(LibraryActivity activity, ApiParams track) {
      this.activity = activity;
      this.track = track;
   }

   @Override
   public final void a(a.b.c.u error) {
      a.g.e.a_2.Y(this.activity.context, this.track, error, true);
   }
}

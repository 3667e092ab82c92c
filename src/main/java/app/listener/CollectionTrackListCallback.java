/*
 * Volley error listener for a collection track list request. It passes the failure to
 * LocaleHelper.handleError together with the activity's context, the request's ApiParams and a
 * true flag. It does no error handling of its own.
 */
package app.listener;

import api.ApiParams;
import app.util.LocaleHelper;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import ralrorix.taala.android.activity.CollectionTrackListActivity;

public final class CollectionTrackListCallback implements Response.ErrorListener {
   public final CollectionTrackListActivity activity;
   public final ApiParams track;

   public CollectionTrackListCallback(CollectionTrackListActivity activity, ApiParams track) {
      this.activity = activity;
      this.track = track;
   }

   @Override
   public final void onErrorResponse(VolleyError error) {
      LocaleHelper.handleError(this.activity.context, this.track, error, true);
   }
}

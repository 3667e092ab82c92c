package app.listener;

import api.ApiParams;
import app.util.LocaleHelper;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import ralrorix.taala.android.activity.LibraryActivity;

/**
 * Volley error listener for library requests. It forwards the error, the activity's context and
 * the request's ApiParams to LocaleHelper.handleError with the flag set to true, and adds no
 * handling of its own.
 */
public final class LibraryCallback implements Response.ErrorListener {
   public final LibraryActivity activity;
   public final ApiParams track;

   public LibraryCallback(LibraryActivity activity, ApiParams track) {
      this.activity = activity;
      this.track = track;
   }

   @Override
   public final void onErrorResponse(VolleyError error) {
      LocaleHelper.handleError(this.activity.context, this.track, error, true);
   }
}

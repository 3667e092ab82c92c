/*
 * A shared Volley success listener that casts the response to String and then ignores it. A
 * non-String response throws ClassCastException.
 */
package app.download;

import com.android.volley.Response;

public final class StringResponseListener implements Response.Listener {

    public static final StringResponseListener INSTANCE = new  StringResponseListener();

    @Override
    public final void onResponse(Object o) {
        String str = (String) o;
    }
}

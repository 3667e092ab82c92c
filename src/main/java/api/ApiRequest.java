/*
 * A Volley request whose behaviour comes from an ApiParams object: its headers, its cache key, the
 * parsed type and the success listener. A 301, 302 or 303 error is sent again through
 * RequestManager.add2 to the Location url and does not reach the error listener. When parsing
 * fails, the disk cache entry for this key is expired and a ParseError is returned.
 */
package api;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;

import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import app.playlist.AppLogger;
import app.util.AppStrings;

public class ApiRequest extends Request
{
    /**
     * Guards the read of responseListener in deliverResponse.
     */
    public final Object lock;

    /**
     * Shared and mutable; deliverError rewrites its url on a redirect.
     */
    public final ApiParams apiParams;

    public ApiRequest(ApiParams params, int method, String url, Response.ErrorListener errorListener)
    {
        super(method, url, errorListener);
        this.lock = new Object();
        this.apiParams = params;
    }

    @Override
    public void deliverError(VolleyError error) {
        try {
            // If error.networkResponse is null this throws, and the catch below delivers the error normally.
            if (error.networkResponse.statusCode == 301 || error.networkResponse.statusCode == 302 || error.networkResponse.statusCode == 303) {
                // HTTP 301, 302 or 303: get the redirect url from the "Location" header field
                String redirectUrl = error.networkResponse.headers.get("Location");

                // Log the redirect URL for debugging purposes
                AppLogger.logObject("Redirected ", this.apiParams.url + " to " + redirectUrl);

                // Send the same parameters again to the redirect url
                this.apiParams.url = redirectUrl;
                // The params object is reused, so for method 0 add2 appends the query string
                // again, this time to the redirect url.
                RequestManager.getInstance().add2(this.apiParams, this.apiParams.tag);
            } else {
                // Deliver the error normally
                super.deliverError(error);
            }
        } catch (Exception e) {
            // Deliver the error normally
            super.deliverError(error);
            e.printStackTrace();
        }
    }

    @Override
    public void deliverResponse(Object response) {
        // The listener is read under the lock and called outside it. A null listener drops the
        // response without any notice.
        Response.Listener resultCallback;
        synchronized (this.lock) {
            resultCallback = this.apiParams.responseListener;
        }
        if (resultCallback != null) {
            resultCallback.onResponse(response);
        }
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // Throws NullPointerException if there are no params; the body itself is Volley's default.
        Objects.requireNonNull(this.apiParams);
        return super.getBody();
    }

    @Override
    public String getBodyContentType() {
        Objects.requireNonNull(this.apiParams);
        return super.getBodyContentType();
    }

    @Override
    public Map<String, String> getHeaders() {
        // Every parameter added with addParam also goes out as an HTTP header, and the live map is
        // returned.
        return this.apiParams.headers;
    }

    @Override
    public String getCacheKey() {
        // Rebuilt from params on each call; clearCache in parseNetworkResponse uses this as its key.
        return this.apiParams.buildUrl();
    }

    @Override
    public Response parseNetworkResponse(NetworkResponse response) {
        String str;
        Response result;
        Cache.Entry cacheEntry;
        try {
            // When params.shouldCache is true, add2 turns caching off, so the result carries a
            // null entry and nothing is stored.
            if (this.apiParams.shouldCache) {
                str = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                cacheEntry = null;
            } else {
                // If parseCacheHeaders returns null, a fresh entry is filled instead.
                cacheEntry = HttpHeaderParser.parseCacheHeaders(response);
                if (cacheEntry == null) {
                    cacheEntry = new Cache.Entry();
                }
                // fixed expiry times of 3 minutes and 1 day
                long currentTimeMillis = System.currentTimeMillis();
                cacheEntry.data = response.data;
                // Example: a response parsed at time t is served as-is until t+180000 ms. After
                // that it is served while a refresh runs, and after t+86400000 ms it is fetched
                // again.
                cacheEntry.softTtl = 180000 + currentTimeMillis;
                cacheEntry.ttl = 86400000 + currentTimeMillis;
                cacheEntry.responseHeaders = response.headers;
                str = new String(response.data, HttpHeaderParser.parseCharset(cacheEntry.responseHeaders));
            }
            // JSONObject, JSONArray and String are built directly, and any other class is parsed
            // with Gson. A malformed body throws and falls to the catch.
            if (this.apiParams.responseClass.equals(JSONObject.class)) {
                result = Response.success(new JSONObject(str), cacheEntry);
            } else if (this.apiParams.responseClass.equals(JSONArray.class)) {
                result = Response.success(new JSONArray(str), cacheEntry);
            } else if (this.apiParams.responseClass.equals(String.class)) {
                result = Response.success(str, cacheEntry);
            } else {
                result = Response.success(new Gson().fromJson(str, this.apiParams.responseClass), cacheEntry);
            }
            return result;
        } catch (Exception e) {
            AppLogger.logError(AppStrings.newBuilder("VOLLEY_EXCEPTION_").append(this.apiParams.tag).toString(), this.apiParams.extraJson.toString());
            AppLogger.logException(e);
            // Volley stores entries under getCacheKey, so an earlier stored body for this key is
            // not reused on the next identical request.
            RequestManager.getInstance().clearCache(getCacheKey());
            return Response.error(new ParseError(e));
        }
    }
}

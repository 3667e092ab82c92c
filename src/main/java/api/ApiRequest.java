package api;

import a.b.c.l_2;
import a.b.c.n_2;
import a.b.c.o_2;
import a.b.c.q_2;
import a.b.c.u;
import a.f.e.k_2;

import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import app.playlist.AppLogger;

/**
 * Request whose url, headers, parsing and delivery all come from one shared, mutable ApiParams.
 */
public class ApiRequest extends o_2
{
    /**
     * Guards only the read of responseListener in i.
     */
    public final Object lock;

    public final ApiParams apiParams;

    public ApiRequest(ApiParams params, int method, String url, q_2.a_2 errorListener)
    {
        super(method, url, errorListener);
        this.lock = new Object();
        this.apiParams = params;
    }

    @Override
    public void h(u error) {
        try {
            // If error.b is null this throws, and the catch below delivers the error normally.
            if (error.b.a == 301 || error.b.a == 302 || error.b.a == 303) {
                // HTTP 301, 302 or 303: get the redirect url from the "Location" header field
                String redirectUrl = error.b.c.get("Location");

                // Log the redirect URL for debugging purposes
                AppLogger.logObject("Redirected ", this.apiParams.url + " to " + redirectUrl);

                // Send the same parameters again to the redirect url
                this.apiParams.url = redirectUrl;
                // The same params object is reused, so tag and listeners carry over; a missing
                // Location leaves url null, add2 throws, and the catch delivers the original
                // error.
                RequestManager.getInstance().add2(this.apiParams, this.apiParams.tag);
            } else {
                // Deliver the error normally
                super.h(error);
            }
        } catch (Exception e) {
            // Deliver the error normally
            super.h(error);
            e.printStackTrace();
        }
    }

    @Override
    public void i(Object response) {
        q_2.b resultCallback;
        synchronized (this.lock) {
            resultCallback = this.apiParams.responseListener;
        }
        // With no listener set, the parsed response is dropped.
        if (resultCallback != null) {
            resultCallback.a(response);
        }
    }

    @Override
    public byte[] l() {
        Objects.requireNonNull(this.apiParams);
        return super.l();
    }

    @Override
    public String m() {
        Objects.requireNonNull(this.apiParams);
        return super.m();
    }

    @Override
    public Map<String, String> q() {
        // Returns the parameter map, so every addParam key is also sent as a header.
        return this.apiParams.headers;
    }

    @Override
    public String p() {
        // Rebuilt from params on each call; clearCache in y uses this as its key.
        return this.apiParams.buildUrl();
    }

    @Override
    public q_2 y(l_2 response) {
        String str;
        q_2 result;
        a.b.c.b.a_2 cacheEntry;
        try {
            // shouldCache true creates no cache entry; false stores one with fixed expiries.
            if (this.apiParams.shouldCache) {
                str = new String(response.b, i.w.a_2.o(response.c));
                cacheEntry = null;
            } else {
                // If i.w.a_2.n returns null, a fresh entry is filled instead.
                cacheEntry = i.w.a_2.n(response);
                if (cacheEntry == null) {
                    cacheEntry = new a.b.c.b.a_2();
                }
                // fixed expiry times of 3 minutes and 1 day
                long currentTimeMillis = System.currentTimeMillis();
                cacheEntry.a = response.b;
                cacheEntry.f = 180000 + currentTimeMillis;
                cacheEntry.e = 86400000 + currentTimeMillis;
                cacheEntry.g = response.c;
                str = new String(response.b, i.w.a_2.o(cacheEntry.g));
            }
            // responseClass selects the parser: JSONObject, JSONArray and String are built
            // directly, and any other class goes through k_2.
            if (this.apiParams.responseClass.equals(JSONObject.class)) {
                result = new q_2<>(new JSONObject(str), cacheEntry);
            } else if (this.apiParams.responseClass.equals(JSONArray.class)) {
                result = new q_2<>(new JSONArray(str), cacheEntry);
            } else if (this.apiParams.responseClass.equals(String.class)) {
                result = new q_2<>(str, cacheEntry);
            } else {
                result = new q_2<>(new k_2().d(str, this.apiParams.responseClass), cacheEntry);
            }
            return result;
        } catch (Exception e) {
            AppLogger.logError(a.b.b.a.a_2.p("VOLLEY_EXCEPTION_").append(this.apiParams.tag).toString(), this.apiParams.extraJson.toString());
            AppLogger.logException(e);
            RequestManager.getInstance().clearCache(p());
            return new q_2<>(new n_2(e));
        }
    }
}

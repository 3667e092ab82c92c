/*
 * Owns one process-wide Volley RequestQueue, backed by a disk cache in a "volley" folder under the
 * app's cache directory. add2 turns an ApiParams into an ApiRequest: it applies the query string
 * for method 0, the inverted cache flag and a retry policy, then enqueues it. clearCache expires a
 * single disk entry. The queue is built from App.instance, so that must be set before the first
 * getInstance call.
 */
package api;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

import ralrorix.taala.android.singleton.App;

import app.playlist.AppLogger;
import app.util.AppStrings;

public class RequestManager
{
    public static RequestManager instance =  null;

    public RequestQueue requestQueue;

    public RequestManager()
    {
        // The field is still null at this point, so the queue is always built and started here.
        requestQueue = getRequestQueue();
    }

    public static synchronized RequestManager getInstance()
    {
        if (instance == null)
        {
            instance = new RequestManager();
        }
        return instance;
    }

    /**
     * Returns the existing queue, or builds one from a HurlStack network and a DiskBasedCache and
     * starts it before storing it.
     */
    public final RequestQueue getRequestQueue()
    {
        RequestQueue queue;
        if (requestQueue == null)
        {
            Context ctx = App.instance;
            BasicNetwork network = new BasicNetwork(new HurlStack());
            File cacheDir = new File(ctx.getCacheDir(), "volley");
            RequestQueue newQueue = new RequestQueue(new DiskBasedCache(cacheDir), network);

            // stop any running dispatchers, then start the cache dispatcher and the network dispatchers
            newQueue.start();

            requestQueue = newQueue;
            queue = requestQueue;
        }
        else
        {
            queue = requestQueue;
        }
        return queue;
    }

    /**
     * Stores t as params.tag, which is used in logs and in redirect resends. A null or empty url
     * throws IllegalArgumentException.
     */
    public <T> void add2(ApiParams<T> params, String t)
    {
        App app = App.instance;
        int method;
        String requestUrl;
        Log.d("API_TAG", t);
        params.tag = t;

        if (TextUtils.isEmpty(params.url))
        {
            throw new IllegalArgumentException(AppStrings.concat(new StringBuilder(), params.url, " URL is Empty"));
        }

        if (params.method == 0)
        {
            method = params.method;
            // params.url is overwritten, so adding the same params twice repeats the query.
            // Example: "a" with {k:v} becomes "a?k=v", then "a?k=v&k=v".
            params.url = params.buildUrl();
            AppLogger.logObject("API_REQUEST", params.url);
            requestUrl = params.url;
        }
        else {

            method = params.method;
            AppLogger.logObject("API_REQUEST ", params.url);
            AppLogger.logObject("API_REQUEST_PARAMS ", params.extraJson);
            // Other methods keep the bare url; their parameters reach the server only through
            // getHeaders.
            requestUrl = params.url;

        }

        ApiRequest jsonObjectRequest = new ApiRequest(params, method, requestUrl, params.errorListener);
        // Inverted: shouldCache true gives shouldCache false on the request, which routes it
        // straight to the network queue and skips the cache entry in ApiRequest.parseNetworkResponse.
        jsonObjectRequest.setShouldCache(!params.shouldCache);

        // Initial timeout is 5000 ms with one retry. The retry timeout grows by the multiplier:
        // 5000 + 5000×1.0 = 10000 ms.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000,1, 1.0F));

        // attach the request to the queue and hand it to the cache or network queue
        RequestQueue queue = getRequestQueue();
        queue.add(jsonObjectRequest);

    }

    /**
     * Sets both TTLs of an existing entry to 0 so Volley treats it as expired; a missing key does
     * nothing. Locking the cache keeps the get and the put together, in step with DiskBasedCache's
     * synchronized methods.
     */
    public void clearCache(String cacheKey) {
        DiskBasedCache cache = (DiskBasedCache) getRequestQueue().getCache();
        synchronized (cache) {
            Cache.Entry entry = cache.get(cacheKey);
            if (entry != null) {
                entry.softTtl = 0;
                entry.ttl = 0;
                cache.put(cacheKey, entry);
            }
        }
    }

}

package api;

import a.b.c.f;
import a.b.c.j_2;
import a.b.c.p_2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

import ralrorix.taala.android.singleton.App;

import app.playlist.AppLogger;

public class RequestManager
{
    public static RequestManager instance =  null;

    public p_2 requestQueue;

    public RequestManager()
    {
        requestQueue = getRequestQueue();
    }

    /**
     * Created lazily; synchronized so that concurrent first calls build only one instance.
     */
    public static synchronized RequestManager getInstance()
    {
        if (instance == null)
        {
            instance = new RequestManager();
        }
        return instance;
    }

    /**
     * Builds the queue once, under the app cache directory's "volley" folder; later calls return
     * the same object.
     */
    public final p_2 getRequestQueue()
    {
        p_2 queue;
        if (requestQueue == null)
        {
            Context ctx = App.instance;
            a.b.c.w.b network = new a.b.c.w.b(new a.b.c.w.f());
            File cacheDir = new File(ctx.getCacheDir(), "volley");
            p_2 newQueue = new p_2(new a.b.c.w.d(cacheDir), network);

            // stop any running dispatchers, then start the cache dispatcher and the network dispatchers
            a.b.c.d cacheDispatcher = newQueue.i;
            if (cacheDispatcher != null)
            {
                cacheDispatcher.g = true;
                cacheDispatcher.interrupt();
            }
            for (j_2 dispatcher : newQueue.h)
            {
                if (dispatcher != null)
                {
                    dispatcher.f = true;
                    dispatcher.interrupt();
                }
            }
            (newQueue.i = new a.b.c.d(newQueue.c, newQueue.d, newQueue.e, newQueue.g)).start();
            // Fills every slot of newQueue.h, so the array length fixes how many dispatchers
            // start.
            for (int index = 0; index < newQueue.h.length; index++)
            {
                j_2 dispatcher = new j_2(newQueue.d, newQueue.f, newQueue.e, newQueue.g);
                newQueue.h[index] = dispatcher;
                dispatcher.start();
            }

            requestQueue = newQueue;
            queue = requestQueue;
        }
        else
        {
            queue = requestQueue;
        }
        return queue;
    }

    public <T> void add2(ApiParams<T> params, String t)
    {
        App app = App.instance;
        int method;
        String requestUrl;
        Log.d("API_TAG", t);
        // Stored on params so that error logging and redirect re-sends reuse the same tag.
        params.tag = t;

        // A null or empty url throws IllegalArgumentException before anything is queued.
        if (TextUtils.isEmpty(params.url))
        {
            throw new IllegalArgumentException(a.b.b.a.a_2.k(new StringBuilder(), params.url, " URL is Empty"));
        }

        // Method 0 puts the parameters into the query string, and the built url replaces
        // params.url; other methods log the JSON body instead.
        if (params.method == 0)
        {
            method = params.method;
            params.url = params.buildUrl();
            AppLogger.logObject("API_REQUEST", params.url);
            requestUrl = params.url;
        }
        else {

            method = params.method;
            AppLogger.logObject("API_REQUEST ", params.url);
            AppLogger.logObject("API_REQUEST_PARAMS ", params.extraJson);
            requestUrl = params.url;

        }

        ApiRequest jsonObjectRequest = new ApiRequest(params, method, requestUrl, params.errorListener);
        // Inverted: shouldCache true gives j false, which routes to queue.d below and skips the
        // cache entry in ApiRequest.y.
        jsonObjectRequest.j = !params.shouldCache;

        jsonObjectRequest.l = new f(5000,1, 1.0F);

        // attach the request to the queue and hand it to the cache or network queue
        p_2 queue = getRequestQueue();
        jsonObjectRequest.i_3 = queue;
        // Registered in queue.b under that set's own lock, so adds from several threads do not
        // interleave.
        synchronized (queue.b)
        {
            queue.b.add(jsonObjectRequest);
        }
        jsonObjectRequest.h = queue.a.incrementAndGet();
        jsonObjectRequest.f("add-to-queue");
        (!jsonObjectRequest.j ? queue.d : queue.c).add(jsonObjectRequest);

    }

    /**
     * Zeroes the two expiry fields that ApiRequest.y sets and keeps the data; an unknown key does
     * nothing.
     */
    public void clearCache(String cacheKey) {
        a.b.c.w.d cache = (a.b.c.w.d) getRequestQueue().e;
        // Locks the cache object so this read-modify-write cannot interleave with other code
        // holding the same lock.
        synchronized (cache) {
            a.b.c.b.a_2 entry = cache.a(cacheKey);
            if (entry != null) {
                entry.f = 0;
                entry.e = 0;
                cache.e(cacheKey, entry);
            }
        }
    }

}

/*
 * Holds everything one Volley request needs: the method, url, parameters, tag, listeners, response
 * type and a caching flag. Parameters are stored twice, in extraJson and headers.
 * RequestManager.add2 reads these fields to build an ApiRequest. ApiRequest keeps reading the same
 * object while it parses, delivers and follows redirects, so fields changed after enqueueing still
 * affect the request.
 */
package api;

import com.android.volley.Response;

import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONObject;

import app.playlist.AppLogger;

public class ApiParams<T>
{
    public int method;

    public String url;

    public JSONObject extraJson;

    public HashMap<String, String> headers;

    public String tag;

    public Response.ErrorListener errorListener;

    public Class<T> responseClass;

    public Response.Listener<? super T> responseListener;

    public boolean shouldCache;

    public ApiParams(int method, String url, Class<T> responseClass, boolean shouldCache)
    {
        this.method = 1;
        extraJson =  new JSONObject();
        headers =  new HashMap<String, String>();

        this.tag = "";
        // The default error listener holds this params object, so it reports whatever tag is set
        // later.
        this.errorListener = new VolleyErrorListener(this);

        this.method = method;
        this.url = url;
        this.responseClass = responseClass;
        this.shouldCache = shouldCache;
    }

    /**
     * Leaves method at 1, which is Volley's POST.
     */
    public ApiParams(String url, Class<T> responseClass, boolean shouldCache)
    {
        method = 1;
        extraJson =  new JSONObject();
        headers =  new HashMap<String, String>();

        this.tag = "";
        this.errorListener = new VolleyErrorListener(this);

        this.url = url;
        this.responseClass = responseClass;
        this.shouldCache = shouldCache;
    }

    /**
     * Builds the url plus a query string from headers, with URL-encoded values. Example: url
     * "a?x=1" with {k:"v w"} gives "a?x=1&k=v+w". An empty map, or any exception, returns url
     * unchanged.
     */
    public String buildUrl()
    {
        try
        {

            if(headers.size()!=0) {
                StringBuilder urlBuilder = new StringBuilder();
                for (String key : headers.keySet()) {
                    // '?' is used only for the first pair, and only when url has no query yet.
                    urlBuilder.append((urlBuilder.length() == 0 && !url.contains("?")) ? "?" : "&");
                    urlBuilder.append(key);
                    urlBuilder.append("=");
                    urlBuilder.append(URLEncoder.encode(headers.get(key)));
                }
                return url.concat(urlBuilder.toString());
            }
            return url;
        }
        catch (Exception e)
        {
            return url;
        }
    }

    /**
     * Puts the pair into both maps and returns this for chaining. If the JSON put throws, the pair
     * is logged and never reaches headers.
     */
    public ApiParams<T> addParam(String key, String value)
    {
        try
        {
            extraJson.put(key,value);
            headers.put(key,value);
        }
        catch (Exception e)
        {
            AppLogger.logException(e);
        }

        return this;
    }
}

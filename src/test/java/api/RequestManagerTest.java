/*
 * Robolectric tests for the request layer. One test runs RequestManager.add2 against a local JDK
 * HttpServer whose /old path answers 302 to /new; it records each path hit along with its rguid
 * header and checks that the parsed JSON reaches the ApiParams listener. The other feeds raw JSON
 * straight into ApiRequest.parseNetworkResponse and checks the Album fields it fills. The server
 * starts before each test and stops after it, and stopping also turns HttpURLConnection
 * redirect-following back on.
 */
package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.music.model.Album;

@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {
    private HttpServer server;
    /**
     * Synchronized because the server's handler threads add to it while the test thread reads it.
     */
    private final List<String> seen = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and base() reads it back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/old", exchange -> {
            seen.add("old " + exchange.getRequestHeaders().getFirst("rguid"));
            exchange.getResponseHeaders().add("Location", base() + "/new");
            // A length of -1 means the response has no body.
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        server.createContext("/new", exchange -> {
            seen.add("new " + exchange.getRequestHeaders().getFirst("rguid"));
            byte[] body = "{\"status\":\"1\",\"name\":\"Raga Yaman\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        // setFollowRedirects is a static, JVM-wide flag, so it is reset here for later tests even
        // when this test fails.
        HttpURLConnection.setFollowRedirects(true);
        server.stop(0);
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Test
    public void add2DeliversParsedResponseAfterFollowingRedirect() throws Exception {
        JSONObject[] delivered = new JSONObject[1];
        ApiParams<JSONObject> params = new ApiParams<>(base() + "/old", JSONObject.class, true);
        params.addParam("rguid", "u-42");
        params.responseListener = response -> delivered[0] = response;

        // The platform follows a redirect only within one protocol; here it follows none, so the
        // 302 reaches the app, which sends the same parameters again to the Location url.
        HttpURLConnection.setFollowRedirects(false);
        RequestManager.getInstance().add2(params, "API_TEST");

        // Volley delivers responses on the main looper, which under Robolectric only runs when
        // idled, so the loop idles it every 20 ms for up to 10 seconds.
        long end = System.currentTimeMillis() + 10000;
        while (delivered[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("response delivered to the ApiParams listener", delivered[0]);
        assertEquals("Raga Yaman", delivered[0].getString("name"));
        // the 302 was re-sent to the Location url with the same parameters
        assertEquals(List.of("old u-42", "new u-42"), seen);
        // params.url is left pointing at the redirect target.
        assertEquals(base() + "/new", params.url);
    }

    @Test
    public void modelParsesThroughItsJsonNames() {
        ApiParams<Album> params = new ApiParams<>("http://127.0.0.1/album", Album.class, true);
        ApiRequest request = new ApiRequest(params, 1, params.url, params.errorListener);
        String json = "{\"album_id\":\"77\",\"album_title\":\"Vasantha\",\"chId\":\"CL\",\"track\":[{\"song_id\":5,\"song_title\":\"Alapana\"}]}";

        // parseNetworkResponse is called directly, with no queue or network, so only the mapping
        // of JSON names onto Album and its nested songs is exercised.
        Response<?> response = request.parseNetworkResponse(new NetworkResponse(json.getBytes(StandardCharsets.UTF_8)));

        Album album = (Album) response.result;
        assertEquals("77", album.albumId);
        assertEquals("Vasantha", album.albumName);
        assertEquals("CL", album.language);
        assertEquals(5, album.songs.get(0).songId);
        assertEquals("Alapana", album.songs.get(0).songTitle);
    }
}

/*
 * Backend stand-in (see ../../../README.md): Facebook's Graph API host as far as the app's
 * Facebook sign-in uses it (GET /me with the access token of a signed-in account). Accounts and
 * their tokens are made by the admin call POST /__stub/facebook?email=&name= (a test's own
 * Facebook user); anything else is answered with the Graph API's error shape.
 */
package stubs.backend;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import stubs.backend.Backend.Req;
import stubs.backend.Backend.Res;

final class Graph {
    static final String HOST = "graph.facebook.com";
    private final Map<String, Map<String, Object>> byToken = new LinkedHashMap<>();
    private long nextId = 100001000000001L;

    /** A Facebook account with a fresh access token: {id, name, email, access_token}. */
    synchronized Map<String, Object> account(String email, String name) {
        String id = String.valueOf(nextId++);
        String token = "EAA" + UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> a = Json.obj("id", id, "name", name.isEmpty() ? "Facebook user " + id : name,
                "email", email.toLowerCase(Locale.ROOT));
        byToken.put(token, a);
        Map<String, Object> answer = new LinkedHashMap<>(a);
        answer.put("access_token", token);
        return answer;
    }

    synchronized Res handle(Req r) {
        if (!r.path.matches("(/v\\d+\\.\\d+)?/me/?")) {
            return error(400, "Unsupported " + r.method.toLowerCase(Locale.ROOT) + " request: " + r.path, "GraphMethodException", 100);
        }
        Map<String, Object> a = byToken.get(r.p("access_token"));
        if (a == null) return error(400, "Invalid OAuth access token.", "OAuthException", 190);
        Map<String, Object> me = new LinkedHashMap<>();
        String fields = r.p("fields").isEmpty() ? "id,name" : r.p("fields");
        for (String f : fields.split(",")) {
            if (a.containsKey(f.trim())) me.put(f.trim(), a.get(f.trim()));
        }
        me.put("id", a.get("id"));
        return Res.json(me);
    }

    private static Res error(int status, String message, String type, int code) {
        return Res.json(status, Json.obj("error", Json.obj("message", message, "type", type, "code", code)));
    }
}
